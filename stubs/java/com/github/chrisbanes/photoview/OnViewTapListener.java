// Stand-in for the PhotoView library (not served by any registry here): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {

    /**
     * A single tap on the view, at view coordinates x, y.
     */
    void onViewTap(View view, float x, float y);
}
