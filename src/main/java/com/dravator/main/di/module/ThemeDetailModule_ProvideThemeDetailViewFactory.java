/*
 * Hands the view held by a ThemeDetailModule to Dagger as a Factory; get() and the static proxy
 * both call provideThemeDetailView() and reject a null view.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ThemeDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public  final class ThemeDetailModule_ProvideThemeDetailViewFactory implements Factory<ThemeDetailContract.View> {
  private final ThemeDetailModule module;

  public ThemeDetailModule_ProvideThemeDetailViewFactory(ThemeDetailModule module) {
    this.module = module;
  }

  @Override
  public ThemeDetailContract.View get() {
    // No caching here: each call asks the module again, and a null view throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideThemeDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static  ThemeDetailModule_ProvideThemeDetailViewFactory create(ThemeDetailModule module) {
    return new ThemeDetailModule_ProvideThemeDetailViewFactory(module);
  }

  public static ThemeDetailContract.View proxyProvideThemeDetailView(ThemeDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideThemeDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
