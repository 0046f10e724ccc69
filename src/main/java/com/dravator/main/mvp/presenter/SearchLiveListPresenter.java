/*
 * Holds the model, view, error handler, application and app manager for a fragment-scoped view,
 * but starts no requests itself. Apart from construction, its only behaviour is onDestroy, which
 * destroys the base class and then clears the three extra fields.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.SearchLiveListContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class SearchLiveListPresenter extends BasePresenter<SearchLiveListContract.Model, SearchLiveListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Called through SearchLiveListPresenter_Factory.get; model and view go to BasePresenter.
     */
    @Inject
    public SearchLiveListPresenter(SearchLiveListContract.Model model, SearchLiveListContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * Super is called first, and then the handler, app manager and application references are
     * dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
