/*
 * Fills the presenter field of a PhotoDetailFragment from a Provider, writing it through the
 * inject helpers of both base fragment classes. Each helper gets its own get() call, so the two
 * fields hold one instance only if the provider returns the same object every time.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.main.mvp.presenter.NewsDetailPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoDetailFragment_MembersInjector implements MembersInjector<PhotoDetailFragment> {
    private final Provider<NewsDetailPresenter> mPresenterProvider;

    public PhotoDetailFragment_MembersInjector(Provider<NewsDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PhotoDetailFragment> create(Provider<NewsDetailPresenter> mPresenterProvider) {
        return new PhotoDetailFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PhotoDetailFragment instance) {
        HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
