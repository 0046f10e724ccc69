/*
 * Registers the media list screen with Dagger: provideMediaListView returns the constructor's
 * View, and provideMediaListModel republishes an injected MediaListModel as its contract type.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MediaListContract;
import com.dravator.main.mvp.model.data.MediaListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class MediaListModule {
    /**
     * Set only in the constructor, so each view request returns this same object.
     */
    private MediaListContract.View view;

    /**
     * 构建MediaListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MediaListModule(MediaListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MediaListContract.View provideMediaListView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    MediaListContract.Model provideMediaListModel(MediaListModel model) {
        return model;
    }
}
