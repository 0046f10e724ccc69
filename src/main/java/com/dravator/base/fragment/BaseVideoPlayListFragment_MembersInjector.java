/*
 * A Dagger members injector that sets every mPresenter field in BaseVideoPlayListFragment's
 * hierarchy from one provider. injectMembers calls the provider once per field, so an unscoped
 * provider may hand each field a different presenter.
 */
package com.dravator.base.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseVideoPlayListFragment_MembersInjector<P extends IPresenter>
    implements MembersInjector<BaseVideoPlayListFragment<P>> {
  /**
   * Supplies a presenter on each get() call; whether the values are shared depends on the
   * provider's scope.
   */
  private final Provider<P> mPresenterProvider;

  public BaseVideoPlayListFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseVideoPlayListFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseVideoPlayListFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseVideoPlayListFragment<P> instance) {
    // Five separate get() calls fill the field declared at each level of the class chain and then
    // this class's own field.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so injectors for subclasses can set this class's field directly, as this class does
   * for the classes above it.
   */
  public static <P extends IPresenter> void injectMPresenter(
      BaseVideoPlayListFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
