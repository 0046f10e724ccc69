/*
 * Hands the view held by a ThemeChannelNewsListModule to Dagger as a Factory; get() and the static
 * proxy both call provideThemeChannelNewsListView() and refuse a null view.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ThemeChannelNewsListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public  final class ThemeChannelNewsListModule_ProvideThemeChannelNewsListViewFactory implements Factory<ThemeChannelNewsListContract.View> {
  private final ThemeChannelNewsListModule module;

  public ThemeChannelNewsListModule_ProvideThemeChannelNewsListViewFactory(
      ThemeChannelNewsListModule module) {
    this.module = module;
  }

  @Override
  public ThemeChannelNewsListContract.View get() {
    // Each call goes back to the module; a null view stops here with NullPointerException and this
    // message.
    return Preconditions.checkNotNull(
        module.provideThemeChannelNewsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module; no view is read until get() runs.
   */
  public static  ThemeChannelNewsListModule_ProvideThemeChannelNewsListViewFactory create(
      ThemeChannelNewsListModule module) {
    return new ThemeChannelNewsListModule_ProvideThemeChannelNewsListViewFactory(module);
  }

  public static ThemeChannelNewsListContract.View proxyProvideThemeChannelNewsListView(
      ThemeChannelNewsListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideThemeChannelNewsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
