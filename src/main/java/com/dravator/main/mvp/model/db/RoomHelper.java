package com.dravator.main.mvp.model.db;

/**
 * Implemented by the Room entities that are stored with the time they were saved (read news and
 * search words). Lists read back from those tables are ordered by this time, newest first.
 */
public interface RoomHelper {

    /**
     * @param saveTime time of saving, in milliseconds
     */
    void setSaveTime(long saveTime);
}
