/*
 * Horizontally scrolling strip of entrance items built in code, like the left-image view but with
 * vertical padding, a gray background and wider dividers in the same gray. setData swaps the
 * adapter's items. A displayText flag is kept through a getter and setter.
 */
package com.dravator.main.mvp.ui.widget.entrance;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.entrance.adapter.EntranceLeftTextAdapter;
import com.dravator.main.mvp.ui.widget.entrance.bean.FastEntranceBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.List;

public class LeftTextEntranceView extends FrameLayout {


    private RecyclerView mRecyclerView;
    private EntranceLeftTextAdapter mAdapter;
    private Context mContext;
    private boolean displayText;

    public LeftTextEntranceView(@NonNull Context context) {
        this(context, null);
    }

    public LeftTextEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftTextEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    protected void initView() {
        mRecyclerView = new RecyclerView(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new EntranceLeftTextAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // 6 dp of top and bottom padding, converted to pixels, lets the gray background show above
        // and below the items.
        mRecyclerView.setPadding(0, (int) DeviceUtils.dpToPixel(mContext, 6), 0, (int) DeviceUtils.dpToPixel(mContext, 6));
        mRecyclerView.setBackgroundResource(R.color.gray_dash);
        // The dividers use the background's color and the size_10 dimension, so they appear as
        // gaps between items, including before the first item and after the last.
        VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(mContext)
                .showFirstDivider()
                .showLastDivider()
                .colorResId(R.color.gray_dash)
                .sizeResId(R.dimen.size_10)
                .build();
        mRecyclerView.addItemDecoration(itemDecoration);
        addView(mRecyclerView);
    }

    public void setData(FastEntranceBean data) {
        // Null data or a null item list is ignored, leaving the current items in place.
        if (data == null || data.getEntranceList() == null) return;
        List entranceList = data.getEntranceList();
        mAdapter.replaceData(entranceList);
    }

    /**
     * Returns the value last passed to setDisplayText, or false until then.
     */
    public boolean isDisplayText() {
        return displayText;
    }

    public void setDisplayText(boolean displayText) {
        this.displayText = displayText;
    }

    /**
     * Reads the boolean attribute at the given index. It falls back to defaultValue when the
     * TypedArray itself is null or the attribute is unset.
     */
    protected boolean optBoolean(TypedArray a, int index, boolean defaultValue) {
        if (a == null) return defaultValue;
        return a.getBoolean(index, defaultValue);
    }
}
