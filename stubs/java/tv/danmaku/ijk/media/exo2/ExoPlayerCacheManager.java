// Stand-in for GSYVideoPlayer's gsyVideoPlayer-exo2 module (ExoPlayer cache, not served by any registry
// here): BaseApplication only names the class. The stand-in engine caches nothing, so there is never a
// cached file and nothing to clear.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ExoPlayerCacheManager implements ICacheManager {

    @Override
    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> mapHeadData, File cachePath) {
    }

    @Override
    public void clearCache(Context context, File cachePath, String url) {
    }

    @Override
    public void release() {
    }

    @Override
    public boolean hadCached() {
        return false;
    }

    @Override
    public boolean cachePreview(Context context, File cacheDir, String url) {
        return false;
    }

    @Override
    public void setCacheAvailableListener(ICacheAvailableListener cacheAvailableListener) {
    }
}
