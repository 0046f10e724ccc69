/*
 * Provides the matrix list screen's View and Model to Dagger: the View comes from the constructor
 * argument and is returned unchanged on every call, and the Model is an injected MatrixListModel
 * exposed as its contract type.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MatrixListContract;
import com.dravator.main.mvp.model.data.MatrixListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class MatrixListModule {
    private MatrixListContract.View view;

    /**
     * 构建MatrixListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MatrixListModule(MatrixListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MatrixListContract.View provideSearchMatrixListView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    MatrixListContract.Model provideSearchMatrixListModel(MatrixListModel model) {
        return model;
    }
}
