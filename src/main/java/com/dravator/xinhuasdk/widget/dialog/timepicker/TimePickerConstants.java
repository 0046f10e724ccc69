package com.dravator.xinhuasdk.widget.dialog.timepicker;

/**
 * Values of TimePickerManager's wheels.
 */
public final class TimePickerConstants {

    private TimePickerConstants() {
    }

    /**
     * The whole hours of a day for the bucket wheels; the index is the hour ("0:00" to "24:00").
     */
    public static final String[] timeBucketPoints = {
            "0:00", "1:00", "2:00", "3:00", "4:00", "5:00", "6:00", "7:00", "8:00", "9:00",
            "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00",
            "19:00", "20:00", "21:00", "22:00", "23:00", "24:00"
    };
}
