/*
 * Binds the report-news screen's view and model inside one fragment-scoped component. The view
 * comes from the constructor, and the model is the ReportNewsModel instance the graph injects.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.ReportNewsContract;
import com.dravator.user.mvp.model.data.ReportNewsModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class ReportNewsModule {
    private ReportNewsContract.View view;

    /**
     * 构建ReportNewsModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public ReportNewsModule(ReportNewsContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ReportNewsContract.View provideMyReportNewsView() {
        return this.view;
    }

    /**
     * Passes the injected ReportNewsModel through unchanged, exposed only as
     * ReportNewsContract.Model.
     */
    @FragmentScope
    @Provides
    ReportNewsContract.Model provideMyReportNewsModel(ReportNewsModel model) {
        return model;
    }
}
