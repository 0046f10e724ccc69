/*
 * Assigns the Dagger-provided MediaListPresenter to a MediaListFragment through the presenter
 * injector of each base fragment class, from HBaseFragment down to BaseRecyclerViewFragment. The
 * provider is queried separately for each of the four calls, so whether they share one presenter
 * instance depends on how that provider is scoped.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.main.mvp.presenter.MediaListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaListFragment_MembersInjector implements MembersInjector<MediaListFragment> {
    /**
     * Supplies the presenter; get is called once per base-class injection in injectMembers.
     */
    private final Provider<MediaListPresenter> mPresenterProvider;

    public MediaListFragment_MembersInjector(
            Provider<MediaListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MediaListFragment> create(
            Provider<MediaListPresenter> mPresenterProvider) {
        return new MediaListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MediaListFragment instance) {
        HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
