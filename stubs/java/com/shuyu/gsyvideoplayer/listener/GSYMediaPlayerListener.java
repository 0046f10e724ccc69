// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer, not served by any registry here):
// what GSYVideoManager calls on the player view that currently owns playback.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    void onPrepared();

    /**
     * The source played to its end.
     */
    void onAutoCompletion();

    /**
     * Playback was taken away (released, or another player started): back to the normal state.
     */
    void onCompletion();

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();
}
