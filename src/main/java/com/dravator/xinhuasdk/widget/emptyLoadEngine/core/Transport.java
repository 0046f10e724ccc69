package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import android.content.Context;
import android.view.View;

/**
 * Changes the view of a page, e.g. its text or image.
 */
public interface Transport {
    void order(Context context, View view);
}
