package com.dravator.gsyplayer;

/**
 * Whether a player asks before playing over mobile data. With showWifiOnlyFirst set, the user is
 * asked once per app run: after agreeing (the tip's play button) the other videos play straight
 * away. Without it, every start on mobile data asks again.
 */
public class GSYWifiTipsManager {

    private static volatile boolean sShowWifiOnlyFirst;
    private static volatile boolean sAlreadyAgreeForShowWifi;

    private GSYWifiTipsManager() {
    }

    public static void setShowWifiOnlyFirst(boolean showWifiOnlyFirst) {
        sShowWifiOnlyFirst = showWifiOnlyFirst;
    }

    public static boolean isShowWifiOnlyFirst() {
        return sShowWifiOnlyFirst;
    }

    /**
     * Set when the user chose to play over mobile data.
     */
    public static void setAlreadyAgreeForShowWifi(boolean alreadyAgree) {
        sAlreadyAgreeForShowWifi = alreadyAgree;
    }

    public static boolean isAlreadyAgreeForShowWifi() {
        return sAlreadyAgreeForShowWifi;
    }

    /**
     * False once the user agreed, if the tip is to be shown only the first time.
     */
    public static boolean isNeedShowWifiTip() {
        return !(sShowWifiOnlyFirst && sAlreadyAgreeForShowWifi);
    }
}
