/*
 * Receives row taps from VoteMultipleView along with the tapped row's zero-based index.
 */
package com.dravator.xinhuasdk.widget.vote;

import android.view.View;

public interface VoteListener {

    /**
     * 点击投票回调
     */
    void onVoteClick(View view, int index);

    void onCancelVoteClick(View view, int index);
}
