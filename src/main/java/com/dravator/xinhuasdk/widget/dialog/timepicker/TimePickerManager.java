/*
 * Builds and shows a bottom-anchored dialog time picker on top of the bigkoo PickerView library,
 * in one of three modes chosen by setType(int): a day wheel plus hour and minute wheels, the
 * library's own wheels as configured, or a start/end hour range. Chained setters fill a shared
 * PickerOptions and local fields; build() then applies per-mode defaults, installs the change and
 * confirm listeners, has the library inflate the custom layout that initCustomView wires up, and
 * pins the dialog to the bottom. show() refreshes the header text and opens the dialog. In the
 * default mode the day list is filled on a background thread started by setRangeDate or build, and
 * show() waits for that list under mWeekLock. setType(int) should come before setRangeDate and
 * build, since both read the current type when they run.
 */
package com.dravator.xinhuasdk.widget.dialog.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.dravator.xinhuasdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class TimePickerManager {
    public static final String DATE_PATTERN_NORMAL = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN_NO_SEC = "yyyy-MM-dd HH:mm";
    public static final String DATE_PATTERN_WEEK = "MM月dd日 E";

    /**
     * Mode constants read by initConfigs, initCustomView, show() and both listeners: TYPE_DEFAULT
     * shows only hour and minute library wheels plus the week wheel, TYPE_ALL leaves the library
     * wheels as given to setType(boolean[]), and TYPE_BUCKET hides every library wheel and shows
     * the two bucket wheels.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_ALL = 2;
    public static final int TYPE_BUCKET = 3;

    /**
     * initCustomView looks up rl_top_bar, tv_time, tv_confirm, tv_cancel, week, min, bucket_start
     * and bucket_end in this layout.
     */
    private static final int LAYOUT_TIME_PICKER_DEFAULT = R.layout.layout_time_picker;
    //月日及周显示格式
    public static SimpleDateFormat simpleDateFormat_week = new SimpleDateFormat(DATE_PATTERN_WEEK);
    //年月日时分显示格式
    public static SimpleDateFormat simpleDateFormat_normal = new SimpleDateFormat(DATE_PATTERN_NO_SEC);


    /**
     * Read each time a listener fires or show() runs, not captured once at build time.
     */
    private int type = TYPE_DEFAULT;
    private PickerOptions mPickerOptions;
    private TimePickerView mTimePickerView;

    private TextView mTvRealTime;

    /**
     * When false, tv_time is set to GONE and updateTimeDialogSelectedTime stops writing to it.
     */
    private boolean mShowRealTime = true;
    //顶部bar背景颜色
    private int mTopBarBackgroundColor;
    //时间选择显示textSize
    private int mShowTimeTextSize;
    //时间选择显示textColor
    private int mShowTimeTextColor;

    /**
     * Base date for the header text; in the default mode its year, month and day are kept while
     * the wheels supply hour and minute. The week wheel listener mutates this object in place with
     * setTime.
     */
    private volatile Date mTimeSelectedDate;        //选择的时间
    private OnTimeSelectedListener mOnTimeSelectedListener;

    //年月日，显示周功能
    private TimeWeekAdapter mTimeWeekAdapter;
    /**
     * Week wheel from the layout; stays null until the library calls initCustomView during
     * build().
     */
    private WheelView mWvWeek;
    /**
     * One entry per day starting at the range start, appended by the background thread in
     * initTimeWeekData; dayInterval is the size it reaches when that thread finishes.
     */
    private ArrayList<TimeWeekEntity> mTimeWeekList;
    private int dayInterval;
    /**
     * Set by show() when the day list is not yet complete, so the background thread knows to call
     * show() again.
     */
    private volatile boolean needShow = false;
    /**
     * Guards appends to mTimeWeekList and the needShow check, which are shared between the
     * background thread and show().
     */
    private final Object mWeekLock = new Object();
    /**
     * Index of the selected day in mTimeWeekList, found by the background thread; stays 0 if that
     * day is not in the range.
     */
    private volatile int mCurrentWeekPosition = 0;  //默认选择第一个

    //时段数据
    private TimeBucketAdapter mTimeBucketAdapter;
    /**
     * Start and end positions are current-item indexes for the two bucket wheels; the matching
     * strings are what the header shows and the bucket listener receives.
     */
    private int mBucketStartTimeSelectPosition;
    private int mBucketEndTimeSelectPosition;
    private String mBucketStartTime;
    private String mBucketEndTime;
    private OnBucketTimeSelectedListener mOnBucketTimeSelectedListener;

    /**
     * Offsets for the wheels this class adds itself, which PickerOptions has no fields for.
     */
    private int x_offset_week = 0;
    private int x_offset_bucket_start = 0;
    private int x_offset_bucket_end = 0;

    /**
     * Static factory that does the same as calling the constructor.
     */
    public static TimePickerManager Builder(Context context) {
        return new TimePickerManager(context);
    }

    /**
     * Only creates the options and stores the context; nothing is inflated until build().
     */
    public TimePickerManager(Context context) {
        //时间选择器类型
        mPickerOptions = new PickerOptions(2);
        mPickerOptions.context = context;
    }

    /**
     * Call before setRangeDate and build(), since initTimeWeekData and initConfigs branch on this
     * value when they run.
     */
    public TimePickerManager setType(int type) {
        this.type = type;
        return this;
    }

    public TimePickerManager setTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.mOnTimeSelectedListener = onTimeSelectedListener;
        return this;
    }

    /**
     * 必须在 Build 前调用
     *
     * @param type
     * @return
     */
    public TimePickerManager setType(boolean[] type) {
        // initConfigs overwrites this array in TYPE_DEFAULT and TYPE_BUCKET, so it only takes
        // effect in TYPE_ALL.
        mPickerOptions.type = type;
        return this;
    }

    /**
     * 必须在 Build 前调用
     * 设置年月日时分秒的显示内容
     *
     * @param label_year
     * @param label_month
     * @param label_day
     * @param label_hours
     * @param label_minutes
     * @param label_seconds
     * @return
     */
    public TimePickerManager setLabel(String label_year, String label_month, String label_day,
                                      String label_hours, String label_minutes, String label_seconds) {
        // As with setType(boolean[]), initConfigs blanks all six labels in TYPE_DEFAULT and
        // TYPE_BUCKET, so these only show in TYPE_ALL.
        mPickerOptions.label_year = label_year;
        mPickerOptions.label_month = label_month;
        mPickerOptions.label_day = label_day;
        mPickerOptions.label_hours = label_hours;
        mPickerOptions.label_minutes = label_minutes;
        mPickerOptions.label_seconds = label_seconds;
        return this;
    }

    /**
     * 设置确认文字
     *
     * @param textContentConfirm
     * @return
     */
    public TimePickerManager setConfirmText(String textContentConfirm) {
        // initCustomView copies this to tv_confirm only when it is non-empty; otherwise the
        // layout's text stays.
        mPickerOptions.textContentConfirm = textContentConfirm;
        return this;
    }

    /**
     * 设置取消文字
     *
     * @param textContentCancel
     * @return
     */
    public TimePickerManager setCancelText(String textContentCancel) {
        mPickerOptions.textContentCancel = textContentCancel;
        return this;
    }

    /**
     * 设置确认文字颜色
     *
     * @param textColorConfirm
     * @return
     */
    public TimePickerManager setConfirmColor(@ColorInt int textColorConfirm) {
        // A value of 0 counts as unset in initCustomView, so fully transparent black cannot be
        // chosen here; the same holds for the cancel color.
        mPickerOptions.textColorConfirm = textColorConfirm;
        return this;
    }

    /**
     * 设置取消文字颜色
     *
     * @param textColorCancel
     * @return
     */
    public TimePickerManager setCancelColor(@ColorInt int textColorCancel) {
        mPickerOptions.textColorCancel = textColorCancel;
        return this;
    }

    /**
     * 必须在 Build 前调用
     * 设置时间选择器背景颜色
     *
     * @param bgColorWheel
     * @return
     */
    public TimePickerManager setBackgroundColor(@ColorInt int bgColorWheel) {
        mPickerOptions.bgColorWheel = bgColorWheel;
        return this;
    }


    /**
     * 设置时间选择弹窗顶部bar背景色
     *
     * @param backgroundColor
     * @return
     */
    public TimePickerManager setTopBarBackgroundColor(@ColorInt int backgroundColor) {
        // Stored locally rather than in PickerOptions; 0 leaves rl_top_bar with the layout's own
        // background.
        this.mTopBarBackgroundColor = backgroundColor;
        return this;
    }

    /**
     * 设置顶部显示时间字体大小
     *
     * @param textSize
     * @return
     */
    public TimePickerManager setShowTimeTextSize(int textSize) {
        // Passed to TextView.setTextSize(float), which reads it in sp; 0 keeps the layout's size.
        this.mShowTimeTextSize = textSize;
        return this;
    }


    /**
     * 设置顶部显示时间字体颜色
     *
     * @param textColor
     * @return
     */
    public TimePickerManager setShowTimeTextColor(@ColorInt int textColor) {
        this.mShowTimeTextColor = textColor;
        return this;
    }

    /**
     * 必须在 Build 前调用
     * 设置按钮大小
     *
     * @param textSize
     * @return
     */
    public TimePickerManager setButtonTextSize(int textSize) {
        // Also applied to tv_confirm and tv_cancel in initCustomView, unconditionally.
        mPickerOptions.textSizeSubmitCancel = textSize;
        return this;
    }

    /**
     * 必须在 Build 前调用
     * 设置选项的字体大小
     *
     * @param textSize
     * @return
     */
    public TimePickerManager setContentTextSize(int textSize) {
        mPickerOptions.textSizeContent = textSize;
        return this;
    }

    /**
     * 必须在 Build 前调用
     * 滚轮文字的颜色
     *
     * @param textColorCenter
     * @return
     */
    public TimePickerManager setContentTextColorCenter(@ColorInt int textColorCenter) {
        // Besides the library wheels, initWheelViewConfig copies this onto the week and bucket
        // wheels.
        mPickerOptions.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * 必须在 Build 前调用
     * 滚轮文字的颜色
     *
     * @param textColorOut
     * @return
     */
    public TimePickerManager setContentTextColorOut(@ColorInt int textColorOut) {
        mPickerOptions.textColorOut = textColorOut;
        return this;
    }

    /**
     * 必须在 Build 前调用
     * 设置两横线之间的间隔倍数(1.0~4.0f)
     * float
     *
     * @return
     */
    public TimePickerManager setLineSpacingMultiplier(@FloatRange(from = 1.0, fromInclusive = false, to = 4.0, toInclusive = false)
                                                              float lineSpacingMultiplier) {
        // Like the other wheel styling options, this is also applied to the week and bucket wheels
        // via initWheelViewConfig.
        mPickerOptions.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * 必须在 Build 前调用
     * 设置分割线的颜色
     *
     * @param dividerColor
     * @return
     */
    public TimePickerManager setDividerColor(@ColorInt int dividerColor) {
        mPickerOptions.dividerColor = dividerColor;
        return this;
    }

    /**
     * 必须在 Build 前调用
     * 设置分割线的类型
     *
     * @param dividerType
     * @return
     */
    public TimePickerManager setDividerType(WheelView.DividerType dividerType) {
        mPickerOptions.dividerType = dividerType;
        return this;
    }

    /**
     * 必须在 Build 前调用
     * 设置选中时间
     *
     * @param date
     * @return
     */
    public TimePickerManager setSelectDate(Calendar date) {
        // The date is dereferenced right away, so null is not accepted. In the default mode, call
        // this before setRangeDate so initTimeWeekData locates this day instead of substituting
        // the current time.
        mPickerOptions.date = date;
        mTimeSelectedDate = mPickerOptions.date.getTime();
        return this;
    }

    /**
     * 必须在 Build 前调用
     * 设置合法的日期范围
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public TimePickerManager setRangeDate(Calendar startDate, Calendar endDate) {
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;

        // In the default mode this starts the background day-list fill immediately, from the dates
        // passed here.
        initTimeWeekData(startDate, endDate);
        return this;
    }

    /**
     * 设置滚轮是否可循环滚动
     *
     * @param cyclic
     * @return
     */
    public TimePickerManager isCyclic(boolean cyclic) {
        // Also applied to the week and bucket wheels through initWheelViewConfig.
        mPickerOptions.cyclic = cyclic;
        return this;
    }

    /**
     * 设置点击弹窗背景是否可取消
     *
     * @param cancelable
     * @return
     */
    public TimePickerManager setCancelableOutSide(boolean cancelable) {
        mPickerOptions.cancelable = cancelable;
        return this;
    }

    /**
     * 设置滚轮的绘制起始X坐标
     *
     * @param x_offset_year
     * @param x_offset_month
     * @param x_offset_day
     * @param x_offset_hours
     * @param x_offset_minutes
     * @param x_offset_seconds
     * @return
     */
    public TimePickerManager setTextXOffset(int x_offset_year, int x_offset_month, int x_offset_day,
                                            int x_offset_hours, int x_offset_minutes, int x_offset_seconds) {
        mPickerOptions.x_offset_year = x_offset_year;
        mPickerOptions.x_offset_month = x_offset_month;
        mPickerOptions.x_offset_day = x_offset_day;
        mPickerOptions.x_offset_hours = x_offset_hours;
        mPickerOptions.x_offset_minutes = x_offset_minutes;
        mPickerOptions.x_offset_seconds = x_offset_seconds;
        return this;
    }

    /**
     * 设置周的绘制起始X坐标
     *
     * @param x_offset_week
     * @return
     */
    public TimePickerManager setTextXOffsetWeek(int x_offset_week) {
        // Applied to the week wheel in initCustomView; only used in TYPE_DEFAULT.
        this.x_offset_week = x_offset_week;
        return this;
    }

    /**
     * 设置时段的绘制起始X坐标
     *
     * @param x_offset_bucket_start
     * @param x_offset_bucket_end
     * @return
     */
    public TimePickerManager setTextXOffsetBucket(int x_offset_bucket_start, int x_offset_bucket_end) {
        // Applied to the start and end bucket wheels in initCustomView; only used in TYPE_BUCKET.
        this.x_offset_bucket_start = x_offset_bucket_start;
        this.x_offset_bucket_end = x_offset_bucket_end;
        return this;
    }

    /**
     * 设置是否居中单位 （如果是false：滚轮 2016年 11月 12日 密集）
     *
     * @param isCenterLabel
     * @return
     */
    public TimePickerManager isCenterLabel(boolean isCenterLabel) {
        mPickerOptions.isCenterLabel = isCenterLabel;
        return this;
    }


    /**
     * 设置选择改变回调
     *
     * @param timeSelectChangeListener
     * @return
     */
    public TimePickerManager setTimeSelectChangeListener(OnTimeSelectChangeListener timeSelectChangeListener) {
        // build() assigns its own change listener to this field in initConfigs, replacing whatever
        // was set here.
        mPickerOptions.timeSelectChangeListener = timeSelectChangeListener;
        return this;
    }

    /**
     * 设置是否显示顶部时间
     */
    public TimePickerManager showRealTime(boolean showRealTime) {
        this.mShowRealTime = showRealTime;
        return this;
    }

    /*****
     *
     * 时间段配置方法
     */
    public TimePickerManager setSelectDateBucket(@IntRange(from = 0, to = 24) int hoursStart, @IntRange(from = 0, to = 24) int hoursEnd) {
        // The hours double as wheel positions and as header text: for example (9, 18) selects
        // items 9 and 18 and sets the strings to "9:00" and "18:00", since %s prints the int with
        // no padding.
        mBucketStartTimeSelectPosition = hoursStart;
        mBucketEndTimeSelectPosition = hoursEnd;
        mBucketStartTime = String.format("%s:00", hoursStart);
        mBucketEndTime = String.format("%s:00", hoursEnd);
        return this;
    }

    /**
     * 时间范围选择回调监听
     *
     * @param listener
     * @return
     */
    public TimePickerManager setOnBucketTimeSelectedListener(OnBucketTimeSelectedListener listener) {
        mOnBucketTimeSelectedListener = listener;
        return this;
    }

    /*****
     *
     * datePicker配置方法结束
     */

    public TimePickerManager build() {
        // Runs first so the per-mode defaults and both listeners are in PickerOptions before
        // TimePickerView is created from it.
        initConfigs();

        mPickerOptions.layoutRes = LAYOUT_TIME_PICKER_DEFAULT;
        // The library hands the inflated custom layout to this callback, which is the only place
        // the extra views get wired.
        mPickerOptions.customListener = new CustomListener() {

            @Override
            public void customLayout(View v) {
                initCustomView(v);
            }
        };

        // Dialog mode is required here, because initPickerLocation works on the dialog returned by
        // getDialog().
        mPickerOptions.isDialog = true; //这里就是设置为弹窗类型。
        mTimePickerView = new TimePickerView(mPickerOptions);

        // Runs after construction because it needs the dialog and container the view has just
        // created.
        initPickerLocation();
        return this;
    }

    private void initConfigs() {
        // Fills in defaults only for fields the caller left null, then forces the wheel set and
        // labels for the fixed modes.
        switch (type) {
            case TYPE_DEFAULT:
                //设置默认时间
                if (mPickerOptions.date == null) {
                    mPickerOptions.date = Calendar.getInstance();

                    mTimeSelectedDate = mPickerOptions.date.getTime();
                }
                //设置时间范围，默认为当前日期起一年
                if (mPickerOptions.startDate == null && mPickerOptions.endDate == null) {
                    mPickerOptions.startDate = Calendar.getInstance();
                    mPickerOptions.endDate = Calendar.getInstance();
                    mPickerOptions.endDate.add(Calendar.YEAR, 1);

                    //初始化周数据
                    initTimeWeekData(mPickerOptions.startDate, mPickerOptions.endDate);
                }


                //设置单位标签，默认不显示
                mPickerOptions.type = new boolean[]{false, false, false, true, true, false};
                mPickerOptions.label_year = "";
                mPickerOptions.label_month = "";
                mPickerOptions.label_day = "";
                mPickerOptions.label_hours = "";
                mPickerOptions.label_minutes = "";
                mPickerOptions.label_seconds = "";
                break;
            case TYPE_ALL:
                //设置默认时间
                if (mPickerOptions.date == null) {
                    mPickerOptions.date = Calendar.getInstance();

                    mTimeSelectedDate = mPickerOptions.date.getTime();
                }
                break;
            case TYPE_BUCKET:
                //设置单位标签，默认不显示
                mPickerOptions.type = new boolean[]{false, false, false, false, false, false};
                mPickerOptions.label_year = "";
                mPickerOptions.label_month = "";
                mPickerOptions.label_day = "";
                mPickerOptions.label_hours = "";
                mPickerOptions.label_minutes = "";
                mPickerOptions.label_seconds = "";
                break;
        }

        // Fires as the wheels scroll, and keeps the header text in step with them.
        mPickerOptions.timeSelectChangeListener = new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                String realTimeStr = "";
                switch (type) {
                    case TYPE_DEFAULT:
                        //滚轮改变时分
                        long newDate = TimePickerUtil.replaceHM(mTimeSelectedDate, date);
                        date.setTime(newDate);
                    case TYPE_ALL:
                        //1 滚轮转动，改变顶部时间
                        mTimeSelectedDate = date;
                        realTimeStr = simpleDateFormat_normal.format(date);
                        updateTimeDialogSelectedTime(realTimeStr);
                        break;
                    case TYPE_BUCKET:
                        // The library wheels are hidden in this mode, so only the bucket strings
                        // kept by the bucket wheel listeners are shown.
                        realTimeStr = mBucketStartTime + " - " + mBucketEndTime;
                        updateTimeDialogSelectedTime(realTimeStr);
                        break;
                }
            }
        };

        // Runs when tv_confirm calls returnData, and reports the result to the listener set for
        // the current mode.
        mPickerOptions.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (type) {
                    case TYPE_DEFAULT:
                        if (mOnTimeSelectedListener != null) {
                            //需要保存之前选择的年月日
                            Calendar dateTemp = Calendar.getInstance();
                            dateTemp.setTime(mTimeSelectedDate);
                            int year = dateTemp.get(Calendar.YEAR);
                            int month = dateTemp.get(Calendar.MONTH);
                            int day = dateTemp.get(Calendar.DATE);

                            dateTemp.setTime(date);
                            // Calendar.set leaves milliseconds untouched, so they carry over from
                            // the wheel date.
                            dateTemp.set(year, month, day, dateTemp.get(Calendar.HOUR_OF_DAY), dateTemp.get(Calendar.MINUTE), dateTemp.get(Calendar.SECOND));
                            mTimeSelectedDate = dateTemp.getTime();

                            mOnTimeSelectedListener.onTimeSelected(mTimeSelectedDate);
                        }
                        break;
                    case TYPE_ALL:
                        if (mOnTimeSelectedListener != null) {
                            // Passes the library's date as is; the fields for the hidden wheels
                            // come from the library's own state.
                            mOnTimeSelectedListener.onTimeSelected(date);
                        }
                        break;
                    case TYPE_BUCKET:
                        if (mOnBucketTimeSelectedListener != null) {
                            mOnBucketTimeSelectedListener.onTimeSelected(mBucketStartTime, mBucketEndTime);
                        }
                        break;
                }

            }
        };
    }

    /**
     * Does nothing until build() has created the picker view.
     */
    public void show() {
        if (mTimePickerView != null) {
            String realTimeStr = "";
            switch (type) {
                case TYPE_DEFAULT:
                    // The static formatter is shared, and TYPE_ALL may have switched it to a
                    // pattern with seconds, so it is reset here.
                    simpleDateFormat_normal.applyPattern(DATE_PATTERN_NO_SEC);
                    realTimeStr = simpleDateFormat_normal.format(mTimeSelectedDate);
                    updateTimeDialogSelectedTime(realTimeStr);

                    //周数据未准备好时，等待加载完成后再显示
                    synchronized (mWeekLock) {
                        // The list is complete once it holds dayInterval entries, which the thread
                        // appends one at a time under the same lock.
                        if (mTimeWeekList != null && mTimeWeekList.size() >= dayInterval) {
                            initWeekView();
                            mTimePickerView.show();
                        } else {
                            needShow = true;
                        }
                    }
                    break;
                case TYPE_ALL:
                    // Index 5 is the seconds wheel, so seconds appear in the header only when that
                    // wheel is shown.
                    if (mPickerOptions.type.length >= 6 && mPickerOptions.type[5]) {
                        simpleDateFormat_normal.applyPattern(DATE_PATTERN_NORMAL);
                    } else {
                        simpleDateFormat_normal.applyPattern(DATE_PATTERN_NO_SEC);
                    }

                    realTimeStr = simpleDateFormat_normal.format(mTimeSelectedDate);
                    updateTimeDialogSelectedTime(realTimeStr);
                    mTimePickerView.show();
                    break;
                case TYPE_BUCKET:
                    realTimeStr = mBucketStartTime + " - " + mBucketEndTime;
                    updateTimeDialogSelectedTime(realTimeStr);
                    mTimePickerView.show();
                    break;
            }
        }
    }

    /**
     * A new adapter is built on each show, then the wheel is positioned from the current selection
     * rather than from mCurrentWeekPosition.
     */
    private void initWeekView() {
        if (type == TYPE_DEFAULT) {
            mTimeWeekAdapter = new TimeWeekAdapter(mTimeWeekList);
            mWvWeek.setAdapter(mTimeWeekAdapter);
            mWvWeek.setCurrentItem(findWeekPosition());
        }
    }

    /**
     * Matches on year and day of year so the time of day is ignored; returns 0 when the selected
     * day is not in the list, for example when it lies outside the range.
     */
    private int findWeekPosition() {
        Calendar selected = Calendar.getInstance();
        selected.setTime(mTimeSelectedDate);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < mTimeWeekList.size(); i++) {
            day.setTime(mTimeWeekList.get(i).getTime());
            if (day.get(Calendar.YEAR) == selected.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == selected.get(Calendar.DAY_OF_YEAR)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Makes the dialog content full width with no side margins, anchored to the bottom, with the
     * library's slide animation.
     */
    private void initPickerLocation() {
        Dialog mDialog = mTimePickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Called once by the library with the inflated custom layout; mTvRealTime and mWvWeek are
     * first assigned here.
     */
    private void initCustomView(View v) {
        View topBar = v.findViewById(R.id.rl_top_bar);
        // 0 means no color was set, so the layout's background stays.
        if (mTopBarBackgroundColor != 0) {
            topBar.setBackgroundColor(mTopBarBackgroundColor);
        }

        mTvRealTime = v.findViewById(R.id.tv_time);
        // Once GONE, updateTimeDialogSelectedTime skips this view for the rest of the dialog's
        // life.
        if (!mShowRealTime) {
            mTvRealTime.setVisibility(View.GONE);
        }

        if (mShowTimeTextSize != 0) {
            mTvRealTime.setTextSize(mShowTimeTextSize);
        }
        if (mShowTimeTextColor != 0) {
            mTvRealTime.setTextColor(mShowTimeTextColor);
        }

        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        tvConfirm.setTextSize(mPickerOptions.textSizeSubmitCancel);
        tvCancel.setTextSize(mPickerOptions.textSizeSubmitCancel);

        if (!TextUtils.isEmpty(mPickerOptions.textContentConfirm)) {
            tvConfirm.setText(mPickerOptions.textContentConfirm);
        }
        if (!TextUtils.isEmpty(mPickerOptions.textContentCancel)) {
            tvCancel.setText(mPickerOptions.textContentCancel);
        }

        if (mPickerOptions.textColorConfirm != 0) {
            tvConfirm.setTextColor(mPickerOptions.textColorConfirm);
        }
        if (mPickerOptions.textColorCancel != 0) {
            tvCancel.setTextColor(mPickerOptions.textColorCancel);
        }

        // Confirm first hands the wheel values back through returnData, which ends in the
        // timeSelectListener set in initConfigs, then closes the dialog.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTimePickerView != null) {
                    mTimePickerView.returnData();
                    mTimePickerView.dismiss();
                }
            }
        });
        // Cancel only dismisses, so no selection listener is called.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTimePickerView != null) {
                    mTimePickerView.dismiss();
                }
            }
        });

        // Both the week and bucket wheels are looked up in every mode, but only those for the
        // current mode are made visible below.
        mWvWeek = v.findViewById(R.id.week);
        final WheelView bucketStartWheel = v.findViewById(R.id.bucket_start);
        final WheelView bucketEndWheel = v.findViewById(R.id.bucket_end);
        switch (type) {
            case TYPE_DEFAULT:
                final WheelView minWheel = v.findViewById(R.id.min);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) minWheel.getLayoutParams();
                // Sets the minute wheel's layout weight to 2 in its LinearLayout parent, changing
                // its share of the row next to the week wheel.
                layoutParams.weight = 2;
                minWheel.setLayoutParams(layoutParams);

                initWheelViewConfig(mWvWeek);
                mWvWeek.setVisibility(View.VISIBLE);
                mWvWeek.setTextXOffset(x_offset_week);
                // This may still be 0 if the background thread is running; initWeekView
                // repositions the wheel when show() succeeds.
                mWvWeek.setCurrentItem(mCurrentWeekPosition);
                mWvWeek.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // The adapter is only created by initWeekView, so selections made before
                        // the first successful show() are ignored.
                        if (mTimeWeekAdapter != null) {
                            Object item = mTimeWeekAdapter.getItem(index);
                            if (item instanceof TimeWeekEntity) {
                                TimeWeekEntity entity = (TimeWeekEntity) item;

                                // The value returned by replaceYMD from the stored time and the
                                // chosen day is written back into mTimeSelectedDate in place, then
                                // shown.
                                long newDate = TimePickerUtil.replaceYMD(mTimeSelectedDate.getTime(), entity.getTime().getTime());
                                mTimeSelectedDate.setTime(newDate);

                                String realTimeStr = simpleDateFormat_normal.format(mTimeSelectedDate);
                                updateTimeDialogSelectedTime(realTimeStr);
                            }
                        }
                    }
                });
                break;
            case TYPE_BUCKET:
                initWheelViewConfig(bucketStartWheel);
                initWheelViewConfig(bucketEndWheel);
                bucketStartWheel.setVisibility(View.VISIBLE);
                bucketEndWheel.setVisibility(View.VISIBLE);
                bucketStartWheel.setTextXOffset(x_offset_bucket_start);
                bucketEndWheel.setTextXOffset(x_offset_bucket_end);
                // The adapter is attached below at 813 and 814, after these positions and
                // listeners are set.
                bucketStartWheel.setCurrentItem(mBucketStartTimeSelectPosition);
                bucketEndWheel.setCurrentItem(mBucketEndTimeSelectPosition);

                //时间选择
                bucketStartWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Each wheel updates only its own end of the range, and the header always
                        // shows both ends.
                        if (mTimeBucketAdapter != null) {
                            Object item = mTimeBucketAdapter.getItem(index);
                            if (item instanceof String) {
                                String timeSelected = (String) item;

                                mBucketStartTime = timeSelected;
                                String realTimeStr = mBucketStartTime + " - " + mBucketEndTime;
                                updateTimeDialogSelectedTime(realTimeStr);
                            }
                        }
                    }
                });
                bucketEndWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        if (mTimeBucketAdapter != null) {
                            Object item = mTimeBucketAdapter.getItem(index);
                            if (item instanceof String) {
                                String timeSelected = (String) item;

                                mBucketEndTime = timeSelected;
                                String realTimeStr = mBucketStartTime + " - " + mBucketEndTime;
                                updateTimeDialogSelectedTime(realTimeStr);
                            }
                        }
                    }
                });

                // Both bucket wheels share one adapter, so their items are identical and a
                // position means the same hour on either wheel.
                mTimeBucketAdapter = new TimeBucketAdapter(Arrays.asList(TimePickerConstants.timeBucketPoints));
                bucketStartWheel.setAdapter(mTimeBucketAdapter);
                bucketEndWheel.setAdapter(mTimeBucketAdapter);
                break;
        }
    }

    /**
     * Copies the PickerOptions styling onto the wheels this class manages itself, so they match
     * the library's wheels.
     */
    private void initWheelViewConfig(WheelView wheelView) {
        //设置是否循环滚动
        wheelView.setCyclic(mPickerOptions.cyclic);
        //设置文字的大小
        wheelView.setTextSize(mPickerOptions.textSizeContent);
        //颜色
        wheelView.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelView.setTextColorOut(mPickerOptions.textColorOut);
        //设置分割线的颜色
        wheelView.setDividerColor(mPickerOptions.dividerColor);
        //设置分割线的类型
        wheelView.setDividerType(mPickerOptions.dividerType);
        //设置行间距倍数
        wheelView.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
    }

    /**
     * mTvRealTime is null until initCustomView runs, so earlier calls do nothing.
     */
    private void updateTimeDialogSelectedTime(String realTimeStr) {
        if (mTvRealTime != null && mTvRealTime.getVisibility() == View.VISIBLE) {
            mTvRealTime.setText(realTimeStr);
        }
    }

    /**
     * Only the default mode uses the day list; other modes skip the work.
     */
    private void initTimeWeekData(final Calendar startDate, final Calendar endDate) {
        if (type == TYPE_DEFAULT) {
            // dayInterval sets how many days are generated and the size that show() waits for.
            dayInterval = TimePickerUtil.getDayInterval(startDate, endDate);

            // The selected day is needed below to find mCurrentWeekPosition, so the current time
            // is used when none is set.
            if (mPickerOptions.date == null) {
                mPickerOptions.date = Calendar.getInstance();
                mTimeSelectedDate = mPickerOptions.date.getTime();
            }
            mTimeWeekList = new ArrayList<>(dayInterval);

            // Copies the selection and the start date into new Calendars so the thread steps its
            // own instances instead of the caller's.
            final Calendar selectTime = Calendar.getInstance();
            selectTime.setTimeInMillis(mPickerOptions.date.getTimeInMillis());

            final Calendar addDate = Calendar.getInstance();
            addDate.setTimeInMillis(startDate.getTimeInMillis());
            // Building the list off the main thread lets setRangeDate and build() return right
            // away; show() waits for it through needShow.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < dayInterval; i++) {
                        // Entry 0 is the start date itself, and each later entry is one calendar
                        // day after the one before.
                        if (i != 0) {
                            addDate.add(Calendar.DATE, 1);
                        }

                        int year = addDate.get(Calendar.YEAR);
                        int month = addDate.get(Calendar.MONTH);
                        int day = addDate.get(Calendar.DAY_OF_MONTH);
                        //设置默认选择position
                        if (year == selectTime.get(Calendar.YEAR) && month == selectTime.get(Calendar.MONTH)
                                && day == selectTime.get(Calendar.DAY_OF_MONTH)) {
                            // Records the index whose year, month and day match the selection,
                            // ignoring the time.
                            mCurrentWeekPosition = i;
                        }
                        synchronized (mWeekLock) {
                            // Each entry gets its own Date from getTime(), so later add() calls on
                            // addDate do not change earlier entries.
                            mTimeWeekList.add(i, new TimeWeekEntity(addDate.getTime()));
                        }
                    }
                    // The deferred show() can only be posted once the layout exists, because
                    // mWvWeek is used as the handle to the UI thread.
                    synchronized (mWeekLock) {
                        if (needShow && mWvWeek != null) {
                            mWvWeek.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the UI thread; this time show() finds the list
                                    // complete and opens the dialog.
                                    TimePickerManager.this.show();
                                }
                            });
                        }
                    }
                }
            }).start();
        }
    }

}
