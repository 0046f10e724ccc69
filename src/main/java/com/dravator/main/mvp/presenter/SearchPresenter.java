/*
 * Fetches the words related to a typed search term and passes them to the view. The model's
 * request is subscribed on the IO scheduler and its result is delivered on the main thread. A
 * successful response goes to handleSearchRelativeWord, while a failed response or a stream error
 * goes to showMessage. The error handler, application and app manager are held from construction
 * until onDestroy clears them.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.SearchContract;
import com.dravator.main.mvp.model.entity.search.SearchRelativeWordData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * <pre>
 *     desc   : 搜索二级页面
 * </pre>
 */

@FragmentScope
public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.View> {

    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public SearchPresenter(SearchContract.Model model, SearchContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * The references are dropped after the base cleanup. Calling getSearchRelativeWord after this
     * would give ErrorHandleSubscriber a null handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    /**
     * 获取自动关联的词
     */
    public void getSearchRelativeWord(String relativeWord) {
        // The model's source runs on IO because that subscribeOn is closest to it. The later
        // mainThread subscribeOn only decides where the empty doOnSubscribe runs. observeOn moves
        // onNext and onError to the main thread so they can touch the view.
        mModel.getSearchRelativeWord(relativeWord)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SearchRelativeWordData>>(mErrorHandler) {
                    // Overriding onError takes the place of the subscriber's default error
                    // routing. The view gets showMessage(null) and no data.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<SearchRelativeWordData> value) {
                        // A response can arrive and still report failure. In that case only its
                        // message is shown and handleSearchRelativeWord is not called.
                        if (value.isSuccess()) {
                            mRootView.handleSearchRelativeWord(value.getData());
                        } else {
                            mRootView.showMessage(value.getMessage());
                        }
                    }
                });
    }
}
