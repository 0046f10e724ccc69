// Stand-in for the RxDownload4 library (not served by any registry here): only the members this app calls.
package zlc.season.rxdownload4.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Kotlin file-level functions of the library, as static methods.
 */
public final class HttpUtilKt {

    private HttpUtilKt() {
    }

    /**
     * The last path segment of the url without fragment and query, e.g. "b.mp4" for
     * "https://h/a/b.mp4?x=1"; empty when the url ends with '/'.
     */
    public static String getFileNameFromUrl(String url) {
        String value = url;
        int index = value.indexOf('#');
        if (index >= 0) {
            value = value.substring(0, index);
        }
        index = value.indexOf('?');
        if (index >= 0) {
            value = value.substring(0, index);
        }
        index = value.lastIndexOf('/');
        if (index >= 0) {
            value = value.substring(index + 1);
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
