/*
 * Injects the presenter into a PhotoDetailActivity through Dagger: create wraps a
 * NewsDetailPresenter provider, and injectMembers sets the presenter field declared by each of two
 * base activity classes.
 */
package com.dravator.main.mvp.ui.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.main.mvp.presenter.NewsDetailPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoDetailActivity_MembersInjector implements MembersInjector<PhotoDetailActivity> {
  private final Provider<NewsDetailPresenter> mPresenterProvider;

  public PhotoDetailActivity_MembersInjector(Provider<NewsDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhotoDetailActivity> create(
      Provider<NewsDetailPresenter> mPresenterProvider) {
    return new PhotoDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoDetailActivity instance) {
    // Each base class receives the result of its own provider.get() call, so whether both fields
    // hold one instance depends on how the provider is scoped.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
