/*
 * Binds one cell of a service category grid, putting the entry's name into the title text and
 * loading its icon URL into the icon image.
 */
package com.dravator.main.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.service.ServiceData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class ServiceItemAdapter  extends BaseQuickAdapter<ServiceData, BaseViewHolder> {

    private Context mContext;

    public ServiceItemAdapter(Context context) {
        super(R.layout.recycler_item_service_type);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceData item) {
        TextView titleTv = helper.getView(R.id.tv_title);
        ImageView iconIv = helper.getView(R.id.iv_icon);

        titleTv.setText(item.getName());
        // The load uses the loader's DISK_CACHE_ALL strategy and the context given to the
        // constructor.
        ImageLoader.with(mContext)
                .load(item.getIconUrl())
                .diskCacheStrategy(ImageLoader.DISK_CACHE_ALL)
                .into(iconIv);
    }
}
