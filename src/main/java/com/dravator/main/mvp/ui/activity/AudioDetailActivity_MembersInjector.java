/*
 * Dagger members injector that supplies NewsDetailPresenter to AudioDetailActivity. injectMembers
 * passes a presenter to the injectMPresenter setter of each of four base injectors, HBaseActivity,
 * BaseActivity, BaseImmersiveActivity and BaseTitleActivity, so every level of the activity's base
 * chain receives one.
 */
package com.dravator.main.mvp.ui.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.main.mvp.presenter.NewsDetailPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioDetailActivity_MembersInjector
        implements MembersInjector<AudioDetailActivity> {
    private final Provider<NewsDetailPresenter> mPresenterProvider;

    public AudioDetailActivity_MembersInjector(Provider<NewsDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AudioDetailActivity> create(
            Provider<NewsDetailPresenter> mPresenterProvider) {
        return new AudioDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AudioDetailActivity instance) {
        // Each line calls get() separately, so whether the four setters receive the same instance
        // depends on the provider's scope.
        HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
