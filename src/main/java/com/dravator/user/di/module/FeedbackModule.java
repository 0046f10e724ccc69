/*
 * Supplies the feedback screen's View, taken at construction, and a FeedbackModel from the
 * injection graph, each exposed as its contract interface.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.FeedbackContract;
import com.dravator.user.mvp.model.data.FeedbackModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedbackModule {
    private FeedbackContract.View view;

    /**
     * 构建FeedbackModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public FeedbackModule(FeedbackContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    FeedbackContract.View provideFeedbackView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    FeedbackContract.Model provideFeedbackModel(FeedbackModel model) {
        // Returns the injected model unchanged, typed only as the contract interface.
        return model;
    }

}
