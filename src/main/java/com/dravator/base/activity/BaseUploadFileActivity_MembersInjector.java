/*
 * A Dagger members injector for BaseUploadFileActivity. It asks the presenter provider for a value
 * and passes it to the presenter setter of each base class in the chain, from HBaseActivity down
 * to BaseRecyclerViewActivity.
 */
package com.dravator.base.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseUploadFileActivity_MembersInjector<p extends IPresenter> implements MembersInjector<BaseUploadFileActivity<p>> {
    private final Provider<p> mPresenterProvider;

    public BaseUploadFileActivity_MembersInjector(Provider<p> presenterProvider) {
        this.mPresenterProvider = presenterProvider;
    }

    /**
     * A static factory that does the same as the constructor.
     */
    public static <p extends IPresenter> MembersInjector<BaseUploadFileActivity<p>> create(Provider<p> presenterProvider) {
        return new BaseUploadFileActivity_MembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(BaseUploadFileActivity<p> instance) {
        // Calls get() once per setter, five times in all; whether the setters share one presenter
        // depends on the provider's scope.
        HBaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseTitleActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
        BaseRecyclerViewActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
