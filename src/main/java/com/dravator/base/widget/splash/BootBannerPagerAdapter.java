/*
 * ViewPager adapter for boot ad pages that inflates one reusable view per item up front. Each page
 * loads its item's image center-cropped when instantiated and reports clicks to an optional
 * listener.
 */
package com.dravator.base.widget.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dravator.base.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * <BR>
 * 开机广告 的适配器
 */
public class BootBannerPagerAdapter extends PagerAdapter {
    private List<View> mViews = new ArrayList<>();
    private List<? extends BaseSplashData> mData;
    private Context mContext;
    private BannerItemListener bannerItemListener;


    public BootBannerPagerAdapter(Context context, List<? extends BaseSplashData> mData) {
        this.mContext = context;
        this.mData = mData;
        // Null or empty data inflates no views and getCount returns 0, so instantiateItem is never
        // called.
        if (this.mData == null || this.mData.isEmpty()) {
            return;
        }
        for (int i = 0; i < this.mData.size(); i++) {
            if (mViews == null) {
                mViews = new ArrayList<View>();
            }
            // Views are inflated once per item and kept, so each position always reuses the same
            // view.
            mViews.add(LayoutInflater.from(mContext).inflate(R.layout.layout_splash_banner_item, null));
        }
    }


    @Override
    public int getCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Uses the pre-inflated view, so data passed in must keep the size it had at construction.
        View view = mViews.get(position);

        ImageView sdvMainImage = view.findViewById(R.id.simpleDraweeView);


        ImageLoader.with(mContext)
                .scale(ImageLoader.SCALE_CENTER_CROP)
                .load(mData!=null&&mData.get(position)!=null?mData.get(position).getPath():"")
                .into(sdvMainImage);


        view.setOnClickListener(v -> {
            if (bannerItemListener != null) {
                // Passes the item currently at this position in the list.
                bannerItemListener.onBannerClick(position, mData.get(position));
            }
        });
        container.addView(view);
        // Returns the same view that was added, so isViewFromObject's identity check matches it.
        return mViews.get(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager drop and rebuild every page when notifyDataSetChanged is
        // called.
        return POSITION_NONE;
    }

    public interface BannerItemListener {
        void onBannerClick(int position, BaseSplashData headLineData);
    }

    public BannerItemListener getBannerItemListener() {
        return bannerItemListener;
    }

    public void setBannerItemListener(BannerItemListener bannerItemListener) {
        this.bannerItemListener = bannerItemListener;
    }


}
