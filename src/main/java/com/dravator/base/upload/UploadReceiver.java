/*
 * Subclass of the SDK's DefaultTaskReceiver; each override calls the superclass first and then
 * forwards to the optional OnUploadListener.
 */
package com.dravator.base.upload;

import android.content.Context;

import com.dravator.xinhuasdk.ossUpload.broadcast.DefaultTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

import java.util.List;

/**
 * Hands each file's success and the whole-batch outcomes on to the listener.
 */
public class UploadReceiver extends DefaultTaskReceiver {
    private Context mContext;


    /**
     * May be null; every forwarding call checks it, so outcomes arriving without a listener are
     * dropped.
     */
    private OnUploadListener mUploadListener;

    public UploadReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onTaskEachSuccess(String filePath, OssResult result) {
        super.onTaskEachSuccess(filePath, result);
        if (mUploadListener != null) {
            mUploadListener.onEachSuccess(result);
        }
    }


    /**
     * Per-file errors go only to the superclass. The listener learns of failures only through the
     * batch callbacks.
     */
    @Override
    public void onTaskEachError(String filePath, OssResult result) {
        super.onTaskEachError(filePath, result);
    }


    @Override
    public void onTaskAllComplete(List<OssResult> ossResults) {
        super.onTaskAllComplete(ossResults);
        if (mUploadListener != null) {
            mUploadListener.onAllComplete(ossResults);
        }
    }


    @Override
    public void onTaskAllError(List<OssResult> ossEntries) {
        super.onTaskAllError(ossEntries);
        if (mUploadListener != null) {
            // The failed entries are not passed on; the listener gets only the signal.
            mUploadListener.onAllError();
        }
    }

    public void setUploadListener(OnUploadListener uploadListener) {
        mUploadListener = uploadListener;
    }

    public interface OnUploadListener {

        /**
         * 实时回调
         *
         * @param result
         */
        void onEachSuccess(OssResult result);

        /**
         * 完成回调
         *
         * @param results
         */
        void onAllComplete(List<OssResult> results);

        void onAllError();
    }
}
