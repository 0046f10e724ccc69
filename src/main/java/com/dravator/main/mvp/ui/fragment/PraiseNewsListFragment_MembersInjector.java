/*
 * Fills the presenter field of a PraiseNewsListFragment for Dagger. create wraps a presenter
 * provider, and injectMembers passes a presenter from it to the injector of each base fragment
 * class in the hierarchy.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.base.fragment.BaseVideoPlayListFragment_MembersInjector;
import com.dravator.main.mvp.presenter.PraiseNewsListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class PraiseNewsListFragment_MembersInjector implements MembersInjector<PraiseNewsListFragment> {
    // Source of presenters; get is called once for each base-class injection below.
    private final Provider<PraiseNewsListPresenter> mPresenterProvider;

    public PraiseNewsListFragment_MembersInjector(Provider<PraiseNewsListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PraiseNewsListFragment> create(Provider<PraiseNewsListPresenter> mPresenterProvider) {
        return new PraiseNewsListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PraiseNewsListFragment instance) {
        // Goes through the five base-class injectors in the order listed, and each takes its own
        // get() result, so whether they all share one presenter instance depends on how the
        // provider is scoped.
        HBaseFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseTitleFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseVideoPlayListFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
