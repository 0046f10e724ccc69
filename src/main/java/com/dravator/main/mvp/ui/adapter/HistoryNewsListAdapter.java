/*
 * Shows a news history list that can switch into a multi-select edit mode. It reuses the parent
 * news adapter's row layouts by nesting each one inside a wrapper row that holds a select
 * checkbox. startEdit and stopEdit flip a shared flag and rebind every row, and the bind step
 * shows or hides the checkbox from that flag. Checkbox changes, whether from a tap or from a
 * partial refresh with payload 1, are reported to the registered listener together with the row's
 * item.
 */
package com.dravator.main.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.util.AdapterUtilsKt;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HistoryNewsListAdapter extends NewsListAdapter {

    private OnCheckBoxStatusChangedListener onCheckBoxStatusChangedListener;

    private boolean isEditMode;

    public HistoryNewsListAdapter(Context context) {
        super(context);
    }

    @NotNull
    @Override
    protected BaseViewHolder createBaseViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The wrapper row is inflated first and the normal row for this view type is appended as
        // its child, so the parent's bind code still finds its own views through the returned
        // holder.
        LinearLayout item = (LinearLayout) AdapterUtilsKt.getItemView(parent, R.layout.recycler_item_news_collect_list);
        item.addView(AdapterUtilsKt.getItemView(parent, viewType));
        return super.createBaseViewHolder(item);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NewsListData item, @NotNull List<?> payloads) {
        super.convert(helper, item, payloads);
        for (Object o : payloads) {
            if (o instanceof Integer) {
                int value = (int) o;
                // A payload of 1 toggles the checkbox without a full rebind and reports the new
                // state; any other payload value is ignored here.
                if (1 == value) {
                    CheckBox imgSelect = helper.getView(R.id.img_save_select);
                    imgSelect.setChecked(!imgSelect.isChecked());
                    if (onCheckBoxStatusChangedListener != null) {
                        onCheckBoxStatusChangedListener.onChangedListener(imgSelect.isChecked(), item);
                    }
                }
            }
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NewsListData item) {
        super.convert(helper, item);
        CheckBox imgSelect = helper.getView(R.id.img_save_select);
        // A CheckBox flips its own state before its click listener runs, so isChecked here is
        // already the new state.
        imgSelect.setOnClickListener(view -> {
            if (onCheckBoxStatusChangedListener != null) {
                onCheckBoxStatusChangedListener.onChangedListener(imgSelect.isChecked(), item);
            }
        });
        if (isEditMode) {
            imgSelect.setVisibility(View.VISIBLE);
            // The 44 dp width is converted to pixels and negated, giving a negative right padding
            // on the whole row while the checkbox is shown.
            int paddingRight = (int) -DeviceUtils.dpToPixel(HBaseApplication.getInstance(), 44);
            helper.itemView.setPadding(0, 0, paddingRight, 0);
        } else {
            imgSelect.setChecked(false);
            imgSelect.setVisibility(View.GONE);
            helper.itemView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void convertTitleReadState(@Nullable TextView tvTitle, NewsListData item) {
        // Read state is not applied to history items
    }

    public void startEdit() {
        isEditMode = true;
        // Rebinds every visible row so convert applies the new flag to each checkbox.
        notifyDataSetChanged();
    }

    public void stopEdit() {
        isEditMode = false;
        notifyDataSetChanged();
    }

    public interface OnCheckBoxStatusChangedListener {
        void onChangedListener(boolean isCheck, NewsListData data);
    }

    public void setOnCheckBoxStatusChangedListener(OnCheckBoxStatusChangedListener onCheckBoxStatusChangedListener) {
        this.onCheckBoxStatusChangedListener = onCheckBoxStatusChangedListener;
    }
}
