/*
 * Links a view that receives live list entries with a model that fetches one page of them. The
 * page number is the only input, so no search condition is passed.
 */
package com.dravator.live.mvp.contract;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.live.mvp.model.entity.LiveListData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : 直播列表
 * </pre>
 */
public interface LiveListContract {

    interface View extends IView {
        void handleLiveList(List<LiveListData> liveList);
    }

    interface Model extends IModel {
        Observable<BaseResponse<BaseListResponse<LiveListData>>> getLiveList(int current);
    }
}
