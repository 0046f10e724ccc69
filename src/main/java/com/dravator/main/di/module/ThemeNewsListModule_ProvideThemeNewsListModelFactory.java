/*
 * Dagger factory for ThemeNewsListContract.Model. get() draws a ThemeNewsListModel from its
 * provider, passes it through the module's provideThemeNewsListModel(), and rejects a null result.
 * The static proxy does the same with a model already in hand.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ThemeNewsListContract;
import com.dravator.main.mvp.model.data.ThemeNewsListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public  final class ThemeNewsListModule_ProvideThemeNewsListModelFactory implements Factory<ThemeNewsListContract.Model> {
  private final ThemeNewsListModule module;

  /**
   * Called on each get(); fresh or shared models depend on the provider given to create().
   */
  private final Provider<ThemeNewsListModel> modelProvider;

  public ThemeNewsListModule_ProvideThemeNewsListModelFactory(ThemeNewsListModule module,
      Provider<ThemeNewsListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ThemeNewsListContract.Model get() {
    // Provider first, then module; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideThemeNewsListModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static  ThemeNewsListModule_ProvideThemeNewsListModelFactory create(ThemeNewsListModule module,
      Provider<ThemeNewsListModel> modelProvider) {
    return new ThemeNewsListModule_ProvideThemeNewsListModelFactory(module, modelProvider);
  }

  public static ThemeNewsListContract.Model proxyProvideThemeNewsListModel(ThemeNewsListModule instance,
      ThemeNewsListModel model) {
    return Preconditions.checkNotNull(
        instance.provideThemeNewsListModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
