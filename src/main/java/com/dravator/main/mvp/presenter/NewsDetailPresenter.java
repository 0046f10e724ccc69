/*
 * Drives a news detail screen. It fetches the article, its comments and its broadcast data, and
 * sends comment, collect and praise actions, passing each outcome to the view. Each request method
 * wraps one model call in the same RxJava chain: the request runs on the io scheduler, results
 * arrive on the main thread, the chain passes through RxUtils.bindToLifecycle with the view, and
 * an ErrorHandleSubscriber receives the result. In every subscriber, success goes to a matching
 * view callback, a failed response goes to showMessage with the server message, and a thrown error
 * goes to showMessage with null.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.NewsDetailContract;
import com.dravator.main.mvp.model.entity.news.NewsBroadCastData;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class NewsDetailPresenter extends BasePresenter<NewsDetailContract.Model, NewsDetailContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public NewsDetailPresenter(NewsDetailContract.Model model, NewsDetailContract.View rootView,
            RxErrorHandler mErrorHandler, Application mApplication, AppManager mAppManager) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mAppManager = mAppManager;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the base teardown. Subscribers already created keep the handler they were
        // given in their constructors.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Fetches the detail by the list item's id and type. An id of zero returns at once with no
     * request and no view callback, so the view gets neither data nor a message. A null argument
     * throws before that check.
     */
    public void getNewsDetail(NewsListData newsListData) {
        if (newsListData.getId() == 0) {
            return;
        }
        // The first subscribeOn runs the model call on io. The later subscribeOn(mainThread) only
        // affects the doOnSubscribe step between the two, and observeOn delivers the callbacks on
        // the main thread.
        mModel.getNewsDetail(newsListData.getId(), newsListData.getType())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsDetailData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // On error the view first gets a null detail and then a null message,
                        // matching the failed-response branch below except for the message text.
                        mRootView.handleNewsDetail(null);
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<NewsDetailData> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // Data is passed on as returned, so a successful response without data
                            // also reaches the view as null.
                            mRootView.handleNewsDetail(baseResponse.getData());
                        } else {
                            mRootView.handleNewsDetail(null);
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the comment list for the item's id. Unlike getNewsDetail there is no zero-id guard, so
     * id 0 is sent to the model as is. The item's type is not used.
     */
    public void getNewsComment(NewsListData newsListData) {
        mModel.getNewsComment(newsListData.getId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<CommentListData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<CommentListData>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // The whole list response is passed on, not just its records, so
                            // checks such as noMoreData are left to the view.
                            mRootView.handleNewsComment(baseResponse.getData());
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the comment text for the given id. On success the view gets back the same text that
     * was sent, not anything taken from the response.
     */
    public void comment(String commentContent, long id) {
        mModel.comment(commentContent, id).subscribeOn(Schedulers.io())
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
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.handleCommentSuccess(commentContent);
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Adds or removes a collection mark. isCancel true calls collectCancel and false calls
     * collect, both with the same id and type. The flag is captured by the subscriber and echoed
     * to handleCollectSuccess: for example, a successful collect(true, 5, 1) reports true.
     */
    public void collect(boolean isCancel, long id, int dataNewsType) {
        (isCancel ? mModel.collectCancel(id, dataNewsType) : mModel.collect(id, dataNewsType))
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
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.handleCollectSuccess(isCancel);
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());

                        }
                    }
                });
    }

    /**
     * Unlike collect, the cancel flag goes into a single model method instead of choosing between
     * two. On success the same flag is echoed to handlePraiseSuccess.
     */
    public void praise(boolean isCancel, long id, int dataNewsType) {
        mModel.praise(isCancel, id, dataNewsType).subscribeOn(Schedulers.io())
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
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.handlePraiseSuccess(isCancel);
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());

                        }
                    }
                });
    }

    /**
     * Fetches broadcast data by id alone. A failed response or an error only shows a message;
     * unlike getNewsDetail, the view gets no null callback.
     */
    public void getNewsBroadCast(long id) {
        mModel.getNewsBroadCast(id).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsBroadCastData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<NewsBroadCastData> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.handleNewsBroadCast(baseResponse.getData());
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());

                        }
                    }
                });
    }
}
