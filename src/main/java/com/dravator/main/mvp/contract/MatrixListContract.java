/*
 * Empty View and Model markers that extend IView and IModel; they declare no methods.
 */
package com.dravator.main.mvp.contract;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

public interface MatrixListContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
