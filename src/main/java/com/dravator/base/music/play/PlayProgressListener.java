/*
 * Callback for playback progress and duration, together with the current track.
 */
package com.dravator.base.music.play;

import com.dravator.base.music.entity.BaseMusic;

/**
 * Description : 进度
 */
public interface PlayProgressListener<T extends BaseMusic> {

    void onProgressUpdate(long progress, long duration,T music);

}
