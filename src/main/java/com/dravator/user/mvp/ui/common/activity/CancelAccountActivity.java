package com.dravator.user.mvp.ui.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.util.BaseUtils;
import com.dravator.user.R;
import com.dravator.user.UserUtils;
import com.dravator.user.di.component.DaggerCancelAccountComponent;
import com.dravator.user.di.module.CancelAccountModule;
import com.dravator.user.mvp.contract.CancelAccountContract;
import com.dravator.user.mvp.presenter.CancelAccountPresenter;
import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

/**
 * 注销账号: opened from account & security. It explains what cancelling removes and, after a
 * confirm dialog, asks the server to destroy the account. On success the app is logged out (token
 * and stored user cleared) and the account pages under it (security, settings) are closed with it.
 */
@Route(path = "/user/cancelAccount")
public class CancelAccountActivity extends BaseTitleActivity<CancelAccountPresenter> implements CancelAccountContract.View {

    private static final String USER_MODULE_PACKAGE = "com.dravator.user.";

    private CommonDialog mConfirmDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCancelAccountComponent
                .builder()
                .appComponent(appComponent)
                .cancelAccountModule(new CancelAccountModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_cancel_account;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, v -> finish());
        mTitleBar.setTitle(R.string.user_string_cancel_account);
        mViewDivider.setVisibility(View.GONE);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> showConfirmDialog());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    private void showConfirmDialog() {
        if (mConfirmDialog == null) {
            mConfirmDialog = new CommonDialog.Builder(this).setTitle(R.string.user_string_cancel_account_confirm)
                    .setCancel(R.string.no).setConfirm(R.string.yes).setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirmClick() {
                            mPresenter.cancelAccount();
                        }

                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onContentInput(String newContent) {
                        }
                    }).build();
        }
        mConfirmDialog.show();
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error text.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    /**
     * The account no longer exists: log out the way settings does, then close the user-module
     * pages still open under this one (settings, account & security), which show the old account,
     * and this page. Pages of other modules, such as the main screen, stay.
     */
    @Override
    public void cancelAccountSuccess() {
        BaseUtils.setToken(this, null);
        UserUtils.setUserData(this, null);
        HToast.showShort(R.string.user_string_cancel_account_success);
        for (Activity activity : ((App) getApplication()).getAppComponent().appManager().getActivityList()) {
            if (activity != this && activity.getClass().getName().startsWith(USER_MODULE_PACKAGE)) {
                activity.finish();
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
        super.onDestroy();
    }
}
