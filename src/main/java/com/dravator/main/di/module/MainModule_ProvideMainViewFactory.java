/*
 * Supplies Dagger with the MainContract.View returned by MainModule.provideMainView, either
 * through a factory instance's get() or through the static proxy, and both paths reject a null
 * result.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainViewFactory implements Factory<MainContract.View> {
  /**
   * Each get() call asks this module again, because the factory keeps no view of its own.
   */
  private final MainModule module;

  public MainModule_ProvideMainViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    // A null view given to MainModule's constructor fails here as NullPointerException.
    return Preconditions.checkNotNull(
            module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideMainViewFactory create(MainModule module) {
    return new MainModule_ProvideMainViewFactory(module);
  }

  /**
   * Static path for callers that already hold a MainModule, with the same null check as get() and
   * no factory object created.
   */
  public static MainContract.View proxyProvideMainView(MainModule instance) {
    return Preconditions.checkNotNull(
            instance.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
