/*
 * Sets the presenter on a BaseVideoPlayListActivity as a Dagger MembersInjector built from a
 * Provider. injectMembers writes the presenter field of each ancestor injector in turn, from
 * HBaseActivity down to BaseRecyclerViewActivity, and then this class's own field. It calls the
 * provider once per step, so the fields share one instance only if the provider returns the same
 * object each time.
 */
package com.dravator.base.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseVideoPlayListActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BaseVideoPlayListActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseVideoPlayListActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory used by the injection graph; the same as calling the constructor.
   */
  public static <P extends IPresenter> MembersInjector<BaseVideoPlayListActivity<P>> create(Provider<P> mPresenterProvider) {
    return new BaseVideoPlayListActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseVideoPlayListActivity<P> instance) {
    // Ancestor fields are written first and this class's field last.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseRecyclerViewActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class is in the same package.
   */
  public static <P extends IPresenter> void injectMPresenter(BaseVideoPlayListActivity<P> instance,
      P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
