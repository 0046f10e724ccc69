/*
 * Supplies the main screen's View, held from construction, and a MainModel built by the injection
 * graph, each under its contract interface.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.MainContract;
import com.dravator.user.mvp.model.data.MainModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {
    private MainContract.View view;

    /**
     * 构建MainModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MainContract.View provideMainView() {
        // Returns the constructor argument without any null check of its own.
        return this.view;
    }


    @FragmentScope
    @Provides
    MainContract.Model provideMainModel(MainModel model) {
        return model;
    }

}
