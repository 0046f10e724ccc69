/*
 * Scales and fades pages of a ViewPager2 according to how far each sits from the centred page, so
 * neighbours shrink toward mMinScale and fade toward mMinAlpha as they move one page away.
 * ViewPager2 calls transformPage for each attached page while scrolling. The pivot is moved toward
 * the edge that faces the centred page, so a shrinking neighbour stays next to it. Settings are
 * fixed at construction.
 */
package com.dravator.xinhuasdk.widget.carousel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class Carousel2PageTransformer implements ViewPager2.PageTransformer{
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
     * Scale reached one page away; with the default 1.0 the scale formula yields 1, so the
     * no-argument constructor applies no shrinking.
     */
    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMinAlpha = DEFAULT_MIN_ALPHA;
    /**
     * Only ORIENTATION_HORIZONTAL moves the X pivot; any other value moves the Y pivot.
     */
    private int mOrientation = ViewPager2.ORIENTATION_HORIZONTAL;

    public Carousel2PageTransformer() {

    }

    public Carousel2PageTransformer(float minScale, float minAlpha, int orientation) {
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
        view.setPivotX(pageWidth >> 1);

        // More than a page to the left, the page is held at its minimums and pivoted on its right
        // (or bottom) edge, the edge nearest the centre.
        if (position < -1) {
            view.setAlpha(mMinAlpha);
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);

            if (mOrientation == ViewPager2.ORIENTATION_HORIZONTAL) view.setPivotX(pageWidth);
            else {
                view.setPivotY(pageHeight);
            }

        } else if (position <= 1) {
            if (position < 0) {
                // scaleFactor runs from 0 at position -1 to 1 at position 0; for example, minScale
                // 0.8, minAlpha 0.5 and position -0.5 give a factor of 0.5, alpha 0.75 and scale
                // 0.9.
                scaleFactor = position + 1;
                view.setAlpha(mMinAlpha + (1 - mMinAlpha) * scaleFactor);
                float scale = scaleFactor * (1 - mMinScale) + mMinScale;
                view.setScaleX(scale);
                view.setScaleY(scale);

                // The pivot slides from the centre at position 0 to the far edge at -1; at -0.5 it
                // sits at 0.75 of the width.
                if (mOrientation == ViewPager2.ORIENTATION_HORIZONTAL)
                    view.setPivotX(pageWidth * (DEFAULT_CENTER * (-position) + DEFAULT_CENTER));
                else {
                    view.setPivotY(pageHeight * (DEFAULT_CENTER * (-position) + DEFAULT_CENTER));
                }

            } else {
                // Also handles position 0 exactly, giving factor 1 and therefore full scale, full
                // alpha and a centred pivot.
                scaleFactor = 1 - position;
                view.setAlpha(mMinAlpha + (1 - mMinAlpha) * scaleFactor);
                float scale = (scaleFactor) * (1 - mMinScale) + mMinScale;
                view.setScaleX(scale);
                view.setScaleY(scale);

                // Mirror of the left side: the pivot moves from the centre at position 0 to the
                // left (or top) edge at position 1, so at 0.5 it is a quarter of the way along.
                if (mOrientation == ViewPager2.ORIENTATION_HORIZONTAL)
                    view.setPivotX(pageWidth * (scaleFactor * 0.5f));
                else {
                    view.setPivotY(pageHeight * (scaleFactor * 0.5f));
                }

            }
        } else {
            // More than a page to the right, the page is held at its minimums with the pivot on
            // the near edge, 0.
            view.setAlpha(mMinAlpha);
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            if (mOrientation == ViewPager2.ORIENTATION_HORIZONTAL) view.setPivotX(0);
            else {
                view.setPivotY(0);
            }
        }
    }
}
