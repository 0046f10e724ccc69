package com.dravator.xinhuasdk.ossUpload.upload;

import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

/**
 * States an Uploader goes through for one file: prepare, then uploading, then success or error.
 */
public interface UploadStateListener {

    void onUploadPrepare();

    void onUploadIng();

    void onUploadSuccess(OssResult result);

    void onUploadError(OssResult result);
}
