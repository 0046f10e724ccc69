/*
 * Wraps the execution of click handlers and drops a click on a view that comes within 300 ms of
 * the last accepted click on that view. It covers View.OnClickListener.onClick, ButterKnife
 * @OnClick methods and quick-adapter item clicks, and skips methods marked ThrottleClickIgnore.
 * Each view keeps its own last-accepted time as a view tag under CLICK_VIEW_TAG, so views do not
 * throttle one another.
 */
package com.dravator.center.aspect;

import android.view.View;

import com.dravator.center.R;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import timber.log.Timber;

@Aspect
public class ThrottleClickAspect {
    /**
     * 用于按钮设置标记的id
     */
    private static final int CLICK_VIEW_TAG = R.id.click_id;
    /**
     * These strings repeat the pointcut expressions, but the annotations below carry their own
     * literal copies, so editing a constant alone changes nothing.
     */
    private static final String ON_CLICK_BASE_QUICK_POINTCUTS = "execution(* com.chad.library.adapter.base.listener.OnItemClickListener.onItemClick(..)) && !execution(@com.dravator.base.model.annotations.ThrottleClickIgnore * *(..))";
    private static final String ON_CLICK_IN_BOTTOM_NAVIGATION_POINTCUTS = "execution(* com.dravator.*.OnTabClickListener.onTabReSelectEvent(..))";
    private static final String ON_CLICK_IN_BUTTER_KNIFE_POINTCUTS = "execution(@butterknife.OnClick * *(..))";
    private static final String ON_CLICK_POINTCUTS = "execution(* android.view.View.OnClickListener.onClick(..)) && !execution(@com.dravator.base.model.annotations.ThrottleClickIgnore * *(..))";
    /**
     * 按钮过滤时间300毫秒
     */
    private static final Long FILTER_TIME = 300L;
    /**
     * The one instance that the woven call sites use, as ajc adds it to a singleton aspect.
     */
    private static final ThrottleClickAspect INSTANCE = new ThrottleClickAspect();

    /**
     * Returns the shared instance that the woven advice calls reach.
     */
    public static ThrottleClickAspect aspectOf() {
        return INSTANCE;
    }
    /**
     * The pointcut methods have empty bodies; only their annotation expressions matter, and the
     * advice refers to them by method name.
     */
    @Pointcut("execution(* android.view.View.OnClickListener.onClick(..)) && !execution(@com.dravator.base.model.annotations.ThrottleClickIgnore * *(..))")
    public void onClickPointcuts() {
    }
    @Pointcut("execution(@butterknife.OnClick * *(..))")
    public void onClickInButterKnifePointcuts() {
    }
    @Pointcut("execution(* com.dravator.*.OnTabClickListener.onTabReSelectEvent(..))")
    public void onClickInBottomNavigationPointcuts() {
    }
    @Pointcut("execution(* com.chad.library.adapter.base.listener.OnItemClickListener.onItemClick(..)) && !execution(@com.dravator.base.model.annotations.ThrottleClickIgnore * *(..))")
    public void onClickBaseQuickPointcuts() {
    }
    /**
     * Combines three of the four pointcuts; the tab reselect pointcut is not included, so those
     * calls run without throttling.
     */
    @Around("onClickPointcuts() || onClickInButterKnifePointcuts() || onClickBaseQuickPointcuts()")
    public void throttleClick(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        View targetView = null;
        if (args != null && args.length > 0) {
            // When several arguments are Views, the last one wins, because each match overwrites
            // the one before.
            for (Object arg : args) {
                if (arg instanceof View) {
                    targetView = (View) arg;
                }
            }
            // Handlers with no View argument run without throttling.
            if (null == targetView) {
                joinPoint.proceed();
                return;
            }
            Object objectTag = targetView.getTag(CLICK_VIEW_TAG);
            // The tag holds the boxed Long written below; with no tag yet, the 0 fallback lets the
            // first click pass.
            long filterTimes = objectTag != null ? (long) objectTag : 0L;
            // Example: a click accepted at 1000 ms, then one at 1200 gives 200 < 300 and is
            // dropped, while one at 1300 gives 300 and runs. Dropped clicks leave the tag
            // unchanged, so the window counts from the last accepted click.
            long currentTimes = System.currentTimeMillis();
            // 检查点击间隔
            if (currentTimes - filterTimes >= FILTER_TIME) {
                // The time is stored before proceeding, so it stays recorded even if the handler
                // throws.
                targetView.setTag(CLICK_VIEW_TAG, currentTimes);
                joinPoint.proceed();
            } else {
                Timber.e("重复点击,已过滤");
            }
        } else {
            // A join point with no arguments cannot name a view, so it proceeds directly.
            joinPoint.proceed();
        }
    }
}
