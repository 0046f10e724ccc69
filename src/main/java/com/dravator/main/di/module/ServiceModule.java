/*
 * Dagger module that binds the view given to its constructor and an injected ServiceModel as the
 * service contract's View and Model, each under FragmentScope.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ServiceContract;
import com.dravator.main.mvp.model.data.ServiceModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {
    private ServiceContract.View view;

    /**
     * 构建ServiceModule时,将View的实现类传进来,这样就可以提供View的实现类给其他的方法使用
     *
     * @param view
     */
    public ServiceModule(ServiceContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ServiceContract.View provideServiceView() {
        // Returns the constructor's view as is; if that was null, the factory's null check fails
        // at injection time.
        return this.view;
    }


    @FragmentScope
    @Provides
    ServiceContract.Model provideServiceModel(ServiceModel model) {
        return model;
    }
}
