package com.dravator.gsyplayer.progress.point;

/**
 * A remembered play position of one video, in milliseconds.
 */
public class VideoProgress {

    private long progress;

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
