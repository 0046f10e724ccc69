/*
 * Links a view that receives guest lists with a model that fetches one page of guests by id and
 * page number. Each page arrives as a wrapped list response.
 */
package com.dravator.live.mvp.contract;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.live.mvp.model.entity.LiveGuestListData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface LiveGuestListContract {

    interface View extends IView {
        void handleGuestList(List<LiveGuestListData> guestList);
    }

    interface Model extends IModel {

        Observable<BaseResponse<BaseListResponse<LiveGuestListData>>> getGuestList(long id,int current);
    }
}
