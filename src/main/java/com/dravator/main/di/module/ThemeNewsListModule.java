/*
 * Dagger module that binds the constructor's view and an injected ThemeNewsListModel as the theme
 * news list contract's View and Model, each under FragmentScope.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ThemeNewsListContract;
import com.dravator.main.mvp.model.data.ThemeNewsListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ThemeNewsListModule {

    private ThemeNewsListContract.View view;

    /**
     * 构建ThemeNewsListModule时,将View的实现类传进来,这样就可以提供View的实现类给其他的方法使用
     *
     * @param view
     */
    public ThemeNewsListModule(ThemeNewsListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ThemeNewsListContract.View provideThemeNewsListView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    ThemeNewsListContract.Model provideThemeNewsListModel(ThemeNewsListModel model) {
        // ThemeNewsListModel is built by Dagger; this method only exposes it as the Model
        // interface.
        return model;
    }

}
