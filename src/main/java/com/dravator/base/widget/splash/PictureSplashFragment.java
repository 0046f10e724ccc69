/*
 * Shows a series of splash adverts in a ViewPager, turns the pages on a timer and runs a separate
 * skip countdown, reporting clicks, skips and the end of the countdown through PictureSplashEvent.
 * onCreate reads the config from the arguments, and onCreateView inflates the layout and calls
 * startBanner, which starts both timers. Page turning runs on the Handler: mAdvTimeRun ticks each
 * second and, through the MSG_WHAT codes, either re-arms itself, moves to the next page or stops
 * on the last one. The countdown runs on a one-thread scheduled executor that posts each tick to
 * the UI thread and calls go2Index at zero. stopTimer ends both timers; it runs on skip and in
 * onDestroy.
 */
package com.dravator.base.widget.splash;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dravator.base.R;
import com.dravator.base.util.FastClickUtil;
import com.dravator.base.util.NameThreadFactory;
import com.dravator.base.widget.pager.NoScrollViewPager;
import com.dravator.center.aspect.ThrottleClickAspect;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * 图片广告页
 */
public class PictureSplashFragment extends Fragment implements ViewPager.OnPageChangeListener,
        BootBannerPagerAdapter.BannerItemListener, View.OnClickListener {

    //布局相关
    private NoScrollViewPager mUiTabViewPager;
    private LinearLayout ll_point_container;
    private RelativeLayout rl_bannerRoot;//广告页ViewPager父布局

    private RelativeLayout bottomViewLayout; //包着Logo布局的父布局
    private DonutProgress mTimeCountDonutProgress;
    TextView tv_countDown;
    /**
     * Never null once initBundleData has run: a null or empty advert list from the config becomes
     * an empty ArrayList, so size() needs no null check.
     */
    private List<? extends BaseSplashData> AdvSubs;  //广告集合（实体类必须继承自BaseSplashData）

    private float ADV_PARENT_HEIGHT_PERCENT = 0f; //广告部分高度占全高度的比例

    private BootBannerPagerAdapter bootBannerPagerAdapter = null; //PagerAdapter

    /**
     * Seconds left on the current page. mAdvTimeRun counts it down, and resetBannerShowTime
     * reloads it on each page change, so a staySecond of 0 still shows the page for 3 seconds.
     */
    private int mAdvShow = 3; //广告每一页停留时间（秒）,默认3秒
    private int mTotalAdvShow = 0;//广告总共停留的时间
    /**
     * Seconds shown on the skip text. It starts as the sum of the staySecond values, each
     * countdown tick decrements it, and it also sets the progress maximum in milliseconds.
     */
    int mFinalTotalAdvShow = 0;//广告总共停留的时间-用于进度条
    /**
     * Index of the page the timer last moved to. Only MSG_WHAT_CHANGE_PAGER advances it, so after
     * onResume it can differ from the pager's current item.
     */
    private int mBannerPosition = 0; //广告轮播条目位置
    /**
     * -1 means no advert has been clicked; onBannerClick stores the page and onResume returns the
     * pager to it.
     */
    private int mAdvClickedPos = -1;//广告点击索引

    //是否全屏展示
    private boolean isFullScreen = false;

    //跳过按钮绘制位置-默认右侧上方
    private int countDownViewLocation = 1;


    private final static int MSG_WHAT_ADV_ALL_DISPLAYED = 2001;
    private final static int MSG_WHAT_ADV_DISPLAY_1_SECS = 2006;
    private final static int MSG_WHAT_CHANGE_PAGER = 2007;
    private final static int MSG_WHAT_ADV_DISPLAY_1_SECS_ONE_FINISH = 2008;
    /**
     * One shared instance, so removeCallbacks in removeMessages can find every pending post of it.
     */
    private Runnable mAdvTimeRun = new AdvTimeBtnRunable();

    //外部通信事件机制
    private PictureSplashEvent pictureSplashEvent = null;

    private long passTime;
    private ScheduledThreadPoolExecutor timeDownExecutor;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_ADV_ALL_DISPLAYED) {
                //倒计时结束，移除所有消息
                PictureSplashFragment.this.removeMessages();
            } else if (msg.what == MSG_WHAT_ADV_DISPLAY_1_SECS) {
                // Re-arms the tick one second later, so mAdvTimeRun runs once per second while the
                // current page has time left.
                handler.postDelayed(mAdvTimeRun, 1000);
            } else if (msg.what == MSG_WHAT_ADV_DISPLAY_1_SECS_ONE_FINISH) {
                // Runs the next tick straight away, 20 ms after the page change. It takes the new
                // page's first second at once, and the one-second rhythm then resumes.
                handler.post(mAdvTimeRun);
            } else if (msg.what == MSG_WHAT_CHANGE_PAGER) {
                mBannerPosition++;
                // Bounds check, so a change message after the last page cannot move the pager past
                // its adapter.
                if (mBannerPosition < AdvSubs.size()) {
                    mUiTabViewPager.setCurrentItem(mBannerPosition, true);
                }
            }
        }
    };

    //包含的配置-参数
    private PictureSplashModeConfig splashModeConfig;

    /**
     * The config travels as a Parcelable under the key that initBundleData reads back.
     */
    public static PictureSplashFragment newInstance(PictureSplashModeConfig pictureSplashModeConfig) {
        PictureSplashFragment fragment = new PictureSplashFragment();
        Bundle args = new Bundle();
        args.putParcelable("PictureSplashModeConfig", pictureSplashModeConfig);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundleData();
    }

    /**
     * 初始化bundle数据
     */
    private void initBundleData() {
        // Missing arguments or a missing config fall back to a default PictureSplashModeConfig,
        // which is picture mode with no adverts.
        if (getArguments() != null && getArguments().getParcelable("PictureSplashModeConfig") != null) {
            splashModeConfig = getArguments().getParcelable("PictureSplashModeConfig");
        } else {
            splashModeConfig = new PictureSplashModeConfig();
        }

        isFullScreen = splashModeConfig.isFullScreen();
        AdvSubs = (splashModeConfig.getAdverts() != null && splashModeConfig.getAdverts().size() > 0) ? splashModeConfig.getAdverts() : new ArrayList<>();
        countDownViewLocation = splashModeConfig.getCountDownViewLocation();

        // The ratio comes from the static constant on SplashConfigMode, not from the passed
        // config, so every instance uses the same value.
        ADV_PARENT_HEIGHT_PERCENT = SplashConfigMode.ADV_PARENT_HEIGHT_PERCENT;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash_picture, container, false);
        initWidget(view);
        return view;
    }

    /**
     * 初始化View
     *
     * @param view
     */
    private void initWidget(View view) {
        ll_point_container = view.findViewById(R.id.ll_point_container);
        mUiTabViewPager = view.findViewById(R.id.viewPager_banner);
        bottomViewLayout = view.findViewById(R.id.rl_xhs_logo);
        mTimeCountDonutProgress = view.findViewById(R.id.donut_progress);
        mTimeCountDonutProgress.setOnClickListener(this);
        tv_countDown = view.findViewById(R.id.ttvSkipAdv);
        tv_countDown.setOnClickListener(this);

        // Full screen hides the bottom logo area. Otherwise the area stays visible and may be
        // resized to the share of the screen that the adverts leave free.
        if (isFullScreen) {
            bottomViewLayout.setVisibility(View.GONE);
        } else {
            bottomViewLayout.setVisibility(View.VISIBLE);
            reLayXhsLogHeight();
        }

        mUiTabViewPager.addOnPageChangeListener(this);
        // Swiping is off, so pages change only through MSG_WHAT_CHANGE_PAGER or when onResume
        // returns to a clicked advert.
        mUiTabViewPager.setNoScroll(true);
        mUiTabViewPager.setOffscreenPageLimit(2);//页面预加载个数
        // Starts both timers, so it must come after the views and the page listener are set up.
        startBanner();
    }

    private void startBanner() {
        // When the fragment is not attached this returns before any timer starts, so neither page
        // turning nor the countdown runs.
        if (!isAdded()) {
            return;
        }
        bootBannerPagerAdapter = new BootBannerPagerAdapter(getActivity(), AdvSubs);
        bootBannerPagerAdapter.setBannerItemListener(this);
        mUiTabViewPager.setAdapter(bootBannerPagerAdapter);
        drawIndicators(AdvSubs.size(), 0);
        mUiTabViewPager.setCurrentItem(0);
        // Example: adverts of 2 and 0 seconds give a total of 2, although resetBannerShowTime
        // shows the second page for 3.
        mTotalAdvShow = initTotalTime(AdvSubs);
        mFinalTotalAdvShow = mTotalAdvShow;
        mAdvShow = resetBannerShowTime(mBannerPosition);//初始化第一页显示时间
        // The first page tick comes one second after start, while the countdown's first tick runs
        // at once.
        handler.postDelayed(mAdvTimeRun, 1000);
        startTimeDownProgress();
    }

    private int initTotalTime(List<? extends BaseSplashData> advSubs) {
        int totalTime = 0;
        // Plain sum of staySecond; an empty list gives 0.
        for (BaseSplashData baseSplashData : advSubs) {
            totalTime = totalTime + baseSplashData.getStaySecond();
        }
        return totalTime;
    }


    private int dip2px(float dpValue) {
        if (getActivity() == null || !isAdded()) {
            return (int) (dpValue * 2);
        }
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 页面切换时更新小红点
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        setCurrentIndicator(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * 按广告区域比例重新设置底部Logo布局高度
     */
    private void reLayXhsLogHeight() {
        if (!isAdded()) {
            return;
        }
        // Only a ratio strictly between 0 and 1 resizes the logo area; any other value keeps the
        // height from the inflated layout.
        if (ADV_PARENT_HEIGHT_PERCENT <= 0.0 || ADV_PARENT_HEIGHT_PERCENT >= 1.0) {
            return;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomViewLayout.getLayoutParams();
        int phoneHeight = ScreenSizeHelper.getScreenHeightHasVirtualKey(getActivity());
        int virtualHeight = ScreenSizeHelper.getHeightOfVirtualKey(getActivity());
        // Example: a 2000 px screen with 100 px of virtual keys and a ratio of 0.8 gives (2000 -
        // 100) * 0.2 = 380 px for the logo.
        float logoHeight = (phoneHeight - virtualHeight) * (1 - ADV_PARENT_HEIGHT_PERCENT);
        Timber.i("屏幕高度-虚拟键高度-Logo高度:" + phoneHeight + "---" + virtualHeight + "---" + logoHeight + "--");
        layoutParams.height = (int) logoHeight;
        bottomViewLayout.setLayoutParams(layoutParams);
        bottomViewLayout.requestLayout();
    }

    /**
     * 广告点击事件
     *
     * @param position     位置
     * @param myBannerItem 点击的广告条目的数据
     */
    @Override
    public void onBannerClick(int position, BaseSplashData myBannerItem) {
        // A click that FastClickUtil reports as fast is dropped. A null item is ignored and leaves
        // mAdvClickedPos unchanged.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (myBannerItem != null) {
            mAdvClickedPos = position;
            if (pictureSplashEvent != null) {
                pictureSplashEvent.handleSplashClick(myBannerItem, position);
            }
        }
    }

    /**
     * 改变当前页面小红点
     *
     * @param position
     */
    private void setCurrentIndicator(int position) {
        int childCount = ll_point_container.getChildCount();
        // With 0 or 1 dots nothing is highlighted, which matches drawIndicators drawing no dots
        // for a single advert.
        if (childCount <= 1) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) ll_point_container.getChildAt(i);
            if (i == position) {
                imageView.setImageResource(R.drawable.ic_splash_indicator_focus);
            } else {
                imageView.setImageResource(R.drawable.ic_splash_indicator_normal);
            }
        }
    }


    @Override
    public void onClick(View v) {
        try {
            // Builds the runtime join point from the static part set up in the static block, with
            // this fragment as both this and target and the clicked view as the argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The closure carries the fragment, the view and the join point; onClickBody runs when
            // ThrottleClickAspect.throttleClick runs the closure.
            aspect.throttleClick(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so rethrow passes any throwable on
            // unchanged.
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(PictureSplashFragment splashFragment, View v, JoinPoint joinPoint) {
        // Only the progress ring and the skip text act as skip buttons; clicks on other views do
        // nothing here.
        if (v.getId() == R.id.donut_progress || v.getId() == R.id.ttvSkipAdv) {//广告跳过
            //倒计时结束，移除所有消息
            splashFragment.stopTimer();
            if (splashFragment.pictureSplashEvent != null) {
                splashFragment.pictureSplashEvent.handleSkipOut();
            }
        }
    }

    private int resetBannerShowTime(int position) {
        // Out-of-range positions and a staySecond of 0 both fall back to 3 seconds. For example,
        // position 2 of a two-advert list gives 3.
        if (position < 0 || position >= AdvSubs.size()) {
            return 3;
        }
        int staySecond = AdvSubs.get(position).getStaySecond();
        if (staySecond == 0) {
            staySecond = 3;
        }
        return staySecond;
    }


    /**
     * 绘制所有小红点的方法
     *
     * @param number 小红点的数量
     */
    private void drawIndicators(int number, int defaultSelect) {
        // A single advert, or none, gets no dots at all.
        if (number <= 1) {
            return;
        }
        ll_point_container.removeAllViews();
        for (int i = 0; i < number; i++) {
            ImageView mImageView = new ImageView(getActivity());
            // Each dot's id is its page index, starting at 0.
            mImageView.setId(i);
            if (i == defaultSelect) {//默认选择第一个
                mImageView.setImageResource(R.drawable.ic_splash_indicator_focus);
            } else {
                mImageView.setImageResource(R.drawable.ic_splash_indicator_normal);
            }
            ll_point_container.addView(mImageView);
        }
    }


    class AdvTimeBtnRunable implements Runnable {
        @Override
        public void run() {
            // Example with adverts of 2 and 0 seconds: the ticks at 1 s and 2 s bring mAdvShow to
            // 0. The tick at 3 s loads 3 for page 1 and changes the page. Once page 1's time is
            // spent, the next tick finds the last item and stops.
            if (mAdvShow > 0) {
                mAdvShow--;
                mTotalAdvShow--;
                handler.sendEmptyMessage(MSG_WHAT_ADV_DISPLAY_1_SECS);
            } else if (mUiTabViewPager.getCurrentItem() == AdvSubs.size() - 1) {//最后一张
                handler.sendEmptyMessage(MSG_WHAT_ADV_ALL_DISPLAYED);
            } else {
                // Order matters: the next page's time is loaded before the change message is sent,
                // and the tick resumes 20 ms later, after the page change has been handled.
                mAdvShow = resetBannerShowTime(mBannerPosition + 1);//page自动切换要重置下时间
                handler.sendEmptyMessage(MSG_WHAT_CHANGE_PAGER);
                handler.sendEmptyMessageDelayed(MSG_WHAT_ADV_DISPLAY_1_SECS_ONE_FINISH, 20);
            }
        }

    }

    /**
     * Called when the countdown reaches zero. It tells the listener first, then stops the
     * countdown executor and the page turning.
     */
    final void go2Index() {
        //移除所有消息
        if (pictureSplashEvent != null) {
            pictureSplashEvent.finishTimeDown();
        }
        stopTimeDownProgress();
        removeMessages();
    }

    private void removeMessages() {
        // Clears the runnable and the three looping messages, which ends page turning until
        // startBanner runs again.
        handler.removeCallbacks(mAdvTimeRun);
        handler.removeMessages(MSG_WHAT_ADV_DISPLAY_1_SECS);
        handler.removeMessages(MSG_WHAT_CHANGE_PAGER);
        handler.removeMessages(MSG_WHAT_ADV_DISPLAY_1_SECS_ONE_FINISH);
    }

    public PictureSplashEvent getPictureSplashEvent() {
        return pictureSplashEvent;
    }

    public void setPictureSplashEvent(PictureSplashEvent pictureSplashEvent) {
        this.pictureSplashEvent = pictureSplashEvent;
    }

    /**
     * 停止计时器
     */
    public void stopTimer() {
        removeMessages();
        stopTimeDownProgress();
    }

    @Override
    public void onResume() {
        // When the user comes back after an advert click, the pager returns to the clicked page
        // and the listener is told through flashOnResume.
        if (mAdvClickedPos != -1) {
            mUiTabViewPager.setCurrentItem(mAdvClickedPos);
            if (pictureSplashEvent != null) {
                pictureSplashEvent.flashOnResume(); //fragment点击返回要显示的内容
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    /**
     * 倒计时显示计时器
     */
    private void startTimeDownProgress() {
        // Created on demand and set back to null by stopTimeDownProgress, so a later start builds
        // a new executor instead of reusing one that has been shut down.
        if (timeDownExecutor == null) {
            timeDownExecutor = new ScheduledThreadPoolExecutor(1, new NameThreadFactory("splash-picture-time-down"));
        }
        if (mTimeCountDonutProgress != null) {
            // Progress maximum in milliseconds; for example, a 5-second total gives 5000.
            mTimeCountDonutProgress.setMax(mFinalTotalAdvShow * 1000);
        }
        // Zero initial delay and a 1000 ms period, so the first tick runs at once on the executor
        // thread.
        timeDownExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Ticks run off the UI thread, so views are touched only inside runOnUiThread. The
                // second null check covers the fragment being detached between posting and
                // running.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (getActivity() == null) {
                        return;
                    }
                    if (tv_countDown.getVisibility() != View.VISIBLE) {
                        tv_countDown.setVisibility(View.VISIBLE);
                    }
                    tv_countDown.setText(getActivity().getString(R.string.splash_skip_count_down, mFinalTotalAdvShow));
                    // Example: a total of 5 shows 5, 4, 3, 2, 1 and then 0, and the tick that
                    // shows 0 calls go2Index about 5 seconds after start. A total of 0 ends on the
                    // first tick.
                    if (mFinalTotalAdvShow == 0) {
                        go2Index();
                    } else {
                        mFinalTotalAdvShow--;
                    }
                });
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void stopTimeDownProgress() {
        if (timeDownExecutor != null) {
            // shutdown keeps the periodic task from running again, because a scheduled executor
            // drops periodic tasks on shutdown by default. The null check lets stopTimer be called
            // more than once.
            timeDownExecutor.shutdown();
            timeDownExecutor = null;
        }
    }

    /**
     * 不经声明直接重新抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so the
        // original throwable propagates without a throws clause. The return type only lets callers
        // write throw rethrow(t); the method never returns.
        throw (T) thrown;
    }

    /**
     * Callbacks out of the fragment: handleSplashClick from onBannerClick, handleSkipOut from the
     * skip views, finishTimeDown from go2Index when the countdown ends, and flashOnResume on
     * resuming after an advert click.
     */
    public interface PictureSplashEvent {
        void handleSplashClick(BaseSplashData baseSplashData, int p);

        void handleSkipOut();

        void finishTimeDown();

        void flashOnResume();
    }

    static {
        // Runs once at class load, so onClickJoinPoint describes onClick(View) before any instance
        // can be clicked.
        Factory factory = new Factory("PictureSplashFragment.java", PictureSplashFragment.class);
        // onClick(View) 方法执行的切入点签名
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.base.widget.splash.PictureSplashFragment", "android.view.View", "v", "", "void"),
                293);
    }

    private static final JoinPoint.StaticPart onClickJoinPoint;
}
