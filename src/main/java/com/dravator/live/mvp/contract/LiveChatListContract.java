/*
 * Links a view that receives live-stream comment lists with a model that fetches one page of
 * comments for a live id and page number. The result comes back as an RxJava Observable of a
 * wrapped list response.
 */
package com.dravator.live.mvp.contract;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface LiveChatListContract {

    interface View extends IView {
        void handleChatList(List<CommentListData> chatList);

        void handleNewChatList(List<CommentListData> newChatList);
    }

    interface Model extends IModel {

        Observable<BaseResponse<BaseListResponse<CommentListData>>> getChatList(long liveId,int current);
    }
}
