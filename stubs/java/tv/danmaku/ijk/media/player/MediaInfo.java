// Stand-in for ijkplayer-java (tv.danmaku.ijk.media:ijkplayer-java, not served by any registry here):
// only used as a return type by this app (AliMediaPlayer returns null).
package tv.danmaku.ijk.media.player;

public class MediaInfo {
}
