/*
 * Entrance view that splits a flat list of entrance items into pages of rows times columns and
 * shows them in a carousel, one grid per page. setData computes the page count and slices the
 * list. It hides the indicators for a single page and passes the slices to GridCarouselCreator.
 */
package com.dravator.main.mvp.ui.widget.entrance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.entrance.bean.FastEntranceBaseItemBean;
import com.dravator.main.mvp.ui.widget.entrance.bean.FastEntranceBean;
import com.dravator.xinhuasdk.widget.carousel.CarouselView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 带轮播器的入口View
 */
public class IndicatorEntranceView extends FrameLayout {

    private CarouselView2 carouselView;
    private Context mContext;

    public IndicatorEntranceView(@NonNull Context context) {
        this(context, null);
    }

    public IndicatorEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }


    protected void initView(Context context) {
        inflate(context, R.layout.view_fast_entrance_indicator, this);
        carouselView = findViewById(R.id.entrance_view);
    }

    public void setData(FastEntranceBean fastEntranceBean) {
        // A null bean or a null item list leaves the carousel unchanged.
        if (fastEntranceBean == null || fastEntranceBean.getEntranceList() == null) return;

        int raw = fastEntranceBean.getRaw();
        int column = fastEntranceBean.getColumn();
        boolean displayText = fastEntranceBean.isDisplayText();
        int singlePageSize = raw * column;
        List<? extends FastEntranceBaseItemBean> dataList = fastEntranceBean.getEntranceList();
        int dataSize = dataList.size();
        int pageSize;
        // Ceiling division. With 3 rows and 4 columns, 30 items give 30 / 12 = 2 remainder 6, so 3
        // pages, while 24 items give exactly 2. An empty list gives 0 pages.
        if (dataSize % singlePageSize == 0) {
            pageSize = dataSize / singlePageSize;
        } else {
            pageSize = dataSize / singlePageSize + 1;
        }
        List<List<FastEntranceBaseItemBean>> pageDataList = new ArrayList<>();
        for (int i = 0; i < pageSize; i++) {
            // Each page is a subList view over the bean's list, not a copy. The last page runs to
            // the end of the list, for example items 24 to 29 of 30.
            List list = new ArrayList<>();
            if (i == pageSize - 1) {//最后一页
                list = dataList.subList(i * singlePageSize, dataList.size());
            } else {
                list = dataList.subList(i * singlePageSize, i * singlePageSize + singlePageSize);
            }
            pageDataList.add(list);
        }

        // Indicators are hidden only for exactly one page; any other count, including zero, shows
        // them.
        if (pageSize == 1) {
            carouselView.setIndicatorsVisibility(GONE);
        } else {
            carouselView.setIndicatorsVisibility(VISIBLE);
        }

        // The column count doubles as the grid span, so each page lays its items out column items
        // wide.
        carouselView.setPages(new GridCarouselCreator(mContext, displayText, column), pageDataList);
    }
}
