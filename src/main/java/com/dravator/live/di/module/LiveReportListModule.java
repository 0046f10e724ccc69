/*
 * Dagger module for the report-list screen: the caller passes the View to the constructor, and the
 * Model binding forwards an injected LiveReportListModel as the contract interface.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveReportListContract;
import com.dravator.live.mvp.model.data.LiveReportListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class LiveReportListModule {
    /**
     * Set once by the constructor and returned unchanged by the View provider.
     */
    private LiveReportListContract.View view;

    /**
     * 构造方法
     */
    public LiveReportListModule(LiveReportListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    LiveReportListContract.View provideLiveReportListView() {
        return view;
    }

    @FragmentScope
    @Provides
    LiveReportListContract.Model provideLiveReportListModel(LiveReportListModel model) {
        return model;
    }
}
