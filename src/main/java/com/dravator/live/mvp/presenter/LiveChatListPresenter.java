/*
 * Loads and keeps a live stream's chat comments for a view. getChatList fetches one page and, for
 * page 1, also starts a 20-second loop that refetches page 1 and merges newer records into the
 * front of the cached list. Both paths write the shared chatListData list, and both do so on the
 * Android main thread, because the polling merge runs after observeOn(mainThread). The view gets
 * single pages through handleChatList and the whole merged cache through handleNewChatList. A
 * deprecated path narrows the cache to comments by a given set of guests before handing it to the
 * view.
 */
package com.dravator.live.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.util.RxUtils;
import com.dravator.live.mvp.contract.LiveChatListContract;
import com.dravator.live.mvp.model.entity.LiveGuestListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * The model and view used below are the mModel and mRootView fields set by the BasePresenter
 * constructor.
 */
@FragmentScope
public class LiveChatListPresenter extends BasePresenter<LiveChatListContract.Model, LiveChatListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    /**
     * Cached comments. Page 1 loads and the first successful poll create it lazily. A page 1
     * reload clears it, later pages append to its end, and polls insert at its front.
     */
    private List<CommentListData> chatListData;
    private boolean isOnlyShowCompere;
    private List<LiveGuestListData> authorDataList;
    /**
     * Holds the polling subscription; clearing it disposes whatever poll was running before.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public LiveChatListPresenter(LiveChatListContract.Model model, LiveChatListContract.View rootView,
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
     * Fetches one page of comments: page 1 restarts polling and replaces the cache, other pages
     * append to it. The view receives only this page's records (or null), not the whole cache, and
     * hideLoading runs after success or failure.
     */
    public void getChatList(long liveId, int page) {
        // Polling is restarted before the request, so refreshing to page 1 drops any older loop,
        // while loading page 2 leaves the current loop running.
        if (page == 1) {
            getChatListByLoop(liveId);
        }
        mModel.getChatList(liveId, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<CommentListData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // A thrown error gives the view null records and a showMessage call with
                        // null.
                        mRootView.handleChatList(null);
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<CommentListData>> response) {
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                // Page 1 resets the cache first: a cache of 40 comments becomes
                                // just the 20 records if page 1 returns 20.
                                if (page == 1) {
                                    if (chatListData == null) {
                                        chatListData = new ArrayList<>();
                                    } else {
                                        chatListData.clear();
                                    }
                                }
                                // A null or empty records list leaves the cache unchanged but is
                                // still passed on to the view below.
                                if (response.getData() != null && response.getData().getRecords() != null && !response.getData().getRecords().isEmpty()) {
                                    chatListData.addAll(response.getData().getRecords());
                                }
                                mRootView.handleChatList(response.getData() != null ? response.getData().getRecords() : null);
                            } else {
                                mRootView.handleChatList(null);
                            }
                        } else {
                            // An unsuccessful response gives the view null records plus the
                            // server's message.
                            mRootView.handleChatList(null);
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    // Polls the first page every 20 seconds to pick up new messages
    private void getChatListByLoop(long liveId) {
        // Reusing the container and calling clear disposes the previous interval, so the container
        // holds at most one poll per presenter.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        } else {
            mCompositeDisposable.clear();
        }
        // The initial delay equals the period, so the first refetch comes 20 seconds after the
        // page 1 load that started the loop, and each later tick starts its own page 1 request.
        Disposable disposable = Observable.interval(20, 20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribeWith(new DisposableObserver<Object>() {

                    @Override
                    public void onNext(Object o) {
                        getChatListFirstPage(liveId);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Refetches page 1 and merges it into the cache. The view hears about it only when a merge
     * happened, and then receives the whole cache through handleNewChatList rather than just the
     * new records.
     */
    private void getChatListFirstPage(long liveId) {
        mModel.getChatList(liveId, 1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResponse<BaseListResponse<CommentListData>>, Integer>() {
                    @Override
                    public Integer apply(BaseResponse<BaseListResponse<CommentListData>> response) throws Exception {
                        if (response != null && response.isSuccess() && response.getData() != null && response.getData().getRecords() != null && !response.getData().getRecords().isEmpty()) {
                            List<CommentListData> records = response.getData().getRecords();
                            // With no cache yet, the new records simply become the whole list.
                            if (chatListData == null || chatListData.isEmpty()) {
                                if (chatListData == null) {
                                    chatListData = new ArrayList<>();
                                }
                            } else {
                                // Drop cached entries not older than the oldest record of the new first page
                                long timestamp = records.get(records.size() - 1).getTimestamp();
                                // Example: cache timestamps 100, 90, 80 and new records 105, 100,
                                // 95 give a cut-off of 95. Cached 100 is removed, and after the
                                // insert below the list reads 105, 100, 95, 90, 80, holding one
                                // copy of 100.
                                Iterator<CommentListData> iterator = chatListData.iterator();
                                while (iterator.hasNext()) {
                                    if (iterator.next().getTimestamp() >= timestamp) {
                                        iterator.remove();
                                    }
                                }
                            }
                            // New records go in front in their own order, ahead of the older
                            // entries that survived the trim.
                            chatListData.addAll(0, records);
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Integer>(mErrorHandler) {
                    @Override
                    public void onNext(Integer integer) {
                        // The -1 result skips the view update, so a poll that brings nothing new
                        // leaves the display untouched.
                        if (integer > 0) {
                            mRootView.handleNewChatList(chatListData);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    @Deprecated
    public void handleChatListOut(List<LiveGuestListData> authorDataList, boolean onlyShowCompere) {
        // Runs the guest filter over the presenter's own cache rather than a list supplied by the
        // caller.
        handleChatList(chatListData, authorDataList, onlyShowCompere);
    }

    /**
     * Sends the cache to the view unchanged when the cache or the guest list is null or empty, or
     * when onlyShowCompere is false. Otherwise it sends a filtered copy off the main thread.
     */
    @Deprecated
    private void handleChatList(List<CommentListData> chatListData, List<LiveGuestListData> authorDataList, boolean onlyShowCompere) {
        this.isOnlyShowCompere = onlyShowCompere;
        this.authorDataList = authorDataList;
        if (chatListData == null || chatListData.isEmpty() || authorDataList == null || authorDataList.isEmpty() || !onlyShowCompere) {
            mRootView.handleChatList(chatListData);
            return;
        }
        // The filter works on a copy, so removing entries never shrinks the cached chatListData
        // that paging and polling keep extending. The filtering runs on an io thread and the
        // result is delivered on the main thread.
        Observable.just(new ArrayList<>(chatListData))
                .subscribeOn(Schedulers.io())
                .map(new Function<List<CommentListData>, List<CommentListData>>() {
                    @Override
                    public List<CommentListData> apply(List<CommentListData> chatListData) throws Exception {
                        // Matching relies on equals between the objects from getId and
                        // getCommentator, so a comment passes only when both values are of the
                        // same type and equal. For example, guests 7 and 9 keep comments by 7 and
                        // 9 and drop one by 12.
                        HashSet<Object> set = new HashSet<>();
                        for (LiveGuestListData datum : authorDataList) {
                            set.add(datum.getId());
                        }
                        Iterator<CommentListData> iterator = chatListData.iterator();
                        while (iterator.hasNext()) {
                            CommentListData next = iterator.next();
                            if (!set.contains(next.getCommentator())) {
                                iterator.remove();
                            }
                        }
                        return chatListData;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<CommentListData>>() {
                    @Override
                    public void accept(List<CommentListData> chatListData) throws Exception {
                        mRootView.handleChatList(chatListData);
                    }
                });
    }
}
