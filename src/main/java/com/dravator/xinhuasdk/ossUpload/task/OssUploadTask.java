package com.dravator.xinhuasdk.ossUpload.task;

import com.dravator.xinhuasdk.ossUpload.upload.OssUploadInfo;
import com.dravator.xinhuasdk.ossUpload.upload.OssUploader;
import com.dravator.xinhuasdk.ossUpload.upload.UploadInfo;
import com.dravator.xinhuasdk.ossUpload.upload.Uploader;

import okhttp3.OkHttpClient;

/**
 * Uploads one file to OSS through an OssUploader. execute blocks until the file is done, because
 * the uploader works synchronously.
 */
public class OssUploadTask extends UploadTask<OssUploadInfo> {

    private final OkHttpClient mClient;
    private final OssUploadInfo mInfo;

    public OssUploadTask(OkHttpClient client, OssUploadInfo info) {
        mClient = client;
        mInfo = info;
        setTaskUrl(info.getFilePath());
        setResumable(true);
    }

    /**
     * Stops the running upload. The task is resumable, so this becomes a pause (state 4).
     */
    public void cancel() {
        pause();
    }

    @Override
    protected Uploader provideUploader() {
        return new OssUploader(mClient);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <I extends UploadInfo> I provideUploadInfo() {
        return (I) mInfo;
    }
}
