package com.dravator.client;

import com.dravator.client.bridge.JsEntity;
import com.dravator.client.bridge.O2OJsInterface;
import com.dravator.client.callback.O2OPostImageCallback;

/**
 * Given to the fragment with a share: when the share needs the page's poster image, asks the page
 * for it ("getPostImage"); the page answers with "callbackPostImage", which the bridge hands to
 * sharePostImage.
 */
public class ShareCallback implements O2OPostImageCallback {

    private final O2OJsInterface jsInterface;

    public ShareCallback(O2OJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void getPostImage() {
        JsEntity<Object> entity = new JsEntity<>();
        entity.setActionName("getPostImage");
        jsInterface.nativeCallJS(entity);
    }
}
