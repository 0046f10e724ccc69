/*
 * Wraps MediaModule.provideMediaModel in a Factory: each get() draws a MediaModel from
 * modelProvider, passes it to the module and null-checks what comes back, so the module method
 * itself only re-types the object.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MediaContract;
import com.dravator.main.mvp.model.data.MediaModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaModule_ProvideMediaModelFactory implements Factory<MediaContract.Model> {
  private final MediaModule module;

  private final Provider<MediaModel> modelProvider;

  public MediaModule_ProvideMediaModelFactory(
      MediaModule module, Provider<MediaModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MediaContract.Model get() {
    // Null here means NullPointerException with the message below.
    return Preconditions.checkNotNull(
            module.provideMediaModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MediaModule_ProvideMediaModelFactory create(
      MediaModule module, Provider<MediaModel> modelProvider) {
    return new MediaModule_ProvideMediaModelFactory(module, modelProvider);
  }

  /**
   * Static variant of get() for callers that already hold a MediaModel; it applies the same null
   * check.
   */
  public static MediaContract.Model proxyProvideMediaModel(MediaModule instance, MediaModel model) {
    return Preconditions.checkNotNull(
            instance.provideMediaModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
