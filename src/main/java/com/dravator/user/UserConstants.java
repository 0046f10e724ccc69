/*
 * Shared codes and storage keys for the user module. Request codes 1 to 8 and result codes 1 to 3
 * reuse the same numbers, so they are told apart only by whether they arrive as a request or a
 * result code.
 */
package com.dravator.user;

public interface UserConstants {

    int REQUEST_CODE_SETTING = 1;
    int REQUEST_CODE_SECURITY = 2;
    int REQUEST_CODE_MODIFY_PASSWORD = 3;
    int REQUEST_CODE_USER_AVATAR = 4;
    int REQUEST_CODE_BIND_PHONE = 5;
    int REQUEST_CODE_CHECK_USER_INFO = 6;
    int REQUEST_CODE_REPORT = 7;
    int REQUEST_CODE_FONT_SIZE = 8;

    int RESULT_CODE_MODIFY_PASSWORD_SUCCESS = 1;
    int RESULT_CODE_MODIFY_USER_INFO = 2;
    int RESULT_CODE_BIND_PHONE_SUCCESS = 3;

    String KEY_USER_DATA = "KEY_USER_DATA";
    String KEY_IS_LOGIN = "KEY_IS_LOGIN";
    String KEY_AVATAR = "KEY_AVATAR";
    String KEY_UPDATE_PASSWORD = "KEY_UPDATE_PASSWORD";
}
