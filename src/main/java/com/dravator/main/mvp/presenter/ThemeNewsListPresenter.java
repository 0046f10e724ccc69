/*
 * Loads the theme list page by page and fetches a float advert together with the first page.
 * getThemeList sends page 1 to refresh, which zips the page-1 theme request with an advert request
 * for the channel, so it waits for both before touching the View. Other pages go to loadMore,
 * which requests only the theme list. Both paths run the request on an io thread, deliver on the
 * main thread, bind to the View lifecycle and call hideLoading when the stream ends.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.ThemeNewsListContract;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.news.ThemeChannelNewsListData;
import com.dravator.main.mvp.model.entity.news.ThemeListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 专题列表的Presenter
 */
@FragmentScope
public class ThemeNewsListPresenter extends BasePresenter<ThemeNewsListContract.Model, ThemeNewsListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ThemeNewsListPresenter(ThemeNewsListContract.Model model, ThemeNewsListContract.View rootView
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
     * Only current == 1 triggers refresh, and any other value, including 0 or negatives, goes to
     * loadMore unchanged. Example: current 1 fetches page 1 plus adverts, while current 2 fetches
     * only theme page 2.
     */
    public void getThemeList(ChannelData channelData, int current) {
        if (current == 1) {
            refresh(channelData);
        } else {
            loadMore(current);
        }
    }

    private void refresh(ChannelData channelData) {
        // zip emits only once both sources have emitted, and if either request errors the whole
        // stream errors and onError runs. channelData must be non-null. Page 1 is fixed here, and
        // the 3 is forwarded to getAdvertList as is.
        Observable.zip(mModel.getThemeList(1), mModel.getAdvertList(channelData.getId(), 3),
                new BiFunction<BaseResponse<BaseListResponse<ThemeListData>>, BaseResponse<List<AdvertListData>>,
                        ThemeChannelNewsListData>() {
                    @Override
                    public ThemeChannelNewsListData apply(BaseResponse<BaseListResponse<ThemeListData>> themeResponse
                            , BaseResponse<List<AdvertListData>> advertResponse) throws Exception {
                        // Both raw responses are stored without checking isSuccess. onNext checks
                        // each one on its own, so one can fail while the other is still used.
                        ThemeChannelNewsListData data = new ThemeChannelNewsListData();
                        data.setThemeData(themeResponse);
                        data.setAdvertData(advertResponse);
                        return data;
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ThemeChannelNewsListData>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(null);
                        // On error the View gets a null advert but no handleThemeList call, so the
                        // existing list remains.
                        mRootView.handleFloatAdvert(null);
                    }

                    @Override
                    public void onNext(ThemeChannelNewsListData value) {
                        if (value == null) {
                            mRootView.showMessage(null);
                            mRootView.handleFloatAdvert(null);
                        } else {
                            // getThemeData is used without a null check. This relies on apply
                            // having stored the theme response that zip received.
                            BaseResponse<BaseListResponse<ThemeListData>> response = value.getThemeData();
                            if (response.isSuccess()) {
                                BaseListResponse<ThemeListData> listResponse = response.getData();
                                if (listResponse != null) {
                                    mRootView.noMoreData(listResponse.noMoreData());
                                }
                                // With null data the View still receives handleThemeList(null),
                                // but noMoreData is not updated.
                                mRootView.handleThemeList(listResponse == null ? null : listResponse.getRecords());
                            } else {
                                mRootView.showMessage(response.getMessage());
                            }

                            // The advert result is handled independently of the theme result. A
                            // failed theme response still lets a successful advert reach
                            // handleFloatAdvert, and the reverse also holds.
                            BaseResponse<List<AdvertListData>> responses = value.getAdvertData();
                            if (responses.isSuccess()) {
                                mRootView.handleFloatAdvert(responses.getData());
                            } else {
                                mRootView.handleFloatAdvert(null);
                            }
                        }
                    }
                });
    }

    /**
     * Pages after the first request only the theme list, so the float advert keeps whatever
     * refresh last delivered.
     */
    private void loadMore(int current) {
        mModel.getThemeList(current)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<ThemeListData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // Errors only show a generic message and leave both the list and the
                        // advert untouched.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<ThemeListData>> response) {
                        // Same handling as the theme half of refresh: update the flag when data
                        // exists, pass the records or null, and otherwise show the server message.
                        if (response.isSuccess()) {
                            BaseListResponse<ThemeListData> listResponse = response.getData();
                            if (listResponse != null) {
                                mRootView.noMoreData(listResponse.noMoreData());
                            }
                            mRootView.handleThemeList(listResponse == null ? null : listResponse.getRecords());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
