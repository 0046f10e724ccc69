/*
 * Presents MediaModule's stored View as a Dagger Factory; get() and proxyProvideMediaView both
 * read it through provideMediaView and throw NullPointerException if it is null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MediaContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaModule_ProvideMediaViewFactory implements Factory<MediaContract.View> {
  private final MediaModule module;

  public MediaModule_ProvideMediaViewFactory(MediaModule module) {
    this.module = module;
  }

  @Override
  public MediaContract.View get() {
    return Preconditions.checkNotNull(
            module.provideMediaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the public constructor; the module passed in must be the one holding the
   * intended View.
   */
  public static MediaModule_ProvideMediaViewFactory create(MediaModule module) {
    return new MediaModule_ProvideMediaViewFactory(module);
  }

  public static MediaContract.View proxyProvideMediaView(MediaModule instance) {
    return Preconditions.checkNotNull(
            instance.provideMediaView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
