/*
 * Dagger members injector for BaseNewsListFragment. create wraps a presenter provider, and
 * injectMembers writes a presenter into the presenter field of each of the five base-class layers
 * the fragment inherits from.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.base.fragment.BaseVideoPlayListFragment_MembersInjector;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNewsListFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseNewsListFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseNewsListFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseNewsListFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseNewsListFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseNewsListFragment<P> instance) {
    // get is called separately for each layer. Whether all layers share one presenter depends on
    // how the provider is scoped, so a change to the scoping changes what each layer holds.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseVideoPlayListFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
