/*
 * Runs one RTC call through a single shared instance. It owns the SDK engine, the local preview
 * canvas, a map of remote users, a per-second call timer, a WebSocket signalling connection and a
 * SoundPool for ring tones. Engine callbacks go to two app listeners. Callbacks about remote users
 * and tracks first move to the main thread, rebuild a ChatUser from the engine's user info and
 * store it in userMap. Preview, join and mute calls reach the engine only after initRtcEngine, and
 * a successful join starts the timer; releaseAll tears everything down and clears the instance so
 * the next getInstance starts over.
 */
package com.ixbero.rtc.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.SoundPool;
import android.view.SurfaceHolder;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.alivc.rtc.AliRtcRemoteUserInfo;
import com.ixbero.rtc.net.socket.OkWebSocket;
import com.ixbero.rtc.net.socket.SocketEventListener;
import com.ixbero.rtc.net.socket.SocketHandler;
import com.ixbero.rtc.util.NamedThreadFactory;
import com.ixbero.rtc.util.RtcLogTool;
import com.ixbero.rtc.view.chat.ChatUser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.webrtc.model.SophonViewStatus;
import org.webrtc.sdk.SophonSurfaceView;

/**
 * <p>类说明：Rtc用户对讲管理
 */
public class RtcManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built object; releaseAll sets it back to null.
     */
    private static volatile RtcManager INSTANCE = null;
    /**
     * 通话状态
     */
    private RtcChatStatus callStatus = RtcChatStatus.CHAT_IDLE;
    /**
     * 通话计时
     */
    private int callingTime;
    /**
     * 阿里云sdk对象
     */
    AliRtcEngine mAliRtcEngine;
    /**
     * 本地视频画布
     */
    private AliRtcEngine.AliVideoCanvas mMainVideoCanvas;
    /**
     * 其他用户存储容器
     */
    LinkedHashMap<String, ChatUser> userMap;
    /**
     * 当前主屏用户数据
     */
    private ChatUser mainScreenUserData;
    /**
     * rtc 声音管理
     */
    private SoundPool soundPool;
    /**
     * Stream ids that SoundPool returned for the playing calling and hang-up sounds. -1 means not
     * playing, and playSound starts a sound only while its id is -1, so repeated calls don't stack
     * streams.
     */
    private int callingStreamId = -1;
    private int hangUpStreamId = -1;
    /**
     * Sample ids from SoundPool.load. They are written on the loader thread and read by the load
     * listener and playSound, hence volatile, and they stay 0 until loading has run.
     */
    private volatile int callingRingId;
    private volatile int hangUpRingId;
    /**
     * Raw resource ids from setSoundResource; -1 means unset, and playSound does nothing until
     * both are set.
     */
    private int callingResId = -1;
    private int handUpResId = -1;
    /**
     * 声音状态
     */
    private boolean isAudioMute = false;
    /**
     * 视频状态
     */
    private boolean isVideoMute = false;
    /**
     * 是否前置摄像头
     */
    private boolean isAheadCamera = true;
    /**
     * rtc 回调事件
     */
    RtcEngineEventListener engineEventListener;
    /**
     * rtc 状态变化通知事件
     */
    RtcEngineNotifyListener engineNotifyListener;
    /**
     * 计时 Callback
     */
    private RtcCallingTimeListener callingTimeListener;
    /**
     * rtc socket
     */
    private SocketHandler socketHandler;
    /**
     * rtc 线程池
     */
    ScheduledThreadPoolExecutor callingExecutor;

    /**
     * The unsynchronized first check skips the lock once the instance exists; the second check
     * inside the lock stops two racing threads from each building one.
     */
    public static RtcManager getInstance() {
        if (INSTANCE == null) {
            synchronized (RtcManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RtcManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The single-thread scheduled executor exists only to run the call-timer tick that
     * onJoinChannelResult schedules.
     */
    private RtcManager() {
        userMap = new LinkedHashMap<>();
        mainScreenUserData = new ChatUser();
        callingExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("rtc-calling-time"));
    }

    public LinkedHashMap<String, ChatUser> getUserMap() {
        return userMap;
    }

    /**
     * An entry with the same user id is replaced, so the map holds at most one ChatUser per id.
     */
    public void putUser(ChatUser user) {
        userMap.put(user.getUserId(), user);
    }

    public ChatUser getMainScreenUserData() {
        return mainScreenUserData;
    }

    public void setMainScreenUserData(ChatUser mainScreenUserData) {
        this.mainScreenUserData = mainScreenUserData;
    }

    /**
     * 销毁释放对象
     */
    public void releaseAll() {
        //重置通话状态
        callStatus = RtcChatStatus.CHAT_IDLE;
        // The socket is closed and the engine leaves and is destroyed before the sound pool and
        // local flags are reset, so no engine callback works on half-cleared sound state.
        closeRtcSocket();
        releaseEngine();
        releaseSound();
        isAudioMute = false;
        isVideoMute = false;
        isAheadCamera = true;
        // After this the map and main-screen accessors return null; callers must fetch a fresh
        // instance through getInstance.
        if (userMap != null) {
            userMap = null;
        }
        if (mainScreenUserData != null) {
            mainScreenUserData = null;
        }
        // ScheduledThreadPoolExecutor.shutdown cancels periodic tasks by default, which stops the
        // per-second tick scheduled on join.
        if (callingExecutor != null && !callingExecutor.isShutdown()) {
            callingExecutor.shutdown();
        }
        callingExecutor = null;
        callingTime = 0;
        callingTimeListener = null;
        // Clearing the singleton makes the next getInstance build a new manager with a new map,
        // main-screen user and executor.
        INSTANCE = null;
    }

    /**
     * Each run adds one second to callingTime and reports the total; the third tick, for example,
     * calls onCalling(3). A new lambda is built per call, but it shares the manager's counter.
     */
    final Runnable getCallingRunnable() {
        return () -> {
            callingTime++;
            if (callingTimeListener != null) {
                callingTimeListener.onCalling(callingTime);
            }
        };
    }

    public int getCallingTime() {
        return callingTime;
    }

    public void setCallingTimeListener(RtcCallingTimeListener callingTimeListener) {
        this.callingTimeListener = callingTimeListener;
    }

    /**
     * 初始化RtcEngine
     *
     * @param context 上下文
     */
    public void initRtcEngine(Context context) {
        // Only the first call builds and configures the engine; later calls are ignored until
        // releaseEngine sets the field back to null.
        if (mAliRtcEngine == null) {
            //H5模式
            AliRtcEngine.setH5CompatibleMode(1);
            mAliRtcEngine = AliRtcEngine.getInstance(context.getApplicationContext());
            //扩音器
            mAliRtcEngine.enableSpeakerphone(true);
            //设置自动订阅
            mAliRtcEngine.setAutoPublishSubscribe(true, true);
            mAliRtcEngine.setRtcEngineEventListener(new AliRtcEngineEventListener() {
                @Override
                public void onJoinChannelResult(int result) {
                    super.onJoinChannelResult(result);
                    // A result of 0 means the join succeeded. The tick then runs every second
                    // after a one-second delay, and the app listener only receives this as a
                    // boolean.
                    if (result == 0) {
                        //开始计时
                        callingExecutor.scheduleAtFixedRate(getCallingRunnable(), 1, 1, TimeUnit.SECONDS);
                    }
                    if (engineEventListener != null) {
                        engineEventListener.onJoinChannelResult(result == 0);
                    }
                }

                @Override
                public void onUnsubscribeResult(int result, String userId) {
                    super.onUnsubscribeResult(result, userId);
                    // Moves to the main thread before touching userMap and creating views. Passing
                    // no audio and no video track yields a user with both stream flags false and
                    // no surface.
                    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                        ChatUser unsubscribeUser = updateRemoteDisplay(context, userId,
                                AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo,
                                AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo);
                        if (engineEventListener != null) {
                            if (result == 0) {
                                engineEventListener.onUnsubscribeResult(unsubscribeUser);
                            } else {
                                engineEventListener.onError();
                            }
                        }
                    });
                }

                @Override
                public void onSubscribeResult(String userId
                        , int result
                        , AliRtcEngine.AliRtcVideoTrack aliRtcVideoTrack
                        , AliRtcEngine.AliRtcAudioTrack aliRtcAudioTrack) {
                    super.onSubscribeResult(userId, result, aliRtcVideoTrack, aliRtcAudioTrack);
                    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                        ChatUser subscribeUser = updateRemoteDisplay(context, userId
                                , aliRtcAudioTrack, aliRtcVideoTrack);
                        if (engineEventListener != null) {
                            if (result == 0) {
                                engineEventListener.onSubscribeResult(subscribeUser);
                            } else {
                                engineEventListener.onError();
                            }
                        }
                    });
                }

                // Any engine error code is reduced to a bare onError with no detail.
                @Override
                public void onOccurError(int error) {
                    super.onOccurError(error);
                    if (engineEventListener != null) {
                        engineEventListener.onError();
                    }
                }
            });

            mAliRtcEngine.setRtcEngineNotify(new AliRtcEngineNotify() {
                @Override
                public void onRemoteUserUnPublish(AliRtcEngine aliRtcEngine, String userId) {
                    super.onRemoteUserUnPublish(aliRtcEngine, userId);
                    // The unpublished user is rebuilt with both flags false and a null surface. A
                    // null result, when the engine no longer knows the user, is still forwarded to
                    // the listener.
                    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                        ChatUser chatUser = updateRemoteDisplay(context, userId,
                                AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo,
                                AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo);
                        if (chatUser != null) {
                            // updateRemoteDisplay has already stored this object, so this put
                            // replaces the entry with the same instance.
                            userMap.put(chatUser.getUserId(), chatUser);
                        }
                        if (engineNotifyListener != null) {
                            engineNotifyListener.onRemoteUserUnPublish(chatUser);
                        }
                    });
                }

                @Override
                public void onRemoteUserOnLineNotify(String uid) {
                    super.onRemoteUserOnLineNotify(uid);
                    // The map is updated on the main thread, like the track callbacks. The
                    // user enters the map with both stream flags false and no surface until a
                    // track notification updates it.
                    AliRtcRemoteUserInfo info = mAliRtcEngine.getUserInfo(uid);
                    // The user info is fetched on the callback thread, before the switch, and only
                    // converted and stored on the main thread.
                    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                        ChatUser chatUser = convertRemoteUserInfo(info);
                        userMap.put(chatUser.getUserId(), chatUser);
                        if (engineNotifyListener != null) {
                            engineNotifyListener.onRemoteUserOnLine(chatUser);
                        }
                    });
                }

                @Override
                public void onRemoteUserOffLineNotify(String userId) {
                    super.onRemoteUserOffLineNotify(userId);
                    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                        // Removing by id is a no-op when the user was never stored; the listener
                        // is still told.
                        userMap.remove(userId);
                        if (engineNotifyListener != null) {
                            engineNotifyListener.onRemoteUserOffLine(userId);
                        }
                    });
                }

                @Override
                public void onRemoteTrackAvailableNotify(String userId
                        , AliRtcEngine.AliRtcAudioTrack audioTrack
                        , AliRtcEngine.AliRtcVideoTrack videoTrack) {
                    super.onRemoteTrackAvailableNotify(userId, audioTrack, videoTrack);
                    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                        ChatUser chatUser = updateRemoteDisplay(context, userId, audioTrack, videoTrack);
                        if (chatUser != null) {
                            userMap.put(chatUser.getUserId(), chatUser);
                        }
                        if (engineNotifyListener != null) {
                            engineNotifyListener.onRemoteUserTrackAvailable(chatUser);
                        }
                    });
                }

                @Override
                public void onBye(int code) {
                    super.onBye(code);
                    // onBye, the mute callbacks and onOccurError call the listeners directly on
                    // the thread the engine calls from, without moving to the main thread.
                    if (engineNotifyListener != null) {
                        engineNotifyListener.onEnd();
                    }
                }

                @Override
                public void onUserAudioMuted(String userId, boolean muted) {
                    super.onUserAudioMuted(userId, muted);
                    if (engineNotifyListener != null) {
                        engineNotifyListener.onRemoteUserAudioMuted(userId, muted);
                    }
                }

                @Override
                public void onUserVideoMuted(String userId, boolean muted) {
                    super.onUserVideoMuted(userId, muted);
                    if (engineNotifyListener != null) {
                        engineNotifyListener.onRemoteUserVideoMuted(userId, muted);
                    }
                }
            });
        }
    }

    /**
     * Looks up the engine's info for userId and returns null if there is none. Otherwise it
     * attaches a render canvas for the reported video track and converts the info into the stored
     * ChatUser. A canvas already held by the engine is reused when it has a view; otherwise a new
     * surface is created.
     */
    final ChatUser updateRemoteDisplay(Context context, String userId, AliRtcEngine.AliRtcAudioTrack audioTrack
            , AliRtcEngine.AliRtcVideoTrack videoTrack) {
        AliRtcRemoteUserInfo aliRtcRemoteUserInfo = mAliRtcEngine.getUserInfo(userId);
        if (aliRtcRemoteUserInfo == null) {
            return null;
        }
        AliRtcEngine.AliVideoCanvas view = null;

        //显示不同流
        AliRtcEngine.AliVideoCanvas cameraCanvas = aliRtcRemoteUserInfo.getCameraCanvas();
        AliRtcEngine.AliVideoCanvas screenCanvas = aliRtcRemoteUserInfo.getScreenCanvas();
        // With no video track, no canvas is configured and the ChatUser surface ends up null.
        if (videoTrack != AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo) {
            //显示camera流
            if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera) {
                cameraCanvas = createCanvasIfNull(context, cameraCanvas);
                mAliRtcEngine.setRemoteViewConfig(cameraCanvas, userId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                view = cameraCanvas;
                //显示screen流
            } else if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen) {
                // A screen-only track is rendered into the screen canvas, but view stays null, so
                // the returned ChatUser carries no surface for it.
                screenCanvas = createCanvasIfNull(context, screenCanvas);
                mAliRtcEngine.setRemoteViewConfig(screenCanvas, userId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
                //显示两路流，根据需求
            } else if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth) {
                // With both tracks, the camera canvas becomes the user's surface and the screen
                // canvas is configured alongside it but not exposed.
                cameraCanvas = createCanvasIfNull(context, cameraCanvas);
                mAliRtcEngine.setRemoteViewConfig(cameraCanvas, userId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                view = cameraCanvas;
                screenCanvas = createCanvasIfNull(context, screenCanvas);
                mAliRtcEngine.setRemoteViewConfig(screenCanvas, userId, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
            } else {
                // Any other track value returns null without updating userMap.
                return null;
            }
        }
        // The flags only record whether a track other than No was reported. For example, audio Mic
        // with video No gives openVoice true and openVideo false.
        ChatUser chatUser = convertRemoteUserInfo(aliRtcRemoteUserInfo, view
                , audioTrack != AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo
                , videoTrack != AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo);
        userMap.put(chatUser.getUserId(), chatUser);
        return chatUser;
    }

    final ChatUser convertRemoteUserInfo(AliRtcRemoteUserInfo info) {
        return convertRemoteUserInfo(info, null, false, false);
    }

    /**
     * Reuses the ChatUser already stored under the id, so views that hold that object see the
     * change. All five fields are overwritten, so a later call with a null view clears an earlier
     * surface.
     */
    private ChatUser convertRemoteUserInfo(AliRtcRemoteUserInfo info, AliRtcEngine.AliVideoCanvas view, boolean openVoice, boolean openVideo) {
        String userId = info.getUserID();
        ChatUser chatUser = null;
        if (userMap.containsKey(userId)) {
            chatUser = userMap.get(userId);
        }
        if (chatUser == null) {
            chatUser = new ChatUser();
        }
        chatUser.setUserId(userId);
        chatUser.setUserName(info.getDisplayName());
        chatUser.setOpenVoiceStream(openVoice);
        chatUser.setOpenVideoStream(openVideo);
        chatUser.setCameraSurface(view != null ? view.view : null);
        return chatUser;
    }

    /**
     * 创建并设置画面
     */
    private AliRtcEngine.AliVideoCanvas createCanvasIfNull(Context context, AliRtcEngine.AliVideoCanvas canvas) {
        // A canvas whose view was never set is treated like a missing one and replaced with a
        // fresh SophonSurfaceView.
        if (canvas == null || canvas.view == null) {
            canvas = new AliRtcEngine.AliVideoCanvas();
            canvas.view = new SophonSurfaceView(context);
        }
        return canvas;
    }

    /**
     * 设置rtc事件监听
     *
     * @param listener 事件监听
     */
    public void setRtcEngineEventListener(RtcEngineEventListener listener) {
        this.engineEventListener = listener;
    }

    /**
     * 设置rtc通知监听
     *
     * @param listener 事件监听
     */
    public void setRtcEngineNotifyListener(RtcEngineNotifyListener listener) {
        this.engineNotifyListener = listener;
    }

    /**
     * 开始预览视频
     */
    public SophonSurfaceView startPreview(Context context) {
        // The first call builds the local preview surface and registers it with the engine as the
        // camera view. Later calls only restart the engine preview and return the same view.
        if (mMainVideoCanvas == null) {
            SophonSurfaceView mMainPreviewView = new SophonSurfaceView(context);
            mMainPreviewView.setListener(new SophonSurfaceView.SophonSurfaceChange() {
                @Override
                public void onsurfaceCreated(SurfaceHolder holder, int width, int height, SophonViewStatus status) {
                    // Setting a translucent pixel format once the surface exists keeps the surface
                    // from drawing opaque over other content.
                    mMainPreviewView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
                }

                @Override
                public void onSurfaceChange(SurfaceHolder holder, int width, int height, SophonViewStatus status) {

                }

                @Override
                public void onSurfaceDestroyed(SurfaceHolder holder, SophonViewStatus status) {

                }
            });
            // Both z-order flags are false, so the preview is layered as a normal SurfaceView
            // below the window and other overlays.
            mMainPreviewView.setZOrderOnTop(false);
            mMainPreviewView.setZOrderMediaOverlay(false);
            //创建用于渲染本地视频流的AliVideoCanvas，并加入到视图中
            mMainVideoCanvas = new AliRtcEngine.AliVideoCanvas();
            mMainVideoCanvas.view = mMainPreviewView;
            if (mAliRtcEngine != null) {
                // If the engine is still null here, the canvas is kept but not registered and the
                // preview is not started.
                mAliRtcEngine.setLocalViewConfig(mMainVideoCanvas, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
                //开启SDK对本地视频的预览功能。
                try {
                    // Exceptions from starting the preview are printed and swallowed, so the view
                    // is still returned.
                    mAliRtcEngine.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Later calls reach this branch and restart the preview on the existing canvas.
            mAliRtcEngine.startPreview();
        }
        return mMainVideoCanvas.view;
    }

    /**
     * Replacing the canvas changes what startPreview returns, but it does not register the new
     * canvas with the engine.
     */
    public void setVideoCanvas(AliRtcEngine.AliVideoCanvas videoCanvas) {
        this.mMainVideoCanvas = videoCanvas;
    }

    public AliRtcEngine.AliVideoCanvas getVideoCanvas() {
        return this.mMainVideoCanvas;
    }

    /**
     * 结束视频预览
     */
    public void stopPreview() {
        //停止camera预览流
        if (mAliRtcEngine != null) {
            mAliRtcEngine.stopPreview();
        }
    }

    /**
     * 配置本地Camera发布
     */
    public void configLocalCameraPublish(boolean enable) {
        if (mAliRtcEngine != null) {
            mAliRtcEngine.configLocalCameraPublish(enable);
        }
    }

    /**
     * 设置本地禁音
     *
     * @param enabled true 表示禁音 false 表示取消禁音
     */
    public void muteLocalMic(boolean enabled) {
        // The flag is stored even when no engine exists yet, so isAudioMute reports the requested
        // state rather than the engine's state.
        isAudioMute = enabled;
        if (mAliRtcEngine != null) {
            mAliRtcEngine.muteLocalMic(enabled);
        }
    }

    public boolean isAudioMute() {
        return isAudioMute;
    }

    /**
     * @param enabled 设置禁视
     * @param mode    AliRtcVideoTrack
     */
    public void muteLocalCamera(boolean enabled, AliRtcEngine.AliRtcVideoTrack mode) {
        // As with the mic, the flag records the request regardless of whether an engine is
        // present.
        isVideoMute = enabled;
        if (mAliRtcEngine != null) {
            mAliRtcEngine.muteLocalCamera(enabled, mode);
        }
    }

    public boolean isVideoMute() {
        return isVideoMute;
    }

    /**
     * 切换前后摄像头
     */
    public void switchCamera() {
        // The facing flag flips on every call, even without an engine, so it can drift from the
        // real camera if called before initRtcEngine.
        isAheadCamera = !isAheadCamera;
        if (mAliRtcEngine != null) {
            mAliRtcEngine.switchCamera();
        }
    }

    public boolean isAheadCamera() {
        return isAheadCamera;
    }

    /**
     * 加入频道
     */
    public void joinChannel(AliRtcAuthInfo authInfo, String userName) {
        // Without an engine, the join is silently dropped and onJoinChannelResult never fires, so
        // the timer does not start.
        if (mAliRtcEngine != null) {
            mAliRtcEngine.joinChannel(authInfo, userName);
        }
    }

    /**
     * 退出销毁阿里对象
     */
    private void releaseEngine() {
        // Leaves the channel before destroying the engine, then clears the field so initRtcEngine
        // can build a new one.
        if (mAliRtcEngine != null) {
            mAliRtcEngine.leaveChannel();
            mAliRtcEngine.destroy();
            mAliRtcEngine = null;
        }
    }

    /**
     * 设置Rtc通话状态
     *
     * @param status RtcChatStatus
     */
    public void setRtcStatus(RtcChatStatus status) {
        this.callStatus = status;
    }

    /**
     * 获取Rtc通话状态
     */
    public RtcChatStatus getRtcStatus() {
        return callStatus;
    }

    /**
     * Uses the subprotocol as the socket's user id as well.
     */
    public void connectRtcSocket(String chatId, String subprotocol) {
        connectRtcSocket(chatId, subprotocol, subprotocol);
    }

    public void connectRtcSocket(String chatId, String subprotocol, String userId) {
        // Only the first call opens a connection; while a handler exists, later calls are ignored
        // even with a different chatId.
        if (socketHandler == null) {
            // The URL is the configured base plus chatId and subprotocol as path segments; for
            // base B, chatId c1 and subprotocol p it becomes B/c1/p, with File.separator being a
            // slash on Android.
            String url = new StringBuilder(RtcClientOverallSetting.getInstance().getSocketUrl())
                    .append(File.separator).append(chatId)
                    .append(File.separator).append(subprotocol).toString();
            socketHandler = new OkWebSocket(chatId, userId);
            socketHandler.connect(url);
        }
    }

    public void setRtcSocketEventListener(SocketEventListener listener) {
        // Precondition: connectRtcSocket must have run, otherwise the listener is dropped without
        // notice.
        if (socketHandler != null) {
            socketHandler.registerSocketCallback(listener);
        }
    }

    public void sendRtcSocketAction(String msg) {
        if (socketHandler != null) {
            socketHandler.sendEvent(msg);
        }
    }

    public void closeRtcSocket() {
        if (socketHandler != null) {
            // 1000 is the WebSocket normal-closure status. The handler reference is kept, so a
            // later connectRtcSocket call does not reconnect.
            socketHandler.close(1000, null);
        }
    }

    /**
     * 设置Rtc通话铃声资源
     *
     * @param callingRes 来电响铃
     * @param hangUpRes  挂断铃声
     */
    public void setSoundResource(int callingRes, int hangUpRes) {
        this.callingResId = callingRes;
        this.handUpResId = hangUpRes;
    }

    /**
     * 设置Rtc通话铃声资源
     *
     * @param soundResources 声音资源
     *                       int[0] 来电响铃
     *                       int[1] 挂断铃声
     */
    public void setSoundResource(int[] soundResources) {
        // Extra array elements are ignored; only the first two are read.
        if (soundResources == null || soundResources.length < 2) {
            throw new NullPointerException("soundResources must not be null or less than 2");
        }
        this.setSoundResource(soundResources[0], soundResources[1]);
    }

    /**
     * 播放来电铃声
     *
     * @param context 上下文
     */
    public void playCallingSound(Context context) {
        playSound(context, callingRingId);
    }

    /**
     * 播放通话挂断声音
     *
     * @param context 上下文
     */
    public void playHangUpSound(Context context) {
        playSound(context, hangUpRingId);
    }

    /**
     * The first call only creates the pool and starts loading, so nothing plays directly. When the
     * calling sample finishes loading, the listener replays it if the call is still ringing. Later
     * calls play the requested sample unless it is already playing.
     */
    private void playSound(Context context, int ringId) {
        // Both resources must be set, even to play just one of them; releaseSound resets them to
        // -1.
        if (callingResId == -1 || handUpResId == -1) {
            RtcLogTool.log("rtc manager have not sound resource!");
            return;
        }
        if (soundPool == null) {
            // A pool of at most one simultaneous stream.
            soundPool = new SoundPool(1, 0, 0);
            ThreadPoolExecutor threadExecutor = new ThreadPoolExecutor(1
                    , 1
                    , 0
                    , TimeUnit.MILLISECONDS
                    , new LinkedBlockingQueue<>()
                    , new NamedThreadFactory("rtc-load-sound"));
            // Loading runs on a one-shot background thread; shutdown lets the submitted task
            // finish and then lets the thread end.
            threadExecutor.submit(() -> {
                callingRingId = soundPool.load(context, callingResId, 1);
                hangUpRingId = soundPool.load(context, handUpResId, 1);
            });
            threadExecutor.shutdown();
            // Fires once per loaded sample. Only the calling sample triggers playback, and only
            // while the status is ANSWER_ING or CALL_ING, so a ring request made before loading is
            // honoured only in those states.
            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                //第一次要播放的铃声ID
                if (sampleId == callingRingId) {
                    RtcChatStatus engineChatStatus = RtcManager.getInstance().getRtcStatus();
                    if (engineChatStatus == RtcChatStatus.ANSWER_ING
                            || engineChatStatus == RtcChatStatus.CALL_ING) {
                        playCallingSound(context);
                    }
                }
            });
        } else {
            // A sample id that is already playing, or one not yet assigned by loading, is ignored
            // here.
            if ((ringId == callingRingId && callingStreamId == -1)
                    || (ringId == hangUpRingId && hangUpStreamId == -1)) {
                if (ringId == callingRingId) {
                    // A loop count of -1 repeats the calling ring until it is stopped; the hang-up
                    // sound below plays once. Both play at 0.1 volume on each channel.
                    callingStreamId = soundPool.play(ringId, 0.1f, 0.1f, 1, -1, 1.0f);
                } else {
                    hangUpStreamId = soundPool.play(ringId, 0.1f, 0.1f, 1, 0, 1.0f);
                }
            }
        }
    }

    /**
     * 停止播放铃声
     */
    public void stopCallingSound() {
        stopSound(callingStreamId);
    }

    /**
     * 停止播放通话挂断声音
     */
    public void stopHangUpSound() {
        stopSound(hangUpStreamId);
    }

    private void stopSound(int streamID) {
        if (soundPool != null) {
            // Pauses rather than stops the stream, so its id no longer counts as playing only
            // because of the reset below.
            soundPool.pause(streamID);
            // Any stream id that is not the calling one resets the hang-up id, so stopping with -1
            // while the calling sound plays clears the hang-up slot.
            if (streamID == callingStreamId) {
                callingStreamId = -1;
            } else {
                hangUpStreamId = -1;
            }
        }
    }

    /**
     * 释放声音
     */
    public void releaseSound() {
        if (soundPool != null) {
            // Resource ids go back to -1, so playSound stays inert until setSoundResource is
            // called again.
            callingResId = -1;
            handUpResId = -1;
            callingStreamId = -1;
            hangUpStreamId = -1;
            // Pauses every active stream before unloading both samples and releasing the pool;
            // setting the pool to null makes the next playSound rebuild and reload it.
            soundPool.autoPause();
            soundPool.unload(callingRingId);
            soundPool.unload(hangUpRingId);
            soundPool.release();
            soundPool = null;
        }
    }
}
