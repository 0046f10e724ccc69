/*
 * Dagger module for the chat-list screen: the View is handed in through the constructor, while the
 * Model binding forwards an injected LiveChatListModel as the contract type.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveChatListContract;
import com.dravator.live.mvp.model.data.LiveChatListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class LiveChatListModule {
    /**
     * Returned as is by the View provider; if it is null, the View factory's checkNotNull throws
     * at injection time.
     */
    private LiveChatListContract.View view;

    /**
     * 构造方法
     */
    public LiveChatListModule(LiveChatListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    LiveChatListContract.View provideLiveChatListView() {
        return view;
    }

    @FragmentScope
    @Provides
    LiveChatListContract.Model provideLiveChatListModel(LiveChatListModel model) {
        return model;
    }
}
