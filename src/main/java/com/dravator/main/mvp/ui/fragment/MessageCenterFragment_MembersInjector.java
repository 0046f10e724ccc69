/*
 * Assigns the Dagger-provided MessageCenterPresenter to a MessageCenterFragment by calling the
 * presenter injector of each base fragment class in turn, from HBaseFragment to
 * BaseRecyclerViewFragment. The provider is asked anew for every call, so the four base classes
 * receive the same instance only if the provider is scoped to return one.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.main.mvp.presenter.MessageCenterPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCenterFragment_MembersInjector implements MembersInjector<MessageCenterFragment> {
    /**
     * Supplies the presenter, and is queried once per base-class injection in injectMembers.
     */
    private final Provider<MessageCenterPresenter> mPresenterProvider;

    public MessageCenterFragment_MembersInjector(
            Provider<MessageCenterPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MessageCenterFragment> create(
            Provider<MessageCenterPresenter> mPresenterProvider) {
        return new MessageCenterFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MessageCenterFragment instance) {
        HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
