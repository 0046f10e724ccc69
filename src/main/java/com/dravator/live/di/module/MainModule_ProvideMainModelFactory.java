package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.MainContract;
import com.dravator.live.mvp.model.data.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the contract model by routing the concrete model through the module.
 */
public final class MainModule_ProvideMainModelFactory implements Factory<MainContract.Model> {
  private final MainModule module;

  private final Provider<MainModel> modelProvider;

  public MainModule_ProvideMainModelFactory(MainModule module, Provider<MainModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainContract.Model get() {
    // Each call asks modelProvider again, and nothing is cached. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
            module.provideMainModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideMainModelFactory create(
      MainModule module, Provider<MainModel> modelProvider) {
    return new MainModule_ProvideMainModelFactory(module, modelProvider);
  }

  /**
   * For callers already holding a model. It skips the provider but keeps the null check.
   */
  public static MainContract.Model proxyProvideMainModel(MainModule instance, MainModel model) {
    return Preconditions.checkNotNull(
            instance.provideMainModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
