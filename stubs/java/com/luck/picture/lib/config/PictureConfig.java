// Stand-in for PictureSelector 2.2-2.4 (com.luck.picture.lib; the served v2.7.3 lacks members the app calls): only the members this app calls.
package com.luck.picture.lib.config;

/**
 * Request codes, selection modes and media kinds.
 */
public final class PictureConfig {

    /** Request code of the album picker. */
    public static final int CHOOSE_REQUEST = 188;
    /** Request code of the camera. */
    public static final int REQUEST_CAMERA = 909;

    /** Selection modes. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** Media kinds returned by PictureMimeType.ofAll/ofImage/ofVideo and fileToType. */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Extra of a result Intent holding an ArrayList of LocalMedia. When present,
     * PictureSelector.obtainMultipleResult returns that list as it is.
     */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
