/*
 * Implements the video-cache library's FileNameGenerator by naming each cached file with the MD5
 * of its URL plus a short extension. A null or empty URL is returned unchanged.
 */
package com.dravator.base.music.cache;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class Md5MusicFileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String getExtension(String url) {
        String extension = "";
        try {
            int dotIndex = url.lastIndexOf('.');
            int slashIndex = url.lastIndexOf('/');
            // A dot must come after the last slash and leave at most four characters after it.
            // Example: in "x/a.mp3", the dot at index 3 gives 3+2+4=9>7, so the extension is
            // "mp3". "x/a.mp3?t=12" fails the test and gets no extension.
            extension = dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                    url.substring(dotIndex + 1) : "";
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the extension falls back to "mp3".
            extension = "mp3";
        }
        return extension;
    }

}
