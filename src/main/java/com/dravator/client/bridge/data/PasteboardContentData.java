package com.dravator.client.bridge.data;

/**
 * The clipboard's text, sent to a page for "getClipboardContent".
 */
public class PasteboardContentData {
    private final String content;

    public PasteboardContentData(String content) {
        this.content = content;
    }
}
