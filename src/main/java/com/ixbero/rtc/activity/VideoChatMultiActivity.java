/*
 * Multi-party video chat screen. It supplies the views, sounds and auth overridden from
 * BaseRtcMultiActivity and wires the buttons to that class's call actions. RtcClient opens it
 * through launchSelf with an RtcParam; initBundle, initWidget and initData then pick up the report
 * id, the views and an AuthExecute that performAuth uses. callStatusUi shows the pre-answer or
 * in-call panel according to the status in the RtcManager singleton. Shrinking or pressing back
 * shows a static FloatWindow and finishes the screen; tapping the float reopens it. The float is
 * destroyed with the activity only once the status is back to idle.
 */
package com.ixbero.rtc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixbero.rtc.R;
import com.ixbero.rtc.RtcParam;
import com.ixbero.rtc.floatwindow.FloatWindow;
import com.ixbero.rtc.floatwindow.PermissionListener;
import com.ixbero.rtc.manager.RtcChatStatus;
import com.ixbero.rtc.manager.RtcClientOverallSetting;
import com.ixbero.rtc.manager.RtcManager;
import com.ixbero.rtc.net.auth.ActionAuth;
import com.ixbero.rtc.net.auth.AuthCallback;
import com.ixbero.rtc.net.auth.AuthExecute;
import com.ixbero.rtc.util.DensityUtil;
import com.ixbero.rtc.util.TimeUtils;

public class VideoChatMultiActivity extends BaseRtcMultiActivity implements View.OnClickListener {

    private FrameLayout fullWindow;

    //用户列表
    private RecyclerView rvMeetingUsers;

    //答复前页面
    private ImageView ivAccept;
    private ImageView ivRefuse;

    //通话中或者通话后页面
    private ImageView ivMute;
    private ImageView ivHangUp;
    private ImageView ivCamera;
    private ImageView ivCameraDirection;
    private ImageView ivScreenShrink;

    private RelativeLayout rlAnswerBefore;
    private RelativeLayout rlAnswerAfter;

    private TextView tvMeetingName;
    private TextView tvDisplayName;
    private TextView tvTime;
    private ImageView ivHostHead;

    private RelativeLayout rcMainPreViewClose;
    private ImageView ivMainPreviewHead;

    /**
     * Copied from rtcParam in initBundle and passed to AuthExecute; stays null when rtcParam is
     * null.
     */
    private String reportId;

    /**
     * Created in initData; performAuth dereferences it, so auth must not be requested before
     * initData has run.
     */
    private ActionAuth actionAuth;

    /**
     * Puts rtcParam in the intent under BUNDLE_KEY_RTC_PARAM, so RtcParam must be Parcelable or
     * Serializable for putExtra to accept it. The float window's click handler also calls this to
     * reopen the screen.
     */
    public static void launchSelf(Context context, RtcParam rtcParam) {
        Intent intent = new Intent();
        intent.setClass(context, VideoChatMultiActivity.class);
        intent.putExtra("BUNDLE_KEY_RTC_PARAM", rtcParam);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.rtc_activty_layout_video_chat_multi;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        // reportId is read only after super.initBundle has run, so it comes from rtcParam as the
        // base leaves it.
        super.initBundle(bundle);
        if (null != rtcParam) {
            reportId = rtcParam.getReportId();
        }
    }

    @Override
    protected void initWidget() {
        fullWindow = findViewById(R.id.fl_FullVideoContainer);

        rvMeetingUsers = findViewById(R.id.rv_chat_users);

        ivAccept = findViewById(R.id.iv_answer_accept);
        ivRefuse = findViewById(R.id.iv_answer_refuse);

        ivMute = findViewById(R.id.iv_answer_voice);
        ivHangUp = findViewById(R.id.iv_answer_hang_up);
        ivCamera = findViewById(R.id.iv_answer_video);
        ivCameraDirection = findViewById(R.id.iv_camera_direction);
        ivScreenShrink = findViewById(R.id.iv_screen_shrink);

        rlAnswerBefore = findViewById(R.id.rl_chat_before);
        rlAnswerAfter = findViewById(R.id.rl_answer_after);

        ivHostHead = findViewById(R.id.iv_chat_head);
        tvMeetingName = findViewById(R.id.tv_chat_name);
        tvDisplayName = findViewById(R.id.tv_display_name);
        tvTime = findViewById(R.id.rtc_id_time);

        rcMainPreViewClose = findViewById(R.id.rl_main_preview_close);
        ivMainPreviewHead = findViewById(R.id.iv_main_head_blur);

        ivRefuse.setOnClickListener(this);
        ivAccept.setOnClickListener(this);
        ivMute.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        ivHangUp.setOnClickListener(this);
        ivCameraDirection.setOnClickListener(this);
        ivScreenShrink.setOnClickListener(this);

        // The calling time is multiplied by 1000 before formatMs, so 75 becomes 75000 ms. The
        // label is filled here so a reopened screen shows the running time immediately rather than
        // waiting for the listener's next call.
        tvTime.setText(TimeUtils.formatMs(RtcManager.getInstance().getCallingTime() * 1000));
        // Posting to tvTime keeps the text change on the UI thread, whatever thread the listener
        // runs on.
        RtcManager.getInstance().setCallingTimeListener(time -> tvTime.post(() -> tvTime.setText(TimeUtils.formatMs(time * 1000))));
    }

    @Override
    protected void initData() {
        if (null != rtcParam) {
            String callHead = rtcParam.getCallHead();
            // The default head image is the placeholder shown while the caller's head loads.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.rtc_ic_default_head);
            Glide.with(VideoChatMultiActivity.this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(callHead)
                    .into(ivHostHead);

            // The room name is shown only when non-empty; otherwise the view keeps the visibility
            // set in the layout.
            if (!TextUtils.isEmpty(rtcParam.getRoomName())) {
                tvMeetingName.setText(rtcParam.getRoomName());
                tvMeetingName.setVisibility(View.VISIBLE);
            }
        }
        // Combines the auth URL from the shared settings, selfUserId and roomId from the base
        // class, the token from rtcParam and the reportId read in initBundle.
        actionAuth = new AuthExecute(
                RtcClientOverallSetting.getInstance().getAuthUrl(),
                selfUserId,
                rtcParam.getUserToken(),
                reportId,
                roomId);
    }

    @Override
    protected FrameLayout getFullVideoContainer() {
        return fullWindow;
    }

    @Override
    protected int[] getSoundRes() {
        // Two raw sounds in this order: ringing first, hang-up second.
        return new int[]{
                R.raw.rtc_raw_call_ing,
                R.raw.rtc_raw_hang_up};
    }

    @Override
    protected RecyclerView getUserDisplayView() {
        return rvMeetingUsers;
    }

    @Override
    protected void onCameraStateChange(boolean isCameraOpen) {

        // An open camera shows the close-video icon and a closed one the open-video icon, whereas
        // the mute icon below shows the closed-voice image while muted.
        if (isCameraOpen) {
            ivCamera.setImageResource(R.drawable.rtc_ic_video_close);
        } else {
            ivCamera.setImageResource(R.drawable.rtc_ic_video_open);
        }
    }

    @Override
    protected void onChangeCameraDirection(boolean isFront) {
    }

    @Override
    protected void onMuteChange(boolean isMute) {
        if (isMute) {
            ivMute.setImageResource(R.drawable.rtc_ic_voice_close);
        } else {
            ivMute.setImageResource(R.drawable.rtc_ic_voice_open);
        }
    }

    @Override
    protected void callStatusUi() {
        RtcChatStatus rtcStatus = RtcManager.getInstance().getRtcStatus();
        // Both panels are hidden first, so at most one is visible. ANSWER_ING shows the
        // accept/refuse panel; CHAT_CONNECTION, CHAT_ON and CHAT_ERROR all show the in-call
        // controls; any other status, such as CHAT_IDLE, leaves both hidden.
        rlAnswerBefore.setVisibility(View.GONE);
        rlAnswerAfter.setVisibility(View.GONE);
        if (rtcStatus == RtcChatStatus.ANSWER_ING) {
            rlAnswerBefore.setVisibility(View.VISIBLE);
        } else if (rtcStatus == RtcChatStatus.CHAT_CONNECTION) {
            rlAnswerAfter.setVisibility(View.VISIBLE);
        } else if (rtcStatus == RtcChatStatus.CHAT_ON) {
            rlAnswerAfter.setVisibility(View.VISIBLE);
        } else if (rtcStatus == RtcChatStatus.CHAT_ERROR) {
            rlAnswerAfter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void performAuth(AuthCallback authCallback) {
        actionAuth.doAuth(authCallback);
    }

    @Override
    protected RelativeLayout getMainPreviewClose() {
        return rcMainPreViewClose;
    }

    @Override
    protected ImageView getMainPreviewHead() {
        return ivMainPreviewHead;
    }

    @Override
    protected TextView getDisplayViewName() {
        return tvDisplayName;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_answer_refuse) {
            actionRefuseAnswer();
        } else if (id == R.id.iv_answer_accept) {
            actionAcceptCall();
        } else if (id == R.id.iv_camera_direction) {
            actionChangeCameraDirection();
        } else if (id == R.id.iv_answer_voice) {
            actionChangeMute();
        } else if (id == R.id.iv_answer_video) {
            actionSwitchCameraOpenState();
        } else if (id == R.id.iv_answer_hang_up) {
            // Hang-up removes the float window before ending the call so none is left behind;
            // refuse does not touch it.
            forceHideFloatView();
            actionHangUp();
        } else if (id == R.id.iv_screen_shrink) {
            performShrinkScreen();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so it does not leave the call: the screen shrinks to the float
        // window and finishes.
        performShrinkScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shrinking finishes the activity while the call is still running, so the float must
        // survive that; it is destroyed only if the status is already idle.
        if (RtcManager.getInstance().getRtcStatus() == RtcChatStatus.CHAT_IDLE) {
            destroyFloatView();
        }
    }

    /**
     * The float is shown before finish so the call stays reachable once this screen is gone.
     */
    private void performShrinkScreen() {
        showFloatView();
        this.finish();
    }

    private void initFloatWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.rtc_layout_float_view, null, false);
        // Tapping reopens the chat screen with the rtcParam captured here and hides the float.
        // FloatWindow.get() is static, so later screens reuse this window, and its click keeps the
        // param of the screen that first built it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoChatMultiActivity.launchSelf(v.getContext(), rtcParam);
                hideFloatView();
            }
        });
        // Built with the application context, not this activity. Sized 115 x 120 dp; x is the
        // screen width minus the view's own 115 dp, so its right edge meets the screen edge, and y
        // is the screen height minus 210 dp, leaving 210 - 120 = 90 dp below it.
        FloatWindow
                .with(getApplicationContext())
                .setView(view)
                .setWidth((int) DensityUtil.dpToPixel(this, 115))
                .setHeight((int) DensityUtil.dpToPixel(this, 120))
                .setX((int) (DensityUtil.getScreenWidth(this) - DensityUtil.dpToPixel(this, 115)))
                .setY((int) (DensityUtil.getScreenHeight(this) - DensityUtil.dpToPixel(this, 210)))
                .setDesktopShow(false)
                .setFilter(false, this.getClass())
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {

                    }

                    // If the float window reports a permission failure, the call is hung up.
                    @Override
                    public void onFail() {
                        actionHangUp();
                    }
                })
                .build();
    }

    /**
     * Creates the shared window lazily on the first shrink and reuses it afterwards.
     */
    private void showFloatView() {
        if (FloatWindow.get() == null) {
            initFloatWindow();
        }
        FloatWindow.get().show();
    }

    private void hideFloatView() {
        if (FloatWindow.get() != null) {
            FloatWindow.get().hide();
        }
    }

    private void forceHideFloatView() {
        if (FloatWindow.get() != null) {
            FloatWindow.get().forceHide();
        }
    }

    private void destroyFloatView() {
        FloatWindow.destroy();
    }
}
