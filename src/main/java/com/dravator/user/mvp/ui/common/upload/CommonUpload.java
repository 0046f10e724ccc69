/*
 * Uploads local files to object storage in two steps. First it fetches bucket settings from
 * UserService.ossBucket, then it builds an OssUploadManager from them and starts uploading the
 * stored paths. Results come back to the caller's OnUploadListener through an UploadReceiver.
 * Callers set the listener and paths, directly or through Builder, before toUpload, and call
 * unRegister when done. A failed bucket request calls onAllError, while a server-reported failure
 * only shows its message.
 */
package com.dravator.user.mvp.ui.common.upload;

import android.app.Activity;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.model.api.UserService;
import com.dravator.user.mvp.model.entity.OssBucket;
import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.ossUpload.oss.KeyConfigValueCreator;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class CommonUpload {

    /**
     * Copied into the receiver only when the receiver is created, so a later change does not reach
     * an existing receiver.
     */
    private UploadReceiver.OnUploadListener mListener;
    private Activity mContext;
    /**
     * Local file paths, passed unchanged to executeUpload.
     */
    private List<String> mUploadUrls;
    private OssUploadManager mOssUploadManager;
    /**
     * Created on the first successful bucket response and reused by later toUpload calls until
     * unRegister clears it.
     */
    private UploadReceiver mUploadReceiver;

    public CommonUpload(Activity context) {
        mContext = context;
    }

    public void setListener(UploadReceiver.OnUploadListener listener) {
        mListener = listener;
    }

    public void setUploadUrls(List<String> uploadUrls) {
        mUploadUrls = uploadUrls;
    }

    /**
     * Fetches the bucket settings on the io scheduler with up to 2 retries 1 second apart. The
     * answer is handled on the main thread, so onNext may touch the activity and show toasts.
     */
    public void toUpload() {
        ((App) mContext.getApplication())
                .getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(UserService.class)
                .ossBucket()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<OssBucket>>(((App) mContext.getApplication())
                        .getAppComponent()
                        .rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<OssBucket> ossBucketBaseResponse) {
                        // isSuccess is the server's status inside the body. Transport failures
                        // arrive in onError instead.
                        if (ossBucketBaseResponse.isSuccess()) {
                            OssBucket data = ossBucketBaseResponse.getData();
                            // A success with no data ends quietly: no upload starts and the
                            // listener is not called.
                            if (data == null) return;
                            // A new manager is built for each successful response and replaces any
                            // earlier one. Object keys always use the image directory, for videos
                            // too.
                            mOssUploadManager = OssUploadManager.newBuilder(mContext)
                                    //the sts authorize access url(http and https)
                                    .ossSTSAccessUrl("https://api.example/" + File.separator + "server/component-server/app/sts/authorize")
                                    //the sts get token request for access sts auth
                                    .ossSTSAuthRequest(new PolicyOssSTSAuthRequest(mContext))
                                    //the sts get token decode for decode sts auth result
                                    .ossSTSAuthDecoder(new PolicyOssSTSAuthDecoder())
                                    //the aliyun oss region endPoint
                                    .ossEndPoint(data.getHost())
                                    //the aliyun oss bucketName create class
                                    .ossBucketNameValueCreator(new KeyConfigValueCreator() {
                                        @Override
                                        public String valueCreate(String path) {
                                            //videos go to the video bucket when one is configured, everything else to the image bucket
                                            File file = new File(path);
                                            // A video file goes to the video bucket only when that
                                            // bucket is non-empty. Otherwise, as for every image,
                                            // the image bucket is used.
                                            int mimeType = PictureMimeType.fileToType(file);
                                            if (PictureMimeType.isVideo(mimeType) && !TextUtils.isEmpty(data.getVideoBucket())) {
                                                return data.getVideoBucket();
                                            } else {
                                                return data.getImageBucket();
                                            }
                                        }
                                    })
                                    //the aliyun oss ObjectName key(aliyun oss file uploadKey) create class
                                    .ossObjectKeyValueCreator(new PolicyOssObjectKeyCreator(data.getImageDir()))
                                    //no upload notification
                                    .enableNotification(false)
                                    .builder();
                            // The receiver is registered only once per CommonUpload, so calling
                            // toUpload again adds no second broadcast listener.
                            if (mUploadReceiver == null) {
                                mUploadReceiver = new UploadReceiver(mContext);
                                mUploadReceiver.setUploadListener(mListener);
                                mUploadReceiver.register(mContext);
                            }
                            mOssUploadManager.executeUpload(mUploadUrls);
                        } else {
                            HToast.showShort(ossBucketBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super passes the error to the shared error handler first, then the
                        // caller is told.
                        super.onError(e);
                        if (mListener != null) {
                            mListener.onAllError();
                        }
                    }
                });
    }

    public void unRegister() {
        // A second call does nothing because the field is nulled. A toUpload after this registers
        // a new receiver.
        if (mUploadReceiver != null) {
            mUploadReceiver.unregister(mContext);
            mUploadReceiver = null;
        }
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Collects the listener and paths. build hands them to a new CommonUpload but does not start
     * the upload.
     */
    public static class Builder {
        private UploadReceiver.OnUploadListener mListener;
        private List<String> mUploadUrls;
        private Activity mContext;

        public Builder(Activity contenxt) {
            mContext = contenxt;
        }

        public Builder listener(UploadReceiver.OnUploadListener listener) {
            mListener = listener;
            return this;
        }

        public Builder uploadUrls(List<String> uploadUrls) {
            mUploadUrls = uploadUrls;
            return this;
        }

        /**
         * Replaces any earlier path list with a new one-element list.
         */
        public Builder uploadUrl(String uploadUrl) {
            List<String> list = new ArrayList<>();
            list.add(uploadUrl);
            mUploadUrls = list;
            return this;
        }

        public CommonUpload build() {
            CommonUpload commonUpload = new CommonUpload(mContext);
            commonUpload.setListener(mListener);
            commonUpload.setUploadUrls(mUploadUrls);
            return commonUpload;
        }
    }
}
