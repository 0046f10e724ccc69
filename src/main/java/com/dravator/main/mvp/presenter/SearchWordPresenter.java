/*
 * Loads, clears and adds search-history words through the model and reports the results to the
 * view. All three methods add their subscription to one CompositeDisposable, and onDestroy clears
 * it so pending work is disposed with the presenter. getHistory turns stored history entries into
 * plain word strings before the view sees them. addHistory calls getHistory once its write
 * completes, so after an add the view receives the reloaded list rather than only the new word.
 * Errors in all three streams are consumed without informing the view.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.SearchWordContract;
import com.dravator.main.mvp.model.entity.search.SearchHistoryData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * <pre>
 *     desc   : 搜索历史
 * </pre>
 */
@FragmentScope
public class SearchWordPresenter extends BasePresenter<SearchWordContract.Model, SearchWordContract.View> {

    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    /**
     * Collects the subscriptions from getHistory, clearHistory and addHistory. clear() disposes
     * them but leaves the container usable, unlike dispose().
     */
    private final CompositeDisposable mDisposable;

    @Inject
    public SearchWordPresenter(SearchWordContract.Model model, SearchWordContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing after the base cleanup stops any pending load, clear or add from calling back
        // into the view.
        mDisposable.clear();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    public void getHistory() {
        // Both subscribeOn calls use IO, and observeOn comes after map, so the mapping runs off
        // the main thread. The empty error consumer means a failed load shows nothing, while its
        // presence keeps RxJava from reporting the error as unhandled.
        mDisposable.add(mModel.getHistory()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(subscription -> {
                })
                .subscribeOn(Schedulers.io())
                .map(new Function<List<SearchHistoryData>, List<String>>() {
                    @Override
                    public List<String> apply(List<SearchHistoryData> data) throws Exception {
                        List<String> valueList = new ArrayList<>();
                        // A null or empty list yields an empty list rather than null. For example,
                        // two entries with words "a" and "b" give ["a", "b"], keeping their order.
                        if (null != data && !data.isEmpty())
                            for (SearchHistoryData valueBean : data) {
                                valueList.add(valueBean.getWord());
                            }
                        return valueList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        mRootView.showSearchHistory(strings);
                    }
                }, throwable -> {
                }));
    }


    /**
     * When the model's clear completes, showClearHistory is called on the main thread. A failure
     * is swallowed, and the view is not told.
     */
    public void clearHistory() {
        mDisposable.add(mModel.clearHistory()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.showClearHistory();
                    }
                }, throwable -> {
                }));
    }

    /**
     * Stores one word through the model. A failure leaves the view unchanged because the error
     * consumer is empty.
     */
    public void addHistory(String word) {
        mDisposable.add(mModel.addHistory(word)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Reloading after the add completes lets the view show the updated list.
                        // The reload's own subscription is added to mDisposable as well.
                        getHistory();
                    }
                }, throwable -> {
                }));
    }
}
