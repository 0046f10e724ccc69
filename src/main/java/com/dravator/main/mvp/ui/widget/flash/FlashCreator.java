/*
 * Supplies the carousel with the item layout and fills each page's title. Line limit, color and
 * size are fixed per creator instance.
 */
package com.dravator.main.mvp.ui.widget.flash;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.flash.bean.FlashItemBean;
import com.dravator.xinhuasdk.widget.carousel.CarouselViewCreator;

public class FlashCreator implements CarouselViewCreator<FlashItemBean> {

    private int maxLines;
    /**
     * A resolved color int, not a resource id, because it goes straight to setTextColor.
     */
    private int textColor;
    private int textSize;

    public FlashCreator(int maxLines, int textColor, int textSize) {
        this.maxLines = maxLines;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public int layoutId() {
        // The returned layout must contain a flash_title TextView, or convert gets null from
        // findViewById.
        return R.layout.recycler_item_flash_common;
    }

    @Override
    public void convert(View view, FlashItemBean data) {
        TextView tvTitle = view.findViewById(R.id.flash_title);
        tvTitle.setText(data.getFlashTitle());
        tvTitle.setMaxLines(maxLines);
        tvTitle.setTextColor(textColor);
        // The size is read as scaled pixels, so 16 follows the user's font-scale setting.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
