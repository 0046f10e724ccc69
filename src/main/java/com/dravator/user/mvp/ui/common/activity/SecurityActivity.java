/*
 * Account-security screen that shows the user's masked phone number and their Alipay, WeChat, QQ
 * and Weibo bindings. From it the user can bind or change the phone, change the password, unbind
 * or rebind a third-party account, or open account cancellation. On start it asks the presenter
 * for bind info, and handleBindInfo renders the result; bind and unbind successes re-request it so
 * the labels stay current. Every click first passes ThrottleClickAspect and only then reaches the
 * per-view dispatch in onClick_aroundBody0. Rebinding runs a Umeng OAuth flow whose activity
 * results must be forwarded from onActivityResult, and the phone and password pages report back
 * through request and result codes.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.util.PageSkip;
import com.dravator.base.widget.dialog.BottomData;
import com.dravator.base.widget.dialog.BottomListDialog;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.user.R;
import com.dravator.user.R2;
import com.dravator.user.UserConstants;
import com.dravator.user.UserUtils;
import com.dravator.user.di.component.DaggerSecurityComponent;
import com.dravator.user.di.module.SecurityModule;
import com.dravator.user.mvp.contract.SecurityContract;
import com.dravator.user.mvp.model.entity.ThirdAuthData;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.user.mvp.presenter.SecurityPresenter;
import com.dravator.user.mvp.ui.widget.share.UmengOauthUtil;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;
import com.dravator.xinhuasdk.widget.text.ValidateInputUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <pre>
 *     desc   : 安全页面
 * </pre>
 */
@Route(path = "/user/security")
public class SecurityActivity extends BaseTitleActivity<SecurityPresenter>
        implements SecurityContract.View {

    // Join point of onClick, used to route clicks through ThrottleClickAspect
    private static JoinPoint.StaticPart ajc$tjp_0;

    @BindView(R2.id.tv_setting_phone)
    TextView mTvPhone;
    @BindView(R2.id.tv_setting_alipay)
    TextView tvSettingAlipay;
    @BindView(R2.id.tv_setting_wechat)
    TextView tvSettingWechat;
    @BindView(R2.id.tv_setting_qq)
    TextView tvSettingQq;
    @BindView(R2.id.tv_setting_weibo)
    TextView tvSettingWeibo;
    @BindView(R2.id.cl_setting_modify_password)
    ConstraintLayout clModifyPasswordContainer;
    @BindView(R2.id.ll_third_account)
    LinearLayout llThirdAccount;
    /**
     * Holds the most recent bind/unbind sheet; each call to showBottomDialog replaces it with a
     * new dialog.
     */
    private BottomListDialog bindDialog;
    /**
     * Current phone number, or null when unbound; set by handleBindInfo and refreshUserData and
     * passed to the change-password page.
     */
    String phone;

    static {
        // Runs at class load so ajc$tjp_0 is set before any onClick call needs it to build a join
        // point.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Builds the static description of onClick(View) that every click's join point is created
        // from.
        Factory factory = new Factory("SecurityActivity.java", SecurityActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.user.mvp.ui.common.activity.SecurityActivity",
                        "android.view.View", "view", "", "void"), 109);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view for SecurityModule and
        // injects mPresenter, which initData and the callbacks below depend on.
        DaggerSecurityComponent
                .builder()
                .appComponent(appComponent)
                .securityModule(new SecurityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_security;
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setTitle(R.string.user_string_setting_account_pwd);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, v -> finish());
        // Hides the change-password row when no phone is stored.
        setModifyPasswordVisible();
        UserData userData = UserUtils.getUserData(this);
        // The third-party account block is made visible only for a stored user whose isThird() is
        // false; otherwise it keeps whatever visibility the layout gives it.
        if (userData != null && !userData.isThird()) {
            llThirdAccount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts the bind-info request; handleBindInfo is the view callback that fills in the
        // phone and third-party labels.
        mPresenter.getBindInfo();
    }

    /**
     * Click body, reached only through the closure when the throttle aspect lets the click
     * proceed. The point argument is not used here. The identity numbers passed for each platform
     * match the cases in handleBindInfo (Alipay 1, WeChat 2, Weibo 3, QQ 4).
     */
    static final void onClick_aroundBody0(SecurityActivity activity, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.cl_setting_phone) {
            // With no stored phone the user is sent to bind one, otherwise to change it; both use
            // the same request code, so onActivityResult handles either result the same way.
            if (TextUtils.isEmpty(UserUtils.getUserPhone(activity))) {
                PageSkip.startActivityForResult(activity, "/user/bindPhone", null, UserConstants.REQUEST_CODE_BIND_PHONE);
            } else {
                PageSkip.startActivityForResult(activity, "/user/modifyPhone", null, UserConstants.REQUEST_CODE_BIND_PHONE);
            }
        } else if (id == R.id.cl_setting_modify_password) {
            Bundle bundle = new Bundle();
            // May put null when no phone is bound.
            bundle.putString("phone", activity.phone);
            PageSkip.startActivityCheckLoginForResult(activity, "/user/modifyPassword", bundle, UserConstants.REQUEST_CODE_MODIFY_PASSWORD);
        } else if (id == R.id.cl_setting_alipay) {
            activity.showBottomDialog(SHARE_MEDIA.ALIPAY, 1);
        } else if (id == R.id.cl_setting_wechat) {
            activity.showBottomDialog(SHARE_MEDIA.WEIXIN, 2);
        } else if (id == R.id.cl_setting_QQ) {
            activity.showBottomDialog(SHARE_MEDIA.QQ, 4);
        } else if (id == R.id.cl_setting_weibo) {
            activity.showBottomDialog(SHARE_MEDIA.SINA, 3);
        } else if (id == R.id.cl_setting_cancel_account) {
            PageSkip.startActivity(activity, "/user/cancelAccount");
        }
    }

    @OnClick({R2.id.cl_setting_phone, R2.id.cl_setting_modify_password, R2.id.cl_setting_alipay,
            R2.id.cl_setting_wechat, R2.id.cl_setting_weibo, R2.id.cl_setting_QQ,
            R2.id.cl_setting_cancel_account})
    public void onClick(View v) {
        try {
            // Wraps this call into a join point so the aspect can decide whether the click runs;
            // Factory.makeJP and the aspect can throw Throwable, which is passed on below without
            // being wrapped.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // If the aspect proceeds, the closure's run calls onClick_aroundBody0 with the state
            // array {this, v, point}, so the array order must match the casts in
            // SecurityActivity$AjcClosure1.
            aspect.throttleClick(new SecurityActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; writing throw here only tells the compiler the method ends.
            throw rethrow(throwable);
        }
    }

    /**
     * Shows a three-row sheet of 50dp rows: remove binding, change binding and cancel. Only rows 0
     * and 1 lead anywhere, and each opens a confirm dialog whose hint text later decides the
     * action.
     */
    private void showBottomDialog(SHARE_MEDIA target, int identityType) {
        bindDialog = new BottomListDialog.Builder(this)
                .addData(new BottomData().setText(getString(R.string.user_string_remove_bind)).setHeight((int) DeviceUtils.dpToPixel(this, 50)).setTextColor(ContextCompat.getColor(this, R.color.black_common)).setTextSize(16))
                .addData(new BottomData().setText(getString(R.string.user_string_change_bind)).setHeight((int) DeviceUtils.dpToPixel(this, 50)).setTextColor(ContextCompat.getColor(this, R.color.black_common)).setTextSize(16))
                .addData(new BottomData().setText(getString(R.string.cancel)).setHeight((int) DeviceUtils.dpToPixel(this, 50)).setTextColor(ContextCompat.getColor(this, R.color.black_common)).setTextSize(16))
                .setOnItemClickListener((adapter, view, position) -> {
                    if (position == 0) {
                        showConfirmDialog(getResources().getString(R.string.user_string_remove_bind_hint), identityType, target);
                    } else if (position == 1) {
                        showConfirmDialog(getResources().getString(R.string.user_string_change_bind_hint), identityType, target);
                    }
                }).build();

        bindDialog.show();

    }

    /**
     * Starts a Umeng OAuth login for target; on completion it sends the expiration, token, openId
     * and username with identityType to the presenter to bind. The uid and picUrl values are not
     * used.
     */
    public void doOauthVerify(int identityType, SHARE_MEDIA target) {
        UmengOauthUtil mUmengOauthUtil = new UmengOauthUtil(this);
        mUmengOauthUtil.setOnCompleteListener((openId, token, expiration, uid, username, picUrl) -> {
            // The callback can arrive after the presenter is gone, so it is skipped in that case.
            if (mPresenter != null) {
                mPresenter.thirdBind(expiration, token, openId, username, identityType);
            }
        });
        UMShareAPI mUMShareAPI = UMShareAPI.get(this);
        // Asks Umeng to require authorization when it fetches user info.
        mUMShareAPI.setShareConfig(new UMShareConfig().isNeedAuthOnGetUserInfo(true));
        mUmengOauthUtil.getInfo(mUMShareAPI, target);
    }


    @Override
    public void showMessage(String message) {
        // A null message is shown as the generic network-error text.
        if (message == null) {
            message = getString(R.string.net_error);
        }
        HToast.showShort(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's OAuth flow started in doOauthVerify finishes through this activity result, so
        // every result is forwarded before the local checks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == UserConstants.REQUEST_CODE_MODIFY_PASSWORD && resultCode == UserConstants.RESULT_CODE_MODIFY_PASSWORD_SUCCESS) {
            // 修改密码后，重新获取用户信息
            refreshUserData();
        } else if (requestCode == UserConstants.REQUEST_CODE_BIND_PHONE && resultCode == UserConstants.RESULT_CODE_BIND_PHONE_SUCCESS) {
            // 绑定手机状态变更，重新获取用户信息
            refreshUserData();
            // A phone bind change can make the change-password row appear or disappear, so its
            // visibility is checked again.
            setModifyPasswordVisible();
        }
    }

    /**
     * Re-reads the locally stored user data rather than calling the server; nothing changes when
     * none is stored.
     */
    private void refreshUserData() {
        UserData userData = UserUtils.getUserData(this);
        if (userData != null) {
            phone = userData.getPhone();
            mTvPhone.setText(getSecurityPhone(phone));
        }
    }

    /**
     * Renders bind info; a null result leaves the screen as it is.
     */
    @Override
    public void handleBindInfo(UserData userData) {
        if (userData == null) {
            return;
        }
        if (TextUtils.isEmpty(userData.getPhone())) {
            phone = null;
            mTvPhone.setText(R.string.user_string_unbind);
        } else {
            phone = userData.getPhone();
            mTvPhone.setText(getSecurityPhone(userData.getPhone()));
        }
        // 初始化
        tvSettingAlipay.setText(R.string.user_string_unbind);
        tvSettingWechat.setText(R.string.user_string_unbind);
        tvSettingQq.setText(R.string.user_string_unbind);
        tvSettingWeibo.setText(R.string.user_string_unbind);
        List<ThirdAuthData> thirdAuthList = userData.getThirdAuthList();
        if (thirdAuthList != null && !thirdAuthList.isEmpty()) {
            for (ThirdAuthData thirdAuthData : thirdAuthList) {
                String nickName = thirdAuthData.getThirdName();
                // Unknown identity types are ignored; when a type appears more than once, the last
                // entry's name wins.
                switch (thirdAuthData.getIdentityType()) {
                    case 1:
                        tvSettingAlipay.setText(nickName);
                        break;
                    case 4:
                        tvSettingQq.setText(nickName);
                        break;
                    case 2:
                        tvSettingWechat.setText(nickName);
                        break;
                    case 3:
                        tvSettingWeibo.setText(nickName);
                        break;
                }
            }
        }
    }

    /**
     * Masks a number that passes checkMobile by keeping the first three and everything from index
     * 7, e.g. 13812345678 becomes 138****5678. Any other value, including null, is returned
     * unchanged.
     */
    private String getSecurityPhone(String phone) {
        if (ValidateInputUtil.checkMobile(phone)) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    @Override
    public void handleUnbindSuccess() {
        mPresenter.getBindInfo();
    }

    @Override
    public void handleBindSuccess() {
        mPresenter.getBindInfo();
    }

    /**
     * Shows a confirm dialog for a bind action. Confirm compares content with the two hint strings
     * to choose rebind (OAuth) or unbind, so content must be exactly one of them; any other text
     * does nothing on confirm.
     */
    private void showConfirmDialog(String content, int identityType, SHARE_MEDIA target) {
        new CommonDialog.Builder(this).setContent(content).setCancel(R.string.cancel).setConfirm(R.string.confirm)
                .setContentMargins((int) DeviceUtils.dpToPixel(this, 40), (int) DeviceUtils.dpToPixel(this, 20), (int) DeviceUtils.dpToPixel(this, 40), (int) DeviceUtils.dpToPixel(this, 20))
                .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (content.equals(getResources().getString(R.string.user_string_change_bind_hint))) {
                            doOauthVerify(identityType, target);
                        } else if (content.equals(getResources().getString(R.string.user_string_remove_bind_hint))) {
                            mPresenter.unbindThirdParty(identityType, 0);
                        }
                    }

                    @Override
                    public void onContentInput(String inputContent) {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).build().show();

    }

    /**
     * The row is shown only when a non-empty phone is stored locally.
     */
    private void setModifyPasswordVisible(){
        if (!TextUtils.isEmpty(UserUtils.getUserPhone(this))) {
            clModifyPasswordContainer.setVisibility(View.VISIBLE);
        } else {
            clModifyPasswordContainer.setVisibility(View.GONE);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T does no check at runtime, so a checked throwable leaves onClick without
        // being declared or wrapped.
        throw (T) thrown;
    }
}
