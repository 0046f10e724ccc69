/*
 * Dagger module that binds the constructor's view and an injected ThemeChannelNewsListModel as the
 * theme-channel news list contract's View and Model, each under FragmentScope.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ThemeChannelNewsListContract;
import com.dravator.main.mvp.model.data.ThemeChannelNewsListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ThemeChannelNewsListModule {

    private ThemeChannelNewsListContract.View view;

    /**
     * 构建ThemeChannelNewsListModule时,将View的实现类传进来,这样就可以提供View的实现类给其他的方法使用
     *
     * @param view
     */
    public ThemeChannelNewsListModule(ThemeChannelNewsListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ThemeChannelNewsListContract.View provideThemeChannelNewsListView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    ThemeChannelNewsListContract.Model provideThemeChannelNewsListModel(ThemeChannelNewsListModel model) {
        // Dagger must be able to build ThemeChannelNewsListModel itself; this method only narrows
        // it to the Model interface.
        return model;
    }

}
