package com.dravator.xinhuasdk.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

/**
 * Fragment with a title bar above a content area. The content layout
 * ({@link #getContentLayoutId}) is inflated into the stub in onBindViewBefore; initWidget finds the
 * title bar and binds {@link #mEmptyLoad} to the content area, whose reload calls
 * {@link #onClickEmptyLayout}.
 */
public abstract class HBaseTitleFragment<P extends IPresenter> extends HBaseFragment<P> {

    protected TitleBar mTitleBar;
    protected View mViewDivider;
    protected EmptyLoad mEmptyLoad;
    protected RelativeLayout mViewContent;

    @Override
    protected int getLayoutId() {
        return R.layout.xinhuasdk_fragment_base_title;
    }

    @LayoutRes
    protected abstract int getContentLayoutId();

    @Override
    protected void onBindViewBefore(View root) {
        super.onBindViewBefore(root);
        mViewContent = root.findViewById(R.id.view_content);
        ViewStub contentViewStub = root.findViewById(R.id.lay_content);
        contentViewStub.setLayoutResource(getContentLayoutId());
        contentViewStub.inflate();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar = mRoot.findViewById(R.id.nav_title_bar);
        mViewDivider = mRoot.findViewById(R.id.view_gradient_divider);
        mEmptyLoad = EmptyLoad.startBuilder()
                .bindTarget(mViewContent)
                .registerReloadListener(v -> onClickEmptyLayout())
                .build();
    }

    /**
     * Retry hook of the empty and error pages; the default does nothing.
     */
    protected void onClickEmptyLayout() {
    }
}
