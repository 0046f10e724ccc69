/*
 * Gives a ServiceFragment its presenter for Dagger. create wraps a provider, and injectMembers
 * passes a presenter to the HBaseFragment injector and then to the BaseFragment injector.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.main.mvp.presenter.ServicePresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class ServiceFragment_MembersInjector implements MembersInjector<ServiceFragment> {
    private final Provider<ServicePresenter> mPresenterProvider;

    public ServiceFragment_MembersInjector(Provider<ServicePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ServiceFragment> create(Provider<ServicePresenter> mPresenterProvider) {
        return new ServiceFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ServiceFragment instance) {
        // Each of the two calls takes its own get() result, so whether both receive the same
        // instance depends on the provider's scope.
        HBaseFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
