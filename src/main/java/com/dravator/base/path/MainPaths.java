/*
 * Route path strings for the main module, built by concatenating onto PATH. Activity routes sit
 * one level under "/main/", so ACTIVITY_VIDEO_DETAIL is "/main/videoDetail", while SERVICE_MAIN
 * nests under SERVICE to give "/main/service/MAIN". Each constant is a compile-time constant
 * expression, so its value is inlined into the classes that use it, and a changed value only
 * reaches callers that are recompiled.
 */
package com.dravator.base.path;

public interface MainPaths {
    public static final String PATH = "/main/";
    /**
     * SERVICE ends in a slash, so SERVICE_MAIN becomes "/main/service/MAIN" without a separator
     * being added in its own definition.
     */
    public static final String SERVICE = PATH + "service/";
    public static final String SERVICE_MAIN = SERVICE + "MAIN";
    public static final String ACTIVITY_MAIN = PATH + "main";
    public static final String ACTIVITY_SPLASH = PATH + "splash";
    public static final String ACTIVITY_SEARCH = PATH + "search";
    public static final String ACTIVITY_VIDEO_DETAIL = PATH + "videoDetail";
    public static final String ACTIVITY_SMALL_VIDEO_DETAIL = PATH + "smallVideoDetail";
    public static final String ACTIVITY_AUDIO_DETAIL = PATH + "audioDetail";
    public static final String ACTIVITY_PHOTO_DETAIL = PATH + "photoDetail";
    public static final String ACTIVITY_NEWS_DETAIL = PATH + "newsDetail";
    public static final String ACTIVITY_COMMENT_DETAIL = PATH + "commentDetail";

    public static final String ACTIVITY_CHANNEL_NEWS_LIST = PATH + "channelNewsList";
    public static final String ACTIVITY_GUIDE = PATH + "guide";
    public static final String ACTIVITY_MY_COMMENT = PATH + "myComment";
    public static final String ACTIVITY_WEB_DETAIL = PATH + "webDetail";
    /**
     * The constant name and its path segment both keep the spelling "channalMannager", and the
     * string must match exactly wherever this route is declared or requested.
     */
    public static final String ACTIVITY_CHANNAL_MANNAGER = PATH + "channalMannager";
    public static final String ACTIVITY_THEME_DETAIL = PATH + "themeDetail";
    public static final String ACTIVITY_MEDIA_LIST = PATH + "mediaList";

    public static final String FRAGMENT = PATH + "/fragment";
    public static final String FRAGMENT_SEARCH_MATRIX = PATH + "/fragmentsearchMatrix";
    public static final String FRAGMENT_MEDIA = PATH + "/fragmentmedia";
    public static final String FRAGMENT_SERVICE = PATH + "/fragmentservice";

    public static final String FRAGMENT_FONT_SIZE = PATH + "/fragmentfontSize";
    public static final String FRAGMENT_COLLECT = PATH + "/fragmentcollect";
    public static final String FRAGMENT_PRAISE = PATH + "/fragmentpraise";
    public static final String FRAGMENT_APPOINTMENT = PATH + "/fragmentappointment";
    public static final String FRAGMENT_MESSAGE_CENTER = PATH + "/fragmentmessageCenter";

    public static final String FRAGMENT_NEWS_LIST_BUNDLE = PATH + "/fragmentbundleNewsList";
    public static final String FRAGMENT_NEWS_LIST_BLACK = PATH + "/fragmentblackNewsList";
    public static final String FRAGMENT_NEWS_LIST_HISTORY = PATH + "/fragmenthistoryNewsList";

}
