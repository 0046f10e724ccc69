/*
 * Injects the presenter from one Provider into the presenter field of each activity base class, in
 * the order HBaseActivity, BaseActivity, BaseImmersiveActivity, BaseTitleActivity. It does this by
 * delegating to each class's own injector.
 */
package com.dravator.base.widget.web.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebLinkActivity_MembersInjector<P extends IPresenter> implements MembersInjector<WebLinkActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public WebLinkActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<WebLinkActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new WebLinkActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebLinkActivity<P> instance) {
    // get() is called once per base class, so whether all four fields hold the same presenter
    // depends on how the Provider is scoped.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
