package com.dravator.xinhuasdk.ossUpload.upload;

/**
 * Uploads one file described by an UploadInfo and reports progress and state to its listeners.
 */
public interface Uploader<I extends UploadInfo> {

    void setUploadProgressListener(UploadProgressListener listener);

    void setUploadStateListener(UploadStateListener listener);

    void upload(I info);

    /**
     * Stops the running upload; the uploader then reports an error for it.
     */
    void pause();

    interface UploadProgressListener {
        /**
         * @param percentage 0 to 100
         */
        void onProgress(int percentage);
    }
}
