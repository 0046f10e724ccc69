// Stand-in for the Android-PickerView library 4.1.x (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called with the wheels' date when the selection is confirmed.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
