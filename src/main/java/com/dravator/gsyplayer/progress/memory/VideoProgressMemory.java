package com.dravator.gsyplayer.progress.memory;

/**
 * Remembers where each video (by its address) was left, in milliseconds.
 */
public interface VideoProgressMemory {

    /**
     * 0 when nothing is remembered for the address.
     */
    long readProgress(String videoUrl);

    void writeProgress(String videoUrl, long progress);

    void clear(String videoUrl);

    void clear();
}
