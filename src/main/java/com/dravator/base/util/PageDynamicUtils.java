package com.dravator.base.util;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.service.MainService;

/**
 * The page-top background the server configures for the app (MainService app background image and
 * position). Pages go immersive, drawing under the status bar, when such an image is set.
 */
public class PageDynamicUtils {

    public static final int LOCATION_START = 1;
    public static final int LOCATION_END = 2;

    private PageDynamicUtils() {
    }

    public static boolean isNeedImmersive() {
        return !TextUtils.isEmpty(getPageTopImageUrl());
    }

    /**
     * 1 aligns the image to the start, 2 to the end; 0 when nothing is configured.
     */
    public static int getPageTopImageLocation() {
        MainService service = mainService();
        return service == null ? 0 : service.getAppBackgroundPosition();
    }

    public static String getPageTopImageUrl() {
        MainService service = mainService();
        return service == null ? null : service.getAppBackgroundImageUrl();
    }

    /**
     * Null while the main module's provider is not there (e.g. before ARouter is ready).
     */
    private static MainService mainService() {
        try {
            return ARouter.getInstance().navigation(MainService.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
