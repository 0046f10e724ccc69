package com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp;

import androidx.annotation.DrawableRes;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.Transport;

/**
 * Status keys used to register and look up pages. 0 to 3 name registrable pages.
 * EMPTY_STATUS_SUCCESS is never a map key; as a default status it selects SuccessCallback.
 */
public interface EmptyLoadEngine {
    int EMPTY_STATUS_NO_DATA = 0;//无数据
    int EMPTY_STATUS_ERROR = 1;//数据错误
    int EMPTY_STATUS_NO_NETWORK = 2;//无网络
    int EMPTY_STATUS_LOADING = 3;//加载中
    /**
     * Only meaningful as a default status; no register method stores a page under this key.
     */
    int EMPTY_STATUS_SUCCESS = 4;//成功

    /**
     * 设置刷新回调事件
     *
     * @param type
     * @param onReloadEvent
     */
    void setCallBackEvent(Class<? extends Callback> type, Transport onReloadEvent);

    /**
     * 成功状态
     */
    void showSuccess();

    /**
     * 加载中
     */
    void showLoading();

    /**
     * 加载中
     *
     * @param message
     */
    void showLoading(String message);

    /**
     * 无数据
     */
    void showDataEmpty();

    /**
     * 无数据
     *
     * @param resId   图片资源
     * @param message 提示语
     */
    void showDataEmpty(@DrawableRes int resId, String message);

    /**
     * 无数据
     *
     * @param resId 图片资源
     */
    void showDataEmpty(@DrawableRes int resId);

    /**
     * 无数据
     *
     * @param message 提示语
     */
    void showDataEmpty(String message);

    /**
     * 加载错误
     */
    void showLoadError();

    /**
     * 加载错误
     *
     * @param resId   图片资源
     * @param message 提示语
     */
    void showLoadError(@DrawableRes int resId, String message);

    /**
     * 加载错误
     *
     * @param resId 图片资源
     */
    void showLoadError(@DrawableRes int resId);

    /**
     * 加载错误
     *
     * @param message 提示语
     */
    void showLoadError(String message);

    /**
     * 无网络
     */
    void showNoNetWork();

    /**
     * 无网络
     *
     * @param resId   图片资源
     * @param message 提示语
     */
    void showNoNetWork(@DrawableRes int resId, String message);

    /**
     * 无网络
     *
     * @param resId 图片资源
     */
    void showNoNetWork(@DrawableRes int resId);

    /**
     * 无网络
     *
     * @param message 提示语
     */
    void showNoNetWork(String message);
}
