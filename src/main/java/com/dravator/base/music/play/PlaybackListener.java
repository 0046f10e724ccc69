/*
 * Media player callbacks for preparation, track completion, errors and buffering percentage.
 */
package com.dravator.base.music.play;

import android.media.MediaPlayer;

public interface PlaybackListener {

    void onPrepared();

    void onCompletionNext();

    void onCompletionEnd();

    void onError();

    void onBufferingUpdate(MediaPlayer mediaPlayer, int percent);
}
