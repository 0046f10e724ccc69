/*
 * Fills the presenter into a SearchLiveListFragment. One provider's presenter goes to the
 * injection helper of each class in the fragment's hierarchy, so the mPresenter field at every
 * level is set. create is the static factory that returns an injector for a given provider.
 * injectMembers must run before the fragment touches its presenter.
 */
package com.dravator.main.mvp.search.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.main.mvp.presenter.SearchLiveListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchLiveListFragment_MembersInjector
        implements MembersInjector<SearchLiveListFragment> {
    private final Provider<SearchLiveListPresenter> mPresenterProvider;

    public SearchLiveListFragment_MembersInjector(
            Provider<SearchLiveListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SearchLiveListFragment> create(
            Provider<SearchLiveListPresenter> mPresenterProvider) {
        return new SearchLiveListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SearchLiveListFragment instance) {
        // Each level calls get() on its own. Whether the four calls return one shared instance
        // depends on the provider's scope, not on this class.
        HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
