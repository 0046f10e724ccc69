/*
 * Sends user feedback: createFeedback fills a FeedbackParam from its arguments and the stored user
 * data, passes it to the model, and reports the outcome to the view. The request runs on an io
 * thread, results come back on the main thread, and the stream is bound to the view's lifecycle.
 * The view hears either createFeedbackSuccess or createFeedbackFail and nothing in between.
 * Injected references are dropped in onDestroy.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.user.R;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.contract.FeedbackContract;
import com.dravator.user.mvp.model.entity.param.FeedbackParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class FeedbackPresenter extends BasePresenter<FeedbackContract.Model, FeedbackContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public FeedbackPresenter(FeedbackContract.Model model, FeedbackContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so the destroyed presenter no longer holds the handler,
        // application and manager.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Caller supplies the feedback text, image addresses, contact phone and numeric type; account
     * and nickname come from UserUtils at call time.
     */
    public void createFeedback(String detail, List<String> imageUrls, String phone, int type){
        String nickName = UserUtils.getUserNickName(mApplication);
        // Covers both null and the empty string, for example a user who never set a nickname: the
        // string resource is sent instead, so nickName is never empty in the request.
        if(TextUtils.isEmpty(nickName)){
            nickName = mApplication.getResources().getString(R.string.user_string_client_user);
        }
        // The image list is stored as given, so the caller should not change it while the request
        // is pending.
        FeedbackParam feedbackParam = new FeedbackParam().setAccount(UserUtils.getUserAccount(mApplication)).setDetail(detail)
                .setImageUrl(imageUrls).setNickName(nickName).setPhone(phone).setType(type);

        mModel.createFeedback(feedbackParam)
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
                    public void onError(Throwable t) {
                        // Network or parse failures go to the same callback as a refused
                        // submission, so the view has one failure path.
                        mRootView.createFeedbackFail();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Success is reported as success. A null or unsuccessful response is
                        // reported as failure, so any waiting state on the view ends here.
                        if (response != null && response.isSuccess()) {
                            mRootView.createFeedbackSuccess();
                        } else {
                            mRootView.createFeedbackFail();
                        }
                    }
                });
    }



}
