/*
 * Creates UserCenterContract.Model values. Each get() pulls a UserCenterModel from the provider,
 * hands it to UserCenterModule.provideUserCenterModel and null-checks the result. create() wraps a
 * module and provider in a factory, while the static proxy works on a module and model the caller
 * already has.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.UserCenterContract;
import com.dravator.user.mvp.model.data.UserCenterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCenterModule_ProvideUserCenterModelFactory implements Factory<UserCenterContract.Model> {
  private final UserCenterModule module;

  /**
   * Asked on every get(). This class never caches, so reuse of UserCenterModel instances depends
   * on the provider.
   */
  private final Provider<UserCenterModel> modelProvider;

  public UserCenterModule_ProvideUserCenterModelFactory(
      UserCenterModule module, Provider<UserCenterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserCenterContract.Model get() {
    // A null return from the module method is turned into NullPointerException with the fixed
    // message.
    return Preconditions.checkNotNull(
        module.provideUserCenterModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserCenterModule_ProvideUserCenterModelFactory create(
      UserCenterModule module, Provider<UserCenterModel> modelProvider) {
    return new UserCenterModule_ProvideUserCenterModelFactory(module, modelProvider);
  }

  /**
   * Same module call and null check as get(), taking the model as an argument instead of from a
   * provider.
   */
  public static UserCenterContract.Model proxyProvideUserCenterModel(
      UserCenterModule instance, UserCenterModel model) {
    return Preconditions.checkNotNull(
        instance.provideUserCenterModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
