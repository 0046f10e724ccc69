package com.dravator.xinhuasdk.widget.dialog.timepicker;

import java.util.Date;

/**
 * Called by TimePickerManager with the chosen date and time when the user confirms.
 */
public interface OnTimeSelectedListener {
    void onTimeSelected(Date date);
}
