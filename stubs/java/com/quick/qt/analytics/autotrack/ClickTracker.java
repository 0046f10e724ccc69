// Stand-in for the QuickTracking analytics SDK (com.quick.qt, not served by any registry here): only the members this app calls.
package com.quick.qt.analytics.autotrack;

import android.view.View;

/**
 * Click auto-tracking hook. The real SDK reports the click; here it is a no-op.
 */
public class ClickTracker {

    private ClickTracker() {
    }

    public static void trackViewOnClick(View view) {
    }
}
