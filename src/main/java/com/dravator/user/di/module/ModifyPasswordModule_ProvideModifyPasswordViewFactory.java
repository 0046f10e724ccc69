/*
 * Hands the dependency graph the ModifyPasswordContract.View stored in a ModifyPasswordModule.
 * Each get() call asks the module again and refuses a null answer.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.ModifyPasswordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModifyPasswordModule_ProvideModifyPasswordViewFactory implements Factory<ModifyPasswordContract.View> {
  private final ModifyPasswordModule module;

  public ModifyPasswordModule_ProvideModifyPasswordViewFactory(ModifyPasswordModule module) {
    this.module = module;
  }

  @Override
  public ModifyPasswordContract.View get() {
    // A null from the module throws NullPointerException with this message. A module built with a
    // null view therefore fails here, when the graph resolves it.
    return Preconditions.checkNotNull(
        module.provideModifyPasswordView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModifyPasswordModule_ProvideModifyPasswordViewFactory create(
      ModifyPasswordModule module) {
    return new ModifyPasswordModule_ProvideModifyPasswordViewFactory(module);
  }

  /**
   * Use this when you already hold the module and have no factory; it runs the same null check as
   * get().
   */
  public static ModifyPasswordContract.View proxyProvideModifyPasswordView(
      ModifyPasswordModule instance) {
    return Preconditions.checkNotNull(
        instance.provideModifyPasswordView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
