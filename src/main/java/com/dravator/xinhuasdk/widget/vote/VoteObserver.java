/*
 * Row-side contract VoteMultipleView uses to push selection changes and totals.
 */
package com.dravator.xinhuasdk.widget.vote;

import android.view.View;

public interface VoteObserver {

    void update(View view, boolean isSupports);

    void setTotalNumber(int total);
}
