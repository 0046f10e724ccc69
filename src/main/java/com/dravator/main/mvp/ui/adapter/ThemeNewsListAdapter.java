/*
 * Binds theme news rows with a 16:9 cover image, a title of at most three lines led by a flag icon
 * tinted in the theme color, and an optional time label. Every row gets the same list_5 divider
 * through drawableProvider.
 */
package com.dravator.main.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.base.util.BaseUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.ThemeListData;
import com.dravator.main.mvp.ui.widget.ImageHeadTextView;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;

import org.jetbrains.annotations.NotNull;

public class ThemeNewsListAdapter extends BaseQuickAdapter<ThemeListData, BaseViewHolder>  implements FlexibleDividerDecoration.DrawableProvider {

    public ThemeNewsListAdapter() {
        super(R.layout.recycler_item_news_big_image_16_9);
    }

    @Override
    public Drawable drawableProvider(int position, RecyclerView recyclerView) {
        return getContext().getDrawable(R.drawable.shape_divider_list_5);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ThemeListData item) {
        ImageHeadTextView headTextView = helper.getView(R.id.list_item_title);
        headTextView.setMaxLines(3);
        // The flag is tinted on every bind with the current theme color. If the drawable is null,
        // the tint step is skipped and null is passed along with the title.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_theme_list_flag);
        if (null != drawable) {
            drawable.setTint(BaseUtils.getThemeColor(getContext()));
        }
        headTextView.setTextWithImageDrawable(item.getTitle(), drawable);

        ImageView cover = helper.getView(R.id.list_item_img);
        ImageLoader.with(getContext())
                .load(item.getListImage())
                .placeHolder(R.drawable.default_bg_16_9_radius_4)
                .into(cover);

        TextView videoTimeTv = helper.getView(R.id.list_item_time);
        String showTime = item.getShowTime();
        // An empty or null show time hides the label entirely instead of leaving an empty gap.
        videoTimeTv.setVisibility(TextUtils.isEmpty(showTime) ? View.GONE : View.VISIBLE);
        videoTimeTv.setText(showTime);
    }
}
