/*
 * Two-way bridge between a WebView page and its hosting AbsClientFragment. The page calls
 * JSCallNative with a JSON envelope; the method reads actionName and routes the call to a handler.
 * Handlers that answer build a JsEntity and pass it to nativeCallJS, which posts a javascript: URL
 * calling window.webJSBridge.nativeCallJS on the main thread. Work that touches views, the
 * activity or other apps is posted through mainHandler, while lookups such as the clipboard or
 * status bar height run on the calling thread. Action names not handled here are forwarded to the
 * fragment's jsCallNative.
 */
package com.dravator.client.bridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dravator.client.AppContextHolder;
import com.dravator.client.AppInstallUtils;
import com.dravator.client.BitmapUtils;
import com.dravator.client.BrightnessUtils;
import com.dravator.client.DisplayUtils;
import com.dravator.client.ShareCallback;
import com.dravator.client.SignInManager;
import com.dravator.client.bridge.data.BrightnessData;
import com.dravator.client.bridge.data.DuiBaUrlData;
import com.dravator.client.bridge.data.LocationData;
import com.dravator.client.bridge.data.MapsData;
import com.dravator.client.bridge.data.PasteboardContentData;
import com.dravator.client.bridge.data.PostImageData;
import com.dravator.client.bridge.data.ScanResultData;
import com.dravator.client.bridge.data.ShareData;
import com.dravator.client.bridge.data.ShowPopupData;
import com.dravator.client.bridge.data.StatusBarHeightData;
import com.dravator.client.bridge.data.UrlData;
import com.dravator.client.bridge.data.UserIdData;
import com.dravator.client.callback.O2OAsyncUIDCallback;
import com.dravator.client.log.Logger;
import com.dravator.client.ui.fragment.AbsClientFragment;
import com.dravator.client.utils.MapSkipUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;

public class O2OJsInterface {
    /**
     * Keys read from the incoming JSON envelope. They match the JsEntity field names, so Gson
     * fills the same fields when a case re-parses the whole string.
     */
    private static final String JS_ACTION_NAME = "actionName";
    private static final String JS_CALLBACK_ACTION_NAME = "callbackActionName";
    private static final String JS_PARAMETERS = "parameters";

    /**
     * JS_INTERFACE_WEB is the page-side object that nativeCallJS targets for every reply.
     */
    public static final String JS_INTERFACE_APP = "appJSBridge";
    public static final String JS_INTERFACE_WEB = "webJSBridge";

    public static final int SCAN_REQUEST_CODE = 0x99;

    /**
     * Static, so it is shared by all instances in the process: only the first isShowPopup query
     * after process start gets showPopup set to true.
     */
    public static boolean isShowPopup = true;


    private final FragmentActivity mActivity;
    private final AbsClientFragment fragment;
    /**
     * JavascriptInterface methods are invoked off the main thread, so anything touching the
     * fragment, activity or WebView is posted here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson;

    public O2OJsInterface(AbsClientFragment fragment) {
        this.mActivity = fragment.requireActivity();
        this.fragment = fragment;
        mGson = new Gson();
    }

    /**
     * Holds the latest getUserId callback; each new request replaces it.
     */
    private O2OAsyncUIDCallback asyncUIDCallback;


    /**
     * Entry point for page calls. Example:
     * {"actionName":"getStatusBarHeight","callbackActionName":"cb1"} reaches
     * callGetStatusBarHeightJs("cb1"), and the reply reaches the page with actionName "cb1". Cases
     * that need typed parameters re-parse the full string with a type token.
     */
    @JavascriptInterface
    public void JSCallNative(final String actionString) {
        // Null or empty input is logged and ignored; no reply is sent.
        if (TextUtils.isEmpty(actionString)) {
            Logger.error("JSCallNative: JSON IS NULL");
            return;
        }
        Logger.info("JSCallNative: " + actionString);
        JsonObject jsonObject = JsonParser.parseString(actionString).getAsJsonObject();
        // An envelope without actionName, or with an empty one, is dropped without any reply.
        if (jsonObject.has(JS_ACTION_NAME)) {
            final String actionName = jsonObject.get(JS_ACTION_NAME).getAsString();
            if (TextUtils.isEmpty(actionName)) {
                Logger.error("JSCallNative: JSON ACTION NAME IS NULL");
                return;
            }
            JsonElement callElement = jsonObject.get(JS_CALLBACK_ACTION_NAME);
            // A missing callbackActionName becomes an empty string, so replies then go out with an
            // empty actionName.
            final String callbackActionName = callElement != null ? callElement.getAsString() : "";
            switch (actionName) {
                case "getClipboardContent":
                    getClipboardContent(callbackActionName);
                    break;
                case "mapsIsInstall":
                    callMapListJS(callbackActionName);

                    break;
                case "openMapApplication":
                    Type locationData = new OpenMapTypeToken().getType();
                    JsEntity<LocationData> jsEntity = mGson.fromJson(actionString, locationData);
                    // The map launch runs on the main thread, using the app name and coordinates
                    // from the typed LocationData.
                    mainHandler.post(() -> skipMapApplication(jsEntity.getParameters().getAppName(),
                            jsEntity.getParameters().getLatitude(), jsEntity.getParameters().getLongitude()));

                    break;
                case "getUserId":
                    // The reply is sent only when the fragment invokes this callback with the id.
                    asyncUIDCallback = userId -> {
                        callGetUserIdJs(callbackActionName, userId);
                    };
                    fragment.getUserId(asyncUIDCallback);
                    break;
                case "callbackPostImage":
                    Type postImage = new PostImageTypeToken().getType();
                    JsEntity<PostImageData> postImageEntity = mGson.fromJson(actionString, postImage);

                    // Missing parameters, an empty image string, or an image that BitmapUtils
                    // cannot turn into a Bitmap all end the call with no reply; only the last case
                    // is logged.
                    PostImageData imageData = postImageEntity.getParameters();
                    if (imageData == null) {
                        return;
                    }
                    String imageContent = imageData.getImage();
                    if (TextUtils.isEmpty(imageContent)) {
                        return;
                    }
                    Bitmap bitmap = BitmapUtils.toBitmap(imageContent);
                    if (bitmap == null) {
                        Logger.error("图片内容：" + postImageEntity.getParameters());
                        return;
                    }
                    // Decoding happens here on the bridge thread; only the share call is posted.
                    mainHandler.post(() -> fragment.sharePostImage(bitmap));
                    break;
                case "setBrightness":
                    adjustWindowBrightness(callbackActionName, actionString);
                    break;
                case "isShowPopup": // 仅第一次询问时返回 showPopup = true
                    Type showPopupType = new ShowPopupTypeToken().getType();
                    // The reply reuses the parsed request, so it keeps the request's actionName
                    // "isShowPopup" and its callbackActionName; only parameters is replaced. Later
                    // queries get a new ShowPopupData without setShowPopup(true).
                    JsEntity<ShowPopupData> showPopupData = mGson.fromJson(actionString, showPopupType);
                    ShowPopupData popupData = new ShowPopupData();
                    if (isShowPopup) {
                        isShowPopup = false;
                        popupData.setShowPopup(true);
                    }
                    showPopupData.setParameters(popupData);
                    nativeCallJS(showPopupData);
                    break;
                case "joinSignInTask":
                    // Runs directly on the bridge thread and sends nothing back.
                    SignInManager.getInstance().joinSignInTask();
                    break;
                case "loadingFinished":
                    mainHandler.post(fragment::loadingFinished);
                    break;
                case "getStatusBarHeight":
                    callGetStatusBarHeightJs(callbackActionName);
                    break;
                case "getLocation": {
                    // The reply is addressed by callbackActionName through O2OGetLocationEvent.
                    mainHandler.post(() -> fragment.getLocation(new O2OGetLocationEvent(this, callbackActionName)));
                    break;
                }
                case "openScanCode":
                    // Called on the bridge thread. The scan result returns through
                    // callGetScanResultJs, not through a callback name from this request.
                    fragment.scanQRCode();

                    break;
                case "pageReturn":
                    mainHandler.post(mActivity::finish);
                    break;
                case "signInTask":
                    // The raw envelope string is handed on unparsed; the fragment decides what to
                    // read from it.
                    mainHandler.post(() -> fragment.skipSignInTask(actionString));
                    break;
                case "finishTask":
                    mainHandler.post(() -> fragment.skipFinishTask(actionString));
                    break;
                case "skipDuiBaMall":
                    Type type = new DuiBaMallTypeToken().getType();
                    JsEntity<DuiBaUrlData> dbJsEntity = mGson.fromJson(actionString, type);
                    // The redirect is URL-decoded as UTF-8 before use, e.g. "a%2Fb%3Fc%3D1"
                    // becomes "a/b?c=1". Null parameters or an empty redirect do nothing.
                    if (dbJsEntity.getParameters() != null && !
                            TextUtils.isEmpty(dbJsEntity.getParameters().getDbredirect())) {
                        try {
                            fragment.skipDuiBa(URLDecoder.decode(dbJsEntity.getParameters().getDbredirect(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "openNewPage":
                    Type openNewPage = new OpenNewPageTypeToken().getType();
                    JsEntity<UrlData> openNewData = mGson.fromJson(actionString, openNewPage);
                    // The same decoding rule as skipDuiBaMall is applied to the url field before
                    // the new page is opened.
                    if (openNewData.getParameters() != null && !
                            TextUtils.isEmpty(openNewData.getParameters().getUrl())) {
                        try {
                            fragment.openNewPage(URLDecoder.decode(openNewData.getParameters().getUrl(), "UTF-8"));
                        } catch (UnsupportedEncodingException e3) {
                            e3.printStackTrace();
                        }
                    }
                    break;
                case "touchIntercept":
                    Type touchIntercept = new TouchInterceptTypeToken().getType();
                    // Parameters here is a bare boolean, e.g.
                    // {"actionName":"touchIntercept","parameters":true}. It is passed to the
                    // fragment on the bridge thread, not posted.
                    JsEntity<Boolean> jsInstance = mGson.fromJson(actionString, touchIntercept);
                    fragment.setTouchIntercept(jsInstance.getParameters());
                    break;
                case "share":
                    Type shareUrlData = new ShareTypeToken().getType();
                    JsEntity<ShareData> jsItem = mGson.fromJson(actionString, shareUrlData);
                    // A null entity or missing parameters ends the call with no reply.
                    if (jsItem == null || jsItem.getParameters() == null) {
                        return;
                    }
                    mainHandler.post(() -> fragment.share(jsItem.getParameters(), new ShareCallback(O2OJsInterface.this)));
                    break;
                // Matched here so the default case does not forward it to the fragment; it does
                // nothing.
                case "bindUserInfo":
                    break;
                default:
                  // Every other action name goes to the fragment on the main thread, together with
                  // the raw string.
                  mainHandler.post(() -> fragment.jsCallNative(actionName,actionString));
                    break;
            }
        }
    }

    /**
     * Reads parameters.brightness as a string. An empty value is a query, and the current
     * brightness is sent back at once. Otherwise the value is parsed as a float and applied
     * through BrightnessUtils.setBrightness on the main thread, then read back and sent. For
     * example, "0.5" leads to setBrightness(activity, 0.5f) followed by a reply.
     */
    public void adjustWindowBrightness(String callbackActionName, String actionString) {
        Type sBrightnessData = new BrightnessTypeToken().getType();
        JsEntity<BrightnessData> brightnessJsEntity = new Gson().fromJson(actionString, sBrightnessData);
        final BrightnessData brightnessData = brightnessJsEntity.getParameters();
        // The -1 start value is never applied, because setBrightness runs only in the branch where
        // a value was parsed.
        float mBrightness = -1;
        if (!TextUtils.isEmpty(brightnessData.getBrightness())) {
            mBrightness = Float.parseFloat(brightnessData.getBrightness());
        }
        if (TextUtils.isEmpty(brightnessData.getBrightness())) {
            callGetCurrentBrightnessJs(callbackActionName);
        }
        if (!TextUtils.isEmpty(brightnessData.getBrightness())) {
            Logger.info("adjustWindowBrightness: " + brightnessData.getBrightness());
            final float tempBrightness = mBrightness;
            mainHandler.post(
                    () -> {
                        BrightnessUtils.setBrightness(mActivity, tempBrightness);
                        // The read-back happens after the set within the same posted task, so it
                        // cannot run before the new value is applied.
                        callGetCurrentBrightnessJs(callbackActionName);
                    });
        }
    }

    /**
     * Sends a scan result to the page under the fixed action name scanCodeCallBack, regardless of
     * any request's callback name.
     */
    public void callGetScanResultJs(String result) {
        ScanResultData scanResultData = new ScanResultData();
        scanResultData.setResult(result);
        JsEntity<ScanResultData> scanResultDataJsEntity = new JsEntity<>();
        scanResultDataJsEntity.setActionName("scanCodeCallBack");
        scanResultDataJsEntity.setParameters(scanResultData);
        nativeCallJS(scanResultDataJsEntity);
    }


    /**
     * js 调用native 获取状态栏高度
     */
    public void callGetStatusBarHeightJs(String actionName) {
        // The height is read on the calling thread; only the reply is posted.
        int height = DisplayUtils.getStatusBarHeight(mActivity);
        StatusBarHeightData statusBarHeightData = new StatusBarHeightData();
        statusBarHeightData.setStatusBarHeight(height);
        JsEntity<StatusBarHeightData> heightDataJsEntity = new JsEntity<>();
        heightDataJsEntity.setActionName(actionName);
        heightDataJsEntity.setParameters(statusBarHeightData);
        nativeCallJS(heightDataJsEntity);

    }

    /**
     * Accepts only the two display names that callMapListJS puts in its list; any other name does
     * nothing.
     */
    private void skipMapApplication(String appName, double latitude, double longitude) {
        switch (appName) {
            case "百度地图":
                MapSkipUtil.baiduRoute(mActivity, "", "", latitude, longitude);
                break;
            case "高德地图":
                MapSkipUtil.amapRoute(mActivity, latitude, longitude, "");
                break;
        }
    }

    /**
     * js 调用NATIVE 获取当前亮度
     *
     * @param actionName
     */
    private void callGetCurrentBrightnessJs(String actionName) {
        BrightnessData brightnessData = new BrightnessData();
        // The float brightness is converted to its string form, the same form that setBrightness
        // requests send.
        brightnessData.setBrightness(BrightnessUtils.getBrightness(mActivity) + "");
        JsEntity<BrightnessData> scanResultDataJsEntity = new JsEntity<>();
        scanResultDataJsEntity.setActionName(actionName);
        scanResultDataJsEntity.setParameters(brightnessData);
        nativeCallJS(scanResultDataJsEntity);
    }

    /**
     * js 调用 native :获取地图支持
     */
    public void callMapListJS(String actionName) {
        // Builds the list from installed packages in a fixed order. If neither package is
        // installed, the page gets an empty list.
        ArrayList<String> mapList = new ArrayList<>();
        MapsData mapsData = new MapsData();
        JsEntity<MapsData> mapsDataJsEntity = new JsEntity<>();

        if (AppInstallUtils.isAppInstalled(fragment.requireContext(), "com.autonavi.minimap")) {
            mapList.add("高德地图");
        }
        if (AppInstallUtils.isAppInstalled(fragment.requireContext(), "com.baidu.BaiduMap")) {
            mapList.add("百度地图");
        }
        mapsData.setMaps(mapList);
        mapsDataJsEntity.setActionName(actionName);
        mapsDataJsEntity.setParameters(mapsData);
        nativeCallJS(mapsDataJsEntity);

    }

    /**
     * js 调用native 获取登录用户id
     */
    private void callGetUserIdJs(String actionName, String userId) {
        UserIdData userIdData = new UserIdData();
        userIdData.setUserId(userId);
        JsEntity<UserIdData> userIdDataJsEntity = new JsEntity<>();
        userIdDataJsEntity.setActionName(actionName);
        userIdDataJsEntity.setParameters(userIdData);
        nativeCallJS(userIdDataJsEntity);

    }

    /**
     * 获取剪切板内容
     *
     * @param actionName
     */
    private void getClipboardContent(String actionName) {
        ClipboardManager cm = (ClipboardManager) AppContextHolder.context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence str = "";
        // Gets the content of the clipboard
        ClipData clipData = cm.getPrimaryClip();
        // Only the first clip item is read, coerced to text.
        if (clipData != null && clipData.getItemCount() > 0) {
            str = clipData.getItemAt(0).coerceToText(AppContextHolder.context);
        }
        // An empty clipboard, or text that coerces to null, replies with an empty string.
        PasteboardContentData download = new PasteboardContentData(str == null ? "" : str.toString());
        JsEntity<PasteboardContentData> jsEntity = new JsEntity<>();
        jsEntity.setActionName(actionName);
        jsEntity.setParameters(download);

        nativeCallJS(jsEntity);
    }

    public void nativeCallJS(JsEntity<?> heightDataJsEntity) {
        mainHandler.post(() -> fragment.loadUrl("javascript:window." + JS_INTERFACE_WEB + ".nativeCallJS(" + new Gson().toJson(heightDataJsEntity).replace("%", "\\u0025") + ")"));
    }
}
