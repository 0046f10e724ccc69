/*
 * Carries one bridge message in both directions: JsInterface deserializes incoming JSON into it
 * with a concrete parameter type P, and the same object is serialized back to the page after its
 * callback name has been moved into actionName. The action-name constants are the values
 * JsInterface switches on.
 */
package com.dravator.base.widget.web.weblink;

/**
 * 当前js请求的载体，统一回复给js的json格式也由此类取得
 *
 * @param <P> js接口参数
 */
public class JsEntity<P> {

    /**
     * JS交互类型：加载新闻内容
     */
    public static final String LOAD_NEWS_CONTENT = "loadNewsContent";
    /**
     * JS交互类型：停止新闻内容播报
     */
    public static final String STOP_NEWS_AUDIO = "stopNewsAudio";
    /**
     * JS交互类型：获取新闻内容
     */
    public static final String GET_NEWS_CONTENT = "getNewsContent";
    /**
     * JS交互类型：获取用户信息
     */
    public static final String GET_USER_INFO = "getUserInfo";
    /**
     * JS交互类型：点击图片
     */
    public static final String BROWSE_IMAGES = "browseImages";
    /**
     * JS交互类型：播放视频
     */
    public static final String PLAY_VIDEO = "playVideo";

    /**
     * JSON key that JsInterface reads first, before the full typed parse, to choose which
     * parameter type to deserialize with.
     */
    public static final String JS_ACTION_NAME = "actionName";
    /**
     * Action value that routes a request into the token branch of JsInterface.
     */
    public static final String JS_ACTION_TYPE_SET_TOKEN = "GET_TOKEN";

    /**
     * JS交互类型
     */
    private String actionName;

    /**
     * JS交互回调名称，原封不动返回给JS
     */
    private String callbackActionName;

    /**
     * JS交互具体参数
     */
    private P parameters;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public P getParameters() {
        return parameters;
    }

    public void setParameters(P parameters) {
        this.parameters = parameters;
    }

    /**
     * Read by nativeCallJS, which moves it into actionName and clears it, so the reply is
     * addressed to the callback the page named.
     */
    public String getCallbackActionName() {
        return callbackActionName;
    }

    public void setCallbackActionName(String callbackActionName) {
        this.callbackActionName = callbackActionName;
    }

    @Override
    public String toString() {
        return "JsEntity{" +
                "actionName='" + actionName + '\'' +
                ", callbackActionName='" + callbackActionName + '\'' +
                ", parameters=" + parameters +
                '}';
    }
}
