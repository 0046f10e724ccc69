/*
 * Chooses the OSS bucket for each file from its type. A video-type file goes to the video bucket
 * when that name is non-empty; everything else, including video with an empty video bucket, goes
 * to the image bucket.
 */
package com.dravator.base.upload;

import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.dravator.base.model.entity.upload.OssBucket;
import com.dravator.xinhuasdk.ossUpload.oss.KeyConfigValueCreator;

import java.io.File;

class OssBucketNameCreator implements KeyConfigValueCreator {
    private OssBucket bucket;

    public OssBucketNameCreator(OssBucket bucket) {
        this.bucket = bucket;
    }

    @Override
    public String valueCreate(String filePath) {
        int fileType = PictureMimeType.fileToType(new File(filePath));
        if (PictureMimeType.isVideo(fileType)) {
            if (!TextUtils.isEmpty(bucket.getVideoBucket())) {
                return bucket.getVideoBucket();// 视频空间
            }
        }
        return bucket.getImageBucket();//图片空间
    }
}
