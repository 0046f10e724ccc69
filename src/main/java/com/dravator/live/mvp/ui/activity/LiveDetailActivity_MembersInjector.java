/*
 * Sets the presenter on LiveDetailActivity through each base class's injector, from HBaseActivity
 * up to BaseTitleActivity.
 */
package com.dravator.live.mvp.ui.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.live.mvp.presenter.LiveDetailPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveDetailActivity_MembersInjector implements MembersInjector<LiveDetailActivity> {
	/**
	 * Supplies the presenter; get() is called once per base injector, so the four fields share one
	 * instance only if the provider is scoped.
	 */
	private final Provider<LiveDetailPresenter> mPresenterProvider;

	public LiveDetailActivity_MembersInjector(Provider<LiveDetailPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	/**
	 * Static factory that wraps the given provider in a new injector.
	 */
	public static MembersInjector<LiveDetailActivity> create(Provider<LiveDetailPresenter> mPresenterProvider) {
		return new LiveDetailActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(LiveDetailActivity instance) {
		// Each base-class injector writes its own mPresenter field, so each class in the hierarchy
		// gets a presenter of its own.
		HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
		BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
		BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
		BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
	}

}
