/*
 * Supplies the comment list's View and Model under FragmentScope: the View is the instance passed
 * in, and the Model interface is bound to CommentListModel, which Dagger builds.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.CommentListContract;
import com.dravator.main.mvp.model.data.CommentListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CommentListModule {
    private CommentListContract.View view;

    /**
     * 构建CommentListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public CommentListModule(CommentListContract.View view) {
        this.view = view;
    }

    /**
     * One component hands this same view to every consumer.
     */
    @FragmentScope
    @Provides
    CommentListContract.View provideCommentListView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    CommentListContract.Model provideCommentListModel(CommentListModel model) {
        return model;
    }
}
