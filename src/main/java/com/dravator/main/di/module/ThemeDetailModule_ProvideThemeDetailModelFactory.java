/*
 * Dagger factory for ThemeDetailContract.Model. get() obtains a ThemeDetailModel from the
 * provider, passes it to the module's provideThemeDetailModel(), and throws if the result is null.
 * The static proxy applies the same step to a model the caller supplies.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ThemeDetailContract;
import com.dravator.main.mvp.model.data.ThemeDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public  final class ThemeDetailModule_ProvideThemeDetailModelFactory implements Factory<ThemeDetailContract.Model> {
  private final ThemeDetailModule module;

  /**
   * Asked once per get(); the provider chosen at create() decides if models are new or shared.
   */
  private final Provider<ThemeDetailModel> modelProvider;

  public ThemeDetailModule_ProvideThemeDetailModelFactory(ThemeDetailModule module,
      Provider<ThemeDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ThemeDetailContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideThemeDetailModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static  ThemeDetailModule_ProvideThemeDetailModelFactory create(ThemeDetailModule module,
      Provider<ThemeDetailModel> modelProvider) {
    return new ThemeDetailModule_ProvideThemeDetailModelFactory(module, modelProvider);
  }

  /**
   * Lets a caller holding both module and model get the null-checked Model without a provider.
   */
  public static ThemeDetailContract.Model proxyProvideThemeDetailModel(ThemeDetailModule instance,
      ThemeDetailModel model) {
    return Preconditions.checkNotNull(
        instance.provideThemeDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
