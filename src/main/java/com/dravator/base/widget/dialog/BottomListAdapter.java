/*
 * Binds BottomData rows into the list item layout, using the adapter's defaults wherever a row
 * leaves a value at zero. In choice mode the rows that allow choice are aligned to the start and
 * show a check icon only at choosePosition; other rows are centred with the icon hidden.
 * setChoosePosition rebinds every row so the check mark moves.
 */
package com.dravator.base.widget.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.base.R;
import com.dravator.base.util.DrawableUtils;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BottomListAdapter extends BaseQuickAdapter<BottomData, BaseViewHolder> {
    private static final int PAYLOAD_CHOICE = 666;
    private boolean isChoice;
    /**
     * -1 matches no adapter position, so no row shows the check mark until a position is set.
     */
    private int choosePosition = -1;

    BottomListAdapter(@Nullable List<BottomData> data, boolean isChoice) {
        super(R.layout.layout_dialog_bottom_list_item, data);
        this.isChoice = isChoice;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        // A full rebind is needed because both the newly chosen row and the previously chosen row
        // must update their icons.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BottomData item, @NotNull List<?> payloads) {
        super.convert(helper, item, payloads);
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomData item) {
        TextView tvButton = helper.getView(R.id.tv_button);
        tvButton.setText(item.getText());
        // Example: a row with textSize 0 shows 16sp text, while textSize 18 shows 18sp.
        tvButton.setTextSize(item.getTextSize() == 0 ? 16 : item.getTextSize());
        tvButton.setTextColor(item.getTextColor() == 0 ? Color.BLACK : item.getTextColor());
        tvButton.setTypeface(Typeface.defaultFromStyle(item.isBold() ? Typeface.BOLD : Typeface.NORMAL));
        if (item.getIcon() == 0) {
            // View holders are recycled, so rows without an icon must clear the drawable or they
            // would keep the icon of an earlier row.
            tvButton.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), item.getIcon());
            tvButton.setCompoundDrawablePadding(item.getIconMargin());
            // Intrinsic bounds size the drawable to its own dimensions and place it at the left of
            // the text.
            tvButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        FrameLayout frameLayout = helper.getView(R.id.fl_container);
        int backgroundColor = item.getBackgroundColor() == 0 ? Color.WHITE : item.getBackgroundColor();
        // For a noClick row with a background of 0 both states are white, so pressing shows no
        // change; otherwise the pressed state uses pressedColor as given, including 0.
        int pressColor = item.isNoClick() ? item.getBackgroundColor() == 0 ? Color.WHITE : item.getBackgroundColor() : item.getPressedColor();
        frameLayout.setBackground(DrawableUtils.newSelector(backgroundColor, pressColor));
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        // Example: at density 2 the 56dp default height becomes 112px.
        layoutParams.height = item.getHeight() == 0 ? ((int) DeviceUtils.dpToPixel(getContext(), 56)) : item.getHeight();
        frameLayout.setLayoutParams(layoutParams);

        ImageView ivChoice = helper.getView(R.id.iv_choice);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) tvButton.getLayoutParams();
        // Rows that take part in choice mode sit 20dp from the start, leaving room for the check
        // icon; all other rows are centred with the icon hidden.
        if (isChoice && !item.isNoChoice()) {
            layoutParams1.leftMargin = ((int) DeviceUtils.dpToPixel(getContext(), 20));
            layoutParams1.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            // The bound row's adapter position is compared with choosePosition, so the check mark
            // appears on at most one row.
            if (helper.getAdapterPosition() == choosePosition) {
                ivChoice.setVisibility(View.VISIBLE);
            } else {
                ivChoice.setVisibility(View.GONE);
            }
        } else {
            layoutParams1.leftMargin = 0;
            layoutParams1.gravity = Gravity.CENTER;
            ivChoice.setVisibility(View.GONE);
        }
        // The margin and gravity were changed on the params object, so they are set back onto the
        // view for the new layout to take effect.
        tvButton.setLayoutParams(layoutParams1);
    }
}
