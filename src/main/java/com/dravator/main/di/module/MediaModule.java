/*
 * Gives Dagger the media screen's View, which is the object passed to the constructor, and its
 * Model, an injected MediaModel exposed as MediaContract.Model; both bindings carry FragmentScope.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MediaContract;
import com.dravator.main.mvp.model.data.MediaModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class MediaModule {
    private MediaContract.View view;

    /**
     * 构建MediaModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MediaModule(MediaContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MediaContract.View provideMediaView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    MediaContract.Model provideMediaModel(MediaModel model) {
        return model;
    }
}
