// Stand-in for the Android-PickerView library 4.1.x (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and time with up to six wheels (year, month, day, hours, minutes, seconds), the
 * ones shown chosen by {@code PickerOptions.type}. With {@code layoutRes} set, that layout is
 * inflated, handed to {@code customListener}, and its views with the ids year, month, day, hour,
 * min and second are used as the wheels (timepicker, if present, gets the wheel background;
 * btnSubmit and btnCancel, if present, confirm and cancel). Otherwise a default layout is built.
 * Months and days are limited to startDate..endDate (default 1900..2100).
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final WheelView[] mWheels = new WheelView[6];
    private View mSubmitView;
    private View mCancelView;
    private View mClickView;
    private Calendar mStart;
    private Calendar mEnd;
    /** The initial selection; stands in for wheels missing from a custom layout. */
    private final Calendar mSelected = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        if (pickerOptions.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(pickerOptions.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (pickerOptions.customListener != null) {
                pickerOptions.customListener.customLayout(custom);
            }
            String[] ids = {"year", "month", "day", "hour", "min", "second"};
            for (int i = 0; i < ids.length; i++) {
                View wheel = findByName(custom, ids[i]);
                mWheels[i] = wheel instanceof WheelView ? (WheelView) wheel : null;
            }
            View wheelsRow = findByName(custom, "timepicker");
            if (wheelsRow != null) {
                wheelsRow.setBackgroundColor(pickerOptions.bgColorWheel);
            }
            mSubmitView = findByName(custom, "btnSubmit");
            mCancelView = findByName(custom, "btnCancel");
        } else {
            TextView[] buttons = new TextView[2];
            WheelView[] wheels = buildDefaultLayout(6, buttons);
            System.arraycopy(wheels, 0, mWheels, 0, 6);
            mSubmitView = buttons[0];
            mCancelView = buttons[1];
        }
        if (mSubmitView != null) {
            mSubmitView.setOnClickListener(this);
        }
        if (mCancelView != null) {
            mCancelView.setOnClickListener(this);
        }
        initWheels();
    }

    @Override
    public void onClick(View v) {
        if (v == mSubmitView) {
            mClickView = v;
            returnData();
        }
        dismiss();
    }

    /**
     * Hands the wheels' date to {@code timeSelectListener}.
     */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(currentDate(), mClickView);
        }
    }

    private static View findByName(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private void initWheels() {
        PickerOptions o = mPickerOptions;
        mStart = o.startDate != null ? o.startDate : yearStart(DEFAULT_START_YEAR);
        mEnd = o.endDate != null ? o.endDate : yearEnd(DEFAULT_END_YEAR);
        if (mEnd.before(mStart)) {
            mEnd = mStart;
        }
        Calendar selected = mSelected;
        if (o.date != null) {
            selected.setTimeInMillis(o.date.getTimeInMillis());
        }
        if (selected.before(mStart)) {
            selected.setTimeInMillis(mStart.getTimeInMillis());
        } else if (selected.after(mEnd)) {
            selected.setTimeInMillis(mEnd.getTimeInMillis());
        }

        String[] labels = {o.label_year, o.label_month, o.label_day, o.label_hours, o.label_minutes, o.label_seconds};
        int[] offsets = {o.x_offset_year, o.x_offset_month, o.x_offset_day, o.x_offset_hours, o.x_offset_minutes, o.x_offset_seconds};
        for (int i = 0; i < mWheels.length; i++) {
            WheelView wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            configWheel(wheel);
            wheel.setLabel(labels[i]);
            wheel.setTextXOffset(offsets[i]);
            wheel.setVisibility(o.type != null && i < o.type.length && o.type[i] ? View.VISIBLE : View.GONE);
        }

        setRange(0, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        setRange(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, 59, selected.get(Calendar.MINUTE));
        setRange(5, 0, 59, selected.get(Calendar.SECOND));
        updateMonthAndDay(selected.get(Calendar.MONTH) + 1, selected.get(Calendar.DAY_OF_MONTH));

        for (int i = 0; i < mWheels.length; i++) {
            if (mWheels[i] == null) {
                continue;
            }
            final boolean dateWheel = i < 2;
            mWheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (dateWheel) {
                        updateMonthAndDay(value(1, mSelected.get(Calendar.MONTH) + 1), value(2, mSelected.get(Calendar.DAY_OF_MONTH)));
                    }
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(currentDate());
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the month and day wheels for the selected year (and month), keeping the wanted
     * month and day where they still exist.
     */
    private void updateMonthAndDay(int month, int day) {
        int year = value(0, mSelected.get(Calendar.YEAR));
        int firstMonth = year == mStart.get(Calendar.YEAR) ? mStart.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == mEnd.get(Calendar.YEAR) ? mEnd.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(firstMonth, Math.min(month, lastMonth));
        setRange(1, firstMonth, lastMonth, month);

        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int firstDay = year == mStart.get(Calendar.YEAR) && month == mStart.get(Calendar.MONTH) + 1
                ? mStart.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = year == mEnd.get(Calendar.YEAR) && month == mEnd.get(Calendar.MONTH) + 1
                ? mEnd.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(2, firstDay, lastDay, Math.max(firstDay, Math.min(day, lastDay)));
    }

    private void setRange(int wheelIndex, int min, int max, int selected) {
        WheelView wheel = mWheels[wheelIndex];
        if (wheel == null) {
            return;
        }
        wheel.setAdapter(new NumericAdapter(min, max));
        wheel.setCurrentItem(selected - min);
    }

    /**
     * The wheel's value, or fallback when that wheel is not in the layout.
     */
    private int value(int wheelIndex, int fallback) {
        WheelView wheel = mWheels[wheelIndex];
        if (wheel == null || !(wheel.getAdapter() instanceof NumericAdapter)) {
            return fallback;
        }
        return ((NumericAdapter) wheel.getAdapter()).getItem(wheel.getCurrentItem());
    }

    private Date currentDate() {
        Calendar fallback = mSelected;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value(0, fallback.get(Calendar.YEAR)),
                value(1, fallback.get(Calendar.MONTH) + 1) - 1,
                value(2, fallback.get(Calendar.DAY_OF_MONTH)),
                value(3, fallback.get(Calendar.HOUR_OF_DAY)),
                value(4, fallback.get(Calendar.MINUTE)),
                value(5, fallback.get(Calendar.SECOND)));
        return calendar.getTime();
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        return calendar;
    }

    private static Calendar yearEnd(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        return calendar;
    }

    /**
     * The whole numbers min..max.
     */
    private static final class NumericAdapter implements WheelAdapter<Integer> {
        private final int min;
        private final int max;

        NumericAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public Integer getItem(int index) {
            return min + index;
        }

        @Override
        public int indexOf(Integer o) {
            return o - min;
        }
    }
}
