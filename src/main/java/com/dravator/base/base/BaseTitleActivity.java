/*
 * Base screen with a title bar, an error or empty view, and a slot for subclass content.
 * initWindow inflates the layout from getContentLayoutId into a ViewStub inside the root content
 * view. initWidget then finds the title bar, the divider and the empty layout, and applies
 * immersive and top background styling to the base container. A tap on either empty view, the
 * EmptyLayout or the EmptyLoad bound to the content view, calls onClickEmptyLayout, which does
 * nothing here.
 */
package com.dravator.base.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.dravator.base.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

import javax.inject.Inject;

public abstract class BaseTitleActivity<P extends IPresenter> extends BaseImmersiveActivity<P> {

    @Inject
    public P mPresenter;

    protected RelativeLayout mRootContentView;
    public TitleBar mTitleBar;

    public EmptyLayout mEmptyLayout;

    protected View mViewDivider;


    @Override
    protected int getContentView() {
        return R.layout.activity_base_title;
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        mRootContentView = findViewById(R.id.view_content);
        // A ViewStub can be inflated only once, and the subclass's views exist only after this
        // call, so any lookup of them must come later.
        ViewStub stub = this.findViewById(R.id.lay_content);
        stub.setLayoutResource(getContentLayoutId());
        stub.inflate();
    }


    /**
     * 返回需要显示的主要内容布局ID
     */
    @LayoutRes
    protected abstract int getContentLayoutId();


    /**
     * Empty by default, so the title bar shows no text unless a subclass overrides this.
     */
    protected String getTitleName() {
        return "";
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar = findViewById(R.id.nav_title_bar);
        mTitleBar.setTitleBarBackgroundRes(R.color.all_transparent);
        mTitleBar.setTitleColor(ContextCompat.getColor(this, R.color.black));
        mTitleBar.setTitle(getTitleName());
        mViewDivider = findViewById(R.id.view_gradient_divider);
        initEmptyLayout();
        RelativeLayout mLayBaseContainer = findViewById(R.id.rl_base_container);
        setImmersive(mLayBaseContainer, 0);
        setPageTopBg(mLayBaseContainer, 1);
    }

    /**
     * 初始化 EmptyLayout
     */
    private void initEmptyLayout() {
        mEmptyLayout = findViewById(R.id.error_empty_layout);
        mEmptyLayout.setOnLayoutClickListener(v -> {
            // Puts the layout into error type 2 before the reload hook runs.
            mEmptyLayout.setErrorType(2);
            onClickEmptyLayout();
        });
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        return EmptyLoad.startBuilder().bindTarget(mRootContentView).registerReloadListener(view ->
                onClickEmptyLayout()).build();
    }

    /**
     * Reload hook for both empty views; the list base classes override it to start a refresh.
     */
    protected void onClickEmptyLayout() {

    }

}
