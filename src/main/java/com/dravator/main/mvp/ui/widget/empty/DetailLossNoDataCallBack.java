/*
 * Empty-state callback for the detail-loss no-data state, whose image and title color depend on a
 * photo flag fixed at construction.
 */
package com.dravator.main.mvp.ui.widget.empty;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.main.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

public class DetailLossNoDataCallBack extends Callback {

    /**
     * Set once in the constructor; onViewCreate reads it to choose the drawable and decide whether
     * to recolor the title.
     */
    private boolean isPhoto;

    public DetailLossNoDataCallBack(boolean isPhoto) {
        this.isPhoto = isPhoto;
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_detail_loss_no_data;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        ImageView imageView = view.findViewById(R.id.iv_img);
        imageView.setImageResource(isPhoto ? R.drawable.ic_empty_no_data_detail_loss_photo : R.drawable.ic_empty_no_data_detail_loss);
        TextView textView = view.findViewById(R.id.tv_title);
        // Only the photo variant overrides the title color; otherwise the color from the layout
        // stays.
        if (isPhoto) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.black_common));
        }
    }
}
