/*
 * Shows a horizontal flash strip: a fixed text label beside a carousel of one-line titles.
 * Construction inflates the layout and caches both views. setData fills the label and gives the
 * carousel a new FlashCreator along with the flash list.
 */
package com.dravator.main.mvp.ui.widget.flash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.flash.bean.FlashBean;
import com.dravator.xinhuasdk.widget.carousel.CarouselView;

public class HorizontalTextFlashView extends LinearLayout {

    private TextView textView;
    private CarouselView carouselView;

    public HorizontalTextFlashView(Context context) {
        this(context, null);
    }

    public HorizontalTextFlashView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalTextFlashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All constructors funnel here, so inflation happens exactly once per instance. This super
     * call requires API level 21 or higher.
     */
    public HorizontalTextFlashView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_flash_horizontal_text, this);
        // The label uses the id flash_title, the same id FlashCreator looks up inside each
        // carousel page. Pages are bound against their own view, so the two do not clash.
        textView = findViewById(R.id.flash_title);
        carouselView = findViewById(R.id.flash_carousel_view);

    }

    public void setData(FlashBean bean) {
        if(bean == null) {
            return;
        }
        // The label comes from the bean's own title, not from any item in the list.
        textView.setText(bean.getFlashTitle());
        // The one-line limit keeps each rotating title on a single line beside the label; the
        // color is black_common and the size 16sp.
        carouselView.setPages(new FlashCreator(1, ContextCompat.getColor(getContext(), R.color.black_common), 16),
                bean.getFlashList());

    }
}
