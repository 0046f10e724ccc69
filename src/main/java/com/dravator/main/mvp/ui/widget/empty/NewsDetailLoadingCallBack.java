/*
 * Loading-state callback that returns the same loading layout as the news list callbacks.
 */
package com.dravator.main.mvp.ui.widget.empty;

import com.dravator.main.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

public class NewsDetailLoadingCallBack extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_loading_news_list;
    }
}
