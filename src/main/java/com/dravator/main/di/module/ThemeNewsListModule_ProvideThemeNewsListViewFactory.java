/*
 * Hands the view held by a ThemeNewsListModule to Dagger as a Factory; get() and the static proxy
 * both call provideThemeNewsListView() and reject null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ThemeNewsListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public  final class ThemeNewsListModule_ProvideThemeNewsListViewFactory implements Factory<ThemeNewsListContract.View> {
  private final ThemeNewsListModule module;

  public ThemeNewsListModule_ProvideThemeNewsListViewFactory(ThemeNewsListModule module) {
    this.module = module;
  }

  @Override
  public ThemeNewsListContract.View get() {
    // Asks the module on every call; a module built with a null view makes this throw
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideThemeNewsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static  ThemeNewsListModule_ProvideThemeNewsListViewFactory create(ThemeNewsListModule module) {
    return new ThemeNewsListModule_ProvideThemeNewsListViewFactory(module);
  }

  /**
   * Same null-checked lookup for a caller that already holds the module.
   */
  public static ThemeNewsListContract.View proxyProvideThemeNewsListView(
      ThemeNewsListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideThemeNewsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
