package com.dravator.client.bridge.data;

/**
 * Whether a page should show its popup, sent back for "isShowPopup" (true only the first time).
 */
public class ShowPopupData {
    private boolean showPopup;

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }
}
