package com.dravator.live.mvp.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.gsyplayer.cover.VideoCoverView;
import com.dravator.live.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;

/**
 * Thumb view of the live detail player: the cover image under a top bar with back (iv_back),
 * title and share (iv_more). When the current state has no video, the cover is dimmed and the
 * state's badge (preview, living, review) is shown in its centre. The player's own start button
 * is used, so the cover's start icon stays hidden.
 */
public class LiveVideoCoverView extends VideoCoverView {

    private ImageView ivBack;
    private ImageView ivMore;
    private TextView tvTitle;
    private View vMask;
    private ImageView ivState;

    public LiveVideoCoverView(Context context) {
        this(context, null);
    }

    public LiveVideoCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        getIvVideoStart().setVisibility(GONE);
        int dp8 = (int) DeviceUtils.dpToPixel(context, 8);
        int dp40 = (int) DeviceUtils.dpToPixel(context, 40);

        // Dims the cover while no video can be played; added above the cover image.
        vMask = new View(context);
        vMask.setBackgroundColor(0x66000000);
        vMask.setVisibility(GONE);
        addView(vMask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ivState = new ImageView(context);
        ivState.setVisibility(GONE);
        LayoutParams stateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        stateParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(ivState, stateParams);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);

        ivBack = new ImageView(context);
        ivBack.setId(R.id.iv_back);
        ivBack.setPadding(dp8, dp8, dp8, dp8);
        ivBack.setImageResource(R.drawable.ic_back_white);
        topBar.addView(ivBack, new LinearLayout.LayoutParams(dp40, dp40));

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(15);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        topBar.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        ivMore = new ImageView(context);
        ivMore.setId(R.id.iv_more);
        ivMore.setPadding(dp8, dp8, dp8, dp8);
        ivMore.setImageResource(R.drawable.ic_more_white);
        topBar.addView(ivMore, new LinearLayout.LayoutParams(dp40, dp40));

        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        addView(topBar, barParams);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    public void setMoreClickListener(View.OnClickListener listener) {
        ivMore.setOnClickListener(listener);
    }

    /**
     * A video can be played: the plain cover with the title.
     */
    public void showNormal(String title, String image) {
        show(title, image, 0);
    }

    /**
     * A live announced but without a preview video.
     */
    public void showPreviewNoVideo(String title, String image) {
        show(title, image, R.drawable.live_ic_state_preview);
    }

    /**
     * A live running but without a stream.
     */
    public void showLivingNoVideo(String title, String image) {
        show(title, image, R.drawable.live_ic_state_living);
    }

    /**
     * A finished live without a playback video.
     */
    public void showReviewNoVideo(String title, String image) {
        show(title, image, R.drawable.live_ic_state_review);
    }

    private void show(String title, String image, int stateRes) {
        tvTitle.setText(title);
        ImageLoader.with(getContext())
                .load(image)
                .placeHolder(R.drawable.default_bg_16_9_radius_0)
                .into(getIvVideoCover());
        if (stateRes == 0) {
            vMask.setVisibility(GONE);
            ivState.setVisibility(GONE);
        } else {
            ivState.setImageResource(stateRes);
            vMask.setVisibility(VISIBLE);
            ivState.setVisibility(VISIBLE);
        }
    }
}
