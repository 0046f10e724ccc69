/*
 * Media item for reports. The one-argument constructor fixes the type to TYPE_MEDIA; the
 * two-argument one passes any type through.
 */
package com.dravator.user.mvp.model.entity;

import com.luck.picture.lib.entity.LocalMedia;

public class ReportUploadMediaData extends SelectedMediaData{
	
	public ReportUploadMediaData(LocalMedia media) {
		this(SelectedMediaData.TYPE_MEDIA,media);
	}
	
	public ReportUploadMediaData(int type, LocalMedia media) {
		super(type, media);
	}
}
