/*
 * Keeps one app-wide cache of play queues keyed by queue id, plus a per-id flag that records
 * whether items were appended. Pages cache their queues with cachePlayQueue and grow them through
 * appendPlayQueue. onDestroyPage drops a page's queues but spares the queue that PlayManager
 * reports as currently playing.
 */
package com.dravator.base.music.play;

import android.text.TextUtils;

import com.dravator.base.music.entity.BaseMusic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PlayQueueCacheManager<T extends BaseMusic> {

    /**
     * Volatile, so the double-checked locking in getInstance publishes only a fully built
     * instance.
     */
    private static volatile PlayQueueCacheManager INSTANCE;

    public static PlayQueueCacheManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PlayQueueCacheManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PlayQueueCacheManager();
                }
            }
        }
        return INSTANCE;
    }

    private Map<String, List<T>> playQueueCacheMap;
    private Map<String, Boolean> playQueueState;

    private PlayQueueCacheManager() {
        playQueueCacheMap = new HashMap<>();
        playQueueState = new HashMap<>();
    }

    /**
     * Returns the index of the first item whose music id equals musicId, or whose album id does
     * when isMusic is false. No match and an empty or null list both give 0, the same as a match
     * at the start. For ids [5, 9, 9] and musicId 9 the result is 1; for musicId 7 it is 0.
     */
    public int calculateActualPosition(List<T> audios, long musicId, boolean isMusic) {
        if (audios == null || audios.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < audios.size(); i++) {
            BaseMusic audioModeData = audios.get(i);
            if (isMusic) {
                if (audioModeData.getMusicId() == musicId) {
                    return i;
                }
            } else {
                if (audioModeData.getMusicAlbumId() == musicId) {
                    return i;
                }
            }
        }
        return 0;
    }

    public List<T> getCachePlayQueue(String playQueueId) {
        return playQueueCacheMap == null ? null : playQueueCacheMap.get(playQueueId);
    }

    /**
     * Stores the list reference itself, so later appends under this id also change the caller's
     * list.
     */
    public void cachePlayQueue(String playQueueId, List<T> palyQueues) {
        if (playQueueCacheMap != null) {
            playQueueCacheMap.put(playQueueId, palyQueues);
        }
    }

    public void onDestroyPage(String pageId) {
        if (playQueueCacheMap == null || pageId == null) {
            return;
        }
        final String currentPlayQueueId = PlayManager.getPlayQueueId();
        Iterator<Map.Entry<String, List<T>>> iterator = playQueueCacheMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<T>> next = iterator.next();
            String key = next.getKey();
            // Keys match by substring. With pageId "home", both "home_1" and "my_home" are removed
            // unless one equals the current queue id. Removal goes through the iterator so the map
            // can change during the loop, and the append flag is reset for each removed key.
            if (key != null && !TextUtils.equals(currentPlayQueueId, key) && key.contains(pageId)) {
                iterator.remove();
                setQueueState(key, false);
            }
        }
    }

    public void appendPlayQueue(String playQueueId, List<T> addPlayQueue) {
        // Appending needs a non-empty id, non-empty items and a queue already cached under that
        // id; otherwise nothing changes.
        if (TextUtils.isEmpty(playQueueId) || addPlayQueue == null || addPlayQueue.isEmpty() || playQueueCacheMap == null || playQueueCacheMap.get(playQueueId) == null) {
            return;
        }
        // The items go through requestEffectiveAudioDetailList first. Only a non-empty result is
        // appended and sets the append flag, and the cached queue is looked up again inside the
        // callback.
        requestEffectiveAudioDetailList(addPlayQueue, audioModeDatas -> {
            if (audioModeDatas != null && !audioModeDatas.isEmpty()) {
                List<T> audioModeData = playQueueCacheMap.get(playQueueId);
                if (audioModeData != null) {
                    audioModeData.addAll(audioModeDatas);
                }
                setQueueState(playQueueId, true);
            }
        });
    }

    public boolean getPlayQueueAppendState(String playQueueId) {
        if (TextUtils.isEmpty(playQueueId) || playQueueState == null) {
            return false;
        }
        Boolean aBoolean = playQueueState.get(playQueueId);
        // Ids that were never set read as false.
        return aBoolean == null ? false : aBoolean;
    }

    public void setQueueState(String playQueueId, boolean bool) {
        if (TextUtils.isEmpty(playQueueId) || playQueueState == null) {
            return;
        }
        playQueueState.put(playQueueId, bool);
    }

    public interface RequestEffectiveDetailResult<T extends BaseMusic> {
        void onResult(List<T> effectiveAudioDetails);
    }

    public void requestEffectiveAudioDetailList(List<? extends BaseMusic> audios, boolean skipCheck, RequestEffectiveDetailResult result) {
        // With skipCheck true, the list goes to the callback unchanged and synchronously.
        if (skipCheck) {
            if (result != null) {
                result.onResult(audios);
            }
            return;
        }
        List<BaseMusic> audioModes = new ArrayList<>();
        if (audios == null || audios.isEmpty()) {
            return;
        }

    }

    public void requestEffectiveAudioDetailList(List<T> audios, RequestEffectiveDetailResult result) {
        requestEffectiveAudioDetailList(audios, false, result);
    }

    public interface RequestEffectiveSingleDetailResult {
        void onResult(List<? extends BaseMusic> effectiveAudioDetails);
    }

    public void requestEffectiveAudioDetailSingle(BaseMusic audio, RequestEffectiveSingleDetailResult result) {
        if (audio == null) {
            return;
        }

    }
}
