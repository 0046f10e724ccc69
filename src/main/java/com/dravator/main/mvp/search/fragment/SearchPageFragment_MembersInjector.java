/*
 * Fills the presenter into SearchPageFragment at both levels of its hierarchy, the SDK base
 * fragment and the app base fragment. injectMembers must run before the fragment uses mPresenter.
 */
package com.dravator.main.mvp.search.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.main.mvp.presenter.SearchPagePresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPageFragment_MembersInjector
        implements MembersInjector<SearchPageFragment> {
    private final Provider<SearchPagePresenter> mPresenterProvider;

    public SearchPageFragment_MembersInjector(
            Provider<SearchPagePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SearchPageFragment> create(
            Provider<SearchPagePresenter> mPresenterProvider) {
        return new SearchPageFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SearchPageFragment instance) {
        // Each level gets its own get() result from the same provider.
        HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
