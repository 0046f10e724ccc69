/*
 * One entry in a media selection: a type that tells the add slot (TYPE_ADD) apart from a real item
 * (TYPE_MEDIA), plus the picked LocalMedia. It is Parcelable, so it can be passed between Android
 * components. Its path helpers return null when no media is set.
 */
package com.dravator.user.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

public class SelectedMediaData implements Parcelable {
	public static final int TYPE_ADD = 0X01;
	public static final int TYPE_MEDIA = 0X02;
	
	private int mMediaType;
	private LocalMedia mMediaData;
	
	/**
	 * Leaves the type at 0, which matches neither constant, and the media null.
	 */
	public SelectedMediaData(){
	
	}
	
	public SelectedMediaData(int type, LocalMedia media){
		mMediaType = type;
		mMediaData = media;
	}
	
	/**
	 * Fields are read in the same order writeToParcel writes them, the int type first and then the
	 * media. Changing one order without the other breaks the read.
	 */
	protected SelectedMediaData(Parcel in) {
		mMediaType = in.readInt();
		mMediaData = in.readParcelable(LocalMedia.class.getClassLoader());
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mMediaType);
		dest.writeParcelable(mMediaData, flags);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Creator<SelectedMediaData> CREATOR = new Creator<SelectedMediaData>() {
		@Override
		public SelectedMediaData createFromParcel(Parcel in) {
			return new SelectedMediaData(in);
		}
		
		@Override
		public SelectedMediaData[] newArray(int size) {
			return new SelectedMediaData[size];
		}
	};
	
	public int getMediaType() {
		return mMediaType;
	}
	
	public void setMediaType(int mMediaType) {
		this.mMediaType = mMediaType;
	}
	
	public LocalMedia getMediaData() {
		return mMediaData;
	}
	
	public void setMediaData(LocalMedia mMediaData) {
		this.mMediaData = mMediaData;
	}
	
	public String getPhotoPath(){
		String data = null;
		LocalMedia media = getMediaData();
		if (media != null) {
			// A GIF always returns its original path. Any other image returns the compressed path
			// when it is non-empty, otherwise the original; e.g. a JPEG whose compress path is
			// "/c.jpg" gives "/c.jpg", and one with an empty compress path gives getPath().
			if (!PictureMimeType.isGif(media.getPictureType()) && !TextUtils.isEmpty(media.getCompressPath()))
				data = media.getCompressPath();
			else
				data = media.getPath();
		}
		return data;
	}
	
	/**
	 * Unlike getPhotoPath, this never looks at the compressed path and always returns the original
	 * one.
	 */
	public String getVideoPath(){
		String data = null;
		LocalMedia media = getMediaData();
		if (media != null) {
			data = media.getPath();
		}
		return data;
	}
}
