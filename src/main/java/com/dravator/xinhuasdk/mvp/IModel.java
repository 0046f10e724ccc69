package com.dravator.xinhuasdk.mvp;

/**
 * Model side of the MVP contract. The presenter calls onDestroy when it is destroyed.
 */
public interface IModel {

    void onDestroy();
}
