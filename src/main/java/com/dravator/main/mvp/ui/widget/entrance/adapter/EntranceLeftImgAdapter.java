/*
 * Binds fast-entrance items into a list adapter that inflates one layout per item. The constructor
 * computes a fixed item width of 40 percent of the screen width once. Each bind applies that width
 * to the item's container, sets the title and subtitle, and loads the entrance image into the
 * image view.
 */
package com.dravator.main.mvp.ui.widget.entrance.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.entrance.bean.FastEntranceBaseItemBean;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import org.jetbrains.annotations.NotNull;

public class EntranceLeftImgAdapter extends BaseQuickAdapter<FastEntranceBaseItemBean, BaseViewHolder> {

    /**
     * Item width in pixels; for example, a 1080-pixel-wide screen gives 432.0, which becomes 432
     * when cast at bind time.
     */
    private float singleWidth = 0f;

    public EntranceLeftImgAdapter(Context context) {
        super(R.layout.recycler_item_entrance_left_img);
        singleWidth = DeviceUtils.getScreenWidth(context) * 0.4f;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, FastEntranceBaseItemBean item) {
        ConstraintLayout clContainer = helper.getView(R.id.cl_container);
        ViewGroup.LayoutParams lp = clContainer.getLayoutParams();
        // The cast truncates the fraction. The width is reassigned on every bind because the
        // adapter may reuse holders, and setLayoutParams is what makes the new width take effect.
        lp.width = (int) singleWidth;
        clContainer.setLayoutParams(lp);
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSubTitle = helper.getView(R.id.tv_sub_title);
        tvTitle.setText(item.getEntranceTitle());
        tvSubTitle.setText(item.getEntranceSubTitle());
        // The image loader is tied to the adapter's context rather than the one passed to the
        // constructor.
        ImageLoader.with(getContext()).load(item.getEntranceImage()).into(ivImg);
    }
}
