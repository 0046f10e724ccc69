/*
 * Bottom action bar for a detail screen: a comment input text, a comment count badge, and comment,
 * collect, praise and share icons. The detail_type attribute read in init picks one of five looks,
 * which showWithType applies once. bottomBarType keeps that choice so the collect and praise
 * setters can pick matching icons later. Each of the five clickable views calls onClick, which
 * hands a closure to ThrottleClickAspect; when the closure runs, onClickAroundBody maps the view
 * id to a callback on the registered OnBottomBarClickListener.
 */
package com.dravator.main.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.NumberUtil;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.main.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetailBottomBar extends FrameLayout implements View.OnClickListener {

    /**
     * These are plain int values under a source-only annotation, so nothing of the annotation
     * exists at run time. init reads detail_type as an int and showWithType compares it with these
     * values, so a value outside 0 to 4 leaves the bar as inflated.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DetailBottomBarType {
        int COMMON = 0;
        int BLACK = 1;
        int ONLY_COMMENT = 2;
        int TRANS = 3;
        int BLACK_SMALL_VIDEO = 4;
    }

    /**
     * Built once in the static block below and reused for every click; onClick combines it with
     * the bar and the clicked view into a per-click JoinPoint.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    /**
     * Null until setOnBottomBarClickListener is called; every dispatch checks for null, so clicks
     * before then reach no callback.
     */
    private OnBottomBarClickListener onBottomBarClickListener;
    private FrameLayout flContainer;
    private TextView tvComment, tvCommentNum;
    private ImageView ivComment, ivCollect, ivPraise, ivShare;
    private View vShadow;

    /**
     * Fixed at construction; setCollectState and setPraiseState read it so that only the BLACK
     * type gets white idle icons.
     */
    private int bottomBarType;

    static {
        initJoinPoints();
    }

    // onClick is routed through ThrottleClickAspect, which needs the static join point of onClick
    private static void initJoinPoints() {
        Factory factory = new Factory("DetailBottomBar.java", DetailBottomBar.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.main.mvp.ui.widget.DetailBottomBar",
                        "android.view.View", "v", "", "void"), 196);
    }

    /**
     * Every method has an empty default body, so a listener overrides only the actions it handles.
     */
    public interface OnBottomBarClickListener {

        default void onCommentSkip() {
        }

        default void onCommentInput() {
        }

        default void onCollectClick() {
        }

        default void onPraiseClick() {
        }

        default void onShareClick() {
        }

    }


    public DetailBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public DetailBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Order matters here: the attribute is read and the TypedArray recycled first. The layout is
     * then inflated into this FrameLayout so findViewById can reach its views, and showWithType
     * runs only after every view field is set, since it changes them.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = null;
        if (attrs != null) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.DetailBottomBar);
        }
        // With no attrs, ta is null and optInt yields COMMON; an attribute set without detail_type
        // also falls back to COMMON.
        bottomBarType = optInt(ta, R.styleable.DetailBottomBar_detail_type, DetailBottomBarType.COMMON);
        if (ta != null) {
            ta.recycle();
        }
        LayoutInflater.from(context).inflate(R.layout.view_detail_bottom_bar, this);
        flContainer = findViewById(R.id.fl_comment_container);

        vShadow = findViewById(R.id.v_shadow);
        tvComment = findViewById(R.id.tv_comment);
        ivComment = findViewById(R.id.iv_comment);
        tvCommentNum = findViewById(R.id.tv_comment_num);
        ivCollect = findViewById(R.id.iv_collect);
        ivPraise = findViewById(R.id.iv_praise);
        ivShare = findViewById(R.id.iv_share);
        ivShare.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        ivPraise.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        showWithType(bottomBarType);

        // The badge background is tinted with the theme color only when it is a GradientDrawable;
        // any other drawable keeps its own color.
        Drawable tvCommentNumDrawable = tvCommentNum.getBackground();
        if (tvCommentNumDrawable instanceof GradientDrawable) {
            ((GradientDrawable) tvCommentNumDrawable).setColor(BaseUtils.getThemeColor(context));
        }
    }

    private int optInt(TypedArray typedArray, int index, int defValue) {
        if (typedArray == null) {
            return defValue;
        }
        return typedArray.getInt(index, defValue);
    }

    /**
     * COMMON, and any value no case matches, keep the inflated look. BLACK recolors the bar and
     * swaps in white icons, and ONLY_COMMENT hides the four icons while keeping the comment input.
     * TRANS and BLACK_SMALL_VIDEO both hide the icons and restyle the input: TRANS on a clear
     * background with no shadow, BLACK_SMALL_VIDEO on black.
     */
    private void showWithType(int type) {
        switch (type) {
            case DetailBottomBarType.COMMON:
                break;
            case DetailBottomBarType.BLACK:
                flContainer.setBackgroundColor(Color.BLACK);
                vShadow.setBackgroundColor(Color.BLACK);
                ivComment.setImageResource(R.drawable.ic_comment_bottom_bar_white);
                ivCollect.setImageResource(R.drawable.ic_collect_bottom_bar_white);
                ivPraise.setImageResource(R.drawable.ic_praise_white);
                ivShare.setImageResource(R.drawable.ic_share_bottom_bar_white);
                tvComment.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_dark));
                tvComment.setBackgroundResource(R.drawable.shape_bottom_bar_comment_bg_photo);
                tvComment.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.ic_pan_white), null, null, null);
                break;
            case DetailBottomBarType.ONLY_COMMENT:
                ivComment.setVisibility(View.GONE);
                ivCollect.setVisibility(View.GONE);
                ivPraise.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                break;
            case DetailBottomBarType.TRANS:
                flContainer.setBackgroundColor(Color.TRANSPARENT);
                vShadow.setVisibility(View.GONE);
                ivComment.setVisibility(View.GONE);
                ivCollect.setVisibility(View.GONE);
                ivPraise.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                tvComment.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_dark));
                tvComment.setBackgroundResource(R.drawable.shape_bottom_bar_comment_bg_black_40);
                tvComment.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.ic_pan_white), null, null, null);
                break;
            case DetailBottomBarType.BLACK_SMALL_VIDEO:
                flContainer.setBackgroundColor(Color.BLACK);
                vShadow.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_common));
                ivComment.setVisibility(View.GONE);
                ivCollect.setVisibility(View.GONE);
                ivPraise.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                tvComment.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_dark));
                tvComment.setBackgroundResource(R.drawable.shape_bottom_bar_comment_bg_photo);
                tvComment.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.ic_pan_white), null, null, null);
                break;
        }
    }

    /**
     * Zero returns before touching the badge, so it stays as it was: hidden at start, or still
     * showing an earlier nonzero count. Any other value, negatives included, is formatted by
     * NumberUtil and shown.
     */
    public void setCommentCount(long newsComment) {
        if (0 == newsComment) return;
        tvCommentNum.setText(NumberUtil.getCountNoUnit(newsComment));
        tvCommentNum.setVisibility(VISIBLE);
    }

    public void setCommentBarVisibility(int visibility) {
        tvComment.setVisibility(visibility);
    }

    /**
     * Also makes the icon visible, even in types where showWithType hid it. A collected state
     * always shows ic_collected_bottom_bar; a not-collected state shows the white icon only for
     * BLACK, so BLACK_SMALL_VIDEO gets the default icon.
     */
    public void setCollectState(boolean isCollect) {
        ivCollect.setVisibility(View.VISIBLE);
        ivCollect.setImageResource(isCollect ? R.drawable.ic_collected_bottom_bar : bottomBarType == DetailBottomBarType.BLACK ? R.drawable.ic_collect_bottom_bar_white : R.drawable.ic_collect_bottom_bar);
    }

    /**
     * Same rule as setCollectState: it forces visibility, shows ic_praised when praised, and
     * otherwise shows ic_praise_white for BLACK and ic_praise for every other type.
     */
    public void setPraiseState(boolean isPraise) {
        ivPraise.setVisibility(View.VISIBLE);
        ivPraise.setImageResource(isPraise ? R.drawable.ic_praised : bottomBarType == DetailBottomBarType.BLACK ? R.drawable.ic_praise_white : R.drawable.ic_praise);
    }

    /**
     * Static and given the bar as a parameter because DetailBottomBarOnClickClosure calls it from
     * outside. tv_comment maps to onCommentInput and iv_comment to onCommentSkip; the share,
     * collect and praise icons map to their matching callbacks, and any other id is ignored.
     */
    static final void onClickAroundBody(DetailBottomBar bar, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.tv_comment) {
            if (bar.onBottomBarClickListener != null) {
                bar.onBottomBarClickListener.onCommentInput();
            }
        } else if (id == R.id.iv_comment) {
            if (bar.onBottomBarClickListener != null) {
                bar.onBottomBarClickListener.onCommentSkip();
            }
        } else if (id == R.id.iv_share) {
            if (bar.onBottomBarClickListener != null) {
                bar.onBottomBarClickListener.onShareClick();
            }
        } else if (id == R.id.iv_collect) {
            if (bar.onBottomBarClickListener != null) {
                bar.onBottomBarClickListener.onCollectClick();
            }
        } else if (id == R.id.iv_praise) {
            if (bar.onBottomBarClickListener != null) {
                bar.onBottomBarClickListener.onPraiseClick();
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            // The order bar, view, join point must match the casts in
            // DetailBottomBarOnClickClosure.run.
            Object[] args = {this, v, joinPoint};
            // Whether and when onClickAroundBody runs is up to throttleClick, which receives the
            // closure linked to the join point.
            aspect.throttleClick(new DetailBottomBarOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked ones included, leaves onClick unchanged and
            // unwrapped; the throw keyword only satisfies the compiler, since rethrow never
            // returns.
            throw rethrow(throwable);
        }
    }

    public void setOnBottomBarClickListener(OnBottomBarClickListener onBottomBarClickListener) {
        this.onBottomBarClickListener = onBottomBarClickListener;
    }

    /**
     * The cast to T is erased and unchecked, so the compiler treats the throw as unchecked while
     * the original Throwable propagates as it is.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
