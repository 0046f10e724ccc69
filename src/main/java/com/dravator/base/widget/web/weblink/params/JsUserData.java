/*
 * Parameter object holding one login-view flag, read back as a boolean.
 */
package com.dravator.base.widget.web.weblink.params;

import com.dravator.base.widget.web.weblink.BaseJsParam;

public class JsUserData extends BaseJsParam {
    // 0要隐藏此view 1不用隐藏
    private int showLoginView;

    public boolean isShowLoginView() {
        // Only the value 1 gives true; 0 and any other value give false.
        return showLoginView == 1;
    }

    public void setShowLoginView(int showLoginView) {
        this.showLoginView = showLoginView;
    }
}
