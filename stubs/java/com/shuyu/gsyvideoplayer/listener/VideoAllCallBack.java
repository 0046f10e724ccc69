// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer, not served by any registry here):
// the playback callbacks a player fires; url is the original url, objects[0] the title and objects[1]
// the player view.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onClickSeekbar(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
