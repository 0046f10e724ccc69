/*
 * A base FrameLayout for carousel widgets. Each constructor chains to the four-argument one, which
 * inflates the subclass layout through init, and subclasses fill their pages in setData. Item
 * clicks arrive in onItemClick, which opens NewsListData items.
 */
package com.dravator.main.mvp.ui.widget.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.main.MainUtils;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.widget.carousel.bean.CarouselBean;
import com.dravator.main.mvp.ui.widget.carousel.bean.CarouselItemBean;
import com.dravator.xinhuasdk.widget.carousel.OnItemClickListener;

public abstract class BaseCarouselView extends FrameLayout implements OnItemClickListener<CarouselItemBean> {
    public BaseCarouselView(@NonNull Context context) {
        this(context, null);
    }

    public BaseCarouselView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCarouselView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseCarouselView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // init runs inside this constructor, before any subclass field initializers. A subclass
        // field assigned in an init override must therefore have no initializer, or it would be
        // reset afterwards.
        init(context);
    }

    protected void init(Context context) {
        inflate(context, getContentLayoutId(), this);
    }

    protected abstract int getContentLayoutId();

    public abstract void setData(CarouselBean carouselBean);

    @Override
    public void onItemClick(CarouselItemBean item, int position) {
        // Items that are not NewsListData are ignored.
        if (item instanceof NewsListData) {
            MainUtils.skip(getContext(), (NewsListData) item);
        }
    }
}
