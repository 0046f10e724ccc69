/*
 * A collapsible floating player for speech playback. It shows the current item's cover, a
 * play/pause button, a dimmed next button and a close button, and it swaps to a small cover-only
 * container once its shrink animation ends. initWidget binds the children and measures the shrink
 * distance after layout, while callers push content with updateSpeechData and playback state with
 * updateSpeechState. Each click enters onClick, which wraps the view, the clicked child and a join
 * point in an OnClickClosure and hands it to ThrottleClickAspect.throttleClick. When that closure
 * runs, onClickBody dispatches on the child id to navigation, PlayManager or SpeechFloatManager.
 */
package com.dravator.main.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.base.music.play.PlayManager;
import com.dravator.base.widget.speech.BaseSpeechData;
import com.dravator.base.widget.speech.BaseSpeechFloatView;
import com.dravator.base.widget.speech.SpeechFloatManager;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpeechFloatView extends BaseSpeechFloatView implements View.OnClickListener {

    /**
     * Built once in the static block and shared by every onClick call to describe the onClick
     * execution to the throttle aspect.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private FrameLayout flShrinkContainer;

    private ImageView ivImg;
    private ImageView ivPlay;
    private ImageView ivPlayNext;
    private ImageView ivDelete;

    private ImageView ivImgShrink;

    /**
     * This stays null until updateSpeechData receives a non-null value, and while it is null the
     * play button does nothing.
     */
    private BaseSpeechData speechData;

    /**
     * The shrink distance in pixels, set by the task posted in initWidget; it reads as 0 until
     * that task has run.
     */
    private int shrinkDistance;

    private boolean isPlaying;

    static {
        //onClick 的连接点描述，供点击防抖切面使用
        Factory factory = new Factory("SpeechFloatView.java", SpeechFloatView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.main.mvp.ui.widget.SpeechFloatView",
                        "android.view.View", "v", "", "void"), 114);
    }

    public SpeechFloatView(@NonNull Context context) {
        super(context);
    }

    public SpeechFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeechFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_speech_float;
    }

    @Override
    protected void initWidget(Context context) {
        flShrinkContainer = findViewById(R.id.fl_shrink_container);

        ivImg = findViewById(R.id.list_item_speech_img);
        ivImgShrink = findViewById(R.id.list_item_speech_img_shrink);
        ivPlay = findViewById(R.id.list_item_speech_play);
        ivPlayNext = findViewById(R.id.list_item_speech_play_next);
        ivDelete = findViewById(R.id.list_item_speech_delete);

        // The next button starts at 40% opacity, and no method in this class changes that later.
        ivPlayNext.setAlpha(0.4f);

        // All five targets share this listener, so every click goes through the throttled onClick
        // before onClickBody separates them by id.
        ivImg.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivPlayNext.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        flShrinkContainer.setOnClickListener(this);

        // Posted so that getLeft is read after layout has placed the container; hiding the
        // container only afterwards keeps the collapsed view out of sight until onShrinkEnd.
        flShrinkContainer.post(() -> {
            //计算缩放距离
            shrinkDistance = flShrinkContainer.getLeft();
            // The distance stops 24 dp short of the container's left edge. For example, a left of
            // 900 px with 24 dp converting to 72 px gives 828.
            shrinkDistance -= DeviceUtils.dpToPixel(getContext(), 24 * 1.0f);

            flShrinkContainer.setVisibility(GONE);
        });
    }

    @Override
    protected boolean isAutoShrink() {
        return true;
    }

    @Override
    protected int getShrinkDistance() {
        return shrinkDistance;
    }

    @Override
    protected Interpolator getAnimatorInterpolator() {
        return new AccelerateDecelerateInterpolator();
    }

    @Override
    public void updateSpeechData(BaseSpeechData speechData) {
        // A null argument is ignored, so the previous data and covers are kept.
        if (speechData == null) {
            return;
        }

        this.speechData = speechData;

        // The same cover is loaded into both the expanded and the collapsed image, each with a
        // circular placeholder, and both use the application context rather than the view's.
        ImageLoader.with(getContext().getApplicationContext()).load(speechData.getSpeechCover()).placeHolder(R.drawable.default_bg_1_1_circle).into(ivImg);
        ImageLoader.with(getContext().getApplicationContext()).load(speechData.getSpeechCover()).placeHolder(R.drawable.default_bg_1_1_circle).into(ivImgShrink);
    }

    @Override
    public void updateSpeechState(boolean isPlaying) {
        this.isPlaying = isPlaying;
        // Only the icon follows this state; the click handler does not read isPlaying and always
        // calls PlayManager.playPause.
        ivPlay.setImageResource(isPlaying ? R.drawable.ic_pause_speech_list : R.drawable.ic_play_speech_list);
    }

    /**
     * Static and given the view explicitly because it is reached from OnClickClosure.run. The join
     * point argument is not read, and ids that match no branch do nothing.
     */
    static final void onClickBody(SpeechFloatView view, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.list_item_speech_img) {//点击图片跳转到详情
            if (view.speechData instanceof NewsListData) {
                MainUtils.skip(view.getContext(), (NewsListData) view.speechData);
            }
        } else if (id == R.id.fl_shrink_container) {//点击收缩布局恢复到原状态
            view.expand();
        } else if (id == R.id.list_item_speech_play) {//点击播放/暂停播放
            if (view.speechData == null) {
                return;
            }
            PlayManager.playPause();
        } else if (id == R.id.list_item_speech_play_next) {//播放下一曲
            PlayManager.next();
        } else if (id == R.id.list_item_speech_delete) {//关闭播放并关闭悬浮窗
            // Playback is stopped before the float window is hidden through the shared
            // SpeechFloatManager instance.
            PlayManager.stop();
            SpeechFloatManager.getInstance().hide();
        }
    }

    @Override
    public void onClick(View v) {
        //经由点击防抖切面执行点击逻辑
        try {
            // The join point records this view as both this and target, with the clicked child as
            // its only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // Whether and when onClickBody runs is decided by ThrottleClickAspect.throttleClick,
            // which receives the closure linked to this join point.
            aspect.throttleClick(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable caught here is rethrown unchanged through sneakyThrow, because onClick
            // cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void onShrinkEnd() {
        super.onShrinkEnd();
        //完成收缩动画时显示收缩布局
        flShrinkContainer.setVisibility(VISIBLE);
    }

    @Override
    protected void onExpandStart() {
        super.onExpandStart();
        //开始展开动画时隐藏收缩布局
        flShrinkContainer.setVisibility(GONE);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
