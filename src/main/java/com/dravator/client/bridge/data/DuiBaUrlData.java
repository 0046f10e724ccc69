package com.dravator.client.bridge.data;

/**
 * The DuiBa mall page to open (URL-encoded), from a page's "skipDuiBaMall".
 */
public class DuiBaUrlData {
    private String dbredirect;

    public String getDbredirect() {
        return dbredirect;
    }
}
