package com.dravator.client.bridge.data;

/**
 * A scanned code's text, sent to a page with "scanCodeCallBack".
 */
public class ScanResultData {
    private String result;

    public void setResult(String result) {
        this.result = result;
    }
}
