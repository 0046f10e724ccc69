/*
 * Room entity for the search_history table, with one row per search word and the time it was
 * saved.
 */
package com.dravator.main.mvp.model.entity.search;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.dravator.main.mvp.model.db.RoomHelper;

@Entity(tableName = "search_history")
public class SearchHistoryData implements RoomHelper {

    /**
     * As the primary key, the word can never appear in two rows, and Room requires it to be
     * non-null.
     */
    @PrimaryKey
    @NonNull
    private String word;
    private long saveTime;

    public SearchHistoryData(@NonNull String word, long saveTime) {
        this.word = word;
        this.saveTime = saveTime;
    }

    @NonNull
    public String getWord() {
        return word;
    }

    public void setWord(@NonNull String word) {
        this.word = word;
    }

    /**
     * This is the RoomHelper hook, so code that works through that interface can refresh the
     * timestamp.
     */
    @Override
    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public long getSaveTime() {
        return saveTime;
    }
}
