/*
 * Shows a video news item's title, publish time and description, with a toggle to expand the
 * description. newInstance puts the NewsDetailData into the arguments, initBundle reads it into
 * newsDetailData, and initData fills the text views from it, so initBundle must run before
 * initData. A tap on tv_expand goes through onClick, which hands a closure to ThrottleClickAspect.
 * The closure calls onClickBody, which switches the description between one line and several.
 * initWidget tints the subscribe button with the theme color.
 */
package com.dravator.main.mvp.ui.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.dravator.base.base.BaseFragment;
import com.dravator.base.util.BaseUtils;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.xinhuasdk.di.component.AppComponent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoDetailFragment extends BaseFragment {
    /**
     * Static description of onClick. It is set once in the static initializer and reused for every
     * click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R2.id.cl_matrix_info_container)
    ConstraintLayout clMatrixInfoContainer;
    @BindView(R2.id.iv_matrix_avatar)
    ImageView ivMatrixAvatar;
    @BindView(R2.id.tv_matrix_name)
    TextView tvMatrixName;
    @BindView(R2.id.tv_matrix_intro)
    TextView tvMatrixIntro;
    @BindView(R2.id.btn_matrix_subscribe)
    MaterialButton btnMatrixSubscribe;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_expand)
    TextView tvExpand;
    @BindView(R2.id.tv_intro)
    TextView tvIntro;

    /**
     * This is assigned only in initBundle. initData dereferences it without a check, so it must be
     * set before initData runs.
     */
    private NewsDetailData newsDetailData;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VideoDetailFragment.java", VideoDetailFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.main.mvp.ui.fragment.VideoDetailFragment",
                        "android.view.View", "view", "", "void"), 113);
    }

    /**
     * The data travels in the arguments under SKIP_DATA rather than in a field, so it comes back
     * with the fragment's arguments.
     */
    public static VideoDetailFragment newInstance(NewsDetailData data) {
        VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SKIP_DATA", data);
        videoDetailFragment.setArguments(bundle);
        return videoDetailFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_detail;
    }

    /**
     * Left empty, so nothing is injected into this fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With no arguments, newsDetailData stays null.
        if (bundle != null) {
            newsDetailData = bundle.getParcelable("SKIP_DATA");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The fill and the outline get the same theme color. The stroke takes a ColorStateList, so
        // the color is wrapped with valueOf.
        btnMatrixSubscribe.setBackgroundColor(BaseUtils.getThemeColor(mContext));
        btnMatrixSubscribe.setStrokeColor(ColorStateList.valueOf(BaseUtils.getThemeColor(mContext)));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvTitle.setText(newsDetailData.getRealTitle());
        tvTime.setText(newsDetailData.getPublishTime());
        NewsDetailData.NewsAudioVideoBean videoBean = newsDetailData.getNewsAudioVideo();
        // The description is shown and measured only when it is non-empty. Otherwise neither
        // tvIntro nor tvExpand is changed.
        if (videoBean != null && !TextUtils.isEmpty(videoBean.getDescription())) {
            tvIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(videoBean.getDescription());
            // The check is posted because the new text is not laid out yet. Until layout,
            // getLayout can return null, and this check then simply returns.
            tvIntro.post(() -> {
                Layout layout = this.tvIntro.getLayout();
                if (layout == null) {
                    return;
                }
                // Counts the characters hidden by ellipsis on the last shown line. For example, if
                // 40 characters are cut, lines is 40 and tvExpand appears. If the text fits, the
                // count is 0 and tvExpand is left as it is.
                int lines = layout.getEllipsisCount(this.tvIntro.getLineCount() - 1);
                if (lines > 0) {
                    tvExpand.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Only tv_expand is handled. A description on one line is opened to several lines, with
     * collapse text and an up triangle. Any other line count returns it to a single line, with
     * expand text and a down triangle.
     */
    static final void onClickBody(VideoDetailFragment fragment, View view, JoinPoint point) {
        int id = view.getId();
        if (id == R.id.tv_expand) {
            if (fragment.tvIntro.getLineCount() == 1) {
                fragment.tvIntro.setSingleLine(false);
                fragment.tvExpand.setText(R.string.collapse);
                fragment.tvExpand.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(fragment.mContext, R.drawable.ic_up_triangle_collapse), null);
            } else {
                fragment.tvIntro.setSingleLine(true);
                fragment.tvExpand.setText(R.string.expand);
                fragment.tvExpand.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(fragment.mContext, R.drawable.ic_down_triangle_expand), null);
            }
        }
    }

    // Click handling goes through ThrottleClickAspect, which runs onClickBody
    @OnClick(R2.id.tv_expand)
    public void onClick(View view) {
        try {
            // Records the tapped view as the join point's only argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            // This slot order matches what VideoDetailFragment$AjcClosure1.run reads.
            Object[] state = {this, view, point};
            aspect.throttleClick(new VideoDetailFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A checked throwable from the aspect passes through unchanged, even though onClick
            // declares none.
            throw rethrow(throwable);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so no check happens and the declared RuntimeException is never
        // produced.
        throw (T) thrown;
    }
}
