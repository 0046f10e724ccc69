/*
 * Shows a floating advert in the fragment's root layout, anchored to the bottom right. Half of it
 * slides off the right edge when hidden. showFloatAdvertView takes the first FLOAT advert from
 * advertMap, inflates the view once and schedules a handler message that hides it after delay ms.
 * A tap on a hidden advert slides it back in, and a tap on a fully shown one opens the advert.
 * Both restart the hide timer. The close button sets closeTag, which removes the view and keeps
 * showFloatAdvertView from showing it again.
 */
package com.dravator.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravator.base.fragment.BaseVideoPlayListFragment;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.model.entity.advert.AdvertType;
import com.dravator.main.mvp.utils.AdvertUtil;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.utils.UiUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public abstract class BaseAdvertFragment<P extends IPresenter> extends BaseVideoPlayListFragment<P> {
    /**
     * Adverts grouped by type code. Only the AdvertType.FLOAT entry is read in this class.
     */
    protected Map<Integer, List<AdvertListData>> advertMap;
    private AdvertListData floatAdvertData;
    private AdvertHandler advertHandler;
    private View advView;
    private RelativeLayout rootLayout;
    private ImageView ivAdvClose;
    private ImageView ivAdvImg;
    private static final int FLOAT_AD_MSG_WHAT = 0;
    private final int duration = 500;//动画时长
    private final int delay = 5000;//浮窗显示时长
    /**
     * True while the advert is in, or sliding into, its visible position. removeAdvertView sets it
     * back to true so a re-added view starts out shown.
     */
    private boolean advShowing = true;
    /**
     * False from the start of a hide until a show animation ends or the advert is removed. During that time a tap only
     * brings the advert back.
     */
    private boolean isOpening = true;
    /**
     * How far the view slides off the right edge when hidden, in pixels. It is set in
     * initFloatAdvertView.
     */
    private int advWidth = 0;

    /**
     * Calls to this method are ignored once the user has closed the advert. An absent or empty
     * FLOAT list removes any advert that is on screen.
     */
    protected void showFloatAdvertView() {
        if (closeTag) return;
        // advert type 3 is the floating advert
        List<AdvertListData> list = advertMap == null
                ? null : advertMap.get(AdvertType.FLOAT);
        if (list != null && list.size() != 0) {
            floatAdvertData = list.get(0);
            if (advView == null) {
                initFloatAdvertView();
            }
            // Each call queues another hide message without clearing earlier ones, so an older
            // pending message can hide the advert sooner than delay.
            advertHandler.sendEmptyMessageDelayed(FLOAT_AD_MSG_WHAT, delay);
            ImageLoader.with(mContext)
                    .load(floatAdvertData.getAdUrl())
                    .diskCacheStrategy(ImageLoader.DISK_CACHE_NONE)
                    .into(ivAdvImg);

        } else {
            removeAdvertView();
        }
    }

    /**
     * The view is added only when mRoot is a RelativeLayout, since the layout rules below need
     * RelativeLayout.LayoutParams.
     */
    private void initFloatAdvertView() {
        if (mRoot != null && mRoot instanceof RelativeLayout) {
            advertHandler = new AdvertHandler(BaseAdvertFragment.this);
            rootLayout = (RelativeLayout) mRoot;
            advView = LayoutInflater.from(mContext).inflate(R.layout.view_float_advert, null);
            ivAdvClose = advView.findViewById(R.id.ivAdvClose);
            ivAdvImg = advView.findViewById(R.id.ivAdvImg);
            ivAdvImg.setImageResource(R.drawable.default_error);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            int bottomMargin = UiUtils.dip2px(mContext, 12);
            params.bottomMargin = bottomMargin;
            // 将布局添加到主屏幕
            rootLayout.addView(advView, params);
        }
        // While the advert is hidden or sliding out, isOpening is false, so a tap only slides it
        // back. In both cases pending hides are cancelled and a new full delay starts.
        ivAdvImg.setOnClickListener(view -> {
            if (isOpening) {
                MainUtils.skip(mContext, AdvertUtil.buildAdNewsData(floatAdvertData));
            }
            advertHandler.removeMessages(FLOAT_AD_MSG_WHAT);
            showAdvertView();
            advertHandler.sendEmptyMessageDelayed(FLOAT_AD_MSG_WHAT, delay);
        });

        // closeTag stays true; nothing in this class sets it back to false.
        ivAdvClose.setOnClickListener(view -> {
            closeTag = true;
            removeAdvertView();
        });
        // Example: if dip2px(120) returns 240, advWidth is 120. A hide then ends with rightMargin
        // at -120.
        advWidth = UiUtils.dip2px(mContext, 120) / 2;
    }

    /**
     * Acts only while the advert is hidden. advShowing flips immediately, so a second call during
     * the animation does nothing.
     */
    protected void showAdvertView() {
        if (!advShowing && advView != null) {
            advShowing = true;
            try {
                TranslateAnimation animation = new ViewTranslate(false);
                animation.setRepeatCount(0);//动画重复次数
                animation.setDuration(duration);
                animation.setFillAfter(true);//保持动画结束后效果（设置true不回到原地）
                advView.setAnimation(animation);
                //开始动画
                advView.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A tap opens the advert only after the slide-in has finished.
                        isOpening = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears isOpening at the start of the slide-out, so taps during and after it only bring the
     * advert back.
     */
    protected void hideAdvertView() {
        if (advShowing && advView != null) {
            advShowing = false;
            isOpening = false;
            try {
                TranslateAnimation animation = new ViewTranslate(true);
                animation.setRepeatCount(0);//动画重复次数
                animation.setDuration(duration);
                animation.setFillAfter(true);//保持动画结束后效果（设置true不回到原地）
                advView.setAnimation(animation);
                //开始动画
                advView.startAnimation(animation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restarts the hide timer that onStop cancelled, but only while the advert is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (advShowing) {
            if (this.advertHandler != null) {
                this.advertHandler.sendEmptyMessageDelayed(FLOAT_AD_MSG_WHAT, delay);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.advertHandler != null) {
            this.advertHandler.removeMessages(FLOAT_AD_MSG_WHAT);
        }
    }

    /**
     * Resets both flags to their initial true values and drops pending hides. advView is nulled so
     * the next showFloatAdvertView inflates and adds a new view.
     */
    private void removeAdvertView() {
        advShowing = true;
        isOpening = true;
        if (this.advertHandler != null) {
            this.advertHandler.removeMessages(FLOAT_AD_MSG_WHAT);
        }
        //移除浮动窗口
        if (this.rootLayout != null) {
            if (this.advView != null) {
                // The running slide animation is cleared first so applyTransformation stops
                // changing the layout params of a detached view.
                this.advView.clearAnimation();
                this.rootLayout.removeView(this.advView);
            }
            this.rootLayout.requestLayout();
        }
        if (this.advView != null) {
            this.advView = null;
        }
    }

    /**
     * Set only by the close button, and checked at the top of showFloatAdvertView.
     */
    private boolean closeTag = false;

    /**
     * Moves the advert by changing its right margin on every frame rather than by a plain
     * translation. The margin change also changes where the view is laid out and where it receives
     * taps.
     */
    class ViewTranslate extends TranslateAnimation {
        boolean isHide = false;

        public ViewTranslate(Context context, AttributeSet set) {
            super(mContext, set);
        }

        public ViewTranslate(boolean isHide) {
            this(mContext, null);
            this.isHide = isHide;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if (advView == null) {
                return;
            }
            // Hiding moves rightMargin from 0 to -advWidth. With advWidth 120 and interpolatedTime
            // 0.5, the margin is -60.
            if (isHide) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) advView.getLayoutParams();
                layoutParams.rightMargin = (int) (-advWidth * interpolatedTime);
                advView.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) advView.getLayoutParams();
                // Showing runs the same range in reverse: with advWidth 120 at interpolatedTime
                // 0.25, value is 0.75 and the margin is -90.
                float value = 1 - interpolatedTime;
                layoutParams.rightMargin = (int) (-advWidth * value);
                advView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Holds the fragment through a WeakReference so a queued hide message does not keep it
     * reachable. A message that arrives after the fragment is collected is ignored.
     */
    private static class AdvertHandler extends Handler {
        WeakReference<BaseAdvertFragment> weakReference;

        public AdvertHandler(BaseAdvertFragment fragment) {
            this.weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@Nonnull Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() != null) {
                weakReference.get().hideAdvertView();
            }
        }
    }
}
