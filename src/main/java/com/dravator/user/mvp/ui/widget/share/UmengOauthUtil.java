/*
 * Fetches a user's profile from a third-party platform through the Umeng share API and hands the
 * key fields to a registered listener. getInfo registers a UMAuthListener that shows a progress
 * dialog in onStart. It cancels that dialog on error, on cancel, on an empty result, or after the
 * listener is notified, and failures and cancels show a toast. The dialog is a field shared by
 * these callbacks. The listener is read only inside onComplete, so setOnCompleteListener must be
 * called before the platform result arrives.
 */
package com.dravator.user.mvp.ui.widget.share;

import android.app.Activity;
import android.app.ProgressDialog;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.user.R;
import com.dravator.xinhuasdk.utils.HDialogHelper;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.Map;

/**
 * 功能 描述：友盟第三方登录用户信息获取工具类
 *
 */

public class UmengOauthUtil {

    private Activity mContext;
    private ProgressDialog mDialog;
    /**
     * Package-private and nullable. It is read when the platform result arrives, not when getInfo
     * is called.
     */
    OnOauthCompleteListener listener;

    public UmengOauthUtil(Activity context) {
        this.mContext = context;
    }

    public void getInfo(UMShareAPI shareAPI, SHARE_MEDIA shareMedia) {
        shareAPI.getPlatformInfo(this.mContext, shareMedia, new UMAuthListener() {
            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
                // The dialog is still null if onStart never ran, so every callback checks it
                // before cancelling.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
                HToast.showShort(R.string.user_string_get_info_failure);
            }

            @Override
            public void onStart(SHARE_MEDIA media) {
                mDialog = HDialogHelper.getProgressDialog(mContext);
                mDialog.show();

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> user) {

                if (user == null) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.cancel();
                    }
                    HToast.showShort(R.string.user_string_get_info_failure);
                    return;
                }

                // The keys "uid", "name", "iconurl" and "gender" are read as given. A missing key
                // yields null, which is passed on unchanged.
                String oauthId = user.get("uid");
                String nickName = user.get("name");
                String img = user.get("iconurl");
                String gender = user.get("gender");

                // Maps the platform to the login type in the listener contract; for example,
                // WEIXIN gives 2. Any platform not listed keeps 0.
                int type = 0;
                if (share_media == SHARE_MEDIA.ALIPAY) {
                    type = 1;
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    type = 2;
                } else if (share_media == SHARE_MEDIA.SINA) {
                    type = 3;
                } else if (share_media == SHARE_MEDIA.QQ) {
                    type = 4;
                }
                if (listener != null) {
                    // The whole map is serialized with fastjson, so the listener also gets the
                    // fields not pulled out above.
                    listener.onComplete(oauthId, nickName, img, type, gender, JSONObject.toJSONString(user));
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.cancel();
                    }
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
                HToast.showShort(R.string.user_string_get_info_cancel);
            }
        });
    }

    public void setOnCompleteListener(OnOauthCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnOauthCompleteListener {

        /**
         * @param oauthId  oauth id
         * @param nName    用户名
         * @param img      头像icon url
         * @param pType    登录类型：1-支付宝登录 2-微信登录 3-微博登录 4-QQ登录
         * @param gender   性别
         * @param userJson 参与信息
         */
        void onComplete(String oauthId, String nName, String img, int pType, String gender, String userJson);
    }
}
