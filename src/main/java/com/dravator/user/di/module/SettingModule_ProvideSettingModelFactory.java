/*
 * Produces SettingContract.Model values. Each get() takes a SettingModel from the provider, passes
 * it to SettingModule.provideSettingModel and verifies the result is not null. create() and the
 * static proxy cover callers holding a factory's inputs or a ready model.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.SettingContract;
import com.dravator.user.mvp.model.data.SettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvideSettingModelFactory implements Factory<SettingContract.Model> {
  private final SettingModule module;

  /**
   * Consulted on every get(). This factory adds no caching, so instance reuse depends on the
   * provider's scope.
   */
  private final Provider<SettingModel> modelProvider;

  public SettingModule_ProvideSettingModelFactory(
      SettingModule module, Provider<SettingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingContract.Model get() {
    // Throws NullPointerException with the fixed message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideSettingModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingModule_ProvideSettingModelFactory create(
      SettingModule module, Provider<SettingModel> modelProvider) {
    return new SettingModule_ProvideSettingModelFactory(module, modelProvider);
  }

  /**
   * Runs the module method on a caller-supplied model with the same null rejection as get().
   */
  public static SettingContract.Model proxyProvideSettingModel(
      SettingModule instance, SettingModel model) {
    return Preconditions.checkNotNull(
        instance.provideSettingModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
