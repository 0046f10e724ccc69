/*
 * Trims a URL before MD5 naming, so the same file under a different host or query string gets one
 * cache name.
 */
package com.dravator.base.music.cache;

public class CacheFileNameGenerator extends Md5MusicFileNameGenerator {
    @Override
    public String generate(String url) {
        try {
            String[] urls = url.split("/");
            int len = urls.length;
            url = urls[len - 1].replace(".mp3", "").split("\\?")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.generate(url);
    }
}
