/*
 * Pairs an empty View and Model that extend IView and IModel, with no methods.
 */
package com.dravator.main.mvp.contract;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

public interface AppointmentListContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
