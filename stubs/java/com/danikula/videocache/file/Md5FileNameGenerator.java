// Stand-in for the AndroidVideoCache library (not served by any registry here): only the members this app calls.
package com.danikula.videocache.file;

import com.danikula.videocache.ProxyCacheUtils;

/**
 * Names a cache file by the MD5 of its url, keeping a short extension of the url's last segment.
 */
public class Md5FileNameGenerator implements FileNameGenerator {
    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String name = ProxyCacheUtils.computeMD5(url);
        String extension = extension(url);
        return extension.isEmpty() ? name : name + "." + extension;
    }

    private static String extension(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot <= slash || path.length() - dot - 1 > MAX_EXTENSION_LENGTH) {
            return "";
        }
        return path.substring(dot + 1);
    }
}
