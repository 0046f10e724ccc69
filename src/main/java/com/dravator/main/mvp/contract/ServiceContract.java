/*
 * The Model fetches a list of ServiceData wrapped in a BaseResponse. The View's handleServiceList
 * takes the plain list.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.service.ServiceData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface ServiceContract {
    interface View extends IView {

        void handleServiceList(List<ServiceData> serviceList);
    }

    interface Model extends IModel {

        Observable<BaseResponse<List<ServiceData>>> getServiceList();
    }
}
