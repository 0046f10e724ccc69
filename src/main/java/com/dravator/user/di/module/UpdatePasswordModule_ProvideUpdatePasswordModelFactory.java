/*
 * Builds UpdatePasswordContract.Model values for the graph. get() asks the provider for an
 * UpdatePasswordModel, feeds it to UpdatePasswordModule.provideUpdatePasswordModel and null-checks
 * what comes back. The static create() assembles the factory, and the static proxy performs the
 * same call when the caller already holds a module and a model.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.UpdatePasswordContract;
import com.dravator.user.mvp.model.data.UpdatePasswordModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatePasswordModule_ProvideUpdatePasswordModelFactory implements Factory<UpdatePasswordContract.Model> {
  private final UpdatePasswordModule module;

  /**
   * Queried once on each get(). Whether models are shared or fresh is decided by this provider's
   * scoping, not here.
   */
  private final Provider<UpdatePasswordModel> modelProvider;

  public UpdatePasswordModule_ProvideUpdatePasswordModelFactory(
      UpdatePasswordModule module, Provider<UpdatePasswordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UpdatePasswordContract.Model get() {
    // The provider is called first, then the module method. A null from the module method produces
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideUpdatePasswordModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpdatePasswordModule_ProvideUpdatePasswordModelFactory create(
      UpdatePasswordModule module, Provider<UpdatePasswordModel> modelProvider) {
    return new UpdatePasswordModule_ProvideUpdatePasswordModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider: the caller supplies the model, and null is still rejected exactly as in
   * get().
   */
  public static UpdatePasswordContract.Model proxyProvideUpdatePasswordModel(
      UpdatePasswordModule instance, UpdatePasswordModel model) {
    return Preconditions.checkNotNull(
        instance.provideUpdatePasswordModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
