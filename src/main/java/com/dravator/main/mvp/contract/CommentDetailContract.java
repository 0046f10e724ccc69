/*
 * The Model posts comment text for a newsId and returns a bare BaseResponse. On success the View
 * gets back the same content string.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface CommentDetailContract {
    interface View extends IView {
        void handleCommentSuccess(String content);
    }

    interface Model extends IModel {
        Observable<BaseResponse> comment(String content, long newsId);
    }
}
