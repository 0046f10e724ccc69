/*
 * Fills the presenter into a SearchNewsListFragment at every level of its class hierarchy, each
 * from the same provider. That includes the video-play-list base level, which the live list
 * fragment's injector does not touch. create returns a new injector for a given provider. A
 * component must call injectMembers before the fragment uses mPresenter.
 */
package com.dravator.main.mvp.search.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.base.fragment.BaseVideoPlayListFragment_MembersInjector;
import com.dravator.main.mvp.presenter.SearchNewsListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchNewsListFragment_MembersInjector
        implements MembersInjector<SearchNewsListFragment> {
    private final Provider<SearchNewsListPresenter> mPresenterProvider;

    public SearchNewsListFragment_MembersInjector(
            Provider<SearchNewsListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SearchNewsListFragment> create(
            Provider<SearchNewsListPresenter> mPresenterProvider) {
        return new SearchNewsListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SearchNewsListFragment instance) {
        // The levels run from the SDK base fragment down to the most specific base, and each calls
        // get() on its own.
        HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        // The video-play-list level comes last. Leaving this call out would leave that level's
        // presenter field unset.
        BaseVideoPlayListFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
