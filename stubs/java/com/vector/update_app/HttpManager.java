// Stand-in for the update-app library, in the patched form this app targets (not served by any registry here): only the members this app calls.
package com.vector.update_app;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * The network layer {@link UpdateAppManager} works through; the app supplies it.
 */
public interface HttpManager {

    /**
     * Checks for a new version and reports the result to the callback.
     */
    void async(@NonNull String url, @NonNull Callback callBack);

    /**
     * Downloads url into path/fileName, reporting to the callback.
     */
    void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callback);

    interface Callback {

        void onResponse(UpdateAppBean updateAppBean);

        void onError(String error);
    }

    interface FileCallback {

        /**
         * @param progress fraction 0..1
         * @param total    total bytes
         */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
