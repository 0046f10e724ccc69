/*
 * Restyles the shared media adapter, with its default cap of nine rows. It uses a fixed add icon,
 * gives each media tile a container with 4 dp rounded corners, and draws a white delete icon with
 * 8 dp padding. These hooks run after the base class has set up the delete button, so the icon set
 * here replaces the one the base class applied. Video rows load the entry's photo path, the same
 * way photo rows do.
 */
package com.dravator.base.upload.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.base.R;
import com.dravator.base.model.entity.upload.SelectedMediaData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

public class TopicOpinionUploadAdapter extends SelectedMediaAdapter {

    /**
     * Kept separately because the base class's context field is private.
     */
    private Context mContext;
    private int mDeletePadding;

    public TopicOpinionUploadAdapter(Context context, RecyclerView recyclerView) {
        super(recyclerView, context);
        // Converted once to whole pixels; the cast drops any fraction.
        mDeletePadding = (int) DeviceUtils.dpToPixel(context, 8);
        mContext = context;
    }


    @Override
    protected void bindAddData(BaseViewHolder helper, SelectedMediaData data) {
        ImageView imgImage = helper.getView(R.id.ivImg);
        // Ignores mAddBtnRes, so setAddBtnRes has no effect on this adapter.
        ImageLoader.with(mContext).load(R.drawable.ic_upload_add).into(imgImage);
    }

    @Override
    protected void bindPhotoData(BaseViewHolder helper, final SelectedMediaData data) {
        ImageView imgImage = helper.getView(R.id.ivImg);
        RCRelativeLayout rcRelativeLayout = helper.getView(R.id.rl_img_container);
        // The radius is recomputed on every bind rather than cached like the padding.
        rcRelativeLayout.setRadius((int) DeviceUtils.dpToPixel(mContext, 4));

        ImageLoader.with(mContext).load(data.getPhotoPath()).into(imgImage);

        ImageView ivDel = helper.getView(R.id.ivImgDelete);
        ivDel.setImageResource(R.drawable.ic_delete_white);
        // Equal padding on all sides shrinks the delete icon inside its view, while the touch area
        // stays the same size.
        ViewCompat.setPaddingRelative(ivDel, mDeletePadding, mDeletePadding, mDeletePadding, mDeletePadding);
    }

    @Override
    protected void bindVideoData(BaseViewHolder helper, SelectedMediaData data) {
        ImageView imgImage = helper.getView(R.id.ivImg);

        RCRelativeLayout rcRelativeLayout = helper.getView(R.id.rl_img_container);
        rcRelativeLayout.setRadius((int) DeviceUtils.dpToPixel(mContext, 4));

        ImageLoader.with(mContext).load(data.getPhotoPath()).into(imgImage);

        ImageView ivDel = helper.getView(R.id.ivImgDelete);
        ivDel.setImageResource(R.drawable.ic_delete_white);
        ViewCompat.setPaddingRelative(ivDel, mDeletePadding, mDeletePadding, mDeletePadding, mDeletePadding);
    }
}
