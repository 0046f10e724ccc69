/*
 * Shows the collect page under a back-arrow title bar: initWidget sets up the bar, then initData
 * puts the routed fragment into the base fragment container, reusing one already there.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.user.R;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * Host of 我的收藏 (/user/collect, opened from the user centre) around the main module's collect
 * fragment, obtained by route; it needs no injected components.
 */
@Route(path = "/user/collect")
public class CollectActivity extends BaseTitleActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected int getContentLayoutId() {
        // The shared container layout supplies the fragment_container view that initData adds the
        // fragment into.
        return R.layout.layout_base_fragment_container;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle(R.string.user_string_center_collect);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, v -> finish());
        mViewDivider.setVisibility(View.GONE);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The route path also serves as the fragment tag, so a fragment already held under that
        // tag is kept and reused instead of a second copy being added over it.
        mFragment = findFragment("/main//fragmentcollect");
        if (mFragment == null) {
            addFragment(R.id.fragment_container,
                    (Fragment) ARouter.getInstance().build("/main//fragmentcollect").navigation(),
                    "/main//fragmentcollect");
        }
    }

}
