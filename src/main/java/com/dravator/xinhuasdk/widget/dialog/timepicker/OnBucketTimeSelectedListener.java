package com.dravator.xinhuasdk.widget.dialog.timepicker;

/**
 * Called by TimePickerManager in bucket mode with the chosen start and end times, e.g. "09:00"
 * and "10:00".
 */
public interface OnBucketTimeSelectedListener {
    void onTimeSelected(String startTime, String endTime);
}
