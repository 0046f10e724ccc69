/*
 * Dagger members injector that fills the mPresenter field declared at each level of the
 * BaseImmersiveActivity hierarchy from one Provider. The superclasses' static injectMPresenter
 * helpers write their fields first, then this class's own field.
 */
package com.dravator.base.base;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseImmersiveActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BaseImmersiveActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseImmersiveActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseImmersiveActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseImmersiveActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseImmersiveActivity<P> instance) {
    // Each field gets its own get() call, so the fields hold the same object only if the provider
    // returns the same instance each time.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(BaseImmersiveActivity<P> instance,
      P mPresenter) {
    // Assigns only the field declared in BaseImmersiveActivity; superclass fields of the same name
    // are filled by their own injectors.
    instance.mPresenter = mPresenter;
  }
}
