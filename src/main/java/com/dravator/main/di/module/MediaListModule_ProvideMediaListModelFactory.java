/*
 * Exposes MediaListModule.provideMediaListModel as a Factory: get() fetches a MediaListModel from
 * modelProvider on each call, passes it through the module and null-checks the result; create()
 * and proxyProvideMediaListModel are static shortcuts for building the factory and for the checked
 * call with an explicit model.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MediaListContract;
import com.dravator.main.mvp.model.data.MediaListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaListModule_ProvideMediaListModelFactory implements Factory<MediaListContract.Model> {
  private final MediaListModule module;

  private final Provider<MediaListModel> modelProvider;

  public MediaListModule_ProvideMediaListModelFactory(
      MediaListModule module, Provider<MediaListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MediaListContract.Model get() {
    return Preconditions.checkNotNull(
            module.provideMediaListModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MediaListModule_ProvideMediaListModelFactory create(
      MediaListModule module, Provider<MediaListModel> modelProvider) {
    return new MediaListModule_ProvideMediaListModelFactory(module, modelProvider);
  }

  /**
   * Unlike get(), no Provider is involved; a null returned by the module still ends in
   * NullPointerException.
   */
  public static MediaListContract.Model proxyProvideMediaListModel(
      MediaListModule instance, MediaListModel model) {
    return Preconditions.checkNotNull(
            instance.provideMediaListModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
