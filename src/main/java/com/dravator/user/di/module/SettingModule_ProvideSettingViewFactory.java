/*
 * Returns the SettingContract.View held by a SettingModule. Each get() reads it through
 * provideSettingView, and null is refused.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.SettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideSettingViewFactory implements Factory<SettingContract.View> {
  private final SettingModule module;

  public SettingModule_ProvideSettingViewFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public SettingContract.View get() {
    // A null view in the module turns into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideSettingView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingModule_ProvideSettingViewFactory create(SettingModule module) {
    return new SettingModule_ProvideSettingViewFactory(module);
  }

  /**
   * Static counterpart of get() that works directly on a module instance.
   */
  public static SettingContract.View proxyProvideSettingView(SettingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSettingView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
