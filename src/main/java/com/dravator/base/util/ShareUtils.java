/*
 * Shows the social share board for a piece of content and follows up on a completed share.
 * Platform ids set through the static setters decide which platforms appear by default, and the
 * first default lookup caches that list. Every share goes through shareCustom, which builds a
 * ShareManager with a copy-link item and a ShareListener. On success the listener shows a toast,
 * posts a share count and statistics for content that has a share id, and notifies
 * IntegralService.
 */
package com.dravator.base.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.share.ShareManager;
import com.umeng.share.config.IShareData;
import com.umeng.share.sharePerform.IShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.base.R;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.base.IBaseData;
import com.dravator.base.model.BaseApi;
import com.dravator.base.model.entity.share.NewsIdParam;
import com.dravator.base.service.IntegralService;
import com.dravator.base.widget.share.CustomShareBehaviour;
import com.dravator.statistics.Statistics;
import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ShareUtils {

    /**
     * App keys stored by the setters below; null or empty means the platform is not configured.
     */
    private static String WB_APP_KEY;
    private static String WX_APP_ID;
    private static String QQ_APP_ID;
    /**
     * Default platform list, built on the first default share and reused afterwards.
     */
    private static SHARE_MEDIA[] shareMedias;

    public static void shareCommon(Activity activity, IBaseData shareData){
        // Passing null as the custom view leaves the varargs empty, so the board is shown with the
        // default platforms.
        shareCustom(activity, shareData, true, null);
    }

    public static void shareMedia(Activity activity, IBaseData shareData, SHARE_MEDIA shareMedia) {
        // Shares straight to the one given platform, without showing the board.
        shareCustom(activity, shareData, false, null, shareMedia);
    }

    public static void shareWithFontAdjust(Activity activity, IBaseData shareData, View fontAdjustView) {
        shareCustom(activity, shareData, true, fontAdjustView);
    }

    private static void shareCustom(Activity activity, IBaseData shareData, boolean showBoard, View fontAdjustView, SHARE_MEDIA... shareMedia) {
        // A tap that FastClickUtil counts as too fast is dropped, so a double tap opens only one
        // board.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // An empty platform argument falls back to getShareMedias. Four items per row and at most
        // two rows give room for eight items, including the copy-link item.
        ShareManager.Builder(activity)
                .shareData(shareData)
                .shareBoardMode(1)
                .shareMedias(shareMedia.length == 0 ? getShareMedias() : shareMedia)
                .shareListener(new ShareListener(activity, shareData))
                .shareBehaviour(new CustomShareBehaviour(activity))
                .withShareBoard(showBoard)
                .withInstallCheck(true)
                .supportH5Action(true)
                .setHideCancelButton(true)
                .setBoardBackgroundColor(Color.WHITE)
                .rowCount(4) //每行个数
                .maxColumn(2) //最大行数

                .extraItem("SHARE_COPY", "复制链接", R.mipmap.share_copy,
                        shareItem -> {
                            // Copies the content's share URL as plain text; if no clipboard
                            // service is returned, nothing is copied and no toast appears.
                            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (null != clipboardManager) {
                                ClipData clipData = ClipData.newPlainText("复制链接", shareData.getShareUrl());
                                clipboardManager.setPrimaryClip(clipData);
                                HToast.showShort("复制链接成功！");
                            }
                        })

                .addCustomView(fontAdjustView)
                .build()
                .performShare();
    }

    public static void setQqAppId(String qqAppId) {
        QQ_APP_ID = qqAppId;
    }
    /**
     * Each has...Config reports whether the matching setter received a non-empty value.
     */
    public static boolean hasQqConfig() {
        return !TextUtils.isEmpty(QQ_APP_ID);
    }

    public static boolean hasWbConfig() {
        return !TextUtils.isEmpty(WB_APP_KEY);
    }

    public static void setWbAppKey(String wbAppKey) {
        WB_APP_KEY = wbAppKey;
    }
    public static boolean hasWxConfig() {
        return !TextUtils.isEmpty(WX_APP_ID);
    }

    public static void setWxAppId(String wxAppId) {
        WX_APP_ID = wxAppId;
    }

    private static SHARE_MEDIA[] getShareMedias() {
        // Once the array is built it is returned as is, so setter calls made after the first
        // default share do not change it.
        if (null != shareMedias) return shareMedias;

        List<SHARE_MEDIA> list = new ArrayList<>();
        if (!TextUtils.isEmpty(WX_APP_ID)) {
            list.add(SHARE_MEDIA.WEIXIN_CIRCLE);
            list.add(SHARE_MEDIA.WEIXIN);
        }

        if (!TextUtils.isEmpty(WB_APP_KEY)) {
            list.add(SHARE_MEDIA.SINA);
        }

        if (!TextUtils.isEmpty(QQ_APP_ID)) {
            list.add(SHARE_MEDIA.QQ);
            list.add(SHARE_MEDIA.QZONE);
        }

        // The array is sized to the list, so toArray fills and returns this same cached array;
        // with no ids set it is empty. For example, setting only the WX and QQ ids gives
        // WEIXIN_CIRCLE, WEIXIN, QQ, QZONE in that order.
        shareMedias = new SHARE_MEDIA[list.size()];
        return list.toArray(shareMedias);
    }

    /**
     * Receives the outcome of one share call and holds the activity and content that success
     * handling needs.
     */
    private static class ShareListener implements IShareListener {
        private Activity mActivity;
        private IBaseData mShareData;

        public ShareListener(Activity activity, IBaseData shareData) {
            mActivity = activity;
            mShareData = shareData;
        }

        public void onStart(SHARE_MEDIA platform) {
        }

        public void onResult(SHARE_MEDIA platform) {
            if (mActivity != null) {
                // WeChat and WeChat-circle shares get no success toast here; every other platform
                // shows one.
                if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE)
                    HToast.show(mActivity.getString(R.string.success_share_call));

                // The share count and statistics need a share id, while the IntegralService call
                // below runs for every successful share that has an activity.
                if (mShareData!= null && !TextUtils.isEmpty(mShareData.getShareId())) {
                    addShareCount(mActivity, mShareData);

                    Statistics.getBehavior().share(mShareData);
                }

                ARouter.getInstance().navigation(IntegralService.class).onShareSuccess();

            }
        }

        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * Only a cancel gets feedback; start and error events are ignored.
         */
        public void onCancel(SHARE_MEDIA platform) {
            if (mActivity != null) {
                Toast.makeText(mActivity, mActivity.getString(R.string.cancel_share_call), Toast.LENGTH_SHORT).show();
            }
        }

        private String getShareName(String platName) {
            if ("WEIXIN".equalsIgnoreCase(platName)) {
                return "微信";
            } else if ("WEIXIN_CIRCLE".equalsIgnoreCase(platName)) {
                return "朋友圈";
            } else if ("QQ".equalsIgnoreCase(platName)) {
                return "QQ";
            } else if ("QZONE".equalsIgnoreCase(platName)) {
                return "空间";
            } else if ("SINA".equalsIgnoreCase(platName)) {
                return "微博";
            } else if ("WEIXIN_FAVORITE".equalsIgnoreCase(platName)) {
                return "wxfavorite";
            }
            return platName.toLowerCase();
        }
    }

    /**
     * Reports one share of the content to the server. The share id must parse as a decimal long;
     * any other text makes parseLong throw NumberFormatException before any request is made.
     */
    private static void addShareCount(Activity activity, IShareData shareData) {
        if (activity == null) return;
        final App application = (App) activity.getApplication();
        NewsIdParam param = new NewsIdParam();
        param.setNewsId(Long.parseLong(shareData.getShareId()));

        BaseParam<NewsIdParam> paramBaseParam = new BaseParam<>(activity);
        paramBaseParam.setBizParam(param);

        // The request is sent on the io scheduler and its outcome is delivered on the main thread.
        // Both the response and any error go to empty handlers, so a failed count is silent.
        application
                .getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(BaseApi.class)
                .shareStatistic(paramBaseParam)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(application.getAppComponent().rxErrorHandler()) {

                    @Override
                    public void onNext(BaseResponse result) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }
}
