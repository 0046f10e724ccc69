/*
 * Injects a BindPhonePresenter into ModifyPhoneActivity's presenter fields by calling the
 * injection helper of each base class in its chain, with all values taken from one Provider.
 */
package com.dravator.user.mvp.ui.common.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.user.mvp.presenter.BindPhonePresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPhoneActivity_MembersInjector implements MembersInjector<ModifyPhoneActivity> {
    private final Provider<BindPhonePresenter> mPresenterProvider;

    public ModifyPhoneActivity_MembersInjector(Provider<BindPhonePresenter> provider) {
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<ModifyPhoneActivity> create(Provider<BindPhonePresenter> provider) {
        return new ModifyPhoneActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ModifyPhoneActivity activity) {
        // get() is called once for each of the four helpers; whether they all receive the same
        // instance depends on how the provider is scoped.
        HBaseActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
        BaseActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
        BaseImmersiveActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
        BaseTitleActivity_MembersInjector.injectMPresenter(activity, this.mPresenterProvider.get());
    }
}
