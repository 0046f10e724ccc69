package com.dravator.xinhuasdk.widget.carousel;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * Makes the pages of a carousel: layoutId is inflated once per page view, and convert binds one
 * item to it (views are reused, so convert sets every property it uses).
 */
public interface CarouselViewCreator<T> {

    @LayoutRes
    int layoutId();

    void convert(View view, T item);
}
