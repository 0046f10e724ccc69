/*
 * Loads news for a channel into a fragment-scoped view. getNewsList sends page 1 to
 * refreshNewsList, which zips the news page, an optional child-channel list and an advert list
 * into one response before showing it. Every other page goes to loadMoreNewsList, which fetches
 * the news page alone. Both paths request on the io scheduler, deliver on the Android main thread,
 * hide the view's loading state when the stream ends, and then pass either the page data or the
 * response message to the view. The error handler, application and app manager are held from
 * injection until onDestroy clears them.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.NewsListContract;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.news.ChannelNewsListData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.utils.AdvertUtil;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class NewsListPresenter extends BasePresenter<NewsListContract.Model, NewsListContract.View> {
    /**
     * Handed to each ErrorHandleSubscriber created below, so a request started after onDestroy
     * would receive null here.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Called through NewsListPresenter_Factory.get; model and view go to BasePresenter, and the
     * other three are kept in fields.
     */
    @Inject
    public NewsListPresenter(NewsListContract.Model model, NewsListContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * The base class is destroyed first, and the extra references are dropped afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Pages are 1-based. Page 1 rebuilds the list with child channels and adverts. Any other value
     * (2, 3, and also 0 or a negative number) only fetches that page.
     */
    public void getNewsList(ChannelData channelData, int page) {
        if (page == 1) {
            refreshNewsList(channelData);
        } else {
            loadMoreNewsList(channelData, page);
        }
    }

    private void refreshNewsList(ChannelData channelData) {
        // With a null channel no request starts, so hideLoading is never called on this path.
        if (channelData == null) return;

        // The refresh path always asks for page 1, whatever page the caller passed.
        Observable<BaseResponse<ChannelNewsListData>> observableNewsList = mModel.getNewsList(channelData.getId(), 1);

        Observable<BaseResponse<List<ChannelData>>> observableChildChannelList;
        // Child channels are fetched only when both conditions hold. For example, showChild true
        // but childNum 0 makes no child request.
        if (channelData.isShowChild() && channelData.getChildNum() > 0) {
            observableChildChannelList = mModel.getChildChannelList(channelData.getId());
        } else {
            // A newly built BaseResponse is emitted at once, so zip still receives one item from
            // this source and waits only on the other two.
            observableChildChannelList = Observable.just(new BaseResponse<>());
        }

        //合并三个请求返回
        Observable.zip(observableNewsList, observableChildChannelList, mModel.getAdvertList(channelData.getId()), (newsListRes, childChannelListRes, advertListRes) -> {
            // zip runs this combiner once it has one item from every source. If any source errors,
            // the stream errors and onError runs instead. Only a successful news response is
            // enriched; any other response is returned untouched.
            if (newsListRes != null && newsListRes.isSuccess()) {
                //设置子频道
                if (childChannelListRes != null && childChannelListRes.isSuccess()) {
                    List<ChannelData> childChannelList = childChannelListRes.getData();
                    // The empty check runs before filtering. If every child has showed 0, an empty
                    // list is still attached to the news data.
                    if (childChannelList != null && !childChannelList.isEmpty()) {
                        Iterator<ChannelData> iterator = childChannelList.iterator();
                        // Children whose showed flag is 0 are removed in place through the
                        // iterator, which avoids a ConcurrentModificationException. For example,
                        // flags 1, 0, 1 leave two children.
                        while (iterator.hasNext()) {
                            ChannelData next = iterator.next();
                            if (next.getShowed() == 0) {
                                iterator.remove();
                            }
                        }
                        // The child list is attached only when the news response carries data.
                        ChannelNewsListData channelNewsListData = newsListRes.getData();
                        if (channelNewsListData != null) {
                            channelNewsListData.setChildChannelList(childChannelList);
                        }
                    }
                }

                //广告
                if (advertListRes != null && advertListRes.isSuccess()) {
                    // The adverts are merged into the news data, which may be null here, because
                    // AdvertUtil receives getData() without a check.
                    ChannelNewsListData channelNewsListData = newsListRes.getData();
                    AdvertUtil.mergeAdNewsList(channelNewsListData, advertListRes.getData());
                }
            }

            // The same response object is returned, now carrying the child channels and adverts
            // added above.
            return newsListRes;
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion, error or disposal, so the loading state is
                    // cleared on every outcome.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ChannelNewsListData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // This override does not call super, so the view only gets showMessage
                        // with null as the message.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<ChannelNewsListData> response) {
                        if (response.isSuccess()) {
                            // The page sits two levels deep (response, then channel data, then
                            // page). A missing level skips the no-more-data update but not
                            // handleNewsList.
                            BaseListResponse<NewsListData> pageData = response.getData() == null ? null : response.getData().getData();
                            if (pageData != null) {
                                mRootView.noMoreData(pageData.noMoreData());
                            }

                            // The view receives the whole channel data, including child channels
                            // and adverts, and this may be null.
                            mRootView.handleNewsList(response.getData());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Only the requested page is fetched; child channels and adverts are not fetched again. The
     * response handling matches refreshNewsList.
     */
    private void loadMoreNewsList(ChannelData channelData, int page) {
        mModel.getNewsList(channelData.getId(), page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ChannelNewsListData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // As in refreshNewsList, a failed request shows a null message.
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<ChannelNewsListData> response) {
                        if (response.isSuccess()) {
                            BaseListResponse<NewsListData> pageData = response.getData() == null ? null : response.getData().getData();
                            if (pageData != null) {
                                mRootView.noMoreData(pageData.noMoreData());
                            }

                            // The view gets this page's channel data, which may be null when the
                            // response carries none.
                            mRootView.handleNewsList(response.getData());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
