/*
 * Dagger member injector that sets the presenter on a BaseNewsListActivity. create wraps a
 * presenter provider. injectMembers then hands a presenter to each ancestor class's static inject
 * method, in order from HBaseActivity down to BaseVideoPlayListActivity.
 */
package com.dravator.main.mvp.ui.activity;

import com.dravator.base.activity.BaseVideoPlayListActivity_MembersInjector;
import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNewsListActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BaseNewsListActivity<P>> {
    private final Provider<P> mPresenterProvider;

    public BaseNewsListActivity_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends IPresenter> MembersInjector<BaseNewsListActivity<P>> create(Provider<P> mPresenterProvider) {
        return new BaseNewsListActivity_MembersInjector<>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseNewsListActivity<P> instance) {
        // get() is called again on every line, so whether all six assignments share one presenter
        // depends on the provider's scope.
        HBaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseTitleActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseRecyclerViewActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseVideoPlayListActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
