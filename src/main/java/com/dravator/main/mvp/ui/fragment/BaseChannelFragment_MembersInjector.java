package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.base.fragment.BaseVideoPlayListFragment_MembersInjector;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a presenter into a BaseChannelFragment. It gives the field at each of five levels of the
 * class chain its own value from the provider, starting at HBaseFragment and ending at
 * BaseVideoPlayListFragment.
 */
public final class BaseChannelFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseChannelFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseChannelFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that only stores the provider. Nothing is resolved until injectMembers runs.
   */
  public static <P extends IPresenter> MembersInjector<BaseChannelFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseChannelFragment_MembersInjector<P>(mPresenterProvider);}

  @Override
  public void injectMembers(BaseChannelFragment<P> instance) {
    // Each level makes a separate get() call. Whether they share one presenter depends on the
    // provider's binding scope.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseVideoPlayListFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
