/*
 * Loads one page of pushed news items for a message center screen and passes the outcome to the
 * view. A successful response becomes a no-more-data flag plus a record list. A failed response or
 * a thrown error becomes a message. The loading indicator is hidden whenever the stream ends.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.push.PushNewsItem;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.MessageCenterContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class MessageCenterPresenter extends BasePresenter<MessageCenterContract.Model, MessageCenterContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public MessageCenterPresenter(MessageCenterContract.Model model, MessageCenterContract.View rootView,
            RxErrorHandler mErrorHandler, Application mApplication, AppManager mAppManager) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mAppManager = mAppManager;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void getMessageList(int page) {
        // The first subscribeOn runs the model request on the io scheduler. The second only moves
        // the doOnSubscribe step to the main thread, and results are observed there. doFinally
        // hides loading after success, error or disposal alike.
        mModel.getMessageList(page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<PushNewsItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // The error stops here: the view gets showMessage with null and no list
                        // update.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<PushNewsItem>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            BaseListResponse<PushNewsItem> response = baseResponse.getData();
                            // A successful response may carry no data. In that case noMoreData is
                            // skipped and handleMessageList receives null, so the view must accept
                            // a null list.
                            if (response != null) {
                                mRootView.noMoreData(response.noMoreData());
                            }
                            mRootView.handleMessageList(response == null?null:response.getRecords());
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }
                });
    }
}
