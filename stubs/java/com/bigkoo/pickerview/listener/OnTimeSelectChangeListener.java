// Stand-in for the Android-PickerView library 4.1.x (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Called with the wheels' date whenever the user turns a wheel.
 */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
