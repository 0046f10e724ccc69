// Stand-in for the Aliyun ApsaraVideo player SDK (com.aliyun.player, served only from maven.aliyun.com, not here):
// only the custom request headers this app sets.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    private String[] mCustomHeaders = new String[0];

    public void setCustomHeaders(String[] headers) {
        mCustomHeaders = headers == null ? new String[0] : headers.clone();
    }

    public String[] getCustomHeaders() {
        return mCustomHeaders.clone();
    }
}
