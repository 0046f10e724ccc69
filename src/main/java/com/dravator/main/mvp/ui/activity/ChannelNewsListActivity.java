/*
 * Titled screen that shows one channel's news in a single fragment, with channelData filled in by
 * ARouter from the SKIP_DATA extra. initWidget uses the channel name as the title. initData reuses
 * a fragment found under the channel's tag, or adds one chosen by
 * getNewsListFragmentByChannelData. Activity results are also forwarded to the share SDK.
 */
package com.dravator.main.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.ui.fragment.NewsListFragment;
import com.dravator.main.mvp.ui.fragment.SmallVideoNewsListFragment;
import com.dravator.main.mvp.ui.fragment.ThemeNewsListFragment;
import com.dravator.main.mvp.ui.fragment.VideoNewsListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * Describe 通用栏目新闻列表
 */

@Route(path = "/main/channelNewsList")
public class ChannelNewsListActivity extends BaseTitleActivity {

    @Autowired(name = "SKIP_DATA")
    ChannelData channelData;

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_base_fragment_container;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle(channelData.getName());
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, v -> finish());
        mViewDivider.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A fragment already registered under the same tag is reused, so a second one is not added
        // on top of it.
        mFragment = findFragment(getNewsListFragmentTag());
        if (mFragment == null) {
            if (channelData != null) {
                mFragment = getNewsListFragmentByChannelData(channelData);
                addFragment(R.id.fragment_container, mFragment, getNewsListFragmentTag());
            }
        }
    }

    /**
     * The tag joins the name and the id. For example, name "Sports" with id 12 gives "Sports12".
     * Without channel data it falls back to the class's simple name.
     */
    private String getNewsListFragmentTag() {
        String tag;
        if (channelData == null) {
            tag = this.getClass().getSimpleName();
        } else {
            tag = channelData.getName() + channelData.getId();
        }
        return tag;
    }

    /**
     * 根据传过来的数据类型，返回不同的fragment，并传值
     */
    public static Fragment getNewsListFragmentByChannelData(ChannelData channelData) {
        return getNewsListFragmentByChannelData(channelData, false);
    }

    /**
     * 根据传过来的数据类型，返回不同的fragment，并传值
     */
    public static Fragment getNewsListFragmentByChannelData(@NonNull ChannelData channelData, boolean isTop) {
        // Type 6 and any unlisted type give NewsListFragment with isTop. Type 7 loads the
        // channel's link URL in a web fragment. Types 3, 4 and 8 give the theme, video and
        // small-video lists, which ignore isTop.
        switch (channelData.getChannelType()) {
            case 6:
                return NewsListFragment.newInstance(channelData, isTop);
            case 7:
                return WebLinkFragment.newInstance(channelData.getLinkUrl());
            case 3:
                return ThemeNewsListFragment.newInstance(channelData);
            case 4:
                return VideoNewsListFragment.newInstance(channelData);
            case 8:
                return SmallVideoNewsListFragment.newInstance(channelData);
            default:
                return NewsListFragment.newInstance(channelData, isTop);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed to UMShareAPI so the share SDK receives them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Nothing is injected for this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
