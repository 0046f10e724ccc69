/*
 * Supplies the dynamic screen's View and Model to Dagger: the View is the object handed to the
 * constructor, and the Model is an injected DynamicModel exposed as DynamicContract.Model, both
 * marked FragmentScope.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.DynamicContract;
import com.dravator.main.mvp.model.data.DynamicModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class DynamicModule {
    private DynamicContract.View view;

    /**
     * 构建DynamicModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public DynamicModule(DynamicContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    DynamicContract.View provideDynamicView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    DynamicContract.Model provideDynamicModel(DynamicModel model) {
        return model;
    }
}
