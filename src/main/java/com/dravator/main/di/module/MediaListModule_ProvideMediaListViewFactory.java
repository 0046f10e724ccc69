/*
 * Hands out the View stored in a MediaListModule via Dagger's Factory interface, checking it for
 * null on each request; create() just wraps the constructor, and the static proxy does the checked
 * read without a factory instance.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MediaListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaListModule_ProvideMediaListViewFactory implements Factory<MediaListContract.View> {
  private final MediaListModule module;

  public MediaListModule_ProvideMediaListViewFactory(MediaListModule module) {
    this.module = module;
  }

  @Override
  public MediaListContract.View get() {
    // The module returns its stored field, so the result is the same object on every call.
    return Preconditions.checkNotNull(
            module.provideMediaListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MediaListModule_ProvideMediaListViewFactory create(MediaListModule module) {
    return new MediaListModule_ProvideMediaListViewFactory(module);
  }

  public static MediaListContract.View proxyProvideMediaListView(MediaListModule instance) {
    return Preconditions.checkNotNull(
            instance.provideMediaListView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
