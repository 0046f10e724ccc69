/*
 * Sets the presenter on LiveGuestDetailActivity through each base class's injector, from
 * HBaseActivity up to BaseTitleActivity.
 */
package com.dravator.live.mvp.ui.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.live.mvp.presenter.LiveGuestDetailPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveGuestDetailActivity_MembersInjector implements MembersInjector<LiveGuestDetailActivity> {
	/**
	 * Supplies the presenter; get() is called once for each of the four base injectors, so they
	 * share an instance only if the provider is scoped.
	 */
	private final Provider<LiveGuestDetailPresenter> mPresenterProvider;

	public LiveGuestDetailActivity_MembersInjector(Provider<LiveGuestDetailPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	/**
	 * Static factory that wraps the given provider in a new injector.
	 */
	public static MembersInjector<LiveGuestDetailActivity> create(Provider<LiveGuestDetailPresenter> mPresenterProvider) {
		return new LiveGuestDetailActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(LiveGuestDetailActivity instance) {
		// Each base-class injector writes the mPresenter field declared at its own level of the
		// hierarchy.
		HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
		BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
		BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
		BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
	}

}
