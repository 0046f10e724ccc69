/*
 * Splits channels into a subscribed list and an unsubscribed list and carries both between
 * components as a Parcelable. Each list is written and read element by element through
 * ChannelData's CREATOR, always with the subscribed list first.
 */
package com.dravator.main.mvp.model.entity.channel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 用于区分分类
 */
public class ChannelDiffData implements Parcelable {

    /**
     * 订阅频道
     */
    private List<ChannelData> subChannels;
    /**
     * 未订阅频道
     */
    private List<ChannelData> unSubChannels;

    public ChannelDiffData() {
    }

    /**
     * Reads subChannels before unSubChannels to match writeToParcel. createTypedArrayList returns
     * null for a list that was written as null, so either getter can return null after
     * unparceling.
     */
    protected ChannelDiffData(Parcel in) {
        subChannels = in.createTypedArrayList(ChannelData.CREATOR);
        unSubChannels = in.createTypedArrayList(ChannelData.CREATOR);
    }

    public static final Creator<ChannelDiffData> CREATOR = new Creator<ChannelDiffData>() {
        @Override
        public ChannelDiffData createFromParcel(Parcel in) {
            return new ChannelDiffData(in);
        }

        @Override
        public ChannelDiffData[] newArray(int size) {
            return new ChannelDiffData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing a null list is allowed; the matching read then yields null.
        dest.writeTypedList(subChannels);
        dest.writeTypedList(unSubChannels);
    }

    public List<ChannelData> getSubChannels() {
        return subChannels;
    }

    public void setSubChannels(List<ChannelData> subChannels) {
        this.subChannels = subChannels;
    }

    public List<ChannelData> getUnSubChannels() {
        return unSubChannels;
    }

    public void setUnSubChannels(List<ChannelData> unSubChannels) {
        this.unSubChannels = unSubChannels;
    }
}
