/*
 * Dagger members injector that hands the activity its presenter through each base class's
 * injector. injectMembers asks the provider four times, setting mPresenter in turn through the
 * HBaseActivity, BaseActivity, BaseImmersiveActivity and BaseTitleActivity injectors; whether
 * those calls yield one shared instance depends on the provider's scope.
 */
package com.dravator.user.mvp.ui.youwen;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.user.mvp.presenter.UpdatePasswordPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YUpdatePasswordActivity_MembersInjector implements MembersInjector<YUpdatePasswordActivity> {

    private final Provider<UpdatePasswordPresenter> mPresenterProvider;

    public YUpdatePasswordActivity_MembersInjector(Provider<UpdatePasswordPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static MembersInjector<YUpdatePasswordActivity> create(Provider<UpdatePasswordPresenter> mPresenterProvider) {
        return new YUpdatePasswordActivity_MembersInjector(mPresenterProvider);
    }


    @Override
    public void injectMembers(YUpdatePasswordActivity instance) {
        // Each base injector gets its own get() call, so an unscoped provider would supply a
        // separate presenter each time.
        HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
