// Stand-in for the Aliyun ApsaraVideo player SDK (com.aliyun.player, served only from maven.aliyun.com, not here):
// a data source given by URL.
package com.aliyun.player.source;

public class UrlSource {
    private String mUri;

    public String getUri() {
        return mUri;
    }

    public void setUri(String uri) {
        mUri = uri;
    }
}
