/*
 * Injects a NewsDetailPresenter into a WebDetailActivity through the presenter setters of four
 * base-activity injectors. The provider is held from the constructor or from create, and
 * injectMembers must run on an activity before its presenter is used.
 */
package com.dravator.main.mvp.ui.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.main.mvp.presenter.NewsDetailPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebDetailActivity_MembersInjector implements MembersInjector<WebDetailActivity> {
  private final Provider<NewsDetailPresenter> mPresenterProvider;

  public WebDetailActivity_MembersInjector(Provider<NewsDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebDetailActivity> create(
      Provider<NewsDetailPresenter> mPresenterProvider) {
    return new WebDetailActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Calls mPresenterProvider.get() once per setter, so the four slots hold one shared presenter
   * only if the provider returns the same instance each time, as a scoped binding would.
   */
  @Override
  public void injectMembers(WebDetailActivity instance) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
