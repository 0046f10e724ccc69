/*
 * Hands a MatrixListPresenter to a MatrixListFragment by writing it into the presenter field at
 * four levels of its base-class chain. The injector holds only the Provider, and injectMembers
 * calls get() once per field, so whether the four fields receive one shared presenter or four
 * separate ones depends on how that provider is scoped.
 */
package com.dravator.main.mvp.matrix;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.main.mvp.presenter.MatrixListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MatrixListFragment_MembersInjector implements MembersInjector<MatrixListFragment> {
    private final Provider<MatrixListPresenter> mPresenterProvider;

    public MatrixListFragment_MembersInjector(Provider<MatrixListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory equivalent to the constructor, returning the injector typed as a plain
     * MembersInjector.
     */
    public static MembersInjector<MatrixListFragment> create(
            Provider<MatrixListPresenter> mPresenterProvider) {
        return new MatrixListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MatrixListFragment instance) {
        HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
