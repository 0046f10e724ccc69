/*
 * Shows a horizontal flash strip: a single image beside a carousel of rotating titles. The
 * constructors inflate the layout and look up both child views once. setData then loads the image
 * and hands the carousel a two-line title creator along with the flash list.
 */
package com.dravator.main.mvp.ui.widget.flash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.flash.bean.FlashBean;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.carousel.CarouselView;

public class HorizontalImageFlashView extends LinearLayout {

    private ImageView imageView;
    private CarouselView carouselView;

    public HorizontalImageFlashView(Context context) {
        this(context, null);
    }

    public HorizontalImageFlashView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalImageFlashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here, so init runs exactly once. The four-argument
     * LinearLayout constructor requires API level 21 or higher.
     */
    public HorizontalImageFlashView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        inflate(context, R.layout.view_flash_horizontal_image, this);
        imageView = findViewById(R.id.flash_img);
        carouselView = findViewById(R.id.flash_carousel_view);

    }

    public void setData(FlashBean bean) {
        // A null bean returns early and leaves whatever was shown before.
        if(bean == null) {
            return;
        }
        ImageLoader.with(getContext()).load(bean.getFlashImage()).into(imageView);
        // A new creator is built on every call, giving two lines, the black_common color and 16sp
        // text.
        carouselView.setPages(new FlashCreator(2, ContextCompat.getColor(getContext(), R.color.black_common), 16),
                bean.getFlashList());

    }
}
