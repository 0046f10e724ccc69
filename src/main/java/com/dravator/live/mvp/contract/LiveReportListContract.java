/*
 * Links a view that receives report lists for a live with a model that fetches one page of them.
 * The live id here is a String, while the other contracts take a long.
 */
package com.dravator.live.mvp.contract;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.live.mvp.model.entity.LiveReportListData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : 直播报道列表
 * </pre>
 */
public interface LiveReportListContract {

    interface View extends IView {
        void handleReportList(List<LiveReportListData> reportList);
    }

    interface Model extends IModel {
        Observable<BaseResponse<BaseListResponse<LiveReportListData>>> getReportList(String liveId,int current);
    }
}
