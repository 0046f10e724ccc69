/*
 * Links a view that shows one guest's detail with a model that fetches that detail by id as an
 * Observable.
 */
package com.dravator.live.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.live.mvp.model.entity.LiveGuestDetailData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface LiveGuestDetailContract {

    interface View extends IView {
        void handleGuestDetail(LiveGuestDetailData guestDetail);
    }

    interface Model extends IModel {

        Observable<BaseResponse<LiveGuestDetailData>> getGuestDetail(long id);
    }
}
