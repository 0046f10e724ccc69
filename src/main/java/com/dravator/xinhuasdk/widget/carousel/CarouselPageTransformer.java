/*
 * Applies to classic ViewPager pages the same offset-based shrink and fade used for ViewPager2,
 * driven by the position that ViewPager passes to transformPage for each page during scrolling.
 * The range -1 to 1 is interpolated linearly, and pages beyond it are clamped to the minimum scale
 * and alpha. Both pivots start centred; only the pivot on the paging axis then moves.
 */
package com.dravator.xinhuasdk.widget.carousel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CarouselPageTransformer implements ViewPager.PageTransformer {
    /**
     * 左右图部分显示时 最小的缩放比 如设置为0.5 左右审查显示的部分为原图的一半大小
     */
    private static final float DEFAULT_MIN_SCALE = 1.0f;

    /**
     * 非中间Item的 透明度
     */
    private static final float DEFAULT_MIN_ALPHA = 1.0f;
    private static final float DEFAULT_CENTER = 0.5f;


    /**
     * With the defaults of 1.0, both interpolations collapse to 1, so the no-argument constructor
     * leaves pages unchanged apart from their pivots.
     */
    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMinAlpha = DEFAULT_MIN_ALPHA;
    /**
     * 0 selects horizontal pivots on X; any non-zero value switches to Y.
     */
    private int mOrientation = 0;

    public CarouselPageTransformer() {

    }

    public CarouselPageTransformer(float minScale, float minAlpha, int orientation) {
        this.mMinScale = minScale;
        this.mMinAlpha = minAlpha;
        this.mOrientation = orientation;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        float scaleFactor = 0;
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        //设置左右两边图片的所有缩放和透明度都是以中心左右和上下设置缩放
        view.setPivotY(pageHeight >> 1);
        // Re-centring both axes on every call keeps the pivot on the unused axis at the middle,
        // because the branches below overwrite only one axis.
        view.setPivotX(pageWidth >> 1);

        if (position < -1) {
            view.setAlpha(mMinAlpha);
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            if (mOrientation != 0) view.setPivotY(pageHeight);
            else {
                view.setPivotX(pageWidth);
            }
        } else if (position <= 1) {
            if (position < 0) {
                // The factor is 0 at position -1 and 1 at position 0; for example, with minAlpha
                // 0.4 and position -0.25 the factor is 0.75 and alpha is 0.85.
                scaleFactor = position + 1;
                view.setAlpha(mMinAlpha + (1 - mMinAlpha) * scaleFactor);
                float scale = scaleFactor * (1 - mMinScale) + mMinScale;
                view.setScaleX(scale);
                view.setScaleY(scale);
                // The pivot is placed at (0.5·(-position)+0.5) of the size, for example 0.625 of
                // it at position -0.25, which moves it toward the edge facing the centre.
                if (mOrientation != 0)
                    view.setPivotY(pageHeight * (DEFAULT_CENTER * (-position) + DEFAULT_CENTER));
                else {
                    view.setPivotX(pageWidth * (DEFAULT_CENTER * (-position) + DEFAULT_CENTER));
                }

            } else {
                // The factor falls linearly from 1 at position 0 to 0 at position 1.
                scaleFactor = 1 - position;
                view.setAlpha(mMinAlpha + (1 - mMinAlpha) * scaleFactor);
                float scale = (scaleFactor) * (1 - mMinScale) + mMinScale;
                view.setScaleX(scale);
                view.setScaleY(scale);
                // At position 0.5 the pivot lands at 0.25 of the size, and at position 1 it
                // reaches edge 0.
                if (mOrientation != 0)
                    view.setPivotY(pageHeight * (scaleFactor * 0.5f));
                else {
                    view.setPivotX(pageWidth * (scaleFactor * 0.5f));
                }

            }
        } else {
            // Pages more than one step to the right stay at their minimums.
            view.setAlpha(mMinAlpha);
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            if (mOrientation != 0) view.setPivotY(0);
            else {
                view.setPivotX(0);
            }
        }

    }
}
