/*
 * Dagger members injector that sets the presenter on a ThemeChannelNewsListFragment. It does this
 * by calling the injector of each base class that declares a presenter field, all fed from one
 * Provider.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.base.fragment.BaseVideoPlayListFragment_MembersInjector;
import com.dravator.main.mvp.presenter.ThemeChannelNewsListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeChannelNewsListFragment_MembersInjector implements MembersInjector<ThemeChannelNewsListFragment> {
    private final Provider<ThemeChannelNewsListPresenter> mPresenterProvider;

    public ThemeChannelNewsListFragment_MembersInjector(Provider<ThemeChannelNewsListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ThemeChannelNewsListFragment> create(Provider<ThemeChannelNewsListPresenter> mPresenterProvider) {
        return new ThemeChannelNewsListFragment_MembersInjector(mPresenterProvider);
    }

    public void injectMembers(ThemeChannelNewsListFragment instance) {
        // Each base-class field gets its own get() call, so all five hold one shared presenter
        // only if the provider returns the same instance every time.
        HBaseFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseTitleFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseVideoPlayListFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
