/*
 * A SelectedMediaData whose one-argument constructor sets the type to TYPE_MEDIA; it adds no
 * fields.
 */
package com.dravator.base.model.entity.upload;

import com.luck.picture.lib.entity.LocalMedia;

public class SubmitPhotoEntity extends SelectedMediaData {
    public SubmitPhotoEntity(LocalMedia mediaData) {
        this(SelectedMediaData.TYPE_MEDIA, mediaData);
    }

    public SubmitPhotoEntity(int mediaType, LocalMedia mediaData) {
        super(mediaType, mediaData);
    }
}
