/*
 * Declares the security screen's bindings for a fragment-scoped component. The view is the one
 * given to the constructor, and the model is an injected SecurityModel seen through its contract.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.SecurityContract;
import com.dravator.user.mvp.model.data.SecurityModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class SecurityModule {
    private SecurityContract.View view;

    /**
     * 构建SecurityModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public SecurityModule(SecurityContract.View view) {
        this.view = view;
    }


    @FragmentScope
    @Provides
    SecurityContract.View provideSecurityView() {
        return this.view;
    }


    /**
     * Returns the SecurityModel it is given, typed as SecurityContract.Model.
     */
    @FragmentScope
    @Provides
    SecurityContract.Model provideSecurityModel(SecurityModel model) {
        return model;
    }
}
