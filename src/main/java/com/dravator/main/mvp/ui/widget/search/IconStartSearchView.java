/*
 * Search bar view that inflates its own layout, holds on to the hint TextView inside it and
 * exposes only setHint, which replaces that text.
 */
package com.dravator.main.mvp.ui.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravator.main.R;

/**
 * 搜索(带图标在推荐词前面)
 */
public class IconStartSearchView extends LinearLayout {

    private TextView hintView;

    public IconStartSearchView(Context context) {
        this(context, null);
    }

    public IconStartSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconStartSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This must finish inside the constructor, since setHint reads hintView and has no null guard
     * of its own.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_search_icon_start, this);
        hintView = findViewById(R.id.hint);
    }

    public void setHint(String hint) {
        hintView.setText(hint);
    }


}
