package com.ixbero.rtc.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixbero.rtc.util.LogoUtil;
import com.ixbero.rtc.util.TimeUtils;
import com.ixbero.rtc.view.FingerMoveViewContainer;

public class VideoChatSingleActivity extends BaseRtcSingleActivity implements View.OnClickListener {
    public static final String BUNDLE_KEY_RTC_CHAT_TYPE="BUNDLE_KEY_RTC_CHAT_TYPE";
    private FrameLayout mainPreviewContainer;
    private FingerMoveViewContainer movePreviewContainer;

    private ImageView ivAccept;
    private ImageView ivRefuseAndCancel;

    private ImageView ivMute;
    private ImageView ivHangUp;
    private ImageView ivCamera;
    private ImageView ivCameraDirection;
    private ImageView ivScreenShrink;


    private RelativeLayout rlAnswerBefore;
    private RelativeLayout rlAnswerAfter;

    private ImageView ivChatHead;
    private TextView tvChatHead;
    private TextView tvMeetingName;
    private TextView tvTime;
    private TextView tvDisplayName;
    private TextView tvDescription;


    private TextView tvAnswerRefuse;


    private LinearLayout llAnswerAccept;


    private ActionAuth actionAuth;



    public static void launchCall(Context context,RtcParam rtcParam){
        Intent intent=new Intent();
        intent.setClass(context,VideoChatSingleActivity.class);
        intent.putExtra("BUNDLE_KEY_RTC_PARAM",rtcParam);
        intent.putExtra(BUNDLE_KEY_RTC_CHAT_TYPE,true);
        context.startActivity(intent);
    }
    public static void launchAnswer(Context context, RtcParam rtcParam){
        Intent intent=new Intent();
        intent.setClass(context,VideoChatSingleActivity.class);
        intent.putExtra("BUNDLE_KEY_RTC_PARAM",rtcParam);
        intent.putExtra(BUNDLE_KEY_RTC_CHAT_TYPE,false);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.rtc_activty_layout_video_chat_single;
    }


    @Override
    protected void initWidget() {
        mainPreviewContainer = findViewById(R.id.fl_FullVideoContainer);
        movePreviewContainer = findViewById(R.id.fl_small_video_container);

        ivAccept = findViewById(R.id.iv_answer_accept);
        ivRefuseAndCancel = findViewById(R.id.iv_answer_refuse);
        ivMute = findViewById(R.id.iv_answer_voice);
        ivHangUp = findViewById(R.id.iv_answer_hang_up);
        ivCamera = findViewById(R.id.iv_answer_video);
        ivCameraDirection = findViewById(R.id.iv_camera_direction);
        ivScreenShrink = findViewById(R.id.iv_screen_shrink);

        rlAnswerBefore = findViewById(R.id.rl_chat_before);
        rlAnswerAfter = findViewById(R.id.rl_answer_after);

        ivChatHead = findViewById(R.id.iv_chat_head);
        tvMeetingName = findViewById(R.id.tv_chat_name);
        tvDisplayName = findViewById(R.id.tv_display_name);
        tvTime = findViewById(R.id.rtc_id_time);

        tvDescription = findViewById(R.id.tv_chat_description);
        tvAnswerRefuse = findViewById(R.id.tv_answer_refuse);
        tvChatHead = findViewById(R.id.tv_chat_head);

        llAnswerAccept = findViewById(R.id.ll_answer_accept_container);


        llAnswerAccept.setVisibility(isCall ? View.GONE : View.VISIBLE);

        tvAnswerRefuse.setText(isCall ? R.string.rtc_string_cancel : R.string.rtc_string_refuse);



        ivAccept.setOnClickListener(this);
        ivRefuseAndCancel.setOnClickListener(this);
        ivMute.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        ivHangUp.setOnClickListener(this);

        ivCameraDirection.setOnClickListener(this);
        ivScreenShrink.setOnClickListener(this);

        tvTime.setText(TimeUtils.formatMs(RtcManager.getInstance().getCallingTime()*1000));
        // the listener is called off the UI thread, so post the update to the view
        RtcManager.getInstance().setCallingTimeListener(time -> tvTime.post(() -> tvTime.setText(TimeUtils.formatMs(time*1000))));

    }

    @Override
    protected void initData() {
        if (rtcParam!=null){
            LogoUtil.setLogo(this,rtcParam.getCallHead(),rtcParam.getCallName(),tvChatHead,ivChatHead);
            tvMeetingName.setText(rtcParam.getCallName());
            tvDescription.setText(isCall?R.string.rtc_string_invite_call:R.string.rtc_string_invite_answer);
            tvDisplayName.setText(rtcParam.getCallName());
        }
        actionAuth=new AuthExecute(RtcClientOverallSetting.getInstance().getAuthUrl(),selfUserId,rtcParam.getUserToken(),null
                ,roomId,isCall);
    }

    @Override
    protected FrameLayout getFullVideoContainer() {
        return mainPreviewContainer;
    }

    @Override
    protected FingerMoveViewContainer getUserDisplayView() {
        return movePreviewContainer;
    }


    @Override
    protected void onChangeCameraDirection(boolean isFront) {
    }

    @Override
    protected int[] getSoundRes() {
        return new int[]{R.raw.rtc_raw_call_ing,R.raw.rtc_raw_hang_up};
    }

    @Override
    protected void onCameraStateChange(boolean isClosed) {
        if (isClosed){
            ivCamera.setImageResource(R.drawable.rtc_ic_video_close);
        }else {
           ivCamera.setImageResource(R.drawable.rtc_ic_video_open);
        }
    }

    @Override
    protected void onMuteChange(boolean isMuted) {
        if (isMuted){
            ivMute.setImageResource(R.drawable.rtc_ic_voice_close);
        }else {
            ivMute.setImageResource(R.drawable.rtc_ic_voice_open);
        }
    }

    @Override
    protected void callStatusUi() {
        RtcChatStatus rtcChatStatus=RtcManager.getInstance().getRtcStatus();
        rlAnswerBefore.setVisibility(View.GONE);
        rlAnswerAfter.setVisibility(View.GONE);
        if (rtcChatStatus== RtcChatStatus.CALL_ING){
            rlAnswerBefore.setVisibility(View.VISIBLE);
        }else if (rtcChatStatus== RtcChatStatus.ANSWER_ING){
            rlAnswerBefore.setVisibility(View.VISIBLE);
        }else if (rtcChatStatus== RtcChatStatus.CHAT_CONNECTION){
            rlAnswerAfter.setVisibility(View.VISIBLE);
        }else if (rtcChatStatus== RtcChatStatus.CHAT_ON){
            rlAnswerAfter.setVisibility(View.VISIBLE);
        }else if (rtcChatStatus== RtcChatStatus.CHAT_ERROR){
            rlAnswerAfter.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void performAuth(AuthCallback callback) {
        actionAuth.doAuth(callback);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_answer_refuse) {
            if (isCall) {
                actionHangUp();
            }else {
                actionRefuseAnswer();
            }


        } else if (id == R.id.iv_answer_accept) {
            actionAcceptCall();
        } else if (id == R.id.iv_camera_direction) {
            actionChangeCameraDirection();
        } else if (id == R.id.iv_answer_voice) {
            actionChangeMute();
        } else if (id == R.id.iv_answer_video) {
            actionSwitchCameraOpenState();
        } else if (id == R.id.iv_answer_hang_up) {
            forceHideFloatView();
            actionHangUp();
        } else if (id == R.id.iv_screen_shrink) {
            performShrinkScreen();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
       if ( RtcManager.getInstance().getRtcStatus()==RtcChatStatus.CHAT_IDLE){
           destroyFloatView();
       }
    }





    @Override
    public void onBackPressed() {
        performShrinkScreen();
    }

    private void performShrinkScreen() {
        showFloatView();
        finish();
    }
    private void initFloatWindow(){
        final View view = LayoutInflater.from(this).inflate(R.layout.rtc_layout_float_view, null, false);

        view.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCall(v.getContext(),rtcParam);
                hideFloatView();
            }
        });

        FloatWindow
                .with(getApplicationContext())
                .setView(view)
                .setWidth((int)DensityUtil.dpToPixel(this,115))
                .setHeight((int)DensityUtil.dpToPixel(this,120))
                .setX((int)(DensityUtil.getScreenWidth(this)-DensityUtil.dpToPixel(this,115)))
                .setY((int)(DensityUtil.getScreenHeight(this)-DensityUtil.dpToPixel(this,210)))
                .setDesktopShow(false)
                .setFilter(false, VideoChatSingleActivity.this.getClass())
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {
                        actionHangUp();
                    }
                })
                .build();
    }
    private void showFloatView(){
        if (FloatWindow.get() == null) {
            initFloatWindow();
        }
        FloatWindow.get().show();
    }
    private void hideFloatView(){
        if (FloatWindow.get() != null) {
            FloatWindow.get().hide();
        }
    }
    private void forceHideFloatView(){
        if (FloatWindow.get() != null) {
            FloatWindow.get().forceHide();
        }
    }
    private void destroyFloatView(){
        FloatWindow.destroy();
    }
}
