/*
 * Binds the main screen's contract for Dagger: the View passed to the constructor is returned
 * as-is each time, and an injected MainModel is handed out as MainContract.Model, both under
 * FragmentScope.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MainContract;
import com.dravator.main.mvp.model.data.MainModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class MainModule {
    private MainContract.View view;

    /**
     * 构建MainModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MainContract.View provideMainView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    MainContract.Model provideMainModel(MainModel model) {
        return model;
    }
}
