/*
 * Dagger members injector for BaseDetailActivity. It holds a presenter provider, and injectMembers
 * gives a presenter to each of the four superclass injectors in turn.
 */
package com.dravator.main.mvp.ui.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDetailActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BaseDetailActivity<P>> {
    private final Provider<P> mPresenterProvider;

    public BaseDetailActivity_MembersInjector(Provider<P> provider) {
        this.mPresenterProvider = provider;
    }

    public static <P extends IPresenter> MembersInjector<BaseDetailActivity<P>> create(Provider<P> provider) {
        return new BaseDetailActivity_MembersInjector<>(provider);
    }

    @Override
    public void injectMembers(BaseDetailActivity<P> baseDetailActivity) {
        // Provider.get is called once for each injector, so whether all four fields receive the
        // same instance depends on how the provider is scoped.
        HBaseActivity_MembersInjector.injectMPresenter(baseDetailActivity, this.mPresenterProvider.get());
        BaseActivity_MembersInjector.injectMPresenter(baseDetailActivity, this.mPresenterProvider.get());
        BaseImmersiveActivity_MembersInjector.injectMPresenter(baseDetailActivity, this.mPresenterProvider.get());
        BaseTitleActivity_MembersInjector.injectMPresenter(baseDetailActivity, this.mPresenterProvider.get());
    }
}
