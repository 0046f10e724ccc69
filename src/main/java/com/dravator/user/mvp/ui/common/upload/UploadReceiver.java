/*
 * Receives upload task broadcasts and forwards the batch-level outcomes to an OnUploadListener.
 * Per-file success and error events only run the base class handling.
 */
package com.dravator.user.mvp.ui.common.upload;

import android.content.Context;

import com.dravator.xinhuasdk.ossUpload.broadcast.DefaultTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

import java.util.List;

import timber.log.Timber;

public class UploadReceiver extends DefaultTaskReceiver {

    private OnUploadListener mUploadListener;
    private Context mContext;

    public UploadReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onTaskEachSuccess(String taskName, OssResult ossResult) {
        super.onTaskEachSuccess(taskName, ossResult);
    }

    @Override
    public void onTaskEachError(String taskName, OssResult ossResult) {
        super.onTaskEachError(taskName, ossResult);
    }

    @Override
    public void onTaskAllComplete(List<OssResult> ossResults) {
        super.onTaskAllComplete(ossResults);
        // Logs the full result list at error level before the listener is told.
        Timber.e(ossResults.toString());
        // With no listener set, the event is handled only by the base class.
        if (mUploadListener != null) {
            mUploadListener.onAllComplete(ossResults);
        }
    }

    @Override
    public void onTaskAllError(List<OssResult> ossResults) {
        super.onTaskAllError(ossResults);

        if (mUploadListener != null) {
            mUploadListener.onAllError();
        }
    }

    public void setUploadListener(OnUploadListener uploadListener) {
        mUploadListener = uploadListener;
    }

    /**
     * Caller-side callbacks. CommonUpload also calls onAllError when its bucket request fails.
     */
    public interface OnUploadListener {
        void onEachSuccess(OssResult ossResult);

        void onAllComplete(List<OssResult> ossResults);

        void onAllError();
    }
}
