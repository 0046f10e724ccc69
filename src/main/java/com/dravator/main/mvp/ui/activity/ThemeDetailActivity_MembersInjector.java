/*
 * Supplies ThemeDetailActivity's presenter by passing a value from one Provider into the presenter
 * field of each of its six ancestor classes, using each ancestor's own injector.
 */
package com.dravator.main.mvp.ui.activity;

import com.dravator.base.activity.BaseVideoPlayListActivity_MembersInjector;
import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.main.mvp.presenter.ThemeDetailPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeDetailActivity_MembersInjector implements MembersInjector<ThemeDetailActivity> {
  private final Provider<ThemeDetailPresenter> mPresenterProvider;

  public ThemeDetailActivity_MembersInjector(Provider<ThemeDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThemeDetailActivity> create(
      Provider<ThemeDetailPresenter> mPresenterProvider) {
    return new ThemeDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThemeDetailActivity instance) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseRecyclerViewActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseVideoPlayListActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
