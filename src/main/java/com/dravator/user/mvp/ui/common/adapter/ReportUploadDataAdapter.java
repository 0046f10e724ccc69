/*
 * Adapts the SelectedMediaAdapter grid for report uploads. The add cell hides its delete and play
 * icons. Photo and video cells get 3 dp rounded corners and a visible delete icon, and only video
 * cells show the play icon. Both kinds load their thumbnail from getPhotoPath, using the context
 * kept at construction.
 */
package com.dravator.user.mvp.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.user.R;
import com.dravator.user.mvp.model.entity.SelectedMediaData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

/**
 * ================================================
 *   爆料上传的图片和视频
 * ================================================
 */

public class ReportUploadDataAdapter extends SelectedMediaAdapter {
    /**
     * The same context is passed to the superclass and kept here for sizing and image loading in
     * the bind methods below.
     */
    private Context mContext;

    public ReportUploadDataAdapter(Context context, RecyclerView recyclerView) {
        super(recyclerView, context);
        mContext = context;
    }

    @Override
    protected void bindAddData(BaseViewHolder helper, SelectedMediaData item) {
        // The superclass binds the add cell first, so the visibility settings after it win over
        // any it made.
        super.bindAddData(helper, item);
        ImageView ivImgDelete = helper.getView(R.id.ivImgDelete);
        ivImgDelete.setVisibility(View.GONE);
        helper.setVisible(R.id.ivPlay, false);
    }

    @Override
    protected void bindPhotoData(BaseViewHolder helper, SelectedMediaData item) {
        RCRelativeLayout rlImgContainer = helper.getView(R.id.rl_img_container);
        ImageView ivImg = helper.getView(R.id.ivImg);
        ImageView ivImgDelete = helper.getView(R.id.ivImgDelete);
        // 3 dp is converted to pixels for the device density, for example 9 px at density 3.
        rlImgContainer.setRadius((int) DeviceUtils.dpToPixel(mContext, 3));
        ivImgDelete.setVisibility(View.VISIBLE);
        helper.setVisible(R.id.ivPlay, false);
        ImageLoader.with(mContext)
                .load(item.getPhotoPath())
                .into(ivImg);
    }

    @Override
    protected void bindVideoData(BaseViewHolder helper, SelectedMediaData item) {
        RCRelativeLayout rlImgContainer = helper.getView(R.id.rl_img_container);
        ImageView ivImg = helper.getView(R.id.ivImg);
        ImageView ivImgDelete = helper.getView(R.id.ivImgDelete);
        rlImgContainer.setRadius((int) DeviceUtils.dpToPixel(mContext, 3));
        ivImgDelete.setVisibility(View.VISIBLE);
        // The only difference from a photo cell is the visible play icon; the video's thumbnail
        // also comes from getPhotoPath.
        helper.setVisible(R.id.ivPlay, true);
        ImageLoader.with(mContext)
                .load(item.getPhotoPath())
                .into(ivImg);
    }

}
