/*
 * Builder-style launch configuration for a scan screen. Setters resolve color resource ids and
 * dimension values into final ARGB and pixel values against the host activity, and return this for
 * chaining. launch packs the whole object as a Parcelable extra under CONFIG_KEY and starts the
 * chosen scan activity for a result. It goes through the fragment when the manager has one, so the
 * result returns there. Only appearance and behavior fields cross the Parcel; the context and
 * manager stay behind, so the rebuilt copy serves reads. Unset numbers stay 0 and booleans false,
 * which ScanActivity treats as keeping the layout default for colors and icons.
 */
package com.dravator.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class ScanConfig implements Parcelable {
    /**
     * 扫描结果 key.
     */
    public static final String RESULT_KEY = "KEY_RESULT";
    /**
     * 配置参数 key.
     */
    public static final String CONFIG_KEY = "KEY_CONFIG";


    /**
     * Taken from the manager's activity and used only to resolve resources in the setters. It
     * stays null under the no-arg and Parcel constructors.
     */
    private Context context;
    /**
     * Supplies the activity and the optional fragment that launch starts from; it is not parceled.
     */
    private ScanManager manager;

    // 背景色
    private int bottomColor;
    // 标题
    private String title;
    // 标题字体颜色
    private int titleTextColor;
    // title 背景色
    private int titleBarColor;
    // 状态栏颜色
    private int statusBarColor;

    // 返回按钮资源
    private int backIcon;
    /**
     * Also gates the right or gallery button in both scan screens; the default false keeps it
     * hidden or untouched.
     */
    private boolean rightVisible;// 右侧文本可见
    // 替换右侧图标
    private int secondaryIcon;

    // 取景框边框颜色
    private int cornerColor;
    // 取景框边框宽度
    private int borderWidth;
    // 取景框边角长度
    private int cornerSize;
    // 取景框内边距
    private int framePadding;
    // 取景框外边距
    private int sizeMargin;
    // 取景宽度
    private int maxSize;
    // 取景框宽高比
    private float scaleRatio;

    // box中的操作提示部分
    private String hintText;
    // 取景框提示文字的颜色
    private int textColor;
    // 文字大小
    private int tipTextSize;

    // 其他
    private boolean flashlightEnabled;// 闪光灯可操作
    private boolean zoomEnabled;// 缩放是否可操作
    /**
     * Kept exactly as given and parceled, with no conversion.
     */
    private int scanDelay; // 两次扫描间隔
    private boolean autoScan;// 是否自动扫描

    /**
     * Leaves context and manager null. The resource-resolving setters and launch need both, so
     * those calls require the ScanManager constructor.
     */
    public ScanConfig() {
    }

    /**
     * 相机扫描
     * @param requestCode 请求码
     */
    public void start(int requestCode) {
        // Shortcut that launches the default ScanActivity.
        launch(requestCode, ScanActivity.class);
    }

    /**
     * 相机扫描
     *
     * @param requestCode   请求码
     * @param scanActivityClass scan activity.
     */
    public void launch(int requestCode, Class<? extends ScanBaseActivity> scanActivityClass) {
        final Activity activity = manager.getActivity();
        // A manager with no activity makes this a silent no-op: nothing starts and no result
        // arrives.
        if (activity == null) return;
        Intent intent = new Intent(activity, scanActivityClass);
        Bundle bundle = new Bundle();
        // The whole config travels as one Parcelable, and the receiving side rebuilds it through
        // CREATOR.
        bundle.putParcelable(ScanConfig.CONFIG_KEY, this);
        intent.putExtras(bundle);

        final Fragment fragment = manager.getFragment();
        // Starting from the fragment routes the result to the fragment's onActivityResult instead
        // of the activity's. requestCode is passed unchanged either way.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public ScanConfig setBottomColor(@ColorRes int color) {
        // Resolved at once to an ARGB int, so the built config holds a fixed color value rather
        // than a resource id. Every @ColorRes setter below does the same.
        this.bottomColor = ContextCompat.getColor(context, color);
        return this;
    }

    @ColorInt
    public int getBottomColor() {
        return bottomColor;
    }

    public ScanConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public ScanConfig setTitleBarColor(@ColorRes int color) {
        this.titleBarColor = ContextCompat.getColor(context, color);
        return this;
    }

    public ScanConfig setRightVisible(boolean rightVisible) {
        this.rightVisible = rightVisible;
        return this;
    }

    public ScanConfig setBackIcon(@DrawableRes int backIcon) {
        // Kept as the raw drawable id; 0 means the screen keeps the layout's icon.
        this.backIcon = backIcon;
        return this;
    }

    public ScanConfig setCornerColor(@ColorRes int cornerColor) {
        this.cornerColor = ContextCompat.getColor(context, cornerColor);
        return this;
    }

    public ScanConfig setBorderWidth(float borderWidthDp) {
        // Converted to pixels once with the current context, so getBorderWidth returns the
        // converted value, not dp. setCornerSize and setFramePadding work the same way.
        this.borderWidth = XYScanUtil.dpToPx(context, borderWidthDp);
        return this;
    }

    public ScanConfig setCornerSize(float cornerSizeDp) {
        this.cornerSize = XYScanUtil.dpToPx(context, cornerSizeDp);
        return this;
    }


    @ColorInt
    public int getCornerColor() {
        return cornerColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getCornerSize() {
        return cornerSize;
    }

    @ColorInt
    public int getTitleBarColor() {
        return titleBarColor;
    }

    public String getTitle() {
        return title;
    }

    @DrawableRes
    public int getBackIcon() {
        return backIcon;
    }

    public ScanConfig setFlashlightEnabled(boolean flashlightEnabled) {
        this.flashlightEnabled = flashlightEnabled;
        return this;
    }

    public ScanConfig setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        return this;
    }

    public ScanConfig setPhotoCallback(XYScanPhotoCallback callback) {
        // Handed to XYScanUtil instead of being stored in a field, so it is never written to the
        // Parcel.
        XYScanUtil.setPhotoCallback(callback);
        return this;
    }

    public boolean isFlashlightEnabled() {
        return flashlightEnabled;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public boolean isRightVisible() {
        return rightVisible;
    }

    public int getScanDelay() {
        return scanDelay;
    }

    public ScanConfig setScanDelay(int scanDelay) {
        this.scanDelay = scanDelay;
        return this;
    }

    @ColorInt
    public int getTextColor() {
        return textColor;
    }

    public ScanConfig setTextColor(@ColorRes int textColor) {
        this.textColor = ContextCompat.getColor(context, textColor);
        return this;
    }

    public ScanConfig setFramePadding(float framePaddingDp) {
        this.framePadding = XYScanUtil.dpToPx(context, framePaddingDp);
        return this;
    }

    public int getFramePadding() {
        return framePadding;
    }

    @ColorInt
    public int getTitleTextColor() {
        return titleTextColor;
    }

    public ScanConfig setTitleTextColor(@ColorRes int titleTextColor) {
        this.titleTextColor = ContextCompat.getColor(context, titleTextColor);
        return this;
    }

    @DrawableRes
    public int getSecondaryIcon() {
        return secondaryIcon;
    }

    public ScanConfig setSecondaryIcon(@DrawableRes int secondaryIcon) {
        this.secondaryIcon = secondaryIcon;
        return this;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public ScanConfig setMaxSize(int maxSize) {
        // The int goes through sizeToPx, not dpToPx. The getter returns the converted value, as
        // with setTipTextSize and setSizeMargin.
        this.maxSize = XYScanUtil.sizeToPx(context, maxSize);
        return this;
    }

    public String getHintText() {
        return hintText;
    }

    public ScanConfig setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    public int getTipTextSize() {
        return tipTextSize;
    }

    public ScanConfig setTipTextSize(int tipTextSize) {
        this.tipTextSize = XYScanUtil.sizeToPx(context, tipTextSize);
        return this;
    }

    @ColorInt
    public int getStatusBarColor() {
        return statusBarColor;
    }

    public ScanConfig setStatusBarColor(@ColorRes int statusBarColor) {
        this.statusBarColor = ContextCompat.getColor(context, statusBarColor);
        return this;
    }


    public int getSizeMargin() {
        return sizeMargin;
    }

    public ScanConfig setSizeMargin(int sizeMargin) {
        this.sizeMargin = XYScanUtil.sizeToPx(context, sizeMargin);
        return this;
    }


    public float getScaleRatio() {
        return scaleRatio;
    }

    public ScanConfig setScaleRatio(float scaleRatio) {
        // Stored raw and parceled with writeFloat; no range check is made here.
        this.scaleRatio = scaleRatio;
        return this;
    }

    public boolean isAutoScan() {
        return autoScan;
    }

    public ScanConfig setAutoScan(boolean autoScan) {
        this.autoScan = autoScan;
        return this;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field must change both, or every later value shifts. Each boolean comes back from one
     * byte, where nonzero means true.
     */
    protected ScanConfig(Parcel in) {
        statusBarColor = in.readInt();
        titleBarColor = in.readInt();
        title = in.readString();
        backIcon = in.readInt();
        rightVisible = in.readByte() != 0;
        titleTextColor = in.readInt();
        secondaryIcon = in.readInt();
        tipTextSize = in.readInt();
        hintText = in.readString();
        textColor = in.readInt();
        bottomColor = in.readInt();
        cornerColor = in.readInt();
        cornerSize = in.readInt();
        borderWidth = in.readInt();
        flashlightEnabled = in.readByte() != 0;
        zoomEnabled = in.readByte() != 0;
        scanDelay = in.readInt();
        framePadding = in.readInt();
        maxSize = in.readInt();
        scaleRatio = in.readFloat();
        autoScan = in.readByte() != 0;
        sizeMargin = in.readInt();
    }

    /**
     * The only constructor that sets manager and context. context is whatever manager.getActivity
     * returns at this moment, so a null activity leaves the setters without a context.
     */
    public ScanConfig(ScanManager manager) {
        this.manager = manager;
        this.context = manager.getActivity();
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twenty-two values in a fixed order, mirrored by the Parcel constructor. context, manager
        // and the photo callback are never written.
        dest.writeInt(statusBarColor);
        dest.writeInt(titleBarColor);
        dest.writeString(title);
        dest.writeInt(backIcon);
        // Each boolean is written as a single byte, 1 or 0.
        dest.writeByte((byte) (rightVisible ? 1 : 0));
        dest.writeInt(titleTextColor);
        dest.writeInt(secondaryIcon);
        dest.writeInt(tipTextSize);
        dest.writeString(hintText);
        dest.writeInt(textColor);
        dest.writeInt(bottomColor);
        dest.writeInt(cornerColor);
        dest.writeInt(cornerSize);
        dest.writeInt(borderWidth);
        dest.writeByte((byte) (flashlightEnabled ? 1 : 0));
        dest.writeByte((byte) (zoomEnabled ? 1 : 0));
        dest.writeInt(scanDelay);
        dest.writeInt(framePadding);
        dest.writeInt(maxSize);
        dest.writeFloat(scaleRatio);
        dest.writeByte((byte) (autoScan ? 1 : 0));
        dest.writeInt(sizeMargin);
    }

    /**
     * Required by Parcelable; the receiving side uses it to rebuild the config from the extra.
     */
    public static final Creator<ScanConfig> CREATOR = new Creator<ScanConfig>() {
        @Override
        public ScanConfig createFromParcel(Parcel in) {
            return new ScanConfig(in);
        }

        @Override
        public ScanConfig[] newArray(int size) {
            // Only allocates the array; its elements stay null.
            return new ScanConfig[size];
        }
    };
}
