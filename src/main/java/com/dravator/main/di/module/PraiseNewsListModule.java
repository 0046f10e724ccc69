/*
 * Dagger module that binds, within FragmentScope, the view given at construction as
 * PraiseNewsListContract.View and an injected PraiseNewsListModel as PraiseNewsListContract.Model.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.PraiseNewsListContract;
import com.dravator.main.mvp.model.data.PraiseNewsListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class PraiseNewsListModule {
    /**
     * Kept unchanged from the constructor. If null is passed in, the matching view factory throws
     * when the view is requested.
     */
    private PraiseNewsListContract.View view;

    /**
     * 构建PraiseNewsListModule时,将View的实现类传进来,这样就可以提供View的实现类给其他对象对象使用
     *
     * @param view
     */
    public PraiseNewsListModule(PraiseNewsListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    PraiseNewsListContract.View providePraiseNewsListView() {
        return view;
    }

    @FragmentScope
    @Provides
    PraiseNewsListContract.Model providePraiseNewsListModel(PraiseNewsListModel model) {
        return model;
    }
}
