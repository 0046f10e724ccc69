package com.dravator.xinhuasdk.widget.dialog.timepicker;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * Days of the day wheel. The list may still be filling while the wheel shows it.
 */
public class TimeWeekAdapter implements WheelAdapter<TimeWeekEntity> {

    private final List<TimeWeekEntity> mItems;

    public TimeWeekAdapter(List<TimeWeekEntity> items) {
        this.mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public TimeWeekEntity getItem(int index) {
        if (mItems == null || index < 0 || index >= mItems.size()) {
            return null;
        }
        return mItems.get(index);
    }

    @Override
    public int indexOf(TimeWeekEntity o) {
        return mItems == null ? -1 : mItems.indexOf(o);
    }
}
