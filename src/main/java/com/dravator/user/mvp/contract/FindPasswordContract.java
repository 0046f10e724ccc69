/*
 * Empty View and Model pair; neither adds methods to IView or IModel.
 */
package com.dravator.user.mvp.contract;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

public interface FindPasswordContract {
    interface View extends IView {

    }

    interface Model extends IModel {
    }
}
