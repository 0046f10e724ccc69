/*
 * Supplies a UserInfoActivity with its presenter through Dagger's MembersInjector contract. Both
 * the constructor and create keep the presenter provider. Each injectMembers call then asks that
 * provider four times and passes each result to one of the four base-class injector helpers, which
 * write it into the activity.
 */
package com.dravator.user.mvp.ui.common.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.user.mvp.presenter.UserInfoPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {

    private final Provider<UserInfoPresenter> mPresenterProvider;

    public UserInfoActivity_MembersInjector(Provider<UserInfoPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UserInfoActivity> create(Provider<UserInfoPresenter> mPresenterProvider) {
        return new UserInfoActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UserInfoActivity instance) {
        // Provider.get is called once per helper. Whether the four presenter fields end up holding
        // one shared presenter or four separate ones depends on how the provider is bound.
        HBaseActivity_MembersInjector.injectMPresenter(instance,
                mPresenterProvider.get());
        BaseActivity_MembersInjector.injectMPresenter(instance,
                mPresenterProvider.get());
        BaseImmersiveActivity_MembersInjector.injectMPresenter(instance,
                mPresenterProvider.get());
        BaseTitleActivity_MembersInjector.injectMPresenter(instance,
                mPresenterProvider.get());
    }

}
