/*
 * Posts a comment for an item through the contract model and reports the outcome to the bound
 * view. comment runs the model request on an I/O thread, delivers the response on the main thread
 * and composes RxUtils' lifecycle binding with the view. The server message is always shown, and
 * only a success response also calls handleCommentSuccess with the posted text. onDestroy runs the
 * base cleanup and then drops the injected references.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.CommentDetailContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class CommentDetailPresenter extends BasePresenter<CommentDetailContract.Model, CommentDetailContract.View> {

    /**
     * Given to each ErrorHandleSubscriber when comment subscribes, so it must still be set when
     * comment is called; onDestroy nulls it.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public CommentDetailPresenter(CommentDetailContract.Model model, CommentDetailContract.View rootView
            , RxErrorHandler errorHandler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void comment(final String commentContent, long id) {
        // With two subscribeOn calls, the one nearer the source sets where the model request
        // subscribes, so it runs on Schedulers.io(); the later main-thread subscribeOn only
        // affects the empty doOnSubscribe hook.
        mModel.comment(commentContent, id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // Overriding onError without calling super shows a message with null text
                        // instead of anything taken from the Throwable.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The message is shown for both outcomes; commentContent is final so this
                        // callback can pass the original text to handleCommentSuccess when the
                        // response is a success.
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.handleCommentSuccess(commentContent);
                        }
                    }
                });
    }

}
