/*
 * Route paths for the live module: activity paths sit directly under "/live/" (for example
 * "/live/detail"), and fragment paths sit under "/live/fragment/" (for example
 * "/live/fragment/cloudPublishList").
 */
package com.dravator.base.path;

public interface LivePaths {

    public static final String PATH = "/live/";
    public static final String ACTIVITY_MAIN = PATH + "main";
    public static final String ACTIVITY_DETAIL = PATH + "detail";
    public static final String ACTIVITY_MY_LIST = PATH + "myList";
    public static final String ACTIVITY_GUEST_LIST = PATH + "guestList";
    public static final String ACTIVITY_GUEST_DETAIL = PATH + "guestDetail";

    public static final String FRAGMENT = PATH + "fragment/";
    public static final String FRAGMENT_MAIN = FRAGMENT + "main";
    public static final String FRAGMENT_CLOUD_PUBLISH_LIST = FRAGMENT + "cloudPublishList";


}
