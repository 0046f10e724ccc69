/*
 * Supplies the graph with the SecurityContract.View stored in a SecurityModule. It asks the module
 * afresh on each get() and throws on null.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.SecurityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurityModule_ProvideSecurityViewFactory implements Factory<SecurityContract.View> {
  private final SecurityModule module;

  public SecurityModule_ProvideSecurityViewFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public SecurityContract.View get() {
    // A module constructed with a null view fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideSecurityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SecurityModule_ProvideSecurityViewFactory create(SecurityModule module) {
    return new SecurityModule_ProvideSecurityViewFactory(module);
  }

  /**
   * Same lookup and null check as get(), for callers that have only the module instance.
   */
  public static SecurityContract.View proxyProvideSecurityView(SecurityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSecurityView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
