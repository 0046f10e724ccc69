/*
 * Supplies the UpdatePasswordContract.View held by an UpdatePasswordModule to the dependency
 * graph. It calls the module's provider method on every get() and refuses a null result.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.UpdatePasswordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdatePasswordModule_ProvideUpdatePasswordViewFactory implements Factory<UpdatePasswordContract.View> {
  private final UpdatePasswordModule module;

  public UpdatePasswordModule_ProvideUpdatePasswordViewFactory(UpdatePasswordModule module) {
    this.module = module;
  }

  @Override
  public UpdatePasswordContract.View get() {
    // Throws NullPointerException with this message when the module's view is null, so a missing
    // view fails at resolution time.
    return Preconditions.checkNotNull(
        module.provideUpdatePasswordView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpdatePasswordModule_ProvideUpdatePasswordViewFactory create(
      UpdatePasswordModule module) {
    return new UpdatePasswordModule_ProvideUpdatePasswordViewFactory(module);
  }

  /**
   * Static route to the same view and null check, for callers holding only the module.
   */
  public static UpdatePasswordContract.View proxyProvideUpdatePasswordView(
      UpdatePasswordModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUpdatePasswordView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
