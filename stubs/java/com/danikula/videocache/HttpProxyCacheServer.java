// Stand-in for the AndroidVideoCache library (not served by any registry here): only the members this app calls.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

/**
 * No local caching proxy runs: media is played straight from its url. The builder accepts the
 * app's settings so the calls stay as they are.
 */
public class HttpProxyCacheServer {

    private HttpProxyCacheServer() {
    }

    /**
     * Returns the url itself, the stand-in keeps no cache.
     */
    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder cacheDirectory(File file) {
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
