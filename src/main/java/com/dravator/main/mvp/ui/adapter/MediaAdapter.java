/*
 * Binds media group entries to rows of a quick list adapter: title, intro, the settled count
 * formatted through a string resource, and a cover image loaded by the image loader with a round
 * placeholder shown while it loads. The context passed to the constructor is kept for resource
 * lookups and image requests.
 */
package com.dravator.main.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.media.MediaData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import org.jetbrains.annotations.NotNull;

/**
 * 描述:媒体集团列表适配器
 */
public class MediaAdapter extends BaseQuickAdapter<MediaData, BaseViewHolder> {

    private Context mContext;

    public MediaAdapter(Context context) {
        super(R.layout.recycler_item_media);
        mContext = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MediaData item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_intro, item.getIntro());
        // The settled count is passed as the format argument of the media_settled_num string.
        helper.setText(R.id.tv_settled, mContext.getResources().getString(R.string.media_settled_num, item.getSettledNum()));
        ImageView imageView = helper.getView(R.id.iv_image);
        ImageLoader.with(mContext)
                .placeHolder(R.drawable.default_bg_1_1_circle)    //占位图
                .load(item.getImageUrl())
                .into(imageView);
    }

}
