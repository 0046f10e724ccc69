/*
 * The Model loads one page of PushNewsItem wrapped in BaseResponse and BaseListResponse. The
 * View's handleMessageList takes only the plain list of items.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.push.PushNewsItem;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface MessageCenterContract {
    interface View extends IView {

        void handleMessageList(List<PushNewsItem> messageList);
    }

    interface Model extends IModel {

        Observable<BaseResponse<BaseListResponse<PushNewsItem>>> getMessageList(int page);
    }
}
