/*
 * Assigns the Dagger-provided MediaPresenter to a MediaFragment by calling the presenter injector
 * of each base fragment class in turn, from HBaseFragment down to BaseRecyclerViewFragment. Each
 * call asks the provider again, so whether all four get the same presenter depends on the
 * provider's scope.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.main.mvp.presenter.MediaPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaFragment_MembersInjector implements MembersInjector<MediaFragment> {
    /**
     * Source of the presenter, queried once for each base-class injection in injectMembers.
     */
    private final Provider<MediaPresenter> mPresenterProvider;

    public MediaFragment_MembersInjector(Provider<MediaPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MediaFragment> create(Provider<MediaPresenter> mPresenterProvider) {
        return new MediaFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MediaFragment instance) {
        HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
