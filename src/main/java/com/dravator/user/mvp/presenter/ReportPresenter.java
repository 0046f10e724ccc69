/*
 * Submits an online report for the signed-in user and passes the outcome to the fragment's view. A
 * request object is built from the form fields plus the user's nickname and sent through the model
 * on an IO thread with a bounded retry. The result arrives on the main thread as either
 * reportNewsSuccess or reportNewsFail. onDestroy sets the injected error handler and application
 * to null, so a submission has to start while they are still set.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.contract.ReportContract;
import com.dravator.user.mvp.model.entity.param.CreateReportNewsParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 网上举报
 */
@FragmentScope
public class ReportPresenter extends BasePresenter<ReportContract.Model, ReportContract.View> {
    /**
     * Passed to every ErrorHandleSubscriber this presenter creates; onDestroy sets it to null.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ReportPresenter(ReportContract.Model model, ReportContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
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

    /**
     * Text-and-image variant that passes null for the three video arguments, for callers that have
     * no video.
     */
    public void createReportNews(String title, String detail, String phone, List<String> imageUrl) {
        createReportNews(title, detail, phone, imageUrl, null, null, null);
    }

    public void createReportNews(String title, String detail, String phone, List<String> imageUrl, String videoImageUrl, String videoUrl, String videoScale) {

        // Status is always sent as 1, and the nickname is looked up through mApplication at call
        // time, so that field must still be non-null here.
        CreateReportNewsParam createReportNewsParam = new CreateReportNewsParam()
                .setTitle(title).setDetail(detail).setPhone(phone).setImageUrl(imageUrl)
                .setStatus(1).setNickName(UserUtils.getUserNickName(mApplication))
                .setVideoImageUrl(videoImageUrl)
                .setVideoUrl(videoUrl)
                .setVideoScale(videoScale);
        mModel.createReportNews(createReportNewsParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    // Replaces the inherited onError without calling it. A failure therefore shows
                    // a message with null text and reports the submission as failed.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(null);
                        mRootView.reportNewsFail();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.reportNewsSuccess();
                        } else {
                            // When the server rejects the report, its message is toasted and
                            // the view is told the submission ended without success.
                            HToast.show(response.getMessage());
                            mRootView.reportNewsFail();
                        }
                    }

                });
    }
}
