/*
 * Shows a flash block whose layout is the vertical image variant, with an image and a carousel of
 * rotating titles. Its steps match the horizontal image view. Only the inflated layout and the
 * creator's color and text size differ.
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

public class VerticalImageFlashView extends LinearLayout {

    private ImageView imageView;
    private CarouselView carouselView;

    public VerticalImageFlashView(Context context) {
        this(context, null);
    }

    public VerticalImageFlashView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalImageFlashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The other three constructors delegate here, so init always runs once. The four-argument
     * parent constructor needs API level 21 or higher.
     */
    public VerticalImageFlashView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The view ids are the same as in the horizontal image layout, so this layout must define
        // flash_img and flash_carousel_view.
        inflate(context, R.layout.view_flash_vertical_image, this);
        imageView = findViewById(R.id.flash_img);
        carouselView = findViewById(R.id.flash_carousel_view);

    }

    public void setData(FlashBean bean) {
        // Null input is ignored and the current content stays on screen.
        if(bean == null) {
            return;
        }
        ImageLoader.with(getContext()).load(bean.getFlashImage()).into(imageView);
        // This creator is larger than the horizontal one, at 18sp with the black_dark color and up
        // to two lines per title.
        carouselView.setPages(new FlashCreator(2, ContextCompat.getColor(getContext(), R.color.black_dark), 18),
                bean.getFlashList());

    }
}
