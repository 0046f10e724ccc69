package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.LoginContract;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the login view and model; the view is whichever instance the constructor received.
 */
@Module
public class LoginModule {
    private LoginContract.View view;

    /**
     * 构建LoginModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    LoginContract.View provideLoginView() {
        return this.view;
    }

    /**
     * Binds LoginModel to the contract interface that presenters ask for.
     */
    @FragmentScope
    @Provides
    LoginContract.Model provideLoginModel(LoginModel model) {
        return model;
    }

}
