/*
 * Extends the base web fragment with a second script bridge named "appJSBridge" and with hooks the
 * page can trigger, most of them with empty defaults for the host to fill. onViewCreated creates
 * the O2OJsInterface after the base has set up the view. setUserAgent adds a themeColor entry
 * after the base entries. scanQRCode starts ScanActivity with request code 153, and
 * onActivityResult hands the scan back to the page through the bridge.
 */
package com.dravator.client.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.client.auto.AutoLoginParams;
import com.dravator.client.bridge.O2OJsInterface;
import com.dravator.client.bridge.data.ShareData;
import com.dravator.client.callback.O2OAsyncUIDCallback;
import com.dravator.client.callback.O2OLocationCallback;
import com.dravator.client.callback.O2OPostImageCallback;
import com.dravator.client.ui.activity.ScanActivity;

/**
 * Subclasses must implement getUserId as well as the base's getUserAgent and getUrl; doLogin has
 * an empty default here.
 */
public abstract class AbsClientFragment extends AbsBaseFragment {

    /**
     * Null until onViewCreated; onActivityResult calls it to return scan results to the page.
     */
    public O2OJsInterface o2OJsInterface;



    /**
     * 登录
     *
     * @param loginParams 登录参数
     */
    @Override
    public void doLogin(AutoLoginParams loginParams) {

    }

    /**
     * 获取登录的用户信息，回传给H5
     *
     * @param callback 用户信息回调
     */
    @Keep
    abstract public void getUserId(@NonNull O2OAsyncUIDCallback callback);

    /**
     * 获取用户所在位置，返回给H5
     *
     * @param callback 定位结果回调
     */
    @Keep
    public void getLocation(@NonNull O2OLocationCallback callback) {

    }

    /**
     * H5页面加载完成回调
     */
    @Keep
    public void loadingFinished() {

    }

    /**
     * 活动链接在新窗口打开，给定指定url
     *
     * @param url String-H5页面链接
     */
    @Keep
    public void openNewPage(String url) {

    }

    /**
     * 分享
     *
     * @param data 分享数据
     * @param oPostImageCallback 海报图片回调
     */
    @Keep
    public void share(@NonNull ShareData data, @Nullable O2OPostImageCallback oPostImageCallback) {

    }

    /**
     * 分享海报图片
     *
     * @param bitmap 图片
     */
    @Keep
    public void sharePostImage(@NonNull Bitmap bitmap) {

    }

    /**
     * 调用该方法，跳转到签到任务
     *
     * @param type String-任务类型
     */
    @Keep
    public void skipSignInTask(String type) {

    }

    /**
     * 调用该方法，跳转到完成任务
     *
     * @param type String-任务类型
     */
    @Keep
    public void skipFinishTask(String type) {

    }

    /**
     * 跳转到兑吧
     */
    @Keep
    public void skipDuiBa(String type) {

    }

    /**
     * JS 设置菜单颜色，native 拼接到 UserAgent中用于判断
     *
     * @return 设置菜单的颜色值
     */
    @Keep
    public String getThemeColor() {
        // With this empty default, the user agent ends in "themeColor/" with nothing after it.
        return "";
    }

    /**
     * 扫一扫
     */
    @Keep
    public void scanQRCode() {
        // Request code 153 is the one onActivityResult checks for before reading the scan result.
        startActivityForResult(new Intent(context, ScanActivity.class), 153);
    }

    @Override
    public void setUserAgent() {
        // The base entries go in first, then the theme entry is added once. For example, if
        // getThemeColor() returns "#FF0000", the string ends "... DV/2 themeColor/#FF0000"; a
        // reused view that already has "themeColor" keeps its old value.
        super.setUserAgent();

        String ua = webView.getSettings().getUserAgentString();
        if (TextUtils.isEmpty(ua) || ua.contains("themeColor")) {
            return;
        }

        ua = ua + " " +"themeColor/" +  getThemeColor();
        webView.getSettings().setUserAgentString(ua);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must follow super, which creates webView; the page's script reaches this bridge as
        // appJSBridge.
        o2OJsInterface = new O2OJsInterface(this);
        webView.addJavascriptInterface(o2OJsInterface, "appJSBridge");
    }

    public void setTouchIntercept(boolean touchIntercept) {
        if (webView != null) {
            // true asks the view's parents not to intercept its touch events; without a view
            // nothing happens.
            webView.requestDisallowInterceptTouchEvent(touchIntercept);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //处理扫码结果，通过JS回调给H5页面
        if (requestCode == 153 && resultCode == Activity.RESULT_OK && data != null) {
            // Only a successful result with request code 153 and an intent is handled here; its
            // KEY_RESULT extra, which may be null, goes to the page, and every other result goes
            // to the base.
            final String result = data.getStringExtra("KEY_RESULT");
            o2OJsInterface.callGetScanResultJs(result);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
