/*
 * Uploads local files to OSS in two stages. setUploadUrls (or the Builder) fixes the file list,
 * resolving content URIs to paths. toUpload then asks the server for bucket details and, on a
 * usable reply, builds an OssUploadManager from them and starts the batch. Per-file and batch
 * outcomes arrive through an UploadReceiver that relays them to the OnUploadListener, while a
 * failed bucket fetch goes to GetOssBucketListener instead. The manager and receiver are state
 * shared between toUpload and unRegister, which the owner calls to unregister the receiver and
 * unbind the manager's service.
 */
package com.dravator.base.upload;

import android.app.Activity;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.BaseApi;
import com.dravator.base.model.entity.upload.OssBucket;
import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class CommonUpload {

    private Activity mContext;
    /**
     * Handed to the receiver only when toUpload creates it, so it must be set before the first
     * successful bucket reply; a later change does not reach an existing receiver.
     */
    private UploadReceiver.OnUploadListener mListener;
    private OssUploadManager mOssUploadManager;
    private UploadReceiver mUploadReceiver;
    private List<String> mUploadUrls;
    private GetOssBucketListener getOssBucketListener;

    public static CommonUpload.Builder newBuilder(Activity context) {
        return new CommonUpload.Builder(context);
    }

    public CommonUpload(Activity context) {
        mContext = context;
    }

    public void setListener(UploadReceiver.OnUploadListener listener) {
        mListener = listener;
    }

    /**
     * Always replaces the list with a new one, and null or empty input leaves it empty. Strings
     * that PictureMimeType treats as content URIs are resolved to file paths through
     * PictureFileUtils; others are kept unchanged, so "/sdcard/a.jpg" stays as it is.
     */
    public void setUploadUrls(List<String> uploadUrls) {
        mUploadUrls = new ArrayList<>();
        if (uploadUrls != null && !uploadUrls.isEmpty()) {
            for (String uploadUrl : uploadUrls) {
                if (PictureMimeType.isContent(uploadUrl)) {
                    mUploadUrls.add(PictureFileUtils.getPath(mContext, Uri.parse(uploadUrl)));
                } else {
                    mUploadUrls.add(uploadUrl);
                }
            }
        }
    }

    /**
     * The bucket request is retried up to 2 times, 1 s apart. Both callbacks run on an io thread,
     * so onGetOssBucketFailed is not delivered on the main thread.
     */
    public void toUpload() {
        ((App) mContext.getApplication()).getAppComponent().repositoryManager().obtainRetrofitService(BaseApi.class)
                .ossBucket().subscribeOn(Schedulers.io()).
                retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).doFinally(() -> {
        }).subscribe(new ErrorHandleSubscriber<BaseResponse<OssBucket>>(
                ((App) mContext.getApplication()).getAppComponent().rxErrorHandler()) {
            // Reached when the request still fails after the retries; it is reported only if a
            // GetOssBucketListener was set.
            @Override
            public void onError(Throwable e) {
                if (getOssBucketListener != null) {
                    getOssBucketListener.onGetOssBucketFailed();
                }
            }

            @Override
            public void onNext(BaseResponse<OssBucket> homeResponse) {
                // An unsuccessful response or null data is reported through onGetOssBucketFailed.
                if (homeResponse.isSuccess()) {
                    OssBucket ossBucket = homeResponse.getData();
                    if (ossBucket == null) {
                        if (getOssBucketListener != null) {
                            getOssBucketListener.onGetOssBucketFailed();
                        }
                        return;
                    }
                    // A new manager is built on every usable reply. The endpoint is the bucket
                    // host, and the bucket name and object key are chosen per file by the two
                    // creators from the same OssBucket, while the STS request and decoder supply
                    // the credentials.
                    mOssUploadManager = OssUploadManager.newBuilder(mContext)
                            .ossSTSAccessUrl("https://upload.example/" + File.separator
                                    + "server/component-server/app/sts/authorize")
                            .ossSTSAuthRequest(new OssSTSAuthRequest(mContext))
                            .ossSTSAuthDecoder(new OssSTSAuthDecoder())
                            .ossEndPoint(ossBucket.getHost())
                            .ossBucketNameValueCreator(new OssBucketNameCreator(ossBucket))
                            .ossObjectKeyValueCreator(new OssObjectKeyCreator(mContext, ossBucket))
                            .enableNotification(false)
                            .builder();

                    // The receiver is created and registered once and reused by later calls, so it
                    // keeps the listener it was given first.
                    if (mUploadReceiver == null) {
                        mUploadReceiver = new UploadReceiver(mContext);
                        mUploadReceiver.setUploadListener(mListener);
                        mUploadReceiver.register(mContext);
                    }
                    mOssUploadManager.executeUpload(mUploadUrls);
                } else if (getOssBucketListener != null) {
                    getOssBucketListener.onGetOssBucketFailed();
                }
            }
        });

    }

    /**
     * Releases only when both exist, which is after a successful bucket reply; nulling them lets a
     * later toUpload build and register afresh.
     */
    public void unRegister() {
        if (mUploadReceiver != null && mOssUploadManager != null) {
            mUploadReceiver.unregister(mContext);
            mUploadReceiver = null;
            mOssUploadManager.unBindService();
            mOssUploadManager = null;
        }

    }

    public interface GetOssBucketListener {
        void onGetOssBucketFailed();
    }

    public void setGetOssBucketListener(GetOssBucketListener getOssBucketListener) {
        this.getOssBucketListener = getOssBucketListener;
    }

    /**
     * Only the listener and URL list are collected; build passes them through the setters, so
     * content URIs are resolved when build runs.
     */
    public static class Builder {
        private Activity mContext;
        private UploadReceiver.OnUploadListener mListener;

        private List<String> mUploadUrls;

        public Builder(Activity context) {
            mContext = context;
        }

        public CommonUpload.Builder listener(UploadReceiver.OnUploadListener listener) {
            mListener = listener;
            return this;
        }


        public CommonUpload.Builder uploadUrls(List<String> uploadUrls) {
            mUploadUrls = uploadUrls;
            return this;
        }

        /**
         * Replaces any earlier list with a one-element list, so whichever of uploadUrls and
         * uploadUrl is called last wins.
         */
        public CommonUpload.Builder uploadUrl(String uploadUrl) {
            List<String> uploadUrls = new ArrayList<>();
            uploadUrls.add(uploadUrl);
            mUploadUrls = uploadUrls;
            return this;
        }


        public CommonUpload build() {
            CommonUpload upload = new CommonUpload(mContext);
            upload.setListener(mListener);
            upload.setUploadUrls(mUploadUrls);
            return upload;
        }
    }

}
