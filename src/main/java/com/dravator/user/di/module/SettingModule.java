/*
 * Wires the settings screen for one fragment-scoped component. It hands out the view given to the
 * constructor, and it exposes an injected SettingModel as the contract's model.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.SettingContract;
import com.dravator.user.mvp.model.data.SettingModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class SettingModule {
    private SettingContract.View view;

    /**
     * 构建SettingModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public SettingModule(SettingContract.View view) {
        this.view = view;
    }


    @FragmentScope
    @Provides
    SettingContract.View provideSettingView() {
        return this.view;
    }


    /**
     * Returns the injected SettingModel as is, under the SettingContract.Model type.
     */
    @FragmentScope
    @Provides
    SettingContract.Model provideSettingModel(SettingModel model) {
        return model;
    }
}
