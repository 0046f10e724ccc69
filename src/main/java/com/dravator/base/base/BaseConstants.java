/*
 * Shared constants for intent extra keys, activity request and result codes, and media file types.
 */
package com.dravator.base.base;

/**
 * <pre>
 *    desc   : 全局常量
 * </pre>
 */
public interface BaseConstants {
    /**
     * Intent extra key that BasePushActivity.handleSchemaUri reads to get the scheme URI string.
     */
    String KEY_SCHEME_URI = "KEY_SCHEME_URI";
    /**
     * 校验的登录态的requestCode
     */
    int REQUEST_CODE_CHECK_LOGIN = 1001;
    /**
     * 评论的requestCode
     */
    int REQUEST_CODE_COMMENT = 1002;
    /**
     * 登录成功的resultCode
     */
    int RESULT_CODE_LOGIN_SUCCESS = 10001;
    /**
     * 登出的resultCode
     */
    int RESULT_CODE_LOGOUT = 10002;
    /**
     * 图片
     */
    int IMAGE_FILE_TYPE = 1;
    /**
     * 视频
     */
    int VIDEO_FILE_TYPE = 2;
    /**
     * Key names are equal to the constant names.
     */
    String KEY_TOKEN = "KEY_TOKEN";
    String KEY_CLIENT_TOKEN="KEY_CLIENT_TOKEN";
}
