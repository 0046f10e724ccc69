package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.MainContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * <pre>
 *     desc   : 主页面
 * </pre>
 * Presenter of MainActivity. MainContract declares no calls: the activity runs its start-up work
 * (location, version check through CheckVersionUtil, points, speech token) itself, so this
 * presenter only holds the injected dependencies for the activity's lifetime.
 */
@FragmentScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView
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
}
