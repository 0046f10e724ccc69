/*
 * Builds the pages of a swipeable photo viewer from a list of photo entries. For each page it
 * inflates a layout holding a progress ring, a zoomable photo view, a subsampling view for long
 * images and a scrolling container for tall GIFs, then picks one of them by the image URL's type
 * and the picture's proportions. Download progress for the URL drives the ring until a shared
 * Glide request listener marks it finished and hides it. Tap and long-press listeners set by the
 * screen are attached to each page, and saveBitmap writes a bitmap to a file as JPEG.
 */
package com.dravator.main.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.luck.picture.lib.tools.ScreenUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.PhotoData;
import com.dravator.xinhuasdk.imageloader.config.GlideApp;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.UiUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

/**
 * 描述:相册详情
 */
public class PhotoDetailPagerAdapter extends PagerAdapter {

    private Context mContext;
    private OnViewTapListener mListener;
    private View.OnLongClickListener longClickListener;

    /**
     * Owned by the adapter; setPhotoDatas copies entries into it rather than keeping the caller's
     * list.
     */
    private ArrayList<PhotoData> photoDatas = new ArrayList<>();

    public PhotoDetailPagerAdapter(Context context) {
        mContext = context;
    }

    public void setPhotoDatas(List<PhotoData> photoDatas) {
        this.photoDatas.clear();
        this.photoDatas.addAll(photoDatas);
        // Makes the pager recount and rebuild its pages.
        notifyDataSetChanged();
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOnPhotoTapListener(OnViewTapListener listener) {
        mListener = listener;
    }

    public PhotoData getItemData(int index) {
        if (photoDatas != null && photoDatas.size() > 0) {
            // Returns null when the list is empty or the index is past its end.
            if (index < photoDatas.size()) {
                return photoDatas.get(index);
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return photoDatas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated page view itself as the page key, so an identity
        // check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view that instantiateItem added.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.pager_item_photo_detail, container, false);
        DonutProgress donutProgress = layout.findViewById(R.id.donut_progress);
        PhotoView imageView = layout.findViewById(R.id.pv_preview);
        imageView.setZoomable(true);
        SubsamplingScaleImageView longImg = layout.findViewById(R.id.pv_preview_long);
        ScrollView gifContainer = layout.findViewById(R.id.sv_preview_long_gif);
        PhotoView gifImage = layout.findViewById(R.id.pv_preview_long_gif);

        PhotoData photoData = photoDatas.get(position);
        String ossPath = photoData.getImgUrl();
        // With no URL the page stays blank: no listeners and no image request are set up.
        if (TextUtils.isEmpty(ossPath)) {
            return layout;
        }
        int index = 0;
        try {
            index = ossPath.indexOf("@");
        } catch (Exception e) {

        }
        // Strip the processing suffix after '@'
        if (index != 0 && index != -1) {
            // Cuts the URL at the first '@', so "photo.jpg@w300" becomes "photo.jpg"; a URL with
            // no '@', or with '@' at position 0, is kept whole.
            ossPath = ossPath.substring(0, index);
            ossPath = ossPath + "";
        }
        imageView.setTag(ossPath);
        String finalOssPath = ossPath;
        // Progress events are matched by URL, so the listener is registered under the same cleaned
        // URL that Glide then loads.
        ProgressManager.getInstance().addResponseListener(new String(finalOssPath), new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                donutProgress.setProgress(progressInfo.getPercent());
                // The text is capped at 99 so "100%" only appears once a request listener reports
                // completion; a percent of 100 during download still shows "99%".
                int per = Math.min(progressInfo.getPercent(), 99);
                donutProgress.setText(per + "%");
            }

            @Override
            public void onError(long id, Exception e) {

            }
        });
        // Shared by every branch below; both callbacks set the ring to 100% and hide it after 100
        // ms, and returning false lets Glide still deliver the result or error to the target.
        RequestListener requestListener = new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                donutProgress.setText("100%");
                donutProgress.postDelayed(() -> donutProgress.setVisibility(View.GONE), 100);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                donutProgress.setText("100%");
                donutProgress.postDelayed(() -> donutProgress.setVisibility(View.GONE), 100);
                return false;
            }
        };

        // GIF sizes come from imgWh, written as "width,height".
        if (ossPath.contains(".gif") || ossPath.contains(".GIF")) {
            String wh = "";
            int w = 0;
            int h = 0;
            if (!TextUtils.isEmpty(photoData.getImgWh())) {
                wh = photoData.getImgWh();
                String[] split = wh.split(",");
                w = Integer.parseInt(split[0]);
                h = Integer.parseInt(split[1]);
            }
            float ration = 1;
            // The ratio stays 1 when either size is missing or zero, which keeps such GIFs on the
            // normal path below and keeps the division by w from running with w at zero.
            if (w != 0 && h != 0) {
                ration = (float) w / h;
            }
            // Narrower than 9:16 counts as tall. For "300,900" the ratio is 0.33, so the GIF goes
            // into the scroll container at screen width minus 6 dp; on a 1080 px screen with 18 px
            // for 6 dp, decorW is 1062 and decorH is 900 * 1062 / 300 = 3186.
            if (ration < 0.5625f) {
                longImg.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                gifContainer.setVisibility(View.VISIBLE);
                int decorW = UiUtils.getScreenWidth(mContext) - UiUtils.dip2px(mContext, 6);
                int decorH = h * decorW / w;
                gifImage.setMinimumScale(1);//最小放大级别为100%
                gifImage.setMaximumScale(5);//最大放大级别为500%
                gifImage.setZoomTransitionDuration(100);
                gifImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RequestOptions requestOptions = new RequestOptions().override(decorW, decorH);
                GlideApp.with(mContext).load(ossPath).apply(requestOptions).listener(requestListener).into(gifImage);
            } else {
                gifContainer.setVisibility(View.GONE);
                longImg.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(ossPath).listener(requestListener).into(imageView);
            }
        } else if (ossPath.contains("svg") || ossPath.contains("SVG")) {
            gifContainer.setVisibility(View.GONE);
            longImg.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(ossPath)
                    .listener(requestListener)
                    .into(imageView);
        } else {
            // Other images are first decoded to a bitmap at screen width to measure their
            // proportions, then routed to the long-image view or the photo view.
            RequestOptions options = new RequestOptions()
                    // 缓存全尺寸
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            String finalOssPath1 = ossPath;
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(ossPath)
                    .apply(options)
                    .override((int) DeviceUtils.getScreenWidth(mContext))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            int photoWidth = resource.getWidth();
                            int photoHeight = resource.getHeight();
                            // 判断是否为长图
                            boolean islongImg = photoHeight > 3 * photoWidth;
                            // Long means height above three times width: a 1080 × 4000 bitmap
                            // qualifies since 4000 > 3240, while 1080 × 3000 does not.
                            imageView.setVisibility(islongImg ? View.GONE : View.VISIBLE);
                            longImg.setVisibility(islongImg ? View.VISIBLE : View.GONE);

                            if (islongImg) {
                                // Long images reuse the decoded bitmap; others start a second
                                // Glide load of the same URL into the photo view.
                                displayLongPic(resource, longImg, photoWidth, requestListener);
                            } else {
                                GlideApp.with(mContext)
                                        .load(finalOssPath1)
                                        .listener(requestListener)
                                        .into(imageView);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Sends the failure through the shared listener so the ring is still
                            // finished and hidden.
                            requestListener.onLoadFailed(null, null, null, false);
                        }
                    });
        }
        imageView.setOnViewTapListener(mListener);
        if (longClickListener != null) {
            imageView.setOnLongClickListener(longClickListener);
        }
        // The long-image view reports a tap with zero coordinates, since its tap position is not
        // passed along.
        longImg.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onViewTap(view, 0f, 0f);
            }
        });

        // The view is added to the container here because the pager expects instantiateItem to
        // attach the page itself.
        container.addView(layout, 0);
        return layout;
    }

    /**
     * 显示长图
     *
     * @param bitmap
     * @param longImg
     * @param imageWidth
     * @param listener
     */
    private void displayLongPic(Bitmap bitmap, SubsamplingScaleImageView longImg, int imageWidth, RequestListener listener) {
        // Skip on network types 2 and 3 when picture text mode is 2
        if (DeviceUtils.hasInternet(mContext)) {
            // On this early return the listener is still called, so the progress ring is
            // hidden.
            if ((DeviceUtils.getNetworkType(mContext) == 2 ||
                    DeviceUtils.getNetworkType(mContext) == 3) && ImageLoader.getPictrueTextMode(mContext) == 2) {
                if (listener != null) {
                    listener.onLoadFailed(null, null, null, false);
                }
                return;
            }
        }
        // 禁用手势后将无法主动使用该SubsamplingScaleImageView
        longImg.setQuickScaleEnabled(true);
        longImg.setZoomEnabled(true);
        longImg.setPanEnabled(true);
        longImg.setDoubleTapZoomDuration(100);
        longImg.setMinimumScaleType(3);
        // 设置最小缩放
        longImg.setMinScale(1);
        // 设置最大缩放
        longImg.setMaxScale(5);

        // 设置双击放大动画可达到的最大dpi值
        longImg.setDoubleTapZoomDpi(2);
        // 可设置默认缩放值
        float defaultScale = getSuitableScale(imageWidth);
        // 关闭缓存
        longImg.setDrawingCacheEnabled(false);

        // The saved state carries the scale from getSuitableScale and the source point (0, 0), so
        // the image opens at its top-left corner rather than centred.
        longImg.setImage(ImageSource.bitmap(bitmap)
                , new ImageViewState(defaultScale, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
        // 加载成功回调解除弹窗
        if (listener != null) {
            // Passing nulls is fine because the shared listener reads none of its arguments.
            listener.onResourceReady(null, null, null, null, false);
        }
    }

    /**
     * Converts imgWidth as if it were dp to pixels, caps that at the screen width and divides by
     * imgWidth. With density 3 and a 1080 px screen, width 300 gives 900 / 300 = 3.0, and width
     * 400 gives 1200, capped to 1080, so 1080 / 400 = 2.7.
     */
    private float getSuitableScale(int imgWidth) {
        // 设置初始缩放值为宽度适配屏幕
        float suitableScale = 1.0f;
        int width = ScreenUtils.dip2px(mContext, imgWidth);
        int realWidth = ScreenUtils.getScreenWidth(mContext);
        if (width > realWidth) {
            suitableScale = (realWidth * 1.0f) / imgWidth;
        } else {
            suitableScale = (width * 1.0f) / imgWidth;
        }
        return suitableScale;
    }

    /**
     * 保存图片
     */
    public void saveBitmap(Bitmap bitmap, File myCaptureFile) {

        // A null bitmap writes nothing. After compressing at quality 100 the bitmap is recycled,
        // so the caller must not draw it afterwards; open or write errors are only printed.
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(myCaptureFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                bitmap.recycle();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
