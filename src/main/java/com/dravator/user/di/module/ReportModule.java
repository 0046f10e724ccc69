/*
 * Binds the report screen's view and model for one fragment-scoped component. The view is the
 * instance passed to the constructor, and the model is whatever ReportModel the graph injects.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.ReportContract;
import com.dravator.user.mvp.model.data.ReportModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class ReportModule {
    private ReportContract.View view;

    /**
     * 构建ReportModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public ReportModule(ReportContract.View view) {
        this.view = view;
    }


    @FragmentScope
    @Provides
    ReportContract.View provideReportNewsView() {
        return this.view;
    }


    /**
     * Returns the injected ReportModel unchanged, but typed as ReportContract.Model.
     */
    @FragmentScope
    @Provides
    ReportContract.Model provideReportNewsModel(ReportModel model) {
        return model;
    }
}
