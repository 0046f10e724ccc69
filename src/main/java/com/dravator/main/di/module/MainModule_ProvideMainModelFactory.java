/*
 * Wraps MainModule.provideMainModel as a Factory whose get() asks modelProvider for a MainModel on
 * every call, routes it through the module and returns it once a null check passes.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MainContract;
import com.dravator.main.mvp.model.data.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainModelFactory implements Factory<MainContract.Model> {
  private final MainModule module;

  private final Provider<MainModel> modelProvider;

  public MainModule_ProvideMainModelFactory(MainModule module, Provider<MainModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainContract.Model get() {
    // A null from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
            module.provideMainModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideMainModelFactory create(
      MainModule module, Provider<MainModel> modelProvider) {
    return new MainModule_ProvideMainModelFactory(module, modelProvider);
  }

  /**
   * Same checked call as get(), but the caller supplies the MainModel directly, so no Provider is
   * consulted.
   */
  public static MainContract.Model proxyProvideMainModel(MainModule instance, MainModel model) {
    return Preconditions.checkNotNull(
            instance.provideMainModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
