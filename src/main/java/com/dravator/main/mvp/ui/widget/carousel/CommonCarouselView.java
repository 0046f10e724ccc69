/*
 * Fills a CarouselView2 from a CarouselBean. init finds the CarouselView2 after the base class
 * inflates view_carousel_common, and each setData call positions the indicators and installs pages
 * built by the nested creator. It then sets looping and autoplay from the item count and routes
 * item clicks to BaseCarouselView.onItemClick.
 */
package com.dravator.main.mvp.ui.widget.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.carousel.bean.CarouselBean;
import com.dravator.main.mvp.ui.widget.carousel.bean.CarouselItemBean;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.carousel.CarouselView2;
import com.dravator.xinhuasdk.widget.carousel.CarouselViewCreator;

import java.util.List;

public class CommonCarouselView extends BaseCarouselView {

    private CarouselView2 carouselView;

    public CommonCarouselView(@NonNull Context context) {
        super(context);
    }

    public CommonCarouselView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_carousel_common;
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        carouselView = findViewById(R.id.carousel_view);
    }

    @Override
    public void setData(CarouselBean carouselBean) {
        // A null bean leaves the current pages and settings unchanged.
        if (carouselBean == null) {
            return;
        }

        //设置指示器位置
        switch (carouselBean.getIndicatorGravity()) {
            case 1://指示器居左
                carouselView.setIndicatorsGravity(Gravity.START | Gravity.BOTTOM);
                break;
            case 2://指示器居右
                carouselView.setIndicatorsGravity(Gravity.END | Gravity.BOTTOM);
                break;
            // Any gravity value other than 1 or 2, including 0, centers the indicators at the
            // bottom.
            default:
                carouselView.setIndicatorsGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                break;
        }

        List<? extends CarouselItemBean> carouselList = carouselBean.getCarouselList();
        // A fresh creator is made on every call, and the list is passed as is, even when it is
        // null.
        carouselView.setPages(new CommonCarouselCreator(), carouselList);

        // With a null list, the looping and autoplay settings from the previous call stay in
        // place.
        if (carouselList != null) {
            // A single item neither loops nor autoplays. Any other size, including an empty list,
            // takes the else branch and enables looping and autoplay.
            if (carouselList.size() == 1) {
                carouselView.setInfinite(false);
                carouselView.stopPlay();
            } else {
                carouselView.setInfinite(true);
                carouselView.startPlay();
            }
        }

        // Registered again on every call, with this view as the listener.
        carouselView.setOnItemClickListener(this);
    }

    private static class CommonCarouselCreator implements CarouselViewCreator<CarouselItemBean> {

        @Override
        public int layoutId() {
            return R.layout.recycler_item_carousel_common;
        }

        @Override
        public void convert(View view, CarouselItemBean item) {
            // Each page gets the item's image with the default_bg_16_9_radius_0 placeholder,
            // followed by its title.
            Context context = view.getContext();

            ImageView ivImg = view.findViewById(R.id.carousel_img);
            ImageLoader.with(context).load(item.getCarouselImage()).placeHolder(R.drawable.default_bg_16_9_radius_0).into(ivImg);
            TextView tvTitle = view.findViewById(R.id.carousel_title);
            tvTitle.setText(item.getCarouselTitle());
        }
    }
}
