package com.dravator.xinhuasdk.mvp;

/**
 * Presenter side of the MVP contract. The view calls onDestroy when it is destroyed.
 */
public interface IPresenter {

    void onDestroy();
}
