/*
 * Base screen for a one-to-one video call: subclasses supply layout, views, sounds, auth and UI
 * callbacks, and this class drives the shared RtcManager through ringing, connecting and talking.
 * A fresh call (status CHAT_IDLE) becomes CALL_ING or ANSWER_ING and rings. Once permissions are
 * granted, allInitEvent starts the engine, the preview and a wait timer, and the caller creates a
 * room whose success leads through push, socket and auth to joining the channel. Socket events,
 * engine callbacks, timer expiry and network loss end in hangUp, which runs once, resets the
 * status to CHAT_IDLE and releases the manager.
 */
package com.ixbero.rtc.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.alivc.rtc.AliRtcEngine;
import com.ixbero.rtc.R;
import com.ixbero.rtc.RtcParam;
import com.ixbero.rtc.manager.RtcChatStatus;
import com.ixbero.rtc.manager.RtcEngineEventListener;
import com.ixbero.rtc.manager.RtcEngineNotifyListener;
import com.ixbero.rtc.manager.RtcManager;
import com.ixbero.rtc.net.auth.AuthCallback;
import com.ixbero.rtc.net.push.PushCallback;
import com.ixbero.rtc.net.push.PushExecute;
import com.ixbero.rtc.net.room.CreateRoomCallback;
import com.ixbero.rtc.net.room.RoomExecute;
import com.ixbero.rtc.net.socket.SocketEventListener;
import com.ixbero.rtc.net.socket.message.ReceiveEvent;
import com.ixbero.rtc.util.BaseNetWorkStateChangeReceiver;
import com.ixbero.rtc.util.NamedThreadFactory;
import com.ixbero.rtc.util.UserIdGenerator;
import com.ixbero.rtc.view.FingerMoveViewContainer;
import com.ixbero.rtc.view.RtcCommonDialog;
import com.ixbero.rtc.view.chat.ChatUser;

import java.util.LinkedHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.webrtc.sdk.SophonSurfaceView;

public abstract class BaseRtcSingleActivity extends AppCompatActivity implements CreateRoomCallback,
        PushCallback, FingerMoveViewContainer.MoveViewClick {

    /**
     * Used both to send the permission request and to filter the results in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Period in seconds of the wait timer; the first tick runs at once, so the call times out on
     * the third tick, 60 seconds after start.
     */
    public static final int CALL_WAIT_TIME_DURATION = 30;
    public static final String BUNDLE_KEY_RTC_PARAM = "BUNDLE_KEY_RTC_PARAM";
    protected boolean mGrantPermission = false;
    protected BaseNetWorkStateChangeListener mNetWorkStateChangeListener;
    protected RtcParam rtcParam;
    protected String selfUserId;
    protected String selfUserName;
    protected String selfUserHead;
    protected String callUserId;
    protected String callUserName;
    protected String callUserHead;
    protected String callUserClientId;
    protected String roomId;
    protected String tenantId;
    protected boolean isCall;
    protected boolean isMute = false;
    protected boolean isCloseCamera;
    /**
     * Counts wait-timer ticks; hungUpToast reads it to tell a timeout (count 3) from a rejection.
     */
    private int waitTimeCount;
    protected boolean isAheadCamera;

    protected FrameLayout mainPreviewContainer;
    protected FingerMoveViewContainer movePreviewContainer;

    /**
     * 内容 layout 设置
     *
     * @return 布局
     */
    protected abstract int getContentView();

    /**
     * Copies the serialized RtcParam into this screen's fields; without it they keep their
     * defaults, and isCall stays false, so onCreate takes the callee branch.
     */
    protected void initBundle(Bundle bundle){
        rtcParam = (RtcParam) bundle.getSerializable(BUNDLE_KEY_RTC_PARAM);
        if (rtcParam != null) {
            selfUserId = rtcParam.getUserId();
            selfUserName = rtcParam.getUserName();
            selfUserHead = rtcParam.getUserHead();
            callUserId = rtcParam.getCallId();
            callUserName = rtcParam.getCallName();
            callUserHead = rtcParam.getCallHead();
            callUserClientId = rtcParam.getCallCid();
            roomId = rtcParam.getRoomId();
            tenantId = rtcParam.getTenantId();
            isCall = rtcParam.isCall();
        }
    }

    /**
     * 页面控件初始化
     */
    protected abstract void initWidget();

    /**
     * 数据初始化
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通话过程中保持屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The containers are read after setContentView and initWidget, so subclasses can return
        // views created there.
        setContentView(getContentView());
        if(getIntent() != null){
            initBundle(getIntent().getExtras());
        }
        initWidget();
        mainPreviewContainer = getFullVideoContainer();
        movePreviewContainer = getUserDisplayView();
        movePreviewContainer.setMoveViewClick(this);
        // Only a fresh call sets a ringing status and plays the calling sound; any other status
        // means the screen was reopened during a running call and the manager's state is reused.
        if (RtcManager.getInstance().getRtcStatus() == RtcChatStatus.CHAT_IDLE) {
            if (isCall) {
                RtcManager.getInstance().setRtcStatus(RtcChatStatus.CALL_ING);
            } else {
                // The callee connects the socket at once with its own and the caller's generated
                // ids; the caller connects only in onPushSuccess.
                RtcManager.getInstance().setRtcStatus(RtcChatStatus.ANSWER_ING);
                // 0 连接 rtc socket
                RtcManager.getInstance().connectRtcSocket(roomId,
                        UserIdGenerator.getInstance().generate(selfUserId),
                        UserIdGenerator.getInstance().generate(callUserId, true));
                // 0 监听 rtc socket
                RtcManager.getInstance().setRtcSocketEventListener(mSocketEventListener);
            }
            RtcManager.getInstance().setSoundResource(getSoundRes());
            RtcManager.getInstance().playCallingSound(this);
        }

        callStatusUi();

        // The toggles are synced from the manager, so a reopened screen shows the real mic, camera
        // and direction state.
        isMute = RtcManager.getInstance().isAudioMute();
        onMuteChange(isMute);

        isCloseCamera = RtcManager.getInstance().isVideoMute();
        onCameraStateChange(isCloseCamera);

        isAheadCamera = RtcManager.getInstance().isAheadCamera();
        onChangeCameraDirection(isAheadCamera);

        // All three must be granted for allInitEvent to run now; otherwise it runs from
        // onRequestPermissionsResult once every requested permission is granted.
        mGrantPermission = checkPermission(Manifest.permission.CAMERA) &&
                checkPermission(Manifest.permission.RECORD_AUDIO) &&
                checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (mGrantPermission) {
            allInitEvent();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, PERMISSION_REQUEST_CODE);
        }

        // Watches connectivity so that losing the network during CHAT_ON hangs up; the receiver is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetWorkStateChangeListener = new BaseNetWorkStateChangeListener();
        registerReceiver(mNetWorkStateChangeListener, filter);
    }

    /**
     * 权限申请结果，有被拒绝的权限时提示前往设置页
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        if (grantResults.length == 0) {
            // An interrupted request returns no results: ask again rather than start without the grants.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, PERMISSION_REQUEST_CODE);
            return;
        }
        // Denied names are joined with "和". For example, mic and camera denied gives
        // "麦克风权限和相机权限和", and substring drops the single trailing separator before the text goes
        // into the dialog.
        StringBuilder sb = new StringBuilder();
        boolean grant = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                sb.append(getPermissionName(permissions[i]));
                sb.append("和");
                grant = false;
            }
        }
        if (!grant) {
            // Either button ends the call, since it cannot run without the permissions; confirm
            // first opens this app's system settings page.
            RtcCommonDialog.newBuilder(this)
                    .setTitle(R.string.rtc_string_apply_permission)
                    .setContent(getString(R.string.rtc_string_apply_content, sb.toString().substring(0, sb.length() - 1)))
                    .setConfirm(R.string.rtc_string_apply_confirm)
                    .setOnDialogClickListener(new RtcCommonDialog.OnDialogClickListener() {
                        @Override
                        public void onCancelClick() {
                            actionRefuseAnswer();
                        }

                        @Override
                        public void onConfirmClick() {
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                            actionRefuseAnswer();
                        }

                        @Override
                        public void onContentInput(String content) {
                            // 不需要这个回调
                        }
                    }).build().show();
        } else {
            allInitEvent();
        }
    }

    /**
     * Any permission other than microphone or camera is named as storage.
     */
    private String getPermissionName(String permission) {
        if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)) {
            return "麦克风权限";
        } else if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
            return "相机权限";
        } else {
            return "存储权限";
        }
    }

    /**
     * 检查权限，ActivityCompat.checkSelfPermission 抛出异常时视为已授权
     *
     * @param permission
     * @return
     */
    private boolean checkPermission(String permission) {
        boolean hasPermission = false;
        try {
            int checkResult = ActivityCompat.checkSelfPermission(this, permission);
            hasPermission = (checkResult == PackageManager.PERMISSION_GRANTED);
        } catch (RuntimeException e) {
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * Engine, preview, wait timer and room are set up only while ringing or calling. In any other
     * status only the listeners, the main screen and the small window are reattached.
     */
    private void allInitEvent() {
        RtcChatStatus rtcStatus = RtcManager.getInstance().getRtcStatus();
        ChatUser mainUserData = RtcManager.getInstance().getMainScreenUserData();
        if (rtcStatus == RtcChatStatus.ANSWER_ING || rtcStatus == RtcChatStatus.CALL_ING) {
            initData();
            // 1 初始化引擎
            RtcManager.getInstance().initRtcEngine(getApplicationContext());
            // 2 开始预览
            RtcManager.getInstance().startPreview(this);
            // Fills the manager's main-screen user with the local identity and preview surface, so
            // the local camera fills the big screen while ringing.
            setLocalUserData(mainUserData);

            // The peer's entry in the user map, looked up by the raw callUserId, goes to the small
            // window; displayOnMoveScreen ignores a null entry.
            ChatUser preMainData = RtcManager.getInstance().getUserMap().get(callUserId);
            displayOnMoveScreen(preMainData);
            // 启动接通等待定时器
            startAnswerIngWaitTimer();
            // Only the caller creates the room; success continues in onCreateSuccess, and failure
            // hangs up.
            if (isCall) {
                // 3 房间
                roomExecute = new RoomExecute(roomId, callUserId, callUserName, callUserHead, selfUserId, selfUserName, selfUserHead);
                roomExecute.create(this);
            }
        } else {
            // A screen reopened mid-call (from the floating window) puts the small-window user
            // back; the user map holds exactly that user.
            for (ChatUser user : RtcManager.getInstance().getUserMap().values()) {
                displayOnMoveScreen(user);
            }
        }
        // 5 进入频道监听事件
        RtcManager.getInstance().setRtcEngineEventListener(mEventListener);
        RtcManager.getInstance().setRtcEngineNotifyListener(mEngineNotify);
        displayOnMainScreen(mainUserData);
    }

    /**
     * 大屏界面 显示人员
     */
    final void displayOnMainScreen(ChatUser current) {
        if (current == null) {
            return;
        }
        SophonSurfaceView cameraView = current.getCameraSurface();
        if (cameraView != null) {
            // A view can have only one parent, so the surface is taken out of the FrameLayout
            // holding it before it is added here; otherwise addView would throw
            // IllegalStateException.
            ViewParent parent = null;
            parent = cameraView.getParent();
            if (parent != null) {
                if (parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeAllViews();
                }
                mainPreviewContainer.removeAllViews();
            }
            mainPreviewContainer.addView(cameraView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The big-screen surface stays below the small window's surface, which
            // displayOnMoveScreen puts on top.
            cameraView.setZOrderOnTop(false);
            cameraView.setZOrderMediaOverlay(false);
        } else {
            // With no surface, for example while the camera is off, the big screen is left empty.
            mainPreviewContainer.removeAllViews();
        }
    }

    /**
     * 小界面 显示人员
     */
    final void displayOnMoveScreen(ChatUser current) {
        if (current == null) return;
        SophonSurfaceView cameraView = current.getCameraSurface();
        if (cameraView != null) {
            ViewParent parent = null;
            parent = cameraView.getParent();
            if (parent != null) {
                if (parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeAllViews();
                }
                movePreviewContainer.removeAllViews();
            }
            movePreviewContainer.addView(cameraView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Z-order on top keeps the small surface visible over the big-screen surface.
            cameraView.setZOrderOnTop(true);
            cameraView.setZOrderMediaOverlay(true);
            cameraView.setVisibility(View.VISIBLE);
            movePreviewContainer.setVisibility(View.VISIBLE);
        } else {
            // Without a surface the small window is hidden, not left as an empty frame.
            movePreviewContainer.removeAllViews();
            movePreviewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 房间创建成功
     * 3 push
     */
    @Override
    public void onCreateSuccess() {
        // Runs once the room exists. It notifies the callee by push with its client id and tenant,
        // and the result comes back to onPushSuccess or onPushFailure.
        PushExecute push = new PushExecute(roomId, selfUserId, selfUserName, selfUserHead, callUserId, callUserClientId, tenantId);
        push.push(this);
    }

    /**
     * 房间创建失败
     */
    @Override
    public void onCreateFailure() {
        // hangUp touches views, so it is posted to the UI thread.
        runOnUiThread(this::hangUp);
    }

    /**
     * 5 接通
     * Push 接口调用成功
     * 连接 socket 并发起呼叫
     */
    @Override
    public void onPushSuccess() {
        // The caller connects the socket only now, after the callee was notified, then
        // authenticates and joins through actionCall on the UI thread.
        RtcManager.getInstance().connectRtcSocket(roomId, UserIdGenerator.getInstance().generate(selfUserId, true));
        RtcManager.getInstance().setRtcSocketEventListener(mSocketEventListener);
        runOnUiThread(this::actionCall);
    }

    /**
     * 5 取消接通
     * Push 接口调用失败
     * 主叫通知失败
     */
    @Override
    public void onPushFailure() {
        runOnUiThread(this::hangUp);
    }

    /**
     * 显示通话状态 UI
     */
    protected abstract void callStatusUi();

    @Override
    public void onClick(View v) {
        // Swaps the big screen and the small window; the target is the peer, or self when the peer
        // is already on the big screen. E.g. main = self S and map {C}: target C is found, the map
        // becomes {S}, main becomes C. Nothing changes if the target is not in the map.
        if (v == movePreviewContainer) {
            ChatUser mainUserData = RtcManager.getInstance().getMainScreenUserData();
            String userId = UserIdGenerator.getInstance().generate(callUserId);
            if (TextUtils.equals(userId, mainUserData.getUserId())) {
                userId = UserIdGenerator.getInstance().generate(selfUserId);
            }
            LinkedHashMap<String, ChatUser> userMap = RtcManager.getInstance().getUserMap();
            ChatUser preMainUserData = userMap.get(userId);
            if (preMainUserData != null) {
                // Clearing before inserting keeps the map at one entry, the small-window user.
                userMap.clear();
                userMap.put(mainUserData.getUserId(), mainUserData);
                RtcManager.getInstance().setMainScreenUserData(preMainUserData);
                displayOnMainScreen(preMainUserData);
                displayOnMoveScreen(mainUserData);
            }
        }
    }

    protected abstract int[] getSoundRes();

    /**
     * Both listeners hold this activity; allInitEvent hands them to the manager and hangUp removes
     * them.
     */
    private RtcEngineEventListener mEventListener = new CallEventListener(this);

    private RtcEngineNotifyListener mEngineNotify = new CallNotifyListener(this);

    final void setLocalUserData(ChatUser chatUser) {
        // The local user is keyed by the generated id, as the swap in onClick expects. The surface
        // comes from the manager's video canvas when one exists, and the stream flags mirror the
        // current mute and camera state.
        String userId = UserIdGenerator.getInstance().generate(selfUserId);
        chatUser.setUserId(userId);
        chatUser.setUserName("我");
        if (RtcManager.getInstance().getVideoCanvas() != null) {
            SophonSurfaceView view = RtcManager.getInstance().getVideoCanvas().view;
            chatUser.setCameraSurface(view);
        }
        chatUser.setOpenVoiceStream(!isMute);
        chatUser.setOpenVideoStream(!isCloseCamera);
    }

    /**
     * 等待定时器
     */
    private ScheduledThreadPoolExecutor mAnswerExecutor;

    private void requestUserInfoFromSocket(){
        RtcManager.getInstance().sendRtcSocketAction("GET_USER_INFO");
    }

    /**
     * rtc 接通等待
     */
    private void startAnswerIngWaitTimer() {
        RtcChatStatus rtcStatus = RtcManager.getInstance().getRtcStatus();
        if (rtcStatus == RtcChatStatus.ANSWER_ING || rtcStatus == RtcChatStatus.CALL_ING) {
            // Created lazily; stopAnswerWaitTimer shuts it down and nulls it, so a later start
            // builds a new one.
            if (mAnswerExecutor == null) {
                mAnswerExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("rtc-answer"));
            }
            // The first tick runs at once (count 1), the second after 30 s (count 2), and the
            // third after 60 s (count 3) sends CONNECTION_TIMEOUT and hangs up; the count changes
            // only on the UI thread.
            mAnswerExecutor.scheduleAtFixedRate(() -> {
                runOnUiThread(() -> {
                    waitTimeCount += 1;
                    switch (waitTimeCount) {
                        case 2:
                            break;
                        case 3:
                            RtcManager.getInstance().sendRtcSocketAction("CONNECTION_TIMEOUT");
                            // The toast comes before hangUp because hangUp resets the status the
                            // toast depends on.
                            hungUpToast();
                            hangUp();
                            break;
                        default:
                            // Any later tick only stops the timer.
                            if (waitTimeCount > 3) {
                                stopAnswerWaitTimer();
                            }
                    }
                });
            }, 0, CALL_WAIT_TIME_DURATION, TimeUnit.SECONDS);
        }
    }

    final void stopAnswerWaitTimer() {
        // Under the executor's default policy, shutdown also cancels the periodic task; the null
        // check makes repeat calls harmless.
        if (mAnswerExecutor != null && !mAnswerExecutor.isShutdown()) {
            mAnswerExecutor.shutdown();
            mAnswerExecutor = null;
        }
    }

    /**
     * 对方挂断提示
     */
    protected void hungUpToast() {
        // The message depends on the status and is shown only for ANSWER_ING, CHAT_ON and
        // CALL_ING, so this must be called before hangUp changes the status.
        RtcChatStatus chatStatus = RtcManager.getInstance().getRtcStatus();
        if (chatStatus == RtcChatStatus.ANSWER_ING) {
            Toast.makeText(this, "对方已挂断，通话结束", Toast.LENGTH_SHORT).show();
        } else if (chatStatus == RtcChatStatus.CHAT_ON) {
            Toast.makeText(this, "对方已挂断，通话结束", Toast.LENGTH_SHORT).show();
        } else if (chatStatus == RtcChatStatus.CALL_ING) {
            // 只在呼出方使用
            if (waitTimeCount == 3) {
                Toast.makeText(this, "对方可能手机不在身边", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "对方已拒绝，通话结束", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped here too, so its thread does not keep ticking after the screen is
        // gone.
        stopAnswerWaitTimer();
        if (mNetWorkStateChangeListener != null) {
            unregisterReceiver(mNetWorkStateChangeListener);
        }
    }

    /**
     * 切换静音操作流程
     */
    protected void actionChangeMute() {
        // Toggles the local mic and the subclass UI, and the voice flag when the big screen shows
        // self, then reports the new state over the socket.
        isMute = !isMute;
        onMuteChange(isMute);
        RtcManager.getInstance().muteLocalMic(isMute);
        ChatUser mainScreenUserData = RtcManager.getInstance().getMainScreenUserData();
        if (TextUtils.equals(mainScreenUserData.getUserId(), selfUserId)) { // 大屏界面 = 自己
            mainScreenUserData.setOpenVoiceStream(!isMute);
        }
        RtcManager.getInstance().sendRtcSocketAction(isMute ? "AUDIO_OFF_APP" : "AUDIO_ON_APP");
    }

    /**
     * 关闭/打开摄像头操作流程
     */
    protected void actionSwitchCameraOpenState() {
        isCloseCamera = !isCloseCamera;
        // Closing stops publishing, mutes the camera track and stops preview; opening reverses all
        // three. Self's surface is then set to null or to the canvas view wherever self is shown,
        // and the display methods clear or hide that container for null.
        if (isCloseCamera) {
            RtcManager.getInstance().configLocalCameraPublish(false);
            RtcManager.getInstance().muteLocalCamera(true, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
            RtcManager.getInstance().stopPreview();
        } else {
            RtcManager.getInstance().configLocalCameraPublish(true);
            RtcManager.getInstance().muteLocalCamera(false, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
            RtcManager.getInstance().startPreview(this);
        }
        onCameraStateChange(isCloseCamera);
        ChatUser mainScreenUserData = RtcManager.getInstance().getMainScreenUserData();
        String userId = UserIdGenerator.getInstance().generate(selfUserId);
        boolean isMain = TextUtils.equals(mainScreenUserData.getUserId(), userId);
        if (isMain) {
            mainScreenUserData.setCameraSurface(isCloseCamera ? null : RtcManager.getInstance().getVideoCanvas().view);
            displayOnMainScreen(mainScreenUserData);
        } else {
            ChatUser mGatherUserData = RtcManager.getInstance().getUserMap().get(userId);
            if (mGatherUserData != null) {
                mGatherUserData.setCameraSurface(isCloseCamera ? null : RtcManager.getInstance().getVideoCanvas().view);
                displayOnMoveScreen(mGatherUserData);
            }
        }
        RtcManager.getInstance().sendRtcSocketAction(isCloseCamera ? "VIDEO_OFF_APP" : "VIDEO_ON_APP");
    }

    /**
     * 切换摄像头方向
     */
    protected void actionChangeCameraDirection() {
        // Switching is refused while the camera is closed, so the direction flag stays in step
        // with the real camera.
        if (isCloseCamera) {
            Toast.makeText(this, "摄像头已关闭", Toast.LENGTH_SHORT).show();
            return;
        }
        isAheadCamera = !isAheadCamera;
        onChangeCameraDirection(isAheadCamera);
        RtcManager.getInstance().switchCamera();
    }

    /**
     * 拒绝接通的情况下，处理事件
     */
    protected void actionRefuseAnswer() {
        // Tells the other side before tearing down locally; also used when permissions are
        // refused.
        RtcManager.getInstance().sendRtcSocketAction("CONNECTION_REJECT");
        hangUp();
    }

    /**
     * 主动呼叫，执行认证
     */
    protected void actionCall() {
        // A null auth result joins nothing, so the call stays waiting for the timer or a hang-up.
        // selfUserId is taken from auth only when it was not supplied.
        performAuth(authInfo -> {
            if(authInfo != null){
                if (selfUserId == null) {
                    selfUserId = authInfo.getUserId();
                }
                RtcManager.getInstance().joinChannel(authInfo, selfUserName);
            }
        });
    }

    /**
     * 接通操作流程
     */
    protected void actionAcceptCall() {
        // The callee moves to CHAT_CONNECTION and stops the timer and ringing before auth, so a
        // timeout cannot fire while joining.
        RtcManager.getInstance().setRtcStatus(RtcChatStatus.CHAT_CONNECTION);
        callStatusUi();
        stopAnswerWaitTimer();
        RtcManager.getInstance().stopCallingSound(); // 停止响铃
        performAuth(authInfo -> {
            if(authInfo != null){
                if (selfUserId == null) {
                    selfUserId = authInfo.getUserId();
                }
                RtcManager.getInstance().joinChannel(authInfo, selfUserName);
            }
        });
    }

    protected void actionHangUp() {
        // The caller cancels (CAT_CONNECT, the event both call screens end on) and closes its
        // room. The callee rejects.
        if (isCall) {
            RtcManager.getInstance().sendRtcSocketAction("CAT_CONNECT");
            if (roomExecute != null) roomExecute.close();
        } else {
            RtcManager.getInstance().sendRtcSocketAction("CONNECTION_REJECT");
        }
        hangUp();
    }

    /**
     * Guards hangUp, which the timer, socket events, engine callbacks, network loss and buttons
     * may all reach, so teardown runs once per screen.
     */
    private boolean isHangUpped = false;

    /**
     * 挂断并释放底层资源
     */
    protected void hangUp() {
        if (isHangUpped) return;
        isHangUpped = true;

        stopAnswerWaitTimer();
        // CHAT_OFF lasts only long enough for callStatusUi to show the ended state; CHAT_IDLE
        // afterwards lets the next screen start a fresh call.
        RtcManager.getInstance().setRtcStatus(RtcChatStatus.CHAT_OFF);
        callStatusUi();
        movePreviewContainer.removeAllViews();
        movePreviewContainer.setVisibility(View.GONE);
        RtcManager.getInstance().setRtcStatus(RtcChatStatus.CHAT_IDLE);
        RtcManager.getInstance().stopCallingSound(); // 停止响铃
        RtcManager.getInstance().playHangUpSound(this); // 播放挂断音
        RtcManager.getInstance().setRtcEngineEventListener(null);  // 避免不必要的回调
        RtcManager.getInstance().setRtcEngineNotifyListener(null); // 避免不必要的回调
        // Release and finish are delayed 100 ms on a Handler bound to the calling thread's looper,
        // after the listeners are cleared so no engine callback reaches this finishing screen.
        new Handler().postDelayed(() -> {
            RtcManager.getInstance().releaseAll();
            finish();
        }, 100);
    }

    protected RoomExecute roomExecute;

    class BaseNetWorkStateChangeListener extends BaseNetWorkStateChangeReceiver {
        @Override
        public void onNetStateChange(int netType) {
        }

        /**
         * Only losing the network during CHAT_ON ends the call; a loss while ringing is left to
         * the wait timer.
         */
        @Override
        public void onNetAvailabilityChange(boolean available) {
            RtcChatStatus chatStatus = RtcManager.getInstance().getRtcStatus();
            if (!available && chatStatus == RtcChatStatus.CHAT_ON) { // 断网即挂断
                BaseRtcSingleActivity.this.runOnUiThread(() -> {
                    Toast.makeText(BaseRtcSingleActivity.this, "网络已断开", Toast.LENGTH_SHORT).show();
                    BaseRtcSingleActivity.this.hangUp();
                });
            }
        }
    }

    /**
     * 执行认证
     *
     * @param authCallback 认证回调
     */
    protected abstract void performAuth(AuthCallback authCallback);

    /**
     * 处理挂断/拒接/超时的 socket 事件
     */
    private void handleSocketEvent(ReceiveEvent event) {
        if (event == null) {
            return;
        }
        String eventType = event.getEvent();
        // Rejection, cancel and timeout each show the status-based toast before hangUp resets the
        // status.
        if (TextUtils.equals(eventType, "CONNECTION_REJECT") || TextUtils.equals(eventType, "CAT_CONNECT")) {
            hungUpToast();
            BaseRtcSingleActivity.this.hangUp();
        } else if (TextUtils.equals(eventType, "CONNECTION_TIMEOUT")) {
            hungUpToast();
            BaseRtcSingleActivity.this.hangUp();
        }
    }

    /**
     * Null events are dropped, and the rest are handled on the UI thread because handling touches
     * views.
     */
    private SocketEventListener mSocketEventListener = (receiveEvent) -> {
        if (receiveEvent != null) {
            runOnUiThread(() -> {
                handleSocketEvent(receiveEvent);
            });
        }
    };

    /**
     * 静音状态变化
     */
    protected abstract void onMuteChange(boolean isMute);
    /**
     * 切换摄像头打开状态
     */
    protected abstract void onCameraStateChange(boolean isCloseCamera);
    /**
     * 切换摄像头方向
     */
    protected abstract void onChangeCameraDirection(boolean isAheadCamera);
    /**
     * 获得小屏界面 [一定要是 FingerMoveViewContainer 提供的 view]
     */
    protected abstract FingerMoveViewContainer getUserDisplayView();
    /**
     * 获得大屏界面
     */
    protected abstract FrameLayout getFullVideoContainer();
}
