/*
 * Builds a home screen from a configurable header and a swipeable set of channel pages.
 * initDynamic lays out header widgets from MainUtils.getDynamicData, one horizontal row per
 * location, and sizes a background image behind them. The presenter's channel list arrives in
 * handleChannelList and fills the pager, with an optional tab strip on top. When a swipe settles
 * on the header's "magic" index, or leaves it, the header rebinds its widgets to the other widget
 * set and fades the background. Scan results and channel-edit results come back through
 * onActivityResult.
 */
package com.dravator.main.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravator.base.base.BaseFragment;
import com.dravator.base.util.ColorUtil;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.base.widget.web.weblink.WebLinkSkip;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerDynamicComponent;
import com.dravator.main.di.module.DynamicModule;
import com.dravator.main.mvp.contract.DynamicContract;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.channel.ChannelDiffData;
import com.dravator.main.mvp.presenter.DynamicPresenter;
import com.dravator.main.mvp.ui.adapter.ChannelPagerAdapter;
import com.dravator.main.mvp.ui.widget.dynamic.DynamicWidget;
import com.dravator.main.mvp.ui.widget.dynamic.DynamicWidgetsFactory;
import com.dravator.main.mvp.ui.widget.dynamic.UnSupportWidgetException;
import com.dravator.main.mvp.ui.widget.dynamic.bean.DynamicData;
import com.dravator.main.mvp.ui.widget.dynamic.bean.HeaderDynamicData;
import com.dravator.main.mvp.ui.widget.dynamic.bean.WidgetBean;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.qrcode.scan.QRCodeScanManager;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */

public class DynamicFragment extends BaseFragment<DynamicPresenter> implements DynamicContract.View, ViewPager.OnPageChangeListener {
    /**
     * The header's scan widget asks for a scan with this request code; the scanned text is opened
     * as a web page.
     */
    public static final int REQUEST_CODE_SCAN = 1;
    @BindView(R.id.rl_dynamic)
    RelativeLayout rlDynamic;
    @BindView(R.id.iv_dynamic_bg)
    ImageView ivDynamicBg;
    @BindView(R.id.v_status)
    View vStatus;
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Looked up by id rather than bound, because the layout may not contain it. When it is null
     * the pager is limited to the first channel and no tab is ever selected from code.
     */
    @Nullable
    private SlidingTabLayout tabLayout;

    private ChannelPagerAdapter channelPagerAdapter;
    /**
     * The same list object is handed to ChannelPagerAdapter, so pages change by clearing and
     * refilling this list and then calling notifyDataSetChanged.
     */
    private List<ChannelData> mChannelList;
    /**
     * Latest channel data from the presenter or from the edit screen; null until one of them
     * delivers it.
     */
    private ChannelDiffData channelDiffData;
    /**
     * Header widgets keyed by id joined with type; filled only in initDynamic and only when the
     * chosen widget set is non-empty, otherwise it stays null.
     */
    private HashMap<String, DynamicWidget> dynamicWidgetMap;

    /**
     * True while the header shows the magic widget set; it lets the swipe handler skip a rebind
     * when the mode has not changed.
     */
    private boolean isMagic;

    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerDynamicComponent
                .builder()
                .appComponent(appComponent)
                .dynamicModule(new DynamicModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initDynamic();
        initViewPager();
        // The tab strip is attached only after initViewPager has given the pager its adapter.
        tabLayout = findViewById(R.id.tab_layout);
        if (tabLayout != null) {
            tabLayout.setViewPager(viewPager);
        }
    }

    private void initViewPager() {
        mChannelList = new ArrayList<>();
        channelPagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), mChannelList);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(channelPagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getChannelList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: scan result, opened like a code read from a web image
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            String result = QRCodeScanManager.parseResult(data);
            if (!TextUtils.isEmpty(result)) {
                WebLinkSkip.newBuilder(mContext).webUrl(result).builder().toPage();
            }
        }
        // 2: channel edit result; it carries the edited channels under SKIP_DATA and the tab to
        // select under SKIP_POSITION
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            ChannelDiffData channelDiffDataCur = data.getParcelableExtra("SKIP_DATA");
            if (channelDiffDataCur != null) {
                this.channelDiffData = channelDiffDataCur;
                mChannelList.clear();
                List<ChannelData> subChannels = channelDiffDataCur.getSubChannels();
                // Without a tab strip, only the first edited channel is kept, matching
                // handleChannelList.
                mChannelList.addAll(tabLayout == null && subChannels.size() > 1 ? subChannels.subList(0, 1) : subChannels);
                channelPagerAdapter.notifyDataSetChanged();
                if (tabLayout != null) {
                    tabLayout.notifyDataSetChanged();
                }
            }
            // -1 means no position was returned; the tab changes only when the position is valid
            // and differs from the current one.
            int position = data.getIntExtra("SKIP_POSITION", -1);
            if (tabLayout != null && position >= 0 && position != tabLayout.getCurrentTab()) {
                tabLayout.setCurrentTab(position, true);
            }
        }
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the network-error text.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    private void initDynamic() {
        // A spacer the height of the status bar pushes the header rows below it.
        ViewGroup.LayoutParams layoutParams = vStatus.getLayoutParams();
        layoutParams.height = SystemBarUtils.getStatusBarHeight(mContext);
        vStatus.setLayoutParams(layoutParams);
        DynamicData data = MainUtils.getDynamicData();
        if (data == null) {
            return;
        }
        HeaderDynamicData headerDynamicData = data.getHeader();
        if (headerDynamicData == null) {
            return;
        }
        List<WidgetBean> views;
        // The starting widget set follows showMagic alone; handleChannelList later moves the tab
        // strip to the magic index so page and header agree.
        if (headerDynamicData.showMagic()) {
            views = headerDynamicData.getViewsMagic();
            isMagic = true;
        } else {
            views = headerDynamicData.getViews();
        }
        // Both maps are keyed by widget location. The first keeps the tallest widget height seen
        // per location and the second keeps that location's row.
        Map<Integer, Integer> heightMap = new HashMap<>(4);
        Map<Integer, LinearLayout> heightLineMap = new HashMap<>(4);
        if (views == null || views.size() == 0) {
        } else {
            dynamicWidgetMap = new HashMap<>(16);
            for (WidgetBean widgetBean : views) {
                // Heights 40, 48 and 44 at one location leave 48 in the map, and that row is later
                // sized to 48 dp converted to pixels.
                Integer height = heightMap.get(widgetBean.getLocation());
                if (height == null) {
                    height = 0;
                }
                if (widgetBean.getHeight() > height) {
                    heightMap.put(widgetBean.getLocation(), widgetBean.getHeight());
                }
                LinearLayout linearLayout = heightLineMap.get(widgetBean.getLocation());
                // Rows are appended to llDynamic in the order their location first appears in the
                // list.
                if (linearLayout == null) {
                    linearLayout = new LinearLayout(mContext);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    heightLineMap.put(widgetBean.getLocation(), linearLayout);
                    ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    llDynamic.addView(linearLayout, layoutParams1);
                }
                DynamicWidget dynamicWidget;
                try {
                    dynamicWidget = DynamicWidgetsFactory.create(widgetBean.getType());
                    // Two widgets with the same id and type share one key, so only the last is
                    // kept for later rebinds.
                    dynamicWidgetMap.put(widgetBean.getId() + widgetBean.getType(), dynamicWidget);
                    dynamicWidget.addView(linearLayout, widgetBean);
                } catch (UnSupportWidgetException e) {
                    e.printStackTrace();
                }
            }
        }
        // Background height is the status bar plus every row's tallest height: a 63 px status bar
        // with rows of 150 px and 120 px gives 333 px.
        ViewGroup.LayoutParams params = ivDynamicBg.getLayoutParams();
        params.height = SystemBarUtils.getStatusBarHeight(mContext);
        for (Integer k : heightMap.keySet()) {
            Integer v = heightMap.get(k);
            if (v != null) {
                params.height += DeviceUtils.dpToPixel(mContext, v);
                LinearLayout linearLayout = heightLineMap.get(k);
                if (linearLayout != null) {
                    ViewGroup.LayoutParams linearParams = linearLayout.getLayoutParams();
                    linearParams.height = (int) DeviceUtils.dpToPixel(mContext, v);
                    linearLayout.setLayoutParams(linearParams);
                }
            }
        }
        ivDynamicBg.setLayoutParams(params);
        ImageLoader.with(mContext)
                .load(headerDynamicData.getBackgroundImage())
                .into(ivDynamicBg);
        // The background colour shows wherever the image has not loaded or does not cover.
        ivDynamicBg.setBackgroundColor(ColorUtil.parseColor(headerDynamicData.getBackgroundColor()));
    }

    @Override
    public void handleChannelList(ChannelDiffData channelDiffData) {
        if (channelDiffData == null) {
            return;
        }
        // Stored before the empty-list check, so getChannelDiffData returns this data even when it
        // has no sub-channels.
        DynamicFragment.this.channelDiffData = channelDiffData;
        List<ChannelData> data = channelDiffData.getSubChannels();
        if (data == null || data.isEmpty()) {
            return;
        }
        mChannelList.clear();
        // data is non-empty here, so subList(0, 1) is always valid.
        mChannelList.addAll(tabLayout == null ? data.subList(0, 1) : data);
        channelPagerAdapter.notifyDataSetChanged();
        if (tabLayout != null) {
            tabLayout.notifyDataSetChanged();
        }
        DynamicData dynamicData = MainUtils.getDynamicData();
        if (dynamicData == null) {
            return;
        }
        HeaderDynamicData headerDynamicData = dynamicData.getHeader();
        if (headerDynamicData == null) {
            return;
        }
        if (tabLayout != null) {
            // currentPosition is set before the tab moves, so the resulting onPageSelected, if
            // any, sees no change and starts no header switch.
            currentPosition = headerDynamicData.getMagic();
            tabLayout.setCurrentTab(headerDynamicData.getMagic());
        }
    }

    /**
     * Index of the page the pager currently shows.
     */
    public int getCurrentIndex() {
        return viewPager.getCurrentItem();
    }

    public ChannelDiffData getChannelDiffData() {
        return channelDiffData;
    }

    /**
     * Last page reported by onPageSelected, or the magic index set in handleChannelList.
     */
    private int currentPosition;
    /**
     * Set when the selected page changes and cleared once the pager stops, so a swipe causes at
     * most one header switch.
     */
    private boolean isChanged;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (currentPosition != position) {
            currentPosition = position;
            isChanged = true;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Acting only at idle waits for the swipe to finish. When showMagic is false, the flag is
        // cleared and the header stays as it is.
        if (isChanged && state == ViewPager.SCROLL_STATE_IDLE) {
            isChanged = false;
            DynamicData data = MainUtils.getDynamicData();
            if (data == null) {
                return;
            }
            HeaderDynamicData headerDynamicData = data.getHeader();
            if (headerDynamicData == null) {
                return;
            }
            int index = headerDynamicData.getMagic();
            if (headerDynamicData.showMagic()) {
                List<WidgetBean> views;
                // Example with a magic index of 2 and a normal header: settling on page 2 turns
                // isMagic on, fades the background in and rebinds the magic set. Settling on any
                // other page later reverses this.
                if (currentPosition == index) {
                    if (isMagic) {
                        return;
                    }
                    isMagic = true;
                    views = headerDynamicData.getViewsMagic();
                    ivDynamicBg.animate().alphaBy(0).alpha(1).setDuration(100).start();
                } else {
                    if (!isMagic) {
                        return;
                    }
                    isMagic = false;
                    views = headerDynamicData.getViews();
                    ivDynamicBg.animate().alphaBy(1).alpha(0).setDuration(100).start();
                }
                if (views == null || views.size() == 0) {
                    return;
                }
                for (WidgetBean widgetBean : views) {
                    // Only widgets whose id and type match one built in initDynamic are rebound;
                    // the rest are ignored.
                    DynamicWidget dynamicWidget = dynamicWidgetMap.get(widgetBean.getId() + widgetBean.getType());
                    if (dynamicWidget != null) {
                        dynamicWidget.bindView(widgetBean);
                    }
                }
            }
        }
    }
}
