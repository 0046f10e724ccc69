package com.luck.picture.lib.loader;

import androidx.annotation.NonNull;

/**
 * 描述：IPictrureMediaLoader 本地的媒体文件的加载接口
 */
public interface IPictrureMediaLoader {
    /**
     * 加载缩略图.
     */
    void displayThumbnail(@NonNull Object object, @NonNull String path, int overrideSize, int radius);

    /**
     * 加载普通(Raw)
     */
    void displayRaw(    @NonNull Object object,
                        @NonNull String path,
                        int rollbackSize,
                        int radius, boolean isLoadSpecifyExact, IPictureCallback callback
    );
}
