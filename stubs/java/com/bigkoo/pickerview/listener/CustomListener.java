// Stand-in for the Android-PickerView library 4.1.x (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called with the view inflated from {@code PickerOptions.layoutRes}, so the app can wire it.
 */
public interface CustomListener {

    void customLayout(View v);
}
