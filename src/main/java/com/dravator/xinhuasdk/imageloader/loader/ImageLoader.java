package com.dravator.xinhuasdk.imageloader.loader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dravator.xinhuasdk.utils.DataHelper;

import java.io.File;
import java.util.Locale;

/**
 * Describe: 图片加载（Glide）
 * <pre>
 * ImageLoader.with(context).load(url).placeHolder(R.drawable.x).into(imageView);
 * </pre>
 * load takes a url or path String, a drawable resource id, a File or a Uri. An empty String shows
 * the place holder. Loads for an activity that is finishing or destroyed are dropped.
 */
public class ImageLoader {

    /**
     * diskCacheStrategy values.
     */
    public static final int DISK_CACHE_NONE = 0;
    public static final int DISK_CACHE_RESOURCE = 1;
    public static final int DISK_CACHE_ALL = 2;
    public static final int DISK_CACHE_DATA = 3;

    /**
     * scale values. SCALE_NONE keeps the ImageView's own scaleType. SCALE_VIDEO_FRAME loads the
     * first frame of a video (local path or url) and crops it to the view.
     */
    public static final int SCALE_NONE = 0;
    public static final int SCALE_CENTER_CROP = 1;
    public static final int SCALE_FIT_CENTER = 2;
    public static final int SCALE_CENTER_INSIDE = 3;
    public static final int SCALE_VIDEO_FRAME = 4;

    /**
     * getPictrueTextMode values, read from the preference KEY_PICTURE_TEXT_MODE.
     */
    public static final String KEY_PICTURE_TEXT_MODE = "KEY_PICTURE_TEXT_MODE";
    public static final int MODE_PICTURE_TEXT = 1;
    public static final int MODE_TEXT_ONLY = 2;

    private ImageLoader() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Clears Glide's memory cache now and its disk cache on a background thread.
     */
    public static void clearDiskCache(Context context) {
        final Context appContext = context.getApplicationContext();
        try {
            Glide.get(appContext).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Thread(() -> {
            try {
                Glide.get(appContext).clearDiskCache();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "ImageLoader-clear").start();
    }

    /**
     * Size of Glide's disk cache folder, e.g. "12.34M".
     */
    public static String getCacheSizeWithMB(Context context) {
        File dir = Glide.getPhotoCacheDir(context.getApplicationContext());
        long size = dir == null ? 0 : folderSize(dir);
        return String.format(Locale.getDefault(), "%.2fM", size / 1024f / 1024f);
    }

    /**
     * MODE_PICTURE_TEXT unless the text-only mode was saved.
     */
    public static int getPictrueTextMode(Context context) {
        return DataHelper.getIntergerSF(context, KEY_PICTURE_TEXT_MODE, MODE_PICTURE_TEXT);
    }

    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static boolean isUnusable(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                Activity activity = (Activity) c;
                return activity.isFinishing() || activity.isDestroyed();
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return false;
    }

    public static class Builder {
        private final Context context;
        private Object model;
        private int placeHolder;
        private int diskCacheStrategy = -1;
        private int roundCornerDp;
        private int scale = SCALE_NONE;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(Object model) {
            if (model instanceof String && TextUtils.isEmpty((String) model)) {
                this.model = null;
            } else {
                this.model = model;
            }
            return this;
        }

        /**
         * Shown while loading and when the load fails or there is nothing to load.
         */
        public Builder placeHolder(@DrawableRes int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        /**
         * One of the DISK_CACHE_ values; anything else uses Glide's automatic strategy.
         */
        public Builder diskCacheStrategy(int diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        /**
         * Rounds the image corners by the given dp, after cropping it to the view.
         */
        public Builder rectRoundCorner(int radiusDp) {
            this.roundCornerDp = radiusDp;
            return this;
        }

        /**
         * One of the SCALE_ values.
         */
        public Builder scale(int scale) {
            this.scale = scale;
            return this;
        }

        public void into(ImageView imageView) {
            if (imageView == null || context == null || isUnusable(context)) {
                return;
            }
            RequestOptions options = new RequestOptions();
            if (placeHolder != 0) {
                options = options.placeholder(placeHolder).error(placeHolder).fallback(placeHolder);
            }
            switch (diskCacheStrategy) {
                case DISK_CACHE_NONE:
                    options = options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                    break;
                case DISK_CACHE_RESOURCE:
                    options = options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    break;
                case DISK_CACHE_ALL:
                    options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    break;
                case DISK_CACHE_DATA:
                    options = options.diskCacheStrategy(DiskCacheStrategy.DATA);
                    break;
                default:
                    break;
            }
            switch (scale) {
                case SCALE_CENTER_CROP:
                    options = options.centerCrop();
                    break;
                case SCALE_FIT_CENTER:
                    options = options.fitCenter();
                    break;
                case SCALE_CENTER_INSIDE:
                    options = options.centerInside();
                    break;
                case SCALE_VIDEO_FRAME:
                    options = options.frame(0).centerCrop();
                    break;
                default:
                    break;
            }
            if (roundCornerDp > 0) {
                int radiusPx = (int) (roundCornerDp * context.getResources().getDisplayMetrics().density + 0.5f);
                options = options.transform(new CenterCrop(), new RoundedCorners(radiusPx));
            }
            RequestBuilder<?> request = Glide.with(context).load(model);
            request.apply(options).into(imageView);
        }
    }
}
