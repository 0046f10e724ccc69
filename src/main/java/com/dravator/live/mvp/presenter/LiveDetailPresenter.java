/*
 * Drives a live stream's detail screen. Each public method sends one model request, delivers the
 * result on the main thread and hides loading once the stream ends either way. Results go to a
 * matching view callback, and server failures appear either as the response's message or as null
 * data. getLiveDetail also serves as an offline check, in which only response code 20008 has any
 * effect. The presenter keeps no state between calls beyond its injected collaborators.
 */
package com.dravator.live.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.live.mvp.contract.LiveDetailContract;
import com.dravator.live.mvp.model.entity.LiveDetailData;
import com.dravator.live.mvp.model.entity.LiveGuestListData;
import com.dravator.live.mvp.model.entity.LiveIsApplyData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class LiveDetailPresenter extends BasePresenter<LiveDetailContract.Model, LiveDetailContract.View> {
    /**
     * mErrorHandler is passed to each ErrorHandleSubscriber below.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public LiveDetailPresenter(LiveDetailContract.Model model, LiveDetailContract.View rootView,
                               RxErrorHandler handler, Application application,
                               AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
        mAppManager = null;
        mApplication = null;
    }

    /**
     * Plain detail load, the same as the two-argument form with checkOffline false.
     */
    public void getLiveDetail(long liveId) {
        getLiveDetail(liveId, false);
    }

    /**
     * With checkOffline true, the response is examined only for code 20008, which calls
     * handleLiveOffline, and a success or any other code is dropped. With it false, success passes
     * the data on, 20008 still goes to handleLiveOffline, and other failures show the server
     * message.
     */
    public void getLiveDetail(long liveId, boolean checkOffline) {
        mModel.getLiveDetail(liveId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LiveDetailData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<LiveDetailData> response) {
                        if (checkOffline) {
                            if (response.getCode() == 20008) {
                                mRootView.handleLiveOffline();
                            }
                        } else {
                            if (response.isSuccess()) {
                                mRootView.handleLiveDetail(response.getData());
                            } else {
                                if (response.getCode() == 20008) {
                                    mRootView.handleLiveOffline();
                                } else {
                                    mRootView.showMessage(response.getMessage());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Posts a comment. Success returns no data; the view is only told through
     * handleCommentSuccess, while failures show a message.
     */
    public void addComment(long liveId, String content) {
        mModel.addComment(liveId, content)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.handleCommentSuccess();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Both a thrown error and an unsuccessful response give handleGuestList null, with no message
     * shown. Success passes the whole paged response data, not just its records.
     */
    public void getGuestList(long liveId) {
        mModel.getGuestList(liveId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<LiveGuestListData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        mRootView.handleGuestList(null);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<LiveGuestListData>> response) {
                        if (response.isSuccess()) {
                            mRootView.handleGuestList(response.getData());
                        } else {
                            mRootView.handleGuestList(null);
                        }
                    }
                });

    }

    /**
     * Reports the sign-up result only as a message: a fixed success text, the server's message on
     * failure, or null on a thrown error. No other view callback is called.
     */
    public void liveApply(long liveId) {
        mModel.liveApply(liveId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.showMessage("报名成功");
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });

    }

    /**
     * Reports sign-up status through handleIsApply. Null covers both thrown errors and
     * unsuccessful responses, so the view cannot tell them apart from this call.
     */
    public void isApply(long liveId) {
        mModel.isApply(liveId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LiveIsApplyData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        mRootView.handleIsApply(null);
                    }

                    @Override
                    public void onNext(BaseResponse<LiveIsApplyData> response) {
                        if (response.isSuccess()) {
                            mRootView.handleIsApply(response.getData());
                        } else {
                            mRootView.handleIsApply(null);
                        }
                    }
                });
    }
}
