package com.dravator.base.widget.web.weblink.params;

import com.dravator.base.widget.web.weblink.BaseJsParam;

/**
 * Parameters of a JS reply that carries the user's token.
 */
public class BaseJsTokenParam extends BaseJsParam {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
