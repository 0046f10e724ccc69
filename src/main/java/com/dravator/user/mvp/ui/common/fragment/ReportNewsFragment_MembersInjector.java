/*
 * Dagger members injector that sets a ReportNewsPresenter on the fragment. It calls the presenter
 * setter of each fragment class in the chain, from HBaseFragment down to
 * BaseVideoPlayListFragment. Each setter gets its own provider.get() call, so whether all five
 * fields hold one presenter depends on the provider's scope.
 */
package com.dravator.user.mvp.ui.common.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.base.fragment.BaseVideoPlayListFragment_MembersInjector;
import com.dravator.user.mvp.presenter.ReportNewsPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportNewsFragment_MembersInjector implements MembersInjector<ReportNewsFragment> {
    /**
     * Supplies the presenter and is asked once for each field it fills.
     */
    private final Provider<ReportNewsPresenter> mPresenterProvider;

    public ReportNewsFragment_MembersInjector(Provider<ReportNewsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory with the same result as the constructor.
     */
    public static MembersInjector<ReportNewsFragment> create(Provider<ReportNewsPresenter> mPresenterProvider) {
        return new ReportNewsFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ReportNewsFragment instance) {
        HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseVideoPlayListFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
