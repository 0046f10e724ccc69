/*
 * Links a live detail screen with a model that has five independent calls. The calls load the
 * detail and the guest list, post a comment, register for the live, and check registration. Each
 * call returns an Observable, and its result goes to the matching view callback.
 */
package com.dravator.live.mvp.contract;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.live.mvp.model.entity.LiveDetailData;
import com.dravator.live.mvp.model.entity.LiveGuestListData;
import com.dravator.live.mvp.model.entity.LiveIsApplyData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface LiveDetailContract {

    interface View extends IView {
        void handleLiveDetail(LiveDetailData liveDetail);

        void handleCommentSuccess();

        void handleGuestList(BaseListResponse<LiveGuestListData> baseListResponse);

        /**
         * These are empty default bodies, so a view that never handles the offline or
         * registration-status cases needs no override and silently ignores them.
         */
        default void handleLiveOffline(){

        }

        default void handleIsApply(LiveIsApplyData data){

        }
    }

    interface Model extends IModel {

        Observable<BaseResponse<LiveDetailData>> getLiveDetail(long id);

        /**
         * A raw BaseResponse with no type argument is returned here and in liveApply, so callers
         * get only the status wrapper and no typed payload.
         */
        Observable<BaseResponse> addComment(long id, String content);

        Observable<BaseResponse<BaseListResponse<LiveGuestListData>>> getGuestList(long id);

        Observable<BaseResponse> liveApply(long id);

        Observable<BaseResponse<LiveIsApplyData>> isApply(long id);
    }
}
