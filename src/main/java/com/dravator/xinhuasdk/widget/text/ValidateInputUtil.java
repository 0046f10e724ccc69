package com.dravator.xinhuasdk.widget.text;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、密码、邮箱。
 */
public class ValidateInputUtil {

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and a second digit 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 6 to 20 letters, digits or common ASCII symbols, without spaces.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9~`!@#$%^&*()_\\-+=\\[\\]{}|\\\\;:'\",.<>/?]{6,20}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

    private ValidateInputUtil() {
    }

    public static boolean checkMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    public static boolean checkPwd(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    public static boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }
}
