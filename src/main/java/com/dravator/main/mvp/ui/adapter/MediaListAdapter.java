/*
 * Binds media list entries to rows showing only a title and an image, loading the image through
 * the image loader with a round placeholder until it arrives; the constructor's context is kept
 * for those requests.
 */
package com.dravator.main.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.media.MediaListData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import org.jetbrains.annotations.NotNull;

/**
 * 描述:媒体集团列表适配器
 */
public class MediaListAdapter extends BaseQuickAdapter<MediaListData, BaseViewHolder> {

    private Context mContext;

    public MediaListAdapter(Context context) {
        super(R.layout.recycler_item_media_list);
        mContext = context;
    }

    /**
     * Runs for every bind, including recycled rows, so both views are set each time.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, MediaListData item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.iv_image);
        ImageLoader.with(mContext)
                .placeHolder(R.drawable.default_bg_1_1_circle)    //占位图
                .load(item.getImageUrl())
                .into(imageView);
    }

}
