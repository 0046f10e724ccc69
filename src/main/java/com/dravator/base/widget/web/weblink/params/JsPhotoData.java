package com.dravator.base.widget.web.weblink.params;

import com.dravator.base.widget.web.weblink.BaseJsParam;

import java.util.ArrayList;

/**
 * Parameters of the page's "browseImages" request: the pictures and the one tapped.
 */
public class JsPhotoData extends BaseJsParam {

    private ArrayList<String> imgList;
    /**
     * Position of the tapped picture in imgList.
     */
    private int index;

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
