package com.dravator.base.widget.web.weblink.params;

import com.dravator.base.widget.web.weblink.BaseJsParam;

/**
 * Parameters of the page's "playVideo" request: the video and where to lay the player over the
 * page, in dp (x, y of the top-left corner, w, h of the size; 0 means not given).
 */
public class JsVideoInfo extends BaseJsParam {

    private String url;
    private float x;
    private float y;
    private float w;
    private float h;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public float getH() {
        return h;
    }

    public void setH(float h) {
        this.h = h;
    }
}
