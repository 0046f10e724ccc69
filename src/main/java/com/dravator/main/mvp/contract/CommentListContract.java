/*
 * There are two paged comment queries with the same result type: one for a given newsId, and one
 * that takes only a page. The View gets the BaseListResponse itself, not a plain list.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface CommentListContract {
    interface View extends IView {

        void handleCommentList(BaseListResponse<CommentListData> newsList);
    }

    interface Model extends IModel {

        Observable<BaseResponse<BaseListResponse<CommentListData>>> getCommentList(long newsId, int page);

        Observable<BaseResponse<BaseListResponse<CommentListData>>> getMyCommentList(int page);
    }
}
