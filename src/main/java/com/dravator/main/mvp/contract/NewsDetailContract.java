/*
 * For each Model request there is a View handler: detail, broadcast data, comments, collect,
 * comment and praise. Collecting uses two separate calls, while praising uses one call with a
 * flag. Both still report back through a single success handler with a boolean.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.main.mvp.model.entity.news.NewsBroadCastData;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface NewsDetailContract {
    interface View extends IView {

        /**
         * Gets the detail that getNewsDetail fetched, with its BaseResponse wrapper removed.
         */
        void handleNewsDetail(NewsDetailData data);

        /**
         * Gets the comment page whole, as the BaseListResponse.
         */
        void handleNewsComment(BaseListResponse<CommentListData> data);

        void handleNewsBroadCast(NewsBroadCastData data);

        /**
         * isCancel gives the state before the request (true: the collect was cancelled), which covers
         * both collect and collectCancel.
         */
        void handleCollectSuccess(boolean isCancel);

        void handleCommentSuccess(String comment);

        void handlePraiseSuccess(boolean isCancel);
    }

    interface Model extends IModel {

        /**
         * The detail request needs both the id and the newsType.
         */
        Observable<BaseResponse<NewsDetailData>> getNewsDetail(long newsId, int newsType);

        Observable<BaseResponse<NewsBroadCastData>> getNewsBroadCast(long newsId);

        /**
         * Takes only a newsId; unlike CommentListContract's query, it has no page argument.
         */
        Observable<BaseResponse<BaseListResponse<CommentListData>>> getNewsComment(long newsId);

        /**
         * Adding and removing a collect are separate calls with the same arguments;
         * handleCollectSuccess tells the View which one ran.
         */
        Observable<BaseResponse> collect(long newsId, int type);

        Observable<BaseResponse> collectCancel(long newsId, int type);

        Observable<BaseResponse> comment(String content, long newsId);

        /**
         * isCancel selects praise (false) or undo (true) in one call.
         */
        Observable<BaseResponse> praise(boolean isCancel, long newsId, int type);
    }
}
