/*
 * Dagger member injector for ChannelManagerActivity. create wraps a presenter provider, and
 * injectMembers stores a presenter into the activity through the static inject methods of
 * HBaseActivity and BaseActivity.
 */
package com.dravator.main.mvp.ui.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.main.mvp.presenter.ChannelManagerPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelManagerActivity_MembersInjector implements MembersInjector<ChannelManagerActivity> {
    private final Provider<ChannelManagerPresenter> mPresenterProvider;

    public ChannelManagerActivity_MembersInjector(Provider<ChannelManagerPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ChannelManagerActivity> create(Provider<ChannelManagerPresenter> mPresenterProvider) {
        return new ChannelManagerActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ChannelManagerActivity instance) {
        // The provider is queried once per line, so the two assignments share one presenter only
        // if the provider is scoped.
        HBaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
