/*
 * Base screen for a multi-party audio/video call: it drives one call from ringing through
 * connection to hang-up on top of the shared RtcManager singleton, which holds the call status,
 * the engine and the main-screen user. onCreate reads the call parameters, opens the call socket
 * when the manager is idle and asks for permissions, and once they are granted allInitEvent builds
 * the user strip and registers the engine, notify and socket listeners. Engine, socket and network
 * callbacks are moved to the UI thread and update the ChatUserAdapter and the full-screen view.
 * Every ending path goes through hangUp, which resets the status to idle before the delayed
 * release and finish. Subclasses supply the layout, views, sounds, auth and status UI.
 */
package com.ixbero.rtc.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alivc.rtc.AliRtcEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbero.rtc.R;
import com.ixbero.rtc.RtcParam;
import com.ixbero.rtc.manager.RtcChatStatus;
import com.ixbero.rtc.manager.RtcEngineEventListener;
import com.ixbero.rtc.manager.RtcEngineNotifyListener;
import com.ixbero.rtc.manager.RtcManager;
import com.ixbero.rtc.net.auth.AuthCallback;
import com.ixbero.rtc.net.socket.SocketEventListener;
import com.ixbero.rtc.net.socket.message.ReceiveEvent;
import com.ixbero.rtc.net.socket.message.RtcUser;
import com.ixbero.rtc.util.BaseNetWorkStateChangeReceiver;
import com.ixbero.rtc.util.ImageCoverHelp;
import com.ixbero.rtc.util.NamedThreadFactory;
import com.ixbero.rtc.util.UserIdGenerator;
import com.ixbero.rtc.view.RtcCommonDialog;
import com.ixbero.rtc.view.chat.ChatUserAdapter;
import com.ixbero.rtc.view.chat.ChatUser;
import com.ixbero.rtc.view.itemdivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * Implements OnItemClickListener so that a tap on a tile in the user strip swaps that user onto
 * the full-screen view.
 */
public abstract class BaseRtcMultiActivity extends AppCompatActivity implements OnItemClickListener {
    public static final String BUNDLE_KEY_RTC_PARAM = "BUNDLE_KEY_RTC_PARAM";
    /**
     * Also the period of the answer timer, which hangs up on its third tick: ticks fall at 0, 30
     * and 60 s, so an unanswered call times out after 60 s.
     */
    public static final int CALL_WAIT_TIME_DURATION = 30;//接听通话状态时的等待时间，秒
    public static final int PERMISSION_REQUEST_CODE = 1;

    protected ChatUserAdapter mChatUserAdapter;
    /**
     * True only when camera, microphone and storage are all granted; allInitEvent runs only after
     * this holds.
     */
    protected boolean mGrantPermission = false;
    /**
     * isMute, isCloseCamera and isAheadCamera mirror the manager's local media state and are
     * seeded from it in onCreate; the toggle actions flip them first, then push the change to the
     * engine, the adapter and the socket.
     */
    protected boolean isMute = false;
    protected boolean isCloseCamera;
    protected boolean isAheadCamera;

    protected RtcParam rtcParam;
    protected String selfUserId;
    protected String selfUserName;
    protected String roomId;
    protected String hostId;

    /**
     * Single-thread scheduler for the answer timer; it is created lazily and set back to null on
     * stop, so a later start builds a new one.
     */
    private ScheduledThreadPoolExecutor answerExecutor;
    /**
     * Counts answer-timer ticks; the switch in startAnswerIngWaitTimer reads it to decide when to
     * time out.
     */
    private int waitTimeCount;

    protected RecyclerView mUserChatRecyclerView;//用户视频列表的 recyclerView
    protected FrameLayout mainPreviewContainer;//全屏视频的容器
    protected RelativeLayout mainClosePreviewContainer;//全屏视频关闭时显示的布局
    protected ImageView mainClosePreviewAvatar;//全屏视频关闭时，被放大的用户头像
    protected TextView tvDisplayViewName;//全屏视频的昵称

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    protected BaseNetWorkStateChangeListener mNetWorkStateChangeListener;

    /**
     * Socket events can arrive off the main thread, so each non-null event is posted to the UI
     * thread before it touches views or the adapter.
     */
    private SocketEventListener mSocketEventListener = socketEvent -> {
        if (socketEvent != null) {
            runOnUiThread(() -> handleSocketEvent(socketEvent));
        }
    };

    /**
     * Maps server events onto local actions. Media events call a toggle only when the current
     * state differs, so a repeated AUDIO_OFF while already muted does nothing instead of unmuting
     * again.
     */
    private void handleSocketEvent(ReceiveEvent socketEvent) {
        if (socketEvent == null) {
            return;
        }
        String event = socketEvent.getEvent();
        // The toggles also send their own "_APP" action back over the socket, so the server hears
        // that the state changed.
        if (TextUtils.equals(event, "AUDIO_ON")) {
            //开启声音
            if (isMute) {
                actionChangeMute();
            }
        } else if (TextUtils.equals(event, "AUDIO_OFF")) {
            //关闭声音
            if (!isMute) {
                actionChangeMute();
            }
        } else if (TextUtils.equals(event, "VIDEO_ON")) {
            //开启视频
            if (isCloseCamera) {
                actionSwitchCameraOpenState();
            }
        } else if (TextUtils.equals(event, "VIDEO_OFF")) {
            //关闭视频
            if (!isCloseCamera) {
                actionSwitchCameraOpenState();
            }
        } else if (TextUtils.equals(event, "CAT_CONNECT")) {
            // A disconnect or a connection timeout from the server ends the call the same way as a
            // local hang-up, after the toast for the current state.
            hungUpToast();
            hangUp();
        } else if (TextUtils.equals(event, "CONNECTION_TIMEOUT")) {
            hungUpToast();
            hangUp();
        } else if (TextUtils.equals("GET_USER_INFO", event) || TextUtils.equals("RETURN_USER_INFO", event)) {//获取用户信息
            // Names are applied only when the reply carries a non-empty user list; any other reply
            // is ignored.
            if (socketEvent.getData() != null && socketEvent.getData().getRoomResponse() != null && socketEvent.getData().getRoomResponse().getUserIds() != null && !socketEvent.getData().getRoomResponse().getUserIds().isEmpty()) {
                List<RtcUser> userIds = socketEvent.getData().getRoomResponse().getUserIds();
                if (mChatUserAdapter != null) {
                    mChatUserAdapter.updateUserInfo(userIds);
                }
            }
        }
    }

    /**
     * The three hooks below let the subclass redraw its buttons; they are called in onCreate with
     * the manager's state and again after every toggle.
     */
    protected abstract void onCameraStateChange(boolean isClose);

    protected abstract void onChangeCameraDirection(boolean isAhead);

    protected abstract void onMuteChange(boolean isMute);

    /**
     * Reads the serialized RtcParam from the launch extras; if it is absent the identity fields
     * stay null, and actionAcceptCall can fill selfUserId later from the auth result.
     */
    protected void initBundle(Bundle bundle) {
        rtcParam = (RtcParam) bundle.getSerializable(BUNDLE_KEY_RTC_PARAM);
        if (rtcParam != null) {
            selfUserId = rtcParam.getUserId();
            selfUserName = rtcParam.getUserName();
            roomId = rtcParam.getRoomId();
            hostId = rtcParam.getCallId();//呼叫id
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getContentView());
        // The bundle must be read before the socket connects, because roomId, selfUserId and
        // hostId are passed to connectRtcSocket below.
        if (getIntent() != null) {
            initBundle(getIntent().getExtras());
        }
        // The view getters are called after initWidget, so the subclass can look up its views
        // there first.
        initWidget();
        mainPreviewContainer = getFullVideoContainer();
        mainClosePreviewContainer = getMainPreviewClose();
        mainClosePreviewAvatar = getMainPreviewHead();
        tvDisplayViewName = getDisplayViewName();
        mUserChatRecyclerView = getUserDisplayView();
        //空闲状态下，进行对 rtc socket 初始化
        if (RtcManager.getInstance().getRtcStatus() == RtcChatStatus.CHAT_IDLE) {
            // Marking ANSWER_ING here means that reopening this screen during a call skips
            // reconnecting and replaying the ring; allInitEvent later uses the same status to
            // choose between first-time setup and restoring the call.
            RtcManager.getInstance().setRtcStatus(RtcChatStatus.ANSWER_ING);
            RtcManager.getInstance().connectRtcSocket(roomId, UserIdGenerator.getInstance().generate(selfUserId), hostId);
            RtcManager.getInstance().setSoundResource(getSoundRes());
            RtcManager.getInstance().playCallingSound(this);//播放等待接通的铃声
        }
        // Runs before the permission check, so the status UI shows even while the permission
        // dialog is up.
        callStatusUi();
        isMute = RtcManager.getInstance().isAudioMute();
        onMuteChange(isMute);
        isCloseCamera = RtcManager.getInstance().isVideoMute();
        onCameraStateChange(isCloseCamera);
        isAheadCamera = RtcManager.getInstance().isAheadCamera();
        onChangeCameraDirection(isAheadCamera);
        // All three permissions must be granted; otherwise the request is made and setup waits for
        // onRequestPermissionsResult.
        mGrantPermission = checkPermission(Manifest.permission.CAMERA) && checkPermission(Manifest.permission.RECORD_AUDIO) && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (mGrantPermission) {
            allInitEvent();//初始化页面相关的
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
        // Watches connectivity changes for the whole life of the screen; see
        // BaseNetWorkStateChangeListener for the only case that acts on them.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetWorkStateChangeListener = new BaseNetWorkStateChangeListener();
        registerReceiver(mNetWorkStateChangeListener, filter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length == 0) {
            // An interrupted request returns no results: ask again rather than start without the grants.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else if (requestCode == PERMISSION_REQUEST_CODE) {
            // Gathers a readable name for each denied permission, each followed by a one-character
            // separator; the last separator is cut off by the substring below. For example, camera
            // and audio denied gives two names with one separator between them.
            StringBuilder stringBuilder = new StringBuilder();
            boolean notGranted = false;
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    notGranted = true;
                    stringBuilder.append(getPermissionName(permissions[index])).append("和");
                }
            }
            if (notGranted) {
                // Cancel rejects the call; confirm opens this app's system settings page and also
                // rejects the call, so the user must start again after granting.
                RtcCommonDialog.newBuilder(this).setTitle(R.string.rtc_string_apply_permission).setContent(getString(R.string.rtc_string_apply_content, stringBuilder.toString().substring(0, stringBuilder.length() - 1))).setConfirm(R.string.rtc_string_apply_confirm).setOnDialogClickListener(new RtcCommonDialog.OnDialogClickListener() {
                    @Override
                    public void onCancelClick() {
                        actionRefuseAnswer();
                    }

                    @Override
                    public void onConfirmClick() {
                        Uri packageUri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        startActivity(intent);
                        actionRefuseAnswer();
                    }

                    @Override
                    public void onContentInput(String content) {

                    }
                }).build().show();
            } else {
                allInitEvent();//初始化页面相关的
            }
        }
    }

    /**
     * Any permission other than microphone or camera is reported under the storage label, which
     * covers the three permissions requested here.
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
     * A RuntimeException from the permission check counts as granted, so the check returns true
     * and setup goes ahead.
     */
    private boolean checkPermission(String permission) {
        try {
            return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            return true;
        }
    }

    /**
     * Builds the horizontal user strip with transparent spacing before the first tile, between
     * tiles and after the last one, then sets up the call in one of two ways depending on the
     * manager status. The listeners are registered only after the adapter exists, because their
     * callbacks write to it.
     */
    private void allInitEvent() {
        //初始化用户列表
        mUserChatRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mUserChatRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).sizeResId(R.dimen.rtc_dimen_user_list_decoration).color(Color.TRANSPARENT).showFirstDivider().showLastDivider().build());
        mChatUserAdapter = new ChatUserAdapter();
        mChatUserAdapter.setOnItemClickListener(this);
        mUserChatRecyclerView.setAdapter(mChatUserAdapter);
        ChatUser mainScreenUserData = RtcManager.getInstance().getMainScreenUserData();
        //接听中状态，主屏幕展示本地用户信息
        if (RtcManager.getInstance().getRtcStatus() == RtcChatStatus.ANSWER_ING) {
            // Still ringing: the engine is created and the local preview started so the callee
            // sees their own camera, with themselves on the main screen, while the timer counts
            // down.
            initData();
            RtcManager.getInstance().initRtcEngine(getApplicationContext());
            RtcManager.getInstance().startPreview(this);
            setLocalUserData(mainScreenUserData);//主屏幕用户设为本地用户
            startAnswerIngWaitTimer();//启动接听等待计时器

        } else {
            //其他状态下，通过 socket 请求用户信息
            requestUserInfoFromSocket();
            // The new adapter is empty and the socket reply only fills in names, so the strip is
            // rebuilt from the manager (self, then the remote users) and the main user's tile is
            // looked up as a ChatUser (indexOf with the id String always gave -1).
            setLocalUserData(mChatUserAdapter.createDataIfNull(selfUserId));
            for (ChatUser user : RtcManager.getInstance().getUserMap().values()) {
                mChatUserAdapter.updateData(user, false);
            }
            // Highlights the tile of whoever is on the main screen; indexOf gives -1 if that user
            // is not in the strip.
            mChatUserAdapter.setSelectPreviewPosition(mChatUserAdapter.getData().indexOf(mChatUserAdapter.createDataIfNull(mainScreenUserData.getUserId())));
        }
        // Registered here rather than in onCreate, so engine callbacks cannot reach a null adapter
        // before permissions are granted.
        RtcManager.getInstance().setRtcEngineEventListener(mEventListener);
        RtcManager.getInstance().setRtcEngineNotifyListener(mEngineNotify);
        RtcManager.getInstance().setRtcSocketEventListener(mSocketEventListener);
        displayOnMainScreen(mainScreenUserData);//在主屏幕刷新
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Tapping the tile that is already on the main screen changes nothing.
        if (mChatUserAdapter.getSelectPreviewPosition() == position) {
            return;
        }
        ChatUser chatUser = mChatUserAdapter.getUserData(position);
        if (chatUser != null) {
            // The manager keeps one main-screen ChatUser object; it is rewritten in place with the
            // tapped user's fields instead of being replaced, so every holder of that reference
            // sees the new user.
            ChatUser mainScreenUser = RtcManager.getInstance().getMainScreenUserData();
            //主屏的画面交给原主屏用户的小屏
            mChatUserAdapter.createDataIfNull(mainScreenUser.getUserId()).setCameraSurface(mainScreenUser.getCameraSurface());

            //当前点击的用户切换到主屏上渲染
            mainScreenUser.setOpenVideoStream(chatUser.isOpenVideoStream());
            // The surface is moved instead of shared: the old main user's tile gets the main
            // surface, the tapped tile's surface goes to the main screen and is then cleared,
            // because one view can have only one parent.
            mainScreenUser.setOpenVoiceStream(chatUser.isOpenVoiceStream());
            mainScreenUser.setUserHead(chatUser.getUserHead());
            mainScreenUser.setUserId(chatUser.getUserId());
            mainScreenUser.setUserName(chatUser.getUserName());
            mainScreenUser.setCameraSurface(chatUser.getCameraSurface());
            displayOnMainScreen(mainScreenUser);
            chatUser.setCameraSurface(null);//置空，用于判断是否渲染
            tvDisplayViewName.setText(chatUser.getUserName());
        }
        mChatUserAdapter.setSelectPreviewPosition(position);
        mChatUserAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the audio and video flags from the user's strip entry onto the main-screen user and
     * redraws, only when that user is the one shown full-screen; changes to other users only
     * affect their tiles.
     */
    final void notifyMainVideoEnable(String userId) {
        ChatUser mainScreenUserData = RtcManager.getInstance().getMainScreenUserData();
        ChatUser chatUser = mChatUserAdapter.createDataIfNull(userId);
        if (TextUtils.equals(userId, mainScreenUserData.getUserId())) {
            mainScreenUserData.setOpenVoiceStream(chatUser.isOpenVoiceStream());
            mainScreenUserData.setOpenVideoStream(chatUser.isOpenVideoStream());
            displayOnMainScreen(mainScreenUserData);
        }
    }

    /**
     * Moves the user's camera surface into the full-screen container and shows the blurred-avatar
     * cover only when that user's video is off. A null user does nothing.
     */
    private void displayOnMainScreen(ChatUser mainScreenUserData) {
        if (mainScreenUserData == null) {
            return;
        }
        SophonSurfaceView cameraSurface = mainScreenUserData.getCameraSurface();
        if (cameraSurface != null) {
            // A View can have only one parent, so the surface is detached from its current
            // container (a strip tile or the main one) before it is added here.
            ViewParent parent = cameraSurface.getParent();
            if (parent != null) {
                if (parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeAllViews();
                }
                mainPreviewContainer.removeAllViews();
            }
            mainPreviewContainer.addView(cameraSurface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Both z-order flags are cleared so the full-screen surface stays beneath the strip's
            // surfaces and the controls drawn over it.
            cameraSurface.setZOrderOnTop(false);
            cameraSurface.setZOrderMediaOverlay(false);
        }
        // Reset first so the cover is hidden whenever video is on, even if a previous user had it
        // showing.
        mainClosePreviewContainer.setVisibility(View.INVISIBLE);
        if (!mainScreenUserData.isOpenVideoStream()) {
            mainClosePreviewContainer.setVisibility(View.VISIBLE);
            ImageCoverHelp.loadBlurCoverBackground(this, mainScreenUserData.getUserHead(), R.drawable.rtc_ic_default_user_head, drawable -> mainClosePreviewAvatar.setImageDrawable(drawable));
        }
    }

    /**
     * Engine callbacks; each hops to the UI thread before touching the adapter or views.
     */
    private RtcEngineEventListener mEventListener = new RtcEngineEventListener() {

        @Override
        public void onJoinChannelResult(boolean success) {
            runOnUiThread(() -> {
                // On a successful join the server is told, the status moves to CHAT_ON, the local
                // user's tile is refreshed, and names are requested again for the newly joined
                // room.
                if (success) {
                    //汇报给服务端
                    RtcManager.getInstance().sendRtcSocketAction("CONNECTION_PASS");
                    RtcManager.getInstance().setRtcStatus(RtcChatStatus.CHAT_ON);
                    callStatusUi();
                    // setLocalUserData overwrites the tile's identity and media flags from local
                    // state before the adapter is updated.
                    ChatUser chatUser = mChatUserAdapter.createDataIfNull(selfUserId);
                    setLocalUserData(chatUser);
                    mChatUserAdapter.updateData(chatUser, true);
                    requestUserInfoFromSocket();
                } else {
                    Toast.makeText(BaseRtcMultiActivity.this, "通话连接异常", Toast.LENGTH_SHORT).show();
                    hangUp();
                }
            });
        }

        @Override
        public void onSubscribeResult(ChatUser chatUser) {
            if (chatUser != null) {
                runOnUiThread(() -> {
                    mChatUserAdapter.updateData(chatUser, true);
                });
            }
        }

        @Override
        public void onUnsubscribeResult(ChatUser chatUser) {
            if (chatUser != null) {
                runOnUiThread(() -> {
                    mChatUserAdapter.updateData(chatUser, true);
                });
            }

        }

        @Override
        public void onError() {
            runOnUiThread(() -> {
                Toast.makeText(BaseRtcMultiActivity.this, "视频通话发生异常", Toast.LENGTH_SHORT).show();
                hangUp();
            });
        }
    };

    /**
     * Fills a ChatUser with the local identity and a fixed display name, attaches the manager's
     * video-canvas view only if a canvas exists, and derives the stream flags from the local
     * toggles, so voice is open exactly when not muted.
     */
    final void setLocalUserData(ChatUser chatUser) {
        chatUser.setUserId(selfUserId);
        chatUser.setUserName("我");
        if (RtcManager.getInstance().getVideoCanvas() != null) {
            chatUser.setCameraSurface(RtcManager.getInstance().getVideoCanvas().view);
        }
        chatUser.setOpenVoiceStream(!isMute);
        chatUser.setOpenVideoStream(!isCloseCamera);
    }

    /**
     * Remote-user events from the engine; each keeps the strip in step with who is in the room and
     * what they publish.
     */
    private RtcEngineNotifyListener mEngineNotify = new RtcEngineNotifyListener() {
        @Override
        public void onRemoteUserOnLine(ChatUser chatUser) {
            if (chatUser != null) {
                // The adapter update runs on the UI thread, but the name request is sent from the
                // calling thread right away, since it touches no views.
                runOnUiThread(() -> mChatUserAdapter.updateData(chatUser, true));
                requestUserInfoFromSocket();
            }

        }

        @Override
        public void onRemoteUserOffLine(String userId) {
            // Removes the departed user's tile by id.
            runOnUiThread(() -> mChatUserAdapter.removeData(userId, true));
        }

        @Override
        public void onRemoteUserAudioMuted(String userId, boolean mute) {
            runOnUiThread(() -> mChatUserAdapter.updateDataAudioMute(userId, mute));
        }

        @Override
        public void onRemoteUserVideoMuted(String userId, boolean mute) {
            runOnUiThread(() -> {
                mChatUserAdapter.updateDataVideoMute(userId, mute);
                // After the tile changes, the main screen is refreshed too when the muted user is
                // the one shown full-screen.
                notifyMainVideoEnable(userId);
            });

        }

        @Override
        public void onRemoteUserTrackAvailable(ChatUser chatUser) {
            if (chatUser != null) {
                // Runs through the strip view's queue; setting the adapter again makes the
                // RecyclerView rebind every tile, so a newly available surface is attached before
                // the entry is updated.
                mUserChatRecyclerView.post(() -> {
                    mUserChatRecyclerView.setAdapter(mChatUserAdapter);
                    mChatUserAdapter.updateData(chatUser, true);
                });
            }
        }

        @Override
        public void onRemoteUserUnPublish(ChatUser chatUser) {
            if (chatUser != null) {
                runOnUiThread(() -> {
                    mUserChatRecyclerView.setAdapter(mChatUserAdapter);
                    mChatUserAdapter.updateData(chatUser, true);
                });
            }
        }

        @Override
        public void onEnd() {
            runOnUiThread(() -> {
                //这里做统一的通话挂断处理
                hangUp();
            });
        }
    };

    /**
     * 从 socket 请求用户信息，进行渲染展示
     */
    final void requestUserInfoFromSocket() {
        // The reply comes back as GET_USER_INFO or RETURN_USER_INFO and is handled in
        // handleSocketEvent.
        RtcManager.getInstance().sendRtcSocketAction("GET_USER_INFO");
    }

    /**
     * Starts the ringing timeout only while the status is ANSWER_ING. The first tick runs at once,
     * then every CALL_WAIT_TIME_DURATION seconds.
     */
    private void startAnswerIngWaitTimer() {
        if (RtcManager.getInstance().getRtcStatus() == RtcChatStatus.ANSWER_ING) {
            if (answerExecutor == null) {
                answerExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("rtc-answer"));
            }
            // Ticks run on the executor thread but the count and the hang-up run on the UI thread,
            // so waitTimeCount is only touched there.
            answerExecutor.scheduleAtFixedRate(() -> runOnUiThread(() -> {
                // Tick 1 (0 s) and tick 2 (30 s) do nothing; tick 3 (60 s) reports
                // CONNECTION_TIMEOUT and hangs up.
                waitTimeCount++;
                switch (waitTimeCount) {
                    case 2:
                        break;
                    case 3:
                        //超过一分钟，自动挂断，并发送SOCKET 通知
                        RtcManager.getInstance().sendRtcSocketAction("CONNECTION_TIMEOUT");
                        hangUp();//执行挂断事件
                        break;
                    default:
                        // Later ticks only stop the timer; hangUp on tick 3 already stops it, so
                        // this runs only if ticks were still queued.
                        if (waitTimeCount > 3) {
                            if (answerExecutor != null) {
                                stopAnswerWaitTimer();//超时则停止响铃计时器
                            }
                        }
                        break;
                }
            }), 0, CALL_WAIT_TIME_DURATION, TimeUnit.SECONDS);
        }
    }

    /**
     * Stopping twice is harmless: the null and shutdown checks make extra calls do nothing.
     */
    private void stopAnswerWaitTimer() {
        if (answerExecutor != null && !answerExecutor.isShutdown()) {
            answerExecutor.shutdown();
            answerExecutor = null;
        }
    }

    /**
     * Shows the peer-hung-up toast only while ringing or in a call; in any other status nothing is
     * shown.
     */
    protected void hungUpToast() {
        RtcChatStatus chatStatus = RtcManager.getInstance().getRtcStatus();
        if (chatStatus == RtcChatStatus.ANSWER_ING) {
            Toast.makeText(this, "对方已挂断，通话结束", Toast.LENGTH_SHORT).show();
        } else if (chatStatus == RtcChatStatus.CHAT_ON) {
            Toast.makeText(this, "对方已挂断，通话结束", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no queued tick can hang up on a destroyed activity.
        stopAnswerWaitTimer();

        super.onDestroy();

        // Registered in onCreate, so it is unregistered here.
        if (mNetWorkStateChangeListener != null) {
            unregisterReceiver(mNetWorkStateChangeListener);
        }
    }

    //切换静音
    protected void actionChangeMute() {
        // Local flag, subclass UI, engine microphone, strip tile, main screen and server are
        // updated in that order.
        isMute = !isMute;
        onMuteChange(isMute);
        RtcManager.getInstance().muteLocalMic(isMute);

        if (mChatUserAdapter != null) {
            mChatUserAdapter.updateDataAudioMute(selfUserId, isMute);
        }
        //主屏幕是自己时，同步语音状态
        ChatUser mainScreenUserData = RtcManager.getInstance().getMainScreenUserData();
        // The main-screen user is a separate object from the strip entry, so its voice flag must
        // be synced by hand when it is the local user.
        if (TextUtils.equals(mainScreenUserData.getUserId(), selfUserId)) {
            mainScreenUserData.setOpenVoiceStream(!isMute);
        }
        // The "_APP" suffix marks a change made on this device, unlike the server-sent
        // AUDIO_ON/AUDIO_OFF handled above.
        RtcManager.getInstance().sendRtcSocketAction(isMute ? "AUDIO_OFF_APP" : "AUDIO_ON_APP");
    }

    /**
     * Toggles the local camera. Closing stops publishing, mutes the camera track and stops the
     * preview; opening does the reverse in the same order, then the subclass, the strip, the main
     * screen and the server are updated.
     */
    protected void actionSwitchCameraOpenState() {
        isCloseCamera = !isCloseCamera;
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
        if (mChatUserAdapter != null) {
            mChatUserAdapter.updateDataVideoMute(selfUserId, isCloseCamera);
        }
        // Redraws the main screen when the local user is shown there, so the avatar cover appears
        // or hides.
        notifyMainVideoEnable(selfUserId);
        RtcManager.getInstance().sendRtcSocketAction(isCloseCamera ? "VIDEO_OFF_APP" : "VIDEO_ON_APP");
    }

    //切换前后摄像头
    protected void actionChangeCameraDirection() {
        // Switching direction is refused while the camera is closed, so isAheadCamera stays
        // unchanged.
        if (isCloseCamera) {
            Toast.makeText(this, "摄像头已关闭", Toast.LENGTH_SHORT).show();
            return;
        }
        isAheadCamera = !isAheadCamera;
        onChangeCameraDirection(isAheadCamera);
        RtcManager.getInstance().switchCamera();
    }

    //拒绝接听
    protected void actionRefuseAnswer() {
        RtcManager.getInstance().sendRtcSocketAction("CONNECTION_REJECT");
        hangUp();
    }

    /**
     * Moves to CHAT_CONNECTION and stops the ring and the timeout before auth starts, so a slow
     * auth cannot trip the 60 s timeout.
     */
    protected void actionAcceptCall() {
        RtcManager.getInstance().setRtcStatus(RtcChatStatus.CHAT_CONNECTION);
        callStatusUi();
        stopAnswerWaitTimer();
        RtcManager.getInstance().stopCallingSound();

        // Joins only when auth returns info; the join result arrives later through
        // onJoinChannelResult.
        performAuth(authInfo -> {
            if (authInfo != null) {
                // A user id from the launch parameters wins; the auth result fills it only when
                // none was given.
                if (selfUserId == null) {
                    selfUserId = authInfo.getUserId();
                }
                RtcManager.getInstance().joinChannel(authInfo, selfUserName);
            }
        });
    }

    /**
     * 挂断通话
     */
    protected void actionHangUp() {
        hangUp();
    }

    /**
     * The single teardown path, used by timeouts, errors, server events, network loss and the
     * user.
     */
    protected void hangUp() {
        stopAnswerWaitTimer();

        // CHAT_OFF is set just long enough for callStatusUi to draw the ended state; the status
        // then becomes CHAT_IDLE so the next screen will connect again.
        RtcManager.getInstance().setRtcStatus(RtcChatStatus.CHAT_OFF);
        callStatusUi();
        if (mChatUserAdapter != null) {
            mChatUserAdapter.replaceData(new ArrayList<>());
        }
        RtcManager.getInstance().setRtcStatus(RtcChatStatus.CHAT_IDLE);//当前没有通话，可以发起通话的状态
        RtcManager.getInstance().stopCallingSound();
        RtcManager.getInstance().playHangUpSound(this);
        // Listeners are cleared right away so no engine callback reaches this screen during the
        // delay below.
        RtcManager.getInstance().setRtcEngineEventListener(null);
        RtcManager.getInstance().setRtcEngineNotifyListener(null);
        //延时 0.1s 后释放资源并关闭页面
        new Handler().postDelayed(() -> {
            // Resources are released and the screen closed 100 ms later, after the hang-up sound
            // has been started.
            RtcManager.getInstance().releaseAll();//退出
            finish();
        }, 100);
    }

    /**
     * The subclass fetches credentials and passes them to the callback; a null result leaves the
     * call unjoined.
     */
    protected abstract void performAuth(AuthCallback authCallback);

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    protected abstract int getContentView();

    protected abstract void initWidget();

    protected abstract FrameLayout getFullVideoContainer();

    protected abstract RelativeLayout getMainPreviewClose();

    protected abstract ImageView getMainPreviewHead();

    protected abstract TextView getDisplayViewName();

    protected abstract RecyclerView getUserDisplayView();

    /**
     * Passed to the manager for the ring and hang-up sounds, only when a new call is set up.
     */
    protected abstract int[] getSoundRes();

    /**
     * Called only on the ringing path, before the engine is created.
     */
    protected abstract void initData();

    /**
     * Called after each status change, so it should read the current status from RtcManager.
     */
    protected abstract void callStatusUi();

    /**
     * Reacts only to losing the network during an active call, which hangs up; in other states the
     * change is ignored.
     */
    class BaseNetWorkStateChangeListener extends BaseNetWorkStateChangeReceiver {
        @Override
        public void onNetAvailabilityChange(boolean available) {
            RtcChatStatus status = RtcManager.getInstance().getRtcStatus();
            if (!available && status == RtcChatStatus.CHAT_ON) {
                runOnUiThread(() -> {
                    Toast.makeText(BaseRtcMultiActivity.this, "网络已断开", Toast.LENGTH_SHORT).show();
                    hangUp();
                });
            }
        }

        @Override
        public void onNetStateChange(int status) {

        }
    }
}
