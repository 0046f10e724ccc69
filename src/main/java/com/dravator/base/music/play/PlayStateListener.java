/*
 * Callback reporting whether playback is running, along with the related track.
 */
package com.dravator.base.music.play;

import com.dravator.base.music.entity.BaseMusic;

public interface PlayStateListener<T extends BaseMusic> {

    void onStateChanged(boolean playing, T music);
}
