// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer, not served by any registry here):
// an engine option; this app only passes lists of them around (always empty here).
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
}
