/*
 * Horizontally scrolling strip of entrance items built in code. A RecyclerView with a horizontal
 * linear layout and thin gray dividers is added as the view's child. setData replaces the
 * adapter's items.
 */
package com.dravator.main.mvp.ui.widget.entrance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.entrance.adapter.EntranceLeftImgAdapter;
import com.dravator.main.mvp.ui.widget.entrance.bean.FastEntranceBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;

import java.util.List;

/**
 * 左图的入口View
 */
public class LeftImgEntranceView extends FrameLayout {


    private RecyclerView mRecyclerView;
    private EntranceLeftImgAdapter mAdapter;
    private Context mContext;

    public LeftImgEntranceView(@NonNull Context context) {
        this(context, null);
    }

    public LeftImgEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftImgEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Runs from the constructor chain, so the RecyclerView and adapter exist before any setData
     * call.
     */
    protected void initView() {
        mRecyclerView = new RecyclerView(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new EntranceLeftImgAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // Dividers are enabled before the first item and after the last, in addition to those
        // between items. They use the gray_dash color and the size_0_5 dimension.
        VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(mContext)
                .showFirstDivider()
                .showLastDivider()
                .colorResId(R.color.gray_dash)
                .sizeResId(R.dimen.size_0_5)
                .build();
        mRecyclerView.addItemDecoration(itemDecoration);
        addView(mRecyclerView);
    }

    public void setData(FastEntranceBean data) {
        // Null data or a null item list is ignored and the current items stay. Otherwise the raw
        // list is passed to the adapter, replacing its items.
        if (data == null || data.getEntranceList() == null) return;
        List entranceList = data.getEntranceList();
        mAdapter.replaceData(entranceList);
    }
}
