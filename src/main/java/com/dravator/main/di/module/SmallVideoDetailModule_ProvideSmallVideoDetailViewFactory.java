/*
 * Hands the view held by a SmallVideoDetailModule to Dagger as a Factory; get() and the static
 * proxy each call provideSmallVideoDetailView() and reject a null view.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SmallVideoDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public  final class SmallVideoDetailModule_ProvideSmallVideoDetailViewFactory implements Factory<SmallVideoDetailContract.View> {
  private final SmallVideoDetailModule module;

  public SmallVideoDetailModule_ProvideSmallVideoDetailViewFactory(SmallVideoDetailModule module) {
    this.module = module;
  }

  @Override
  public SmallVideoDetailContract.View get() {
    // Asks the module on every call and caches nothing; a module built with a null view makes this
    // throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSmallVideoDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static  SmallVideoDetailModule_ProvideSmallVideoDetailViewFactory create(SmallVideoDetailModule module) {
    return new SmallVideoDetailModule_ProvideSmallVideoDetailViewFactory(module);
  }

  /**
   * Static path for callers that already hold the module.
   */
  public static SmallVideoDetailContract.View proxyProvideSmallVideoDetailView(
      SmallVideoDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSmallVideoDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
