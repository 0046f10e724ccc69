// Stand-in for the progressmanager library (not served by any registry here): only the members this app calls.
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

/**
 * Called on the main thread while a response body registered by url is read.
 */
public interface ProgressListener {

    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
