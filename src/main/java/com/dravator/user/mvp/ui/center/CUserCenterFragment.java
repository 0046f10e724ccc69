/*
 * Shows the personal centre: a header with avatar, name and summary, a four-column grid of list
 * entries and a points panel, and opens a routed page for each tap. initData records the login
 * state and initWidget fills the header and the grid. onResume compares the stored login state
 * with the current one to refresh the header, then decides whether to ask the presenter for
 * points; the answer comes back through handleIntegralData. Header clicks go through onClick,
 * which hands ThrottleClickAspect a closure that, when run, calls onClickAroundBody with the
 * clicked view.
 */
package com.dravator.user.mvp.ui.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.service.MainService;
import com.dravator.base.util.PageSkip;
import com.dravator.base.widget.web.weblink.WebLinkSkip;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.integral.IntegralUtil;
import com.dravator.user.R;
import com.dravator.user.R2;
import com.dravator.user.UserUtils;
import com.dravator.user.di.component.DaggerUserCenterComponent;
import com.dravator.user.di.module.UserCenterModule;
import com.dravator.user.mvp.contract.UserCenterContract;
import com.dravator.user.mvp.model.entity.IntegralData;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.user.mvp.presenter.UserCenterPresenter;
import com.dravator.user.mvp.ui.center.adapter.CUserCenterListAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 个人中心
 */
@Route(path = "/user/fragment/c/userCenter")
public class CUserCenterFragment extends HBaseFragment<UserCenterPresenter> implements UserCenterContract.View, CUserCenterListAdapter.OnCenterClickListener {
    /**
     * Shared by the user-info and settings launches; onActivityResult refreshes the header only
     * when this request code comes back with RESULT_CODE_U.
     */
    private static final int REQUEST_CODE_U = 6;
    private static final int RESULT_CODE_U = 2;

    /**
     * Built once in the static initializer and reused for every click; only the per-click join
     * point is created in onClick.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    @BindView(R2.id.iv_user_head)
    RCImageView ivUserHead;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.tv_user_intro)
    TextView tvUserIntro;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.cl_user_info)
    ConstraintLayout clUserInfo;
    @BindView(R2.id.cl_message_center)
    ConstraintLayout clMessageCenter;
    @BindView(R2.id.cl_setting)
    ConstraintLayout clSetting;
    @BindView(R2.id.fl_integral_container)
    FrameLayout flIntegralContainer;
    @BindView(R2.id.tv_integral)
    TextView tvIntegral;

    /**
     * Login state seen at the last header refresh, and onResume refreshes only when the current
     * state differs. For example, logged out at initData and logged in on return flips this to
     * true and reloads the header.
     */
    private boolean isLogin;
    /**
     * True once a non-null points answer has arrived. While it is true, onResume refetches only
     * when IntegralUtil reports local points, and logging out resets it to false.
     */
    private boolean hasLoadedIntegral;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CUserCenterFragment.java", CUserCenterFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.user.mvp.ui.center.CUserCenterFragment",
                        "android.view.View", "view", "", "void"), 131);
    }

    public static CUserCenterFragment newInstance() {
        return new CUserCenterFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserCenterComponent.builder()
                .appComponent(appComponent)
                .userCenterModule(new UserCenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_user_center_center;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Reads saved user data directly, so it does not depend on isLogin having been set.
        refreshUserInfo();
        // Four columns; onItemClick handles positions 0 to 3.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        CUserCenterListAdapter userCenterListAdapter = new CUserCenterListAdapter();
        userCenterListAdapter.setOnCenterClickListener(this);
        recyclerView.setAdapter(userCenterListAdapter);
    }

    private void refreshUserInfo() {
        // A null result is treated as logged out, so the header shows the no-login avatar and the
        // login prompt texts instead of a profile.
        UserData userData = UserUtils.getUserData(mContext);
        if (userData != null) {
            ImageLoader.with(mContext)
                    .load(userData.getIcon())
                    .placeHolder(UserUtils.isCommonUser(mContext) ?
                            R.drawable.ic_default_user_avatar :
                            R.drawable.ic_default_special_user_avatar)
                    .into(ivUserHead);
            tvUserName.setText(userData.getNickName());
            tvUserIntro.setText(userData.getSummary());
        } else {
            ivUserHead.setImageResource(R.drawable.user_ic_default_user_avatar_no_login);
            tvUserName.setText(R.string.user_string_login_immediate);
            tvUserIntro.setText(R.string.user_string_login_tip);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isLogin = UserUtils.isLogin(mContext);
    }

    /**
     * Body run by the closure for header clicks, choosing a route by view id. User info, message
     * centre and report use the login-checking launch helpers. User info and settings open for
     * result with REQUEST_CODE_U, and the points panel opens a web page at the URL supplied by
     * MainService. Ids not listed do nothing, and the join point is not read here.
     */
    static final void onClickAroundBody(CUserCenterFragment fragment, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.cl_user_info) {
            PageSkip.startActivityCheckLoginForResult(fragment, "/user/userInfo", null, REQUEST_CODE_U);
        } else if (id == R.id.cl_message_center) {
            PageSkip.startActivityCheckLogin(fragment.mContext, "/user/messageCenter");
        } else if (id == R.id.cl_setting) {
            PageSkip.startActivityForResult(fragment, "/user/setting", null, REQUEST_CODE_U);
        } else if (id == R.id.tv_report) {
            PageSkip.startActivityCheckLogin(fragment.mContext, "/user/reportNews");
        } else if (id == R.id.tv_feedback) {
            PageSkip.startActivity(fragment.mContext, "/user/feedback");
        } else if (id == R.id.fl_integral_container) {
            String integralUrl = ARouter.getInstance().navigation(MainService.class).getIntegralUrl();
            WebLinkSkip.newBuilder(fragment.mContext).webUrl(integralUrl).followWebTitle(true).needWebActionBar(true).builder().toPage();
        }
    }

    // Clicks pass through ThrottleClickAspect, which decides whether the body runs.
    @OnClick({R2.id.cl_user_info, R2.id.cl_message_center, R2.id.cl_setting, R2.id.tv_report, R2.id.tv_feedback, R2.id.fl_integral_container})
    public void onClick(View view) {
        try {
            // The order of the state array (fragment, view, join point) must match the indices the
            // closure reads in run.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.throttleClick(new CUserCenterFragmentClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw in front of the call only ends this
            // path for the language's flow checks.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            PageSkip.startActivity(mContext, "/main/myComment");
        } else if (position == 1) {
            PageSkip.startActivity(mContext, "/user/praise");
        } else if (position == 2) {
            PageSkip.startActivity(mContext, "/user/collect");
        } else if (position == 3) {
            PageSkip.startActivity(mContext, "/user/historyNewsList");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read fresh on every resume, so a login change made on another page is picked up when
        // this fragment returns.
        boolean currentIsLogin = UserUtils.isLogin(mContext);
        if (isLogin != currentIsLogin) {
            isLogin = currentIsLogin;
            refreshUserInfo();
        }
        // Called whether or not the header changed, so the points panel is re-evaluated on every
        // resume.
        onResumeIntegral(currentIsLogin);
    }

    /**
     * Covers three cases. If logged in with nothing loaded, it fetches points. If logged in with
     * points already loaded, it fetches again only when a local points marker exists, then clears
     * that marker. If logged out, it resets the loaded flag and hides the panel, so the next login
     * fetches afresh.
     */
    public void onResumeIntegral(boolean currentIsLogin) {
        if (currentIsLogin) {
            if (hasLoadedIntegral) {
                if (IntegralUtil.hasLocalIntegral(mContext)) {
                    mPresenter.getIntegral();
                    IntegralUtil.clearLocalIntegral(mContext);
                }
            } else {
                mPresenter.getIntegral();
            }
        } else {
            hasLoadedIntegral = false;
            flIntegralContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the network-error string.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleIntegralData(IntegralData integralData) {
        // Any non-null answer counts as loaded even when points are disabled, so a disabled result
        // is not refetched on later resumes unless a local marker appears. A null answer leaves
        // the flag false, so the next resume retries.
        hasLoadedIntegral = integralData != null;
        if (integralData != null && integralData.isEnable()) {
            // The formatted resource string is parsed as HTML in legacy mode, so markup in it is
            // rendered in the points label.
            tvIntegral.setText(HtmlCompat.fromHtml(getString(R.string.user_string_integral, integralData.getRawPoint()), HtmlCompat.FROM_HTML_MODE_LEGACY));
            flIntegralContainer.setVisibility(View.VISIBLE);
        } else {
            flIntegralContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a page that closes with any other result leaves the header
        // unchanged.
        if (requestCode == REQUEST_CODE_U && resultCode == RESULT_CODE_U) {
            refreshUserInfo();
        }
    }

    // Rethrows any throwable from the aspect without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
