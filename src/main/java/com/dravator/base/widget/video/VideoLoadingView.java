/*
 * Loading overlay: a frame that inflates a layout with a loading image and a text for the download
 * speed. startLoading loads the loading drawable into the image through ImageLoader, and
 * showLoadNetSpeed shows the given speed text, hiding it when the speed is zero.
 */
package com.dravator.base.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.base.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

/**
 * 视频资源加载界面 loading
 */

public class VideoLoadingView extends FrameLayout {
    private ImageView ivLoadIamge;
    private TextView tvLoadVelocity;
    private Context context;

    public VideoLoadingView(Context context) {
        this(context, null);
    }

    public VideoLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Because attachToRoot is true, the returned view is this frame, and the children are
        // looked up inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_loading, this, true);
        ivLoadIamge = view.findViewById(R.id.iv_video_loading);
        tvLoadVelocity = view.findViewById(R.id.tv_loading_velocity);
    }

    protected void startLoading() {
        ImageLoader.with(getContext()).load(R.drawable.ic_video_loading).into(ivLoadIamge);
    }

    protected void resetLoading() {

    }

    public void showLoadNetSpeed(long netSpeed, String speedText) {
        // A speed of zero makes the text INVISIBLE, not GONE, so its space in the layout stays.
        // The text is still set in both cases.
        if (netSpeed == 0) {
            tvLoadVelocity.setVisibility(INVISIBLE);
        } else {
            tvLoadVelocity.setVisibility(VISIBLE);
        }
        tvLoadVelocity.setText(speedText);
    }
}
