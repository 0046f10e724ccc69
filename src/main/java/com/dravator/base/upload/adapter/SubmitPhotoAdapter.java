/*
 * Lets a caller toggle drag sorting of the shared media adapter through a flag that the overridden
 * isCanDragSort returns.
 */
package com.dravator.base.upload.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class SubmitPhotoAdapter extends SelectedMediaAdapter {

    private boolean isCanDragSort = true;

    public void setCanDragSort(boolean canDragSort) {
        isCanDragSort = canDragSort;
    }

    public SubmitPhotoAdapter(int maxCount, RecyclerView recyclerView, Context context) {
        super(maxCount, recyclerView, context);
    }

    @Override
    protected boolean isCanDragSort() {
        return isCanDragSort;
    }
}
