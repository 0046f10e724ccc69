/*
 * Loads the channel list from the server, merges it with the channels stored locally, shows the
 * merged result and writes it back to local storage. getChannelList always continues to
 * getLocalChannels: it passes the server list on a success response, and null on a failed response
 * or an error. This way the view still receives channels when the request fails. Local reads are
 * held in compositeDisposable, which onDestroy clears and then nulls, so getLocalChannels must not
 * run after onDestroy.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.DynamicContract;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.channel.ChannelDiffData;
import com.dravator.main.mvp.utils.ChannelUtil;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class DynamicPresenter extends BasePresenter<DynamicContract.Model, DynamicContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    /**
     * Holds the local-read subscriptions so that onDestroy can dispose of them; it is created in
     * the constructor.
     */
    private CompositeDisposable compositeDisposable;

    @Inject
    public DynamicPresenter(DynamicContract.Model model, DynamicContract.View rootView
            , RxErrorHandler errorHandler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;

        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;

        // clear disposes of every pending local read before the reference is dropped.
        compositeDisposable.clear();
        compositeDisposable = null;
    }

    public void getChannelList() {
        mModel.getChannelList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ChannelData>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<ChannelData>> response) {
                        if (response.isSuccess()) {
                            // A non-success response is handled like a network error: the merge
                            // runs with null as the server list.
                            getLocalChannels(response.getData());
                        } else {
                            getLocalChannels(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLocalChannels(null);
                    }
                });
    }

    /**
     * list is the server list or null. ChannelUtil.handleChannelList combines it with the stored
     * channels inside map, before results switch to the main thread.
     */
    private void getLocalChannels(List<ChannelData> list) {
        compositeDisposable.add(mModel.getLocalChannels()
                .subscribeOn(Schedulers.io())
                .map(channelList -> ChannelUtil.handleChannelList(list, channelList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(data -> {
                    mRootView.handleChannelList(data);
                    saveChannelData(data);
                }, e -> {
                    // If reading local channels fails, the merge is redone with null in place of
                    // the local list, and the result is shown and saved just as on success.
                    ChannelDiffData data = ChannelUtil.handleChannelList(list, null);
                    mRootView.handleChannelList(data);
                    saveChannelData(data);
                }));
    }

    private void saveChannelData(ChannelDiffData data) {
        // The save is not kept in compositeDisposable and its result is ignored; nothing is
        // reported to the view.
        mModel.saveChannelData(data)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe();
    }
}
