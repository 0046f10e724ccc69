/*
 * Restyles SelectedMediaAdapter's tiles with the default maximum of 9: its own add icon, image
 * containers rounded to 4 dp, and a white delete icon padded by 8 dp on each side. Only the bind
 * methods are overridden, so the parent still attaches the delete listeners and the drag touch
 * handling before these run.
 */
package com.dravator.user.mvp.ui.common.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.user.R;
import com.dravator.user.mvp.model.entity.SelectedMediaData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

public class TopicOpinionUploadAdapter extends SelectedMediaAdapter {

    private int mDeletePadding;
    /**
     * The parent's context field is private, so a copy is kept here. It is set after the super
     * constructor returns, so it cannot be used while that constructor runs.
     */
    private Context mContext;

    public TopicOpinionUploadAdapter(Context context, RecyclerView recyclerView) {
        super(recyclerView, context);
        // Converted once and reused for every tile; the int cast drops any fraction of the result.
        mDeletePadding = (int) DeviceUtils.dpToPixel(context, 8);
        mContext = context;
    }

    @Override
    protected void bindAddData(BaseViewHolder holder, SelectedMediaData item) {
        ImageView ivImage = holder.getView(R.id.ivImg);
        ImageLoader.with(mContext).load(R.drawable.user_ic_upload_add).into(ivImage);
    }

    @Override
    protected void bindPhotoData(BaseViewHolder holder, SelectedMediaData item) {

        ImageView ivImage = holder.getView(R.id.ivImg);
        RCRelativeLayout rlImg = holder.getView(R.id.rl_img_container);
        rlImg.setRadius((int) DeviceUtils.dpToPixel(mContext, 4));//固定大小
        ImageLoader.with(mContext).load(item.getPhotoPath()).into(ivImage);

        ImageView ivImgDelete = holder.getView(R.id.ivImgDelete);
        ivImgDelete.setImageResource(R.drawable.user_ic_delete_white);
        ViewCompat.setPaddingRelative(ivImgDelete, mDeletePadding, mDeletePadding, mDeletePadding, mDeletePadding);

    }


    @Override
    protected void bindVideoData(BaseViewHolder holder, SelectedMediaData item) {
        ImageView ivImage = holder.getView(R.id.ivImg);
        RCRelativeLayout rlImg = holder.getView(R.id.rl_img_container);
        rlImg.setRadius((int) DeviceUtils.dpToPixel(mContext, 4));//固定大小

        // Loads the thumbnail from the item's photo path, the same source bindPhotoData uses.
        ImageLoader.with(mContext).load(item.getPhotoPath()).into(ivImage);

        ImageView ivImgDelete = holder.getView(R.id.ivImgDelete);
        // The icon and padding are set again on every media bind; the add tile only swaps its
        // image and keeps the button the parent hid.
        ivImgDelete.setImageResource(R.drawable.user_ic_delete_white);
        ViewCompat.setPaddingRelative(ivImgDelete, mDeletePadding, mDeletePadding, mDeletePadding, mDeletePadding);
    }

}
