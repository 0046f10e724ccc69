/*
 * Provides the find-password View, stored when the module is built, and a FindPasswordModel
 * obtained from the injection graph, both under their contract interface types.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.FindPasswordContract;
import com.dravator.user.mvp.model.data.FindPasswordModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FindPasswordModule {
    private FindPasswordContract.View view;

    /**
     * 构建FindPasswordModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public FindPasswordModule(FindPasswordContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    FindPasswordContract.View provideFindPasswordView() {
        // Hands back the constructor argument unchanged; a null one is caught only later by the
        // factory's null check.
        return this.view;
    }


    @FragmentScope
    @Provides
    FindPasswordContract.Model provideFindPasswordModel(FindPasswordModel model) {
        return model;
    }

}
