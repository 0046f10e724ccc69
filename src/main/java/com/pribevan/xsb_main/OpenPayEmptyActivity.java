package com.pribevan.xsb_main;

/**
 * In the xsb modules the empty screen that starts a WeChat payment; it keeps the WeChat app id of
 * the payment, which WXPayEntryActivity reads to take WeChat's answer. This app starts no payment,
 * so only the app id is kept here (null until a payment sets it).
 */
public class OpenPayEmptyActivity {

    public static String appId;

    private OpenPayEmptyActivity() {
    }
}
