// Stand-in for the contrarywind WheelView library 4.1.x (not served by any registry here): only the members this app calls.
package com.contrarywind.listener;

/**
 * Called when the user moves a wheel to another item.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
