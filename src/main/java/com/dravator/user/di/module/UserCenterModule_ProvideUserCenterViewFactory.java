/*
 * Gives the graph the UserCenterContract.View that a UserCenterModule was built with. The module
 * is asked on each get(), and null is rejected.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.UserCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserCenterModule_ProvideUserCenterViewFactory implements Factory<UserCenterContract.View> {
  private final UserCenterModule module;

  public UserCenterModule_ProvideUserCenterViewFactory(UserCenterModule module) {
    this.module = module;
  }

  @Override
  public UserCenterContract.View get() {
    // If the module holds a null view, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideUserCenterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserCenterModule_ProvideUserCenterViewFactory create(UserCenterModule module) {
    return new UserCenterModule_ProvideUserCenterViewFactory(module);
  }

  /**
   * Static version of get() for code that already holds the module instance.
   */
  public static UserCenterContract.View proxyProvideUserCenterView(UserCenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUserCenterView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
