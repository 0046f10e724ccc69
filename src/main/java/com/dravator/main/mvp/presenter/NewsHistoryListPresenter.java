package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.NewsHistoryListContract;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 历史阅读: pages through the locally stored read history, deletes chosen items and clears it.
 * Everything is local (Room), nothing goes to the network.
 */
@FragmentScope
public class NewsHistoryListPresenter extends BasePresenter<NewsHistoryListContract.Model, NewsHistoryListContract.View> {
    /**
     * Page sizes of NewsHistoryListModel: the first page holds 20 items, every later page 10.
     */
    private static final int FIRST_PAGE_SIZE = 20;
    private static final int PAGE_SIZE = 10;

    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    /**
     * Pending database calls, cancelled in onDestroy.
     */
    private final CompositeDisposable mDisposable;

    @Inject
    public NewsHistoryListPresenter(NewsHistoryListContract.Model model, NewsHistoryListContract.View rootView
        , RxErrorHandler handler, Application application
        , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        // Cancelled first, so no result reaches the view after it is dropped.
        mDisposable.clear();
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Loads one page, newest first. A page shorter than its size is the last one. The view's
     * refresh or load-more indicator is closed after the list is handed over.
     */
    public void getHistoryNewsList(int page) {
        final int pageSize = page > 1 ? PAGE_SIZE : FIRST_PAGE_SIZE;
        mDisposable.add(mModel.getHistoryNewsList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            })
            .subscribe(list -> {
                if (mRootView == null) {
                    return;
                }
                mRootView.noMoreData(list.size() < pageSize);
                mRootView.handleNewsList(list);
            }, throwable -> {
                if (mRootView != null) {
                    // null: the view shows its empty-history text.
                    mRootView.showMessage(null);
                }
            }));
    }

    /**
     * Deletes the whole history. The view gets an empty list (it asked for a refresh) and then
     * leaves edit mode through handleDeleteChooseList.
     */
    public void clearAll() {
        mDisposable.add(mModel.clearAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> {
                if (mRootView == null) {
                    return;
                }
                mRootView.handleNewsList(new ArrayList<>());
                mRootView.handleDeleteChooseList();
            }, throwable -> {
                if (mRootView != null) {
                    mRootView.showMessage(null);
                }
            }));
    }

    /**
     * Deletes the chosen items (matched by id); the view then drops them from its list.
     */
    public void delete(List<NewsListData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // A copy, so the view may change its selection while the delete runs.
        List<NewsListData> deleteList = new ArrayList<>(list);
        mDisposable.add(mModel.delete(deleteList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> {
                if (mRootView != null) {
                    mRootView.handleDeleteChooseList();
                }
            }, throwable -> {
                if (mRootView != null) {
                    mRootView.showMessage(null);
                }
            }));
    }
}
