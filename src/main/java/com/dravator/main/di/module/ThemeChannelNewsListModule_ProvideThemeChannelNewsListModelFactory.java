/*
 * Dagger factory for ThemeChannelNewsListContract.Model. get() takes a ThemeChannelNewsListModel
 * from its provider, runs it through the module's provideThemeChannelNewsListModel(), and rejects
 * a null result. The static proxy performs the same null-checked step on a model passed in
 * directly.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ThemeChannelNewsListContract;
import com.dravator.main.mvp.model.data.ThemeChannelNewsListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public  final class ThemeChannelNewsListModule_ProvideThemeChannelNewsListModelFactory implements Factory<ThemeChannelNewsListContract.Model> {
  private final ThemeChannelNewsListModule module;

  /**
   * Read once per get(); a fresh or reused model depends entirely on the provider supplied at
   * create().
   */
  private final Provider<ThemeChannelNewsListModel> modelProvider;

  public ThemeChannelNewsListModule_ProvideThemeChannelNewsListModelFactory(
      ThemeChannelNewsListModule module, Provider<ThemeChannelNewsListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ThemeChannelNewsListContract.Model get() {
    // The provider is called first; if the module then returns null, this throws
    // NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.provideThemeChannelNewsListModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static  ThemeChannelNewsListModule_ProvideThemeChannelNewsListModelFactory create(
      ThemeChannelNewsListModule module, Provider<ThemeChannelNewsListModel> modelProvider) {
    return new ThemeChannelNewsListModule_ProvideThemeChannelNewsListModelFactory(module, modelProvider);
  }

  public static ThemeChannelNewsListContract.Model proxyProvideThemeChannelNewsListModel(
      ThemeChannelNewsListModule instance, ThemeChannelNewsListModel model) {
    return Preconditions.checkNotNull(
        instance.provideThemeChannelNewsListModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
