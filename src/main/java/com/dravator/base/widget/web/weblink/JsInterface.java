/*
 * Receives JSON strings from page script through JSCallNative, reads the actionName key, and then
 * either signals the preload binding or parses the whole string into a JsEntity with the matching
 * parameter type and hands it to the bound callback. Replies go back through nativeCallJS, which
 * rewrites the entity so its callback name becomes the action name and injects it as a call to
 * window.webJSBridge.nativeCallJS. The context, callback and preload binding are mutable shared
 * fields, and the callback and preload steps are skipped while theirs are null.
 */
package com.dravator.base.widget.web.weblink;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.PageSkip;
import com.dravator.base.widget.web.weblink.params.BaseJsTokenParam;
import com.dravator.base.widget.web.weblink.params.JsPhotoData;
import com.dravator.base.widget.web.weblink.params.JsUserData;
import com.dravator.base.widget.web.weblink.params.JsVideoInfo;
import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * JS交互类
 */
public class JsInterface {

    /**
     * js接口名称，与前端对应
     */
    public static final String JS_INTERFACE_APP = "appJSBridge";
    /**
     * js接口名称，与前端对应
     */
    public static final String JS_INTERFACE_WEB = "webJSBridge";

    private Context context;
    private Gson gson;
    private JsonParser parser;
    private JsInterfaceCallback callback;
    private JsPreloadBinding mJsPreloadBinding;

    /**
     * Leaves context and callback null; addContextBinding must supply them before token requests
     * or callbacks can be served.
     */
    public JsInterface() {
        this(null, null);
    }

    public JsInterface(Context context, JsInterfaceCallback callback) {
        this.context = context;
        this.callback = callback;
        gson = new GsonBuilder().create();
        parser = new JsonParser();
    }

    /**
     * 增加Activity绑定
     *
     * @param context   上下文
     * @param callback  处理js的接口
     */
    public void addContextBinding(Context context, JsInterfaceCallback callback) {
        // Overwrites any earlier binding, so only the most recently added callback receives
        // messages.
        this.context = context;
        this.callback = callback;
    }

    /**
     * 增加局部H5刷新的事件绑定
     *
     * @param mJsPreloadBinding 处理js的接口
     */
    public void addJsPreloadBinding(JsPreloadBinding mJsPreloadBinding) {
        this.mJsPreloadBinding = mJsPreloadBinding;
    }

    public interface JsInterfaceCallback {
        void callback(JsEntity entity);
    }

    /**
     * Exposed to page script by the annotation. Every failure, including malformed JSON, a
     * non-object root or a non-string actionName, is caught and logged rather than thrown back
     * into the WebView.
     */
    @JavascriptInterface
    public void JSCallNative(String requestString) {
        if (TextUtils.isEmpty(requestString)) {
            return;
        }

        try {
            // The first pass reads only the action name; the typed parse happens per branch below,
            // so dispatched requests are parsed twice.
            JsonObject jsonObject = parser.parse(requestString).getAsJsonObject();
            if (!jsonObject.has(JsEntity.JS_ACTION_NAME)) {
                return;
            }
            String actionName = jsonObject.get(JsEntity.JS_ACTION_NAME).getAsString();
            if (TextUtils.isEmpty(actionName)) {
                return;
            }

            JsEntity entity;
            switch (actionName) {
                // These two actions are recognized but do nothing, and names outside the listed
                // cases fall through the switch silently.
                case JsEntity.LOAD_NEWS_CONTENT: //加载新闻内容
                    break;
                case JsEntity.STOP_NEWS_AUDIO: //停止新闻内容播报
                    break;
                case JsEntity.GET_NEWS_CONTENT: //获取新闻内容
                    // Only notifies the preload binding; nothing is passed to the callback for
                    // this action.
                    if (mJsPreloadBinding != null) {
                        mJsPreloadBinding.ready();
                    }
                    break;
                case JsEntity.GET_USER_INFO: //获取用户信息
                    // type(JsEntity.class, JsUserData.class) describes JsEntity<JsUserData>, so
                    // Gson builds parameters as JsUserData rather than a generic map.
                    entity = gson.fromJson(requestString, type(JsEntity.class, JsUserData.class));
                    if (callback != null) {
                        callback.callback(entity);
                    }
                    break;

                case JsEntity.BROWSE_IMAGES: //浏览图集
                    entity = gson.fromJson(requestString, type(JsEntity.class, JsPhotoData.class));
                    if (callback != null) {
                        callback.callback(entity);
                    }
                    break;

                case JsEntity.PLAY_VIDEO: //播放视频
                    entity = gson.fromJson(requestString, type(JsEntity.class, JsVideoInfo.class));
                    if (callback != null) {
                        callback.callback(entity);
                    }
                    break;

                case JsEntity.JS_ACTION_TYPE_SET_TOKEN:     //请求token
                    entity = gson.fromJson(requestString, type(JsEntity.class, BaseJsTokenParam.class));
                    Object params = entity.getParameters();
                    final BaseJsTokenParam jsTokenParam;
                    // A request without parameters still gets a fresh BaseJsTokenParam, so the
                    // token has somewhere to be attached before the entity is passed on.
                    if (params != null) {
                        jsTokenParam = (BaseJsTokenParam) params;
                    } else {
                        jsTokenParam = new BaseJsTokenParam();
                        entity.setParameters(jsTokenParam);
                    }
                    String token = BaseUtils.getToken(context);
                    // With no stored token the user is sent to the login route, and the request
                    // ends without any callback or reply to the page.
                    if (TextUtils.isEmpty(token)) {
                        PageSkip.startActivity(context, "/user/y/login");
                        return;
                    }
                    jsTokenParam.setToken(token);
                    if (callback != null) {
                        callback.callback(entity);
                    }
                    break;
            }
        } catch (Exception e) {
            Timber.e("js交互解析传参出错：%s", e.getMessage());
        }
    }

    /**
     * 功能描述：web将数据主动传给js方法
     *
     * @param view   webview
     * @param entity 数据参数体
     */
    public void nativeCallJS(HAdvancedWebView view, JsEntity entity) {
        // Changes the entity in place: the page's callback name becomes actionName and the
        // callback field is cleared before serialization.
        entity.setActionName(entity.getCallbackActionName());
        entity.setCallbackActionName(null);
        // Percent signs are rewritten to the JavaScript escape backslash-u0025 because loadUrl
        // treats a javascript: URL as a URL, where a bare % would begin a percent escape; the
        // string still reads as % once the script runs.
        view.loadUrl("javascript:window.webJSBridge.nativeCallJS(" + gson.toJson(entity).replace("%", "\\u0025") + ")");
    }

    /**
     * 功能描述：web将数据主动传给js方法
     *
     * @param view   webview
     * @param entity 数据参数体
     */
    public void nativeCallJS(X5AdvancedWebView view, JsEntity entity) {
        entity.setActionName(entity.getCallbackActionName());
        entity.setCallbackActionName(null);
        view.loadUrl("javascript:window.webJSBridge.nativeCallJS(" + gson.toJson(entity).replace("%", "\\u0025") + ")");
    }


    /**
     * 功能描述：web将数据主动传给js方法
     *
     * @param view   webview
     * @param entity 数据参数体
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void nativeCallJS(HAdvancedWebView view, JsEntity entity, ValueCallback<String> callback) {
        entity.setActionName(entity.getCallbackActionName());
        entity.setCallbackActionName(null);
        // evaluateJavascript runs the text as script and hands its result to callback, so no
        // percent replacement is applied in this overload.
        view.evaluateJavascript("javascript:window.webJSBridge.nativeCallJS(" + gson.toJson(entity) + ")", callback);
    }


    /**
     * 功能描述：web将数据主动传给js方法
     *
     * @param view   webview
     * @param entity 数据参数体
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void nativeCallJS(X5AdvancedWebView view, JsEntity entity, com.tencent.smtt.sdk.ValueCallback<String> callback) {
        // Same as the KITKAT overload above, but takes the Tencent ValueCallback type that the X5
        // view expects.
        entity.setActionName(entity.getCallbackActionName());
        entity.setCallbackActionName(null);
        view.evaluateJavascript("javascript:window.webJSBridge.nativeCallJS(" + gson.toJson(entity) + ")", callback);
    }

    /**
     * Builds a minimal ParameterizedType for Gson from a raw class and its type arguments; the
     * owner type is null, which suits a top-level class such as JsEntity.
     */
    public static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
