package com.dravator.xinhuasdk.imageloader.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's Glide module. Glide's annotation processor generates GlideApp (with GlideRequests and
 * GlideRequest) in this package from it.
 * <p>
 * Images are cached on disk under the app's internal cache dir in Glide's default folder, up to
 * DISK_CACHE_SIZE; ImageLoader.getCacheSizeWithMB and clearDiskCache work on that folder.
 */
@GlideModule
public final class XinhuaGlideModule extends AppGlideModule {

    public static final long DISK_CACHE_SIZE = 250L * 1024 * 1024;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE));
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
    }

    /**
     * No library modules are declared in the manifest, so it is not parsed.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
