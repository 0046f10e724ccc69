/*
 * Lays out every share item in one grid made by createGrid, rowCount icons per row with as many
 * rows as needed; getMaxRows plays no part here.
 */
package com.umeng.share.board;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.share.R;
import com.umeng.share.config.ShareItemInfo;

import java.util.List;

/**
 * 描述：ShareBoard 分享面板（模式2）
 * 所有Item放在一个网格里，每行 rowCount 个，行数不限。
 */
public class ShareBoard extends BaseShareBoard {

    public ShareBoard(Activity activity) {
        super(activity);
    }

    @Override
    protected void bindShareItems(View root, List<ShareItemInfo> shareItems) {
        RecyclerView grid = root.findViewById(R.id.share_board_grid);
        // An empty item list hides the grid.
        grid.setVisibility(shareItems.isEmpty() ? View.GONE : View.VISIBLE);
        createGrid(grid, shareItems);
    }
}
