/*
 * Carousel page builder for IndicatorEntranceView. Each page is a RecyclerView grid that is filled
 * with that page's slice of entrance items. Its span count is the column count passed in by the
 * caller.
 */
package com.dravator.main.mvp.ui.widget.entrance;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.entrance.adapter.EntranceVerticalAdapter;
import com.dravator.main.mvp.ui.widget.entrance.bean.FastEntranceBaseItemBean;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.carousel.CarouselViewCreator;

import java.util.List;

public class GridCarouselCreator implements CarouselViewCreator<List<FastEntranceBaseItemBean>> {
    private Context mContext;
    private boolean displayText;
    private int mSpanCount;

    public GridCarouselCreator(Context context, boolean displayText, int spanCount) {
        this.mContext = context;
        this.displayText = displayText;
        mSpanCount = spanCount;
    }

    @Override
    public int layoutId() {
        return R.layout.recycler_item_entrance_page;
    }

    @Override
    public void convert(View convertView, List<FastEntranceBaseItemBean> data) {
        RecyclerView rvItem = convertView.findViewById(R.id.recycle_view);
        // The layout manager is set only when the view has none, so converting the same view again
        // keeps the existing grid.
        if (rvItem.getLayoutManager() == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, mSpanCount);
            rvItem.setLayoutManager(layoutManager);
        }
        // A fresh adapter is built on every convert. Tapping an item shows a short toast with that
        // item's entrance title.
        EntranceVerticalAdapter adapter = new EntranceVerticalAdapter(displayText);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            FastEntranceBaseItemBean itemBean = (FastEntranceBaseItemBean) adapter1.getItem(position);
            HToast.showShort("点击了：" + itemBean.getEntranceTitle());
        });
        rvItem.setAdapter(adapter);
        // The page's items are handed over after the adapter is attached, replacing whatever the
        // adapter held.
        adapter.replaceData(data);
    }
}
