// Stand-in for the contrarywind WheelView library 4.1.x (not served by any registry here): only the members this app calls.
package com.contrarywind.adapter;

/**
 * The items a {@link com.contrarywind.view.WheelView} shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
