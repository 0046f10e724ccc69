/*
 * Empty-state callback that supplies the layout resource for the state with no messages to show.
 */
package com.dravator.main.mvp.ui.widget.empty;

import com.dravator.main.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

public class MessageNoDataCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_message_no_data;
    }
}
