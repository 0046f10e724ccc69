/*
 * Base for fragments built around one channel. It reads the channel and a title-bar flag from the
 * arguments. It uses the channel's name and id as the video player tag. When the flag is set, it
 * shows a title bar with the channel name and, if enabled, a search button.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.search.SearchActivity;
import com.dravator.xinhuasdk.mvp.IPresenter;

public abstract class BaseChannelFragment<P extends IPresenter> extends BaseAdvertFragment<P> {
    protected ChannelData channelData;
    protected boolean needTitleBar;

    @Override
    protected String getVideoPlayerTag() {
        // Example: a channel named "News" with id 7 gives the tag "News7". Without a channel the
        // tag is the class's simple name.
        if(channelData != null){
            return channelData.getName() + channelData.getId();
        }
        return getClass().getSimpleName();
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if(bundle != null){
            channelData = bundle.getParcelable("SKIP_DATA");
            // The flag is false when the key is absent.
            needTitleBar = bundle.getBoolean("SKIP_TITLE_BAR");
        }
    }


    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // channelData must be non-null when needTitleBar is true, because its name becomes the
        // title.
        if(needTitleBar){
            mTitleBar.setVisibility(View.VISIBLE);
            mTitleBar.setTitle(channelData.getName());
            if(MainUtils.isShowSearch()){
                // The search button opens SearchActivity and is added only when
                // MainUtils.isShowSearch() returns true.
                mTitleBar.setRightBtn(0, R.drawable.ic_search_black, v->{
                    SearchActivity.launchSelf(mContext);
                });
            }
        }
    }
}
