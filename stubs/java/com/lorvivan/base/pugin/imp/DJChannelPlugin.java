// Stand-in for the company's lorvivan plugin module (com.lorvivan.base.pugin, not in the sources or any registry): only the members this app calls.
package com.lorvivan.base.pugin.imp;

import android.app.Activity;
import android.util.Log;

/**
 * The channel plugin that opens a partner channel's detail page. That channel module is not
 * part of this build, so nothing is opened.
 */
public class DJChannelPlugin {

    public DJChannelPlugin() {
    }

    public void openDetail(Activity activity, int id) {
        Log.w("DJChannelPlugin", "channel detail " + id + " not available in this build");
    }
}
