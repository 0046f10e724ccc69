/*
 * Dagger module that binds the constructor's view and an injected ThemeDetailModel as the theme
 * detail contract's View and Model, both under FragmentScope.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ThemeDetailContract;
import com.dravator.main.mvp.model.data.ThemeDetailModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ThemeDetailModule {

    private ThemeDetailContract.View view;

    /**
     * 构建ThemeDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给其他的方法使用
     *
     * @param view
     */
    public ThemeDetailModule(ThemeDetailContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ThemeDetailContract.View provideThemeDetailView() {
        // Returns the stored view unchanged; a null one fails later in the factory's null check.
        return this.view;
    }


    @FragmentScope
    @Provides
    ThemeDetailContract.Model provideThemeDetailModel(ThemeDetailModel model) {
        return model;
    }

}
