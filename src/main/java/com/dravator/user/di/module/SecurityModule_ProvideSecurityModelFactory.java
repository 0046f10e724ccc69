/*
 * Yields SecurityContract.Model for the graph. get() obtains a SecurityModel from the provider,
 * routes it through SecurityModule.provideSecurityModel and null-checks the outcome. The static
 * proxy does the same for callers that already hold both a module and a model.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.SecurityContract;
import com.dravator.user.mvp.model.data.SecurityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityModule_ProvideSecurityModelFactory implements Factory<SecurityContract.Model> {
  private final SecurityModule module;

  /**
   * Called once per get(). Any sharing of SecurityModel instances comes from this provider's own
   * scoping.
   */
  private final Provider<SecurityModel> modelProvider;

  public SecurityModule_ProvideSecurityModelFactory(
      SecurityModule module, Provider<SecurityModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SecurityContract.Model get() {
    // A null return from the module method raises NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideSecurityModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SecurityModule_ProvideSecurityModelFactory create(
      SecurityModule module, Provider<SecurityModel> modelProvider) {
    return new SecurityModule_ProvideSecurityModelFactory(module, modelProvider);
  }

  /**
   * Bypasses the provider: the caller passes the model directly, and the null check is the same as
   * in get().
   */
  public static SecurityContract.Model proxyProvideSecurityModel(
      SecurityModule instance, SecurityModel model) {
    return Preconditions.checkNotNull(
        instance.provideSecurityModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
