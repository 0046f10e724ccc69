package com.dravator.main.mvp.model.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dravator.main.mvp.model.entity.channel.ChannelData;

import io.reactivex.Single;

import java.util.List;

/**
 * 频道: the user's channel set (table channel), subscribed and unsubscribed channels together;
 * ChannelData.isSubscribe and isFixed tell them apart.
 */
@Dao
public interface ChannelDao {

    /**
     * All stored channels in their saved order (position). The id is the row key, so without the
     * ORDER BY the rows would come back by id instead of the order the user arranged.
     */
    @Query("SELECT * from " + AppDataBase.TABLE_NAME_CHANNEL + " ORDER BY position ASC")
    Single<List<ChannelData>> getChannelList();

    /**
     * Runs on the calling thread.
     */
    @Query("DELETE from " + AppDataBase.TABLE_NAME_CHANNEL)
    void deleteAll();

    /**
     * Stores the channels; a channel with the same id is replaced. Runs on the calling thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addChannels(List<ChannelData> channels);
}
