/*
 * A wheel adapter over a list of hour labels: a null list counts as empty, and indexOf then gives
 * -1.
 */
package com.dravator.xinhuasdk.widget.dialog.timepicker;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * Hours of the bucket wheels, e.g. "9:00".
 */
public class TimeBucketAdapter implements WheelAdapter<String> {

    private final List<String> mItems;

    public TimeBucketAdapter(List<String> items) {
        this.mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public String getItem(int index) {
        // Negative or too large indexes return null instead of throwing IndexOutOfBoundsException.
        if (mItems == null || index < 0 || index >= mItems.size()) {
            return null;
        }
        return mItems.get(index);
    }

    @Override
    public int indexOf(String o) {
        return mItems == null ? -1 : mItems.indexOf(o);
    }
}
