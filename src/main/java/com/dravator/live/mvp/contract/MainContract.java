/*
 * Declares view and model roles with no methods of their own, so each only carries the base IView
 * and IModel types.
 */
package com.dravator.live.mvp.contract;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

/**
 * <pre>
 *     desc   : main
 * </pre>
 */
public interface MainContract {


    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
