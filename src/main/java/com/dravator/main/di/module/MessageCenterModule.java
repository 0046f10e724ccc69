/*
 * Supplies Dagger with the message center's View and Model: the View is kept from the constructor
 * and returned unchanged on every request, while an injected MessageCenterModel is exposed under
 * the MessageCenterContract.Model type, both under FragmentScope.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MessageCenterContract;
import com.dravator.main.mvp.model.data.MessageCenterModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class MessageCenterModule {
    private MessageCenterContract.View view;

    /**
     * 构建MessageCenterModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MessageCenterModule(MessageCenterContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MessageCenterContract.View provideMessageCenterView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    MessageCenterContract.Model provideMessageCenterModel(MessageCenterModel model) {
        return model;
    }
}
