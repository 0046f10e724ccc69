/*
 * Provides a fragment shell with a title bar, a divider and an empty/error layout, into which each
 * subclass's own content layout is inflated. The shell layout comes from getLayoutId.
 * onBindViewBefore then inflates getContentLayoutId into the stub inside view_content, and
 * initWidget styles the title bar and wires up the empty views. Both the EmptyLayout click and the
 * EmptyLoad reload callback end in onClickEmptyLayout, so a subclass overrides that one hook to
 * reload its data.
 */
package com.dravator.base.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import com.dravator.base.R;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

import javax.inject.Inject;

public abstract class BaseTitleFragment<P extends IPresenter> extends BaseFragment<P> {

    @Inject
    protected P mPresenter;

    protected EmptyLayout mEmptyLayout;
    protected EmptyLoad mEmptyLoad;

    protected RelativeLayout mViewContent;
    protected TitleBar mTitleBar;
    protected View mViewDivider;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_title;
    }

    @Override
    protected void onBindViewBefore(View rootView) {
        super.onBindViewBefore(rootView);
        mViewContent = rootView.findViewById(R.id.view_content);
        ViewStub contentViewStub = rootView.findViewById(R.id.lay_content);
        // setLayoutResource must come before inflate, and a ViewStub can be inflated only once, so
        // this must run only once per root view.
        contentViewStub.setLayoutResource(getContentLayoutId());
        contentViewStub.inflate();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar = mRoot.findViewById(R.id.nav_title_bar);
        mTitleBar.setTitleBarBackgroundRes(R.color.all_transparent);
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        mTitleBar.setTitle(getTitleName());
        mViewDivider = mRoot.findViewById(R.id.view_gradient_divider);
        // getEmptyLoad binds to mViewContent, so it needs onBindViewBefore to have run first;
        // otherwise the bound target is null.
        mEmptyLoad = getEmptyLoad();
        initEmptyLayout();
    }

    protected EmptyLoad getEmptyLoad() {
        return EmptyLoad.startBuilder().bindTarget(mViewContent).registerReloadListener(new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onClickEmptyLayout();
            }
        }).build();
    }

    @LayoutRes
    protected abstract int getContentLayoutId();

    protected String getTitleName() {
        return "";
    }

    /**
     * Passing false adds nothing and does not remove a button already set. The click finishes the
     * page only when the host is an HBaseActivity; for any other host it does nothing.
     */
    protected void setBackButton(boolean isShow) {
        if (isShow) {
            mTitleBar.setLeftBtn(null, R.mipmap.ic_common_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof HBaseActivity) {
                        ((HBaseActivity) mContext).scrollToFinishActivity();
                    }
                }
            });
        }
    }

    private void initEmptyLayout() {
        mEmptyLayout = mRoot.findViewById(R.id.error_empty_layout);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(2);
                onClickEmptyLayout();
            }
        });

    }

    /**
     * Empty by default, so taps on the empty or error views only change the error type unless a
     * subclass overrides this to reload.
     */
    protected void onClickEmptyLayout() {
    }

}
