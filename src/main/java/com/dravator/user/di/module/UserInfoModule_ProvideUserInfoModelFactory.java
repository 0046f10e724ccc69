/*
 * Yields UserInfoContract.Model for the graph. get() takes a UserInfoModel from the provider, runs
 * it through UserInfoModule.provideUserInfoModel and checks the result for null. The static proxy
 * offers the same path to callers that already hold a module and a model.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.UserInfoContract;
import com.dravator.user.mvp.model.data.UserInfoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInfoModule_ProvideUserInfoModelFactory implements Factory<UserInfoContract.Model> {
  private final UserInfoModule module;

  /**
   * Called once per get(). Any sharing of UserInfoModel instances comes from this provider's
   * scope, not from this factory.
   */
  private final Provider<UserInfoModel> modelProvider;

  public UserInfoModule_ProvideUserInfoModelFactory(
      UserInfoModule module, Provider<UserInfoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserInfoContract.Model get() {
    // Null from the module method raises NullPointerException with the fixed message rather than
    // being returned.
    return Preconditions.checkNotNull(
        module.provideUserInfoModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserInfoModule_ProvideUserInfoModelFactory create(
      UserInfoModule module, Provider<UserInfoModel> modelProvider) {
    return new UserInfoModule_ProvideUserInfoModelFactory(module, modelProvider);
  }

  /**
   * Works on a caller-supplied model without touching a provider, with the same null check as
   * get().
   */
  public static UserInfoContract.Model proxyProvideUserInfoModel(
      UserInfoModule instance, UserInfoModel model) {
    return Preconditions.checkNotNull(
        instance.provideUserInfoModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
