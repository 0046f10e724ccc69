/*
 * Dagger members injector for VideoDetailActivity. It holds a NewsDetailPresenter provider, and
 * injectMembers writes a presenter into the mPresenter field at each base-activity level through
 * that level's own injector. Provider.get is called once per level, so whether the four writes
 * share one instance depends on how the provider is scoped.
 */
package com.dravator.main.mvp.ui.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.main.mvp.presenter.NewsDetailPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailActivity_MembersInjector
    implements MembersInjector<VideoDetailActivity> {
  private final Provider<NewsDetailPresenter> mPresenterProvider;

  public VideoDetailActivity_MembersInjector(Provider<NewsDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoDetailActivity> create(
      Provider<NewsDetailPresenter> mPresenterProvider) {
    return new VideoDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoDetailActivity instance) {
    // The writes run from the HBaseActivity level down to the BaseTitleActivity level.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
