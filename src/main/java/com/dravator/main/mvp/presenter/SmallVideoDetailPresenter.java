/*
 * Drives the small-video detail screen: it asks the model for a page of news, posts comments and
 * likes, loads one item's detail, and diffs two news lists, then passes each result to the view.
 * Each network call uses the same chain. The request subscribes on an io thread, results are
 * observed on the main thread, and the stream is composed with RxUtils.bindToLifecycle on the
 * view. A reply that is not isSuccess becomes showMessage with the server's text, and a thrown
 * error becomes showMessage(null). Model and view arrive through the constructor, and onDestroy
 * clears the other injected references after the superclass has run.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.SmallVideoDetailContract;
import com.dravator.main.mvp.model.entity.news.ChannelNewsListData;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 小视频 item 列表点开后的列表和新闻详情
 */
@FragmentScope
public class SmallVideoDetailPresenter extends BasePresenter<SmallVideoDetailContract.Model, SmallVideoDetailContract.View> {

    /**
     * Read only when a request is subscribed, as the argument of its ErrorHandleSubscriber;
     * onDestroy sets it to null.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Dagger calls this through SmallVideoDetailPresenter_Factory; model and view go to the
     * superclass, and the methods below reach them as mModel and mRootView.
     */
    @Inject
    public SmallVideoDetailPresenter(SmallVideoDetailContract.Model model,
                                     SmallVideoDetailContract.View view,
                                     RxErrorHandler handler,
                                     Application application,
                                     AppManager appManager) {

        super(model, view);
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
     * 列表获取新闻列表
     *
     * @param page     页码
     * @param pageSize 每页大小
     */
    public void getNewsList(int page, int pageSize) {
        // The io subscribeOn sits nearest the source, so it decides where the request runs. The
        // later mainThread subscribeOn only moves the doOnSubscribe step onto the main thread.
        // doFinally hides the loading indicator after success, error or disposal.
        mModel.getNewsList(page, pageSize).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ChannelNewsListData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // A failed request shows a message with null text, and handleNewsList and
                        // noMoreData are not called for that page.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<ChannelNewsListData> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // The list is two levels down: the response holds ChannelNewsListData,
                            // whose getData holds the paged list, and a null at either level gives
                            // null here.
                            BaseListResponse<NewsListData> newsListData = baseResponse.getData() == null ? null : baseResponse.getData().getData();
                            if (newsListData != null) {
                                // Signals the end whenever the server flags no more data, even
                                // when this page still has records.
                                mRootView.noMoreData(newsListData.noMoreData());
                            }
                            // This runs even when the paged list is null, so in that case the view
                            // gets null rather than an empty list.
                            mRootView.handleNewsList(newsListData != null ? newsListData.getRecords() : null);
                        } else {
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * On success the view receives the same commentContent that was sent; nothing from the reply
     * body is read.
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
                    public void onError(Throwable t) {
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
     * The isCancel flag goes unchanged to the model and, on success, to the view.
     */
    public void praise(boolean isCancel, long id, int type) {
        // type is forwarded to the model only; the view is told just isCancel.
        mModel.praise(isCancel, id, type).subscribeOn(Schedulers.io())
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
     * 对比数据
     *
     * @param oldListData 旧 list
     * @param newListData 新 list
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void compareData(@NonNull List<NewsListData> oldListData, @NonNull List<NewsListData> newListData) {
        // If either list is empty, no diff runs and handleChangedNewsList is not called.
        if (oldListData.isEmpty() || newListData.isEmpty()) {
            return;
        }

        // Both lists are wrapped into one item so they can travel together into the map, which
        // runs on an io thread.
        Observable.just(new CompareData(oldListData, newListData))
                .subscribeOn(Schedulers.io())
                .map(new Function<CompareData, List<NewsListData>>() {
                    @Override
                    public List<NewsListData> apply(CompareData compareData) throws Exception {
                        List<NewsListData> oldListData = compareData.getOldListData();
                        List<NewsListData> newListData = compareData.getNewListData();
                        // This works on the caller's lists in place and compares items by
                        // NewsListData.equals. Example: old [A, B, C] and new [B, C, D]; retainAll
                        // leaves old as [B, C], removeAll then leaves new as [D], and [D] reaches
                        // the view. Both caller lists stay changed afterwards.
                        oldListData.retainAll(newListData);
                        newListData.removeAll(oldListData);
                        return newListData;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<List<NewsListData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<NewsListData> newListData) {
                        // This is called only when the map finishes normally; an exception in the
                        // map goes to the empty onError, and the view hears nothing.
                        mRootView.handleChangedNewsList(newListData);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Pairs the two lists as one value for Observable.just; it keeps the references it is given,
     * not copies.
     */
    private static class CompareData {
        private List<NewsListData> oldListData;
        private List<NewsListData> newListData;

        public CompareData(List<NewsListData> oldListData, List<NewsListData> newListData) {
            this.oldListData = oldListData;
            this.newListData = newListData;
        }

        public List<NewsListData> getOldListData() {
            return oldListData;
        }

        public List<NewsListData> getNewListData() {
            return newListData;
        }
    }

    public void getNewsDetail(final NewsListData homeNewsListData) {
        // An id of 0 is skipped: no request is made, and the view gets no handleNewsDetail call at
        // all, not even null.
        if (homeNewsListData.getId() == 0) {
            return;
        }
        mModel.getNewsDetail(homeNewsListData.getId(),
                homeNewsListData.getType())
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
                    public void onError(Throwable t) {
                        // handleNewsDetail(null) comes before the message, the same pair as a
                        // non-success reply, so the view sees one outcome shape for both kinds of
                        // failure.
                        mRootView.handleNewsDetail(null);
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<NewsDetailData> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.handleNewsDetail(baseResponse.getData());
                        } else {
                            mRootView.handleNewsDetail(null);
                            mRootView.showMessage(baseResponse.getMessage());
                        }
                    }
                });

    }

}
