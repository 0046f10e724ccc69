/*
 * Builds the menu entirely in code in onCreate: a vertical LinearLayout holds the rows in a fixed
 * order, with dividers only ahead of the optional rows, then a grey gap and the cancel row. The
 * window is then made transparent, pinned to the bottom and stretched to full width, so only the
 * white sheet with its rounded top corners shows. Each row's click reads the listener at the
 * moment of the click, so setOnItemClick works whether it is called before or after show.
 */
package com.dravator.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.base.R;

/**
 * Bottom menu for adding media to an upload: album, take photo (when allowed), record video (when
 * allowed) and cancel. The listener gets the item's position: 0 album, 1 take photo, 2 cancel,
 * 3 record video. It does not dismiss by itself; the listener decides.
 */
public class UploadMediaAssetDialog extends Dialog {

    /**
     * These values identify items and are not their screen order: record video has position 3 but
     * appears above cancel.
     */
    public static final int POSITION_ALBUM = 0;
    public static final int POSITION_TAKE_PHOTO = 1;
    public static final int POSITION_CANCEL = 2;
    public static final int POSITION_RECORD_VIDEO = 3;

    private static final int ROW_HEIGHT_DP = 50;
    private static final int GAP_DP = 8;
    private static final int TEXT_COLOR = 0xff333333;
    private static final int DIVIDER_COLOR = 0xffe5e5e5;
    private static final int GAP_COLOR = 0xfff5f5f5;

    /**
     * Both flags are fixed by the constructor and read only when onCreate builds the rows.
     */
    private final boolean mTakePhoto;
    private final boolean mRecordVideo;
    /**
     * This may be null, in which case a row click does nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public UploadMediaAssetDialog(Activity activity, boolean takePhoto, boolean recordVideo) {
        super(activity);
        mTakePhoto = takePhoto;
        mRecordVideo = recordVideo;
    }

    public void setOnItemClick(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        float radius = dp(10);
        // The radii come in x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the top corners are rounded and the bottom edge stays square against
        // the screen.
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        background.setColor(Color.WHITE);
        root.setBackground(background);

        addRow(root, R.string.base_upload_media_album, POSITION_ALBUM);
        // A divider is added only ahead of an optional row, so no divider sits above album or just
        // before the gap.
        if (mTakePhoto) {
            addDivider(root);
            addRow(root, R.string.base_upload_media_take_photo, POSITION_TAKE_PHOTO);
        }
        if (mRecordVideo) {
            addDivider(root);
            addRow(root, R.string.base_upload_media_record_video, POSITION_RECORD_VIDEO);
        }
        View gap = new View(getContext());
        gap.setBackgroundColor(GAP_COLOR);
        // Cancel is set apart by this 8dp grey band rather than by a 1-pixel divider.
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(GAP_DP)));
        addRow(root, R.string.base_upload_media_cancel, POSITION_CANCEL);

        setContentView(root);
        // A tap outside the sheet dismisses the dialog without calling the listener.
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the root's rounded corners show in place of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    private void addRow(LinearLayout root, int textRes, int position) {
        TextView row = new TextView(getContext());
        row.setText(textRes);
        row.setTextColor(TEXT_COLOR);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        // The cast truncates, so at a density of 2.75 the row height of 137.5 becomes 137 pixels.
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(ROW_HEIGHT_DP)));
    }

    private void addDivider(LinearLayout root) {
        View divider = new View(getContext());
        divider.setBackgroundColor(DIVIDER_COLOR);
        // The divider is 1 pixel high, not 1dp, so it stays a hairline at any density.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private float dp(float value) {
        // The conversion uses the display metrics of the dialog's context.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
