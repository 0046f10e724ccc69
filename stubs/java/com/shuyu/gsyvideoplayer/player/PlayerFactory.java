// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer, not served by any registry here):
// chooses the player engine class; GSYVideoManager makes a new instance for every source it prepares.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayerManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayerManager = playManager;
    }

    /**
     * A new instance of the chosen class, or null when none was chosen.
     */
    public static IPlayerManager getPlayManager() {
        if (sPlayerManager == null) {
            return null;
        }
        try {
            return sPlayerManager.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("can't create " + sPlayerManager.getName(), e);
        }
    }
}
