/*
 * Hosts a SmallVideoDetailFragment in a plain fragment container reached by router path, with
 * immersive light system bars over a black navigation bar. initData adds the fragment once,
 * handing it the launching intent's extras; finish then reads back the news items the fragment
 * reports as changed and returns them to the caller as the result. Activity results are also
 * passed on to the sharing SDK.
 */
package com.dravator.main.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.dravator.base.base.BaseActivity;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.integral.IntegralUtil;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.fragment.SmallVideoDetailFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.HashMap;

@Route(path = "/main/smallVideoDetail")
public class SmallVideoDetailActivity extends BaseActivity {

    /**
     * Extra key under which finish puts the changed news map in the result intent.
     */
    public static final String KEY_CHANGED_NEWS_MAP = "KEY_CHANGED_NEWS_MAP";

    @Override
    public int getContentView() {
        return R.layout.layout_base_fragment_container;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onStatusBarChange(boolean statusBarShow) {
        SystemBarUtils.setLightMode(this);
        SystemBarUtils.setImmersiveStatusBar(this);
        SystemBarUtils.setNavigationBarBackgroundColor(this, Color.BLACK);
    }

    @Override
    protected void onNavigationBarChange(boolean navigationBarShow) {
        SystemBarUtils.setNavBarLightMode(this);
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Looking the fragment up by tag first avoids adding a second copy when the activity is
        // recreated and the fragment manager restores the first one.
        mFragment = findFragment(SmallVideoDetailFragment.class.getName());
        if (mFragment == null) {
            Bundle bundle = getIntent().getExtras();
            addFragment(R.id.fragment_container, SmallVideoDetailFragment.newInstance(bundle), SmallVideoDetailFragment.class.getName());
        }
        IntegralUtil.openNews();
    }

    @Override
    public void finish() {
        // The result is set to 1 with the map only when the map is non-empty; a null or empty map
        // leaves whatever result was already set.
        if (mFragment instanceof SmallVideoDetailFragment) {
            HashMap<Integer, NewsListData> integerNewsListDataHashMap = ((SmallVideoDetailFragment) mFragment).getChangedNewsMap();
            if (null != integerNewsListDataHashMap && !integerNewsListDataHashMap.isEmpty() ){
                Intent intent = new Intent();
                intent.putExtra(KEY_CHANGED_NEWS_MAP, integerNewsListDataHashMap);
                setResult(1, intent);
            }
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share SDK complete callbacks from screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
