/*
 * Plays text as speech for a list of SpeechEntity items through one process-wide instance. When
 * USE_XF is set it uses the TextTrans2Speech engine; otherwise it uses NlsClient synthesizer
 * requests whose audio is streamed into an AudioPlayer. Callers run init, supply credentials
 * through setAppKeyAndToken or a TokenLoader, then call startSpeak. speak splits each entry into
 * chunks of at most CONTENT_LENGTH characters in speechList, keeps the whole entries in
 * originalList, and walks speechList with currentPosition. Each finished chunk calls playFinish,
 * which moves on and requests the next chunk, while a two-slot synthesizer list holds the running
 * request and at most one pending one. init also binds LockService and pushes the lock settings to
 * its binder once it connects.
 */
package com.dravator.intelligentspeech.speechSynthesizer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechSynthesizer;
import com.alibaba.idst.util.SpeechSynthesizerCallback;
import com.dravator.intelligentspeech.speechSynthesizer.Focus.AudioFocusManager;
import com.dravator.intelligentspeech.speechSynthesizer.listener.SpeechSynthesiezrListener;
import com.dravator.intelligentspeech.speechSynthesizer.service.LockService;
import com.dravator.intelligentspeech.speechSynthesizer.xunfei.TextTrans2Speech;
import com.dravator.intelligentspeech.speechSynthesizer.xunfei.XunFeiTTs;
import com.dravator.intelligentspeech.speechSynthesizer.xunfei.XunFeiUtil;
import com.dravator.intelligentspeech.token.Token;
import com.dravator.intelligentspeech.token.TokenLoader;
import com.dravator.intelligentspeech.token.TokenLoaderCallBack;

import java.util.ArrayList;
import java.util.List;

public class SpeechSynthesizerManage {

    /**
     * Created lazily by instance(); volatile so the double-checked locking there hands other
     * threads a fully constructed object.
     */
    private static volatile SpeechSynthesizerManage manage;
    private AudioPlayer audioPlayer;
    private AudioFocusManager audioFocusManager;
    /**
     * Whichever request start() gives text to; enqueueSynthesis or the completion callback
     * reassigns it before each start.
     */
    private SpeechSynthesizer currentSpeechSynthesizer = null;//当前请求合成请求
    private Context mContext;
    private String chosenVoice = "xiaoyun";
    private int speechRate = 0;
    /**
     * staticToken from setAppKeyAndToken is preferred over dynamictoken, which a TokenLoader
     * fills; dynamictoken is used only while staticToken is empty.
     */
    private String appKey = "";
    private String dynamictoken = "";
    private String staticToken = "";
    /**
     * 锁屏相关属性
     */
    private SpeechSynthesiezrListener listener;
    /**
     * Lock settings are cached in these fields so onServiceConnected can push them once the binder
     * arrives; the setters also push them directly while a binder exists.
     */
    private LockService.LockBinder binder;
    /**
     * The context on which bindService returned true; non-null means unbindLockService has a
     * binding to undo.
     */
    private Context lockBoundContext;
    private boolean lockEnable = false;
    /**
     * Chunked entries; each chunk's index points at its entry in originalList, so consecutive
     * chunks of one long entry share an index.
     */
    private volatile List<SpeechEntity> speechList = new ArrayList<>();
    private List<SpeechEntity> originalList = new ArrayList<>();
    /**
     * Position in speechList (chunks), not in originalList; getCurrentPosition converts it to the
     * entry index.
     */
    private int currentPosition = 0;
    private SpeechEntity currentSpeechEntity;
    /**
     * Last originalList index reported through onSpeekStart; clearList resets it to -1 so the
     * first chunk of a new list is always reported.
     */
    private int currentIndex = -1;
    private final int CONTENT_LENGTH = 100;
    private TokenLoader tokenLoader;
    /**
     * Set true when the first audio bytes of a request arrive, and false on completion, failure or
     * any stop.
     */
    private volatile boolean synthesizing = false;
    private Class<?> activityClass;
    private int lockedStatus = 0;
    //缓存合成器
    private List<SpeechSynthesizer> list = new ArrayList<>();
    NlsClient nlsClient;
    /**
     * True from a successful start() until completion or failure; enqueueSynthesis uses it to
     * decide whether a new request must wait behind a running one.
     */
    private volatile boolean isStart = false;
    /**
     * When true, speak rebuilds both lists even if speechList itself is passed; innerSpeak sets it
     * false so playFinish, next and previous keep the current lists.
     */
    private boolean clearList = true;

    /**
     * Chooses the backend for every later call; only the three-argument init assigns it, so
     * init(Context) alone keeps whatever value it already has.
     */
    private boolean USE_XF = false;
    private String XF_APP_ID = "";
    private TextTrans2Speech mSpeech;

    public TextTrans2Speech getSpeech() {
        return mSpeech;
    }

    public static SpeechSynthesizerManage instance() {
        if (manage == null)
            synchronized (SpeechSynthesizerManage.class) {
                if (manage == null) {
                    manage = new SpeechSynthesizerManage();
                }
            }
        return manage;
    }

    private SpeechSynthesizerManage() {

    }


    /**
     * 初始化
     *
     * @param context      上下文域
     * @param useXunFei    是否使用讯飞合成
     * @param xunFeiAppId  讯飞appId
     */
    public void init(Context context, boolean useXunFei, String xunFeiAppId) {
        // Both must be assigned before init(context) reads USE_XF to choose the backend.
        USE_XF = useXunFei;
        XF_APP_ID = xunFeiAppId;
        init(context);
    }

    /*
     * @param activity 上下文域
     */
    public void init(Context activity) {
        // Unbinding first keeps a repeated init from leaving an earlier binding behind.
        unbindLockService();
        this.mContext = activity;
        if (activity.bindService(new Intent(mContext, LockService.class), connection, Context.BIND_AUTO_CREATE))
            lockBoundContext = activity;
        // 使用讯飞合成时，应该调用本地初始化
        if (USE_XF && XunFeiUtil.isMainProcess(mContext)) {
            // In the main process with USE_XF, only the TextTrans2Speech engine is built, and the
            // early return leaves audioPlayer and nlsClient null; if isMainProcess is false,
            // execution falls through to the NlsClient setup instead.
            mSpeech = new XunFeiTTs();
            mSpeech.onAppCreate(activity, XF_APP_ID);
            mSpeech.setListen(new XunFeiTTs.onPlayFinishListen() {
                @Override
                public void onFinish() {
                    playFinish();
                }
            });
            return;
        }
        // Both backends route their finish callback to playFinish, so chunk advancing works the
        // same way for each.
        audioPlayer = new AudioPlayer();
        //初始化sdk
        nlsClient = new NlsClient();
        audioPlayer.setListen(new AudioPlayer.onPlayFinishListen() {
            @Override
            public void onFinish() {
                playFinish();
            }
        });
    }

    /**
     * Advances after a chunk finishes. With chunk indexes [0,0,1] and currentPosition 0, it moves
     * to 1 with the same index, so setEnd(true) is passed and no onSpeekFinish fires. Moving from
     * 1 to 2 changes the index, so onSpeekFinish reports currentSpeechEntity and setEnd(false) is
     * passed. At position 2, the last, onSpeekFinish and onAllFinish fire and nothing more is
     * requested. An empty speechList does nothing.
     */
    private void playFinish() {
        if (speechList.size() > 0) {
            if (currentPosition == speechList.size() - 1) {
                if (listener != null) {
                    listener.onSpeekFinish(currentSpeechEntity.getContent(), currentSpeechEntity);
                    // 合成列表全部说完
                    listener.onAllFinish();
                }
                if (!USE_XF)
                    audioPlayer.setEnd(false);
                return;
            }
            currentPosition++;
            if (speechList.get(currentPosition).getIndex() != speechList.get(currentPosition - 1).getIndex()) {
                if (listener != null) {
                    listener.onSpeekFinish(currentSpeechEntity.getContent(), currentSpeechEntity);
                    // 单个合成完成
                }
                if (!USE_XF)
                    audioPlayer.setEnd(false);
            } else {
                if (!USE_XF)
                    audioPlayer.setEnd(true);
            }
            currentSpeechEntity = speechList.get(currentPosition);
            // isClear false keeps speechList and currentPosition as they are, so only the next
            // chunk is synthesized.
            innerSpeak(false);
        }
    }

    /**
     * Builds a fresh request with the voice, rate, sample rate, format, appKey and token. If the
     * client returns no request, the method returns silently and nothing plays.
     */
    private void enqueueSynthesis() {
        CallBack callBack = new CallBack();
        SpeechSynthesizer synthesizer = nlsClient.createSynthesizerRequest(callBack);
        if (synthesizer == null) {
            return;
        }
        synthesizer.setVoice(chosenVoice);
        synthesizer.setSpeechRate(speechRate);
        //设置返回音频的采样率
        synthesizer.setSampleRate(sampleRate);
        //设置返回音频的编码格式
        synthesizer.setFormat(format);
        //合成音频语速
        synthesizer.setSpeechRate(speechRate);
        synthesizer.setAppkey(appKey);
        String token = TextUtils.isEmpty(staticToken) ? dynamictoken : staticToken;
        synthesizer.setToken(token);
        // Slot 0 holds the running request and slot 1 a pending one. With two cached, the pending
        // one is replaced, so only the newest waits. With one cached and running, the new request
        // becomes pending and the current audio is stopped. With one cached but not running, or
        // none cached, the new request replaces the list and starts at once.
        synchronized (list) {
            if (list.size() == 2) {
                list.set(1, synthesizer);
                innerStop();
            } else if (list.size() == 1) {
                if (isStart) {
                    list.add(synthesizer);
                    currentSpeechSynthesizer = synthesizer;
                    innerStop();
                } else {
                    list.clear();
                    list.add(synthesizer);
                    currentSpeechSynthesizer = synthesizer;
                    start();
                }
            } else {
                list.add(synthesizer);
                currentSpeechSynthesizer = synthesizer;
                start();
            }

        }
    }

    /**
     * Runs innerStop first, so listeners get onUserStop before each chunk starts. A negative
     * result from the request's start reports onInitError and stops it. Otherwise focus is
     * requested the first time, and afterwards only when focus was lost and the play status is 256
     * or 4096.
     */
    private void start() {
        innerStop();
        currentSpeechSynthesizer.setText(speechList.get(currentPosition).getContent());
        long ret = currentSpeechSynthesizer.start();
        if (ret < 0) {
            if (listener != null) {
                listener.onInitError();
            }
            currentSpeechSynthesizer.stop();
        } else {
            if (audioFocusManager == null) {
                audioFocusManager = new AudioFocusManager();
                audioFocusManager.requestAudioFocus(audioListener, mContext);
            } else if (!audioFocusManager.isHasFocus()) {
                if (getPlayStatus() == 256 || getPlayStatus() == 4096)
                    audioFocusManager.requestAudioFocus(audioListener, mContext);
            }

            if (listener != null && originalList.size() > 0) {
                int index = speechList.get(currentPosition).getIndex();
                // Comparing against currentIndex reports onSpeekStart once per entry, not once per
                // chunk.
                if (currentIndex != index) {
                    currentIndex = index;
                    listener.onSpeekStart(originalList.get(currentIndex));
                }
            }
            isStart = true;
            audioPlayer.setPlayStatus(65536);
        }
    }

    public void setTokenLoader(TokenLoader tokenLoader) {
        this.tokenLoader = tokenLoader;
    }

    public TokenLoader getTokenLoader() {
        return tokenLoader;
    }

    /**
     * 时时获取token
     *
     * @param list
     * @param position
     */
    public void startSpeak(List<SpeechEntity> list, int position) {
        // 使用讯飞时，不获取token
        if (USE_XF) {
            speak(list, position);
            return;
        }
        // Loading is skipped only when both a static token and an appKey are set; otherwise a
        // TokenLoader is required, or IllegalArgumentException is thrown.
        if (!TextUtils.isEmpty(staticToken) && !TextUtils.isEmpty(appKey)) {
            speak(list, position);
        } else {
            TokenLoader loader = getTokenLoader();
            if (loader == null) {
                throw new IllegalArgumentException("tokenLoader is null !");
            }
            loader.loadToken(new TokenLoaderCallBack() {
                @Override
                public void onTokenLoadSuccess(Token token) {
                    if (token != null) {
                        // An appKey that is already set is kept, and only the token is replaced. A
                        // null token leaves nothing playing and reports nothing; a load error is
                        // reported as onInitError.
                        if (TextUtils.isEmpty(appKey)) {
                            appKey = token.getAppKey();
                            dynamictoken = token.getToken();
                        } else {
                            dynamictoken = token.getToken();
                        }
                        speak(list, position);
                    }
                }

                @Override
                public void onTokenLoadError() {
                    if (listener != null) {
                        listener.onInitError();
                    }
                }
            });
        }

    }

    /**
     * 时时获取token
     *
     * @param speechEntity
     */
    public void startSpeak(SpeechEntity speechEntity) {
        // 使用讯飞时，不获取token
        if (USE_XF) {
            speak(speechEntity);
            return;
        }
        // Same token flow as the list overload, then speak wraps the single entity in a one-item
        // list.
        if (!TextUtils.isEmpty(staticToken) && !TextUtils.isEmpty(appKey)) {
            speak(speechEntity);
        } else {
            TokenLoader loader = getTokenLoader();
            if (loader == null) {
                throw new IllegalArgumentException("tokenLoader is null !");
            }
            loader.loadToken(new TokenLoaderCallBack() {
                @Override
                public void onTokenLoadSuccess(Token token) {
                    if (token != null) {
                        if (TextUtils.isEmpty(appKey)) {
                            appKey = token.getAppKey();
                            dynamictoken = token.getToken();
                        } else {
                            dynamictoken = token.getToken();
                        }
                        speak(speechEntity);
                    }
                }

                @Override
                public void onTokenLoadError() {
                    if (listener != null) {
                        listener.onInitError();
                    }
                }
            });
        }

    }

    /**
     * Plays one entity from position 0; clearList is set so both lists are rebuilt around it.
     */
    private void speak(SpeechEntity speechEntity) {
        List<SpeechEntity> list = new ArrayList<>();
        list.add(speechEntity);
        clearList = true;
        speak(list, 0);
    }

    /**
     * Rebuilds the lists when clearList is set or a different list is passed; position only
     * selects currentSpeechEntity, and it stays null when position is out of range.
     */
    private void speak(List<SpeechEntity> list, int position) {
        Log.d("SpeechSynthesizerManage", "currentPosition" + currentPosition);
        // innerSpeak passes speechList itself with clearList false, which skips the rebuild and
        // keeps currentPosition.
        if (clearList || list != speechList) {
            // If originalList is passed in, for example from getOriginalList, clearList() would
            // empty the caller's list too, so it is copied first.
            if (list == originalList && !originalList.isEmpty()) {
                List<SpeechEntity> listCopy = new ArrayList<>();
                listCopy.addAll(list);
                list = listCopy;
            }
            clearList();
            originalList.addAll(list);
            speechList.addAll(handleList(list));
            if (list.size() > position) {
                currentSpeechEntity = list.get(position);
            }

        }

        if (USE_XF) {
            if (mSpeech != null)
                mSpeech.speak(speechList.get(currentPosition));
            return;
        }
        // Stops the current audio before queuing, so the new request does not overlap the old
        // playback.
        innerStop();
        enqueueSynthesis();
    }

    /**
     * Continues within the current lists. With USE_XF it goes back through startSpeak, which loads
     * no token on that path and reaches speak without a rebuild.
     */
    private void innerSpeak(boolean isClear) {
        Log.d("SpeechSynthesizerManage", "currentPosition" + currentPosition);
        clearList = isClear;

        if (USE_XF) {
            startSpeak(speechList, currentPosition);
            return;
        }
        enqueueSynthesis();
    }

    /**
     * Setting both non-empty lets startSpeak skip the TokenLoader, and the static token is then
     * sent with every request.
     */
    public void setAppKeyAndToken(String appKey, String token) {
        this.appKey = appKey;
        this.staticToken = token;

    }

    /**
     * 按CONTENT_LENGTH将每条文本切分为多段
     *
     * @param originalList 原始列表
     * @return 切分后的列表
     */
    private List<SpeechEntity> handleList(List<SpeechEntity> originalList) {
        // Example: 250 characters become chunks of 100, 100 and 50 characters with peach 0, 1 and
        // 2, all with the same index. Exactly 100 characters stays one chunk, and empty content
        // still yields one empty chunk.
        List<SpeechEntity> list = new ArrayList<>();
        // index is the entry's position in the given list, starting at 0; addList shifts it by the
        // number of entries already held.
        int index = 0;
        for (SpeechEntity entity : originalList) {
            String str = entity.getContent();
            int peach = 0;
            while (str.length() > CONTENT_LENGTH) {
                SpeechEntity en = new SpeechEntity(entity.getId(), entity.getTitle(), str.substring(0, CONTENT_LENGTH));
                en.setPeach(peach++);
                en.setIndex(index);
                list.add(en);
                str = str.substring(CONTENT_LENGTH);
                if (!USE_XF)
                    audioPlayer.setEnd(true);
            }
            SpeechEntity en = new SpeechEntity(entity.getId(), entity.getTitle(), str);
            en.setPeach(peach);
            en.setIndex(index++);
            list.add(en);
        }
        return list;
    }

    /**
     * Resets positions together with the lists, so a later speak always starts from chunk 0 of the
     * new list.
     */
    private void clearList() {
        currentPosition = 0;
        currentIndex = -1;
        speechList.clear();
        originalList.clear();
        currentSpeechEntity = null;
    }

    /**
     * Only one listener is kept, so adding replaces the previous one. With USE_XF, init must
     * already have created mSpeech, because it is used here.
     */
    public void addSpeechSynthesiezrListener(SpeechSynthesiezrListener onSpeekStateListener) {
        if (USE_XF) {
            mSpeech.initialTts(mContext, onSpeekStateListener);
        }
        this.listener = onSpeekStateListener;
    }

    /**
     * Clears the listener only if it is the same instance that is currently registered.
     */
    public void removeSpeechSynthesiezrListener(SpeechSynthesiezrListener onSpeekStateListener) {
        if (this.listener == onSpeekStateListener) {
            this.listener = null;
        }
    }

    public void pause() {
        if (USE_XF) {
            // On the USE_XF path, pause is forwarded only while the engine reports that it is
            // speaking.
            if (mSpeech != null && mSpeech.isSpeaking())
                mSpeech.pause();
            return;
        }
        audioPlayer.pause();
    }

    public void resume() {

        if (USE_XF) {
            if (mSpeech != null)
                mSpeech.resume();
            return;
        }
        // Takes back audio focus before resuming if it was lost, so playback does not resume
        // without focus.
        if (audioFocusManager != null && !audioFocusManager.isHasFocus()) {
            audioFocusManager.requestAudioFocus(audioListener, mContext);
        }
        audioPlayer.resume();
    }

    /**
     * Clears binder together with the context, so the lock setters stop forwarding until a new
     * connection arrives.
     */
    private void unbindLockService() {
        if (lockBoundContext != null) {
            lockBoundContext.unbindService(connection);
            lockBoundContext = null;
            binder = null;
        }
    }

    public void release() {
        unbindLockService();
        if (USE_XF) {
            if (mSpeech != null) {
                mSpeech.stop();
                mSpeech.destoryTts();
            }
            return;
        }
        // Nulling the player and client is what lets restart() detect the released state and run
        // init again.
        audioPlayer.release();
        audioPlayer = null;
        nlsClient.release();
        nlsClient = null;
        if (isSynthesizing()) {
            setSynthesizing(false);
        }
    }

    public void restart() {
        // Acts only when both are null, as after release on the NlsClient path; it reuses the last
        // init context and throws if init was never called.
        if (audioPlayer == null && nlsClient == null)
            init(requireNonNull(mContext, "activity maybe null !!"));
    }

    /**
     * 内部停止播放并结束合成状态
     */
    private void innerStop() {
        // Requires audioPlayer, so it is reached only on the NlsClient path.
        audioPlayer.stop();
        if (isSynthesizing()) {
            setSynthesizing(false);
        }
        if (listener != null) {
            listener.onUserStop();
        }
    }

    public void releaseAudioFocus() {
        if (audioFocusManager != null) {
            audioFocusManager.releaseAudioFocus();
        }
    }

    public int requestAudioFocus() {
        if (audioFocusManager == null)
            audioFocusManager = new AudioFocusManager();
        // Returns whatever result AudioFocusManager gives for the request, creating the manager
        // first if needed.
        return audioFocusManager.requestAudioFocus(audioListener, mContext);
    }

    public void stop() {
        synchronized (list) {
            // A pending request moves into slot 0 and the older one is dropped, so the next
            // completion finds no second slot to promote.
            if (list.size() == 2) {
                SpeechSynthesizer synthesizerRequest = list.get(1);
                list.set(0, synthesizerRequest);
                list.remove(1);
            }
        }
        if (USE_XF) {
            if (mSpeech != null) {
                mSpeech.stop();
            }
            return;
        }
        audioPlayer.stop();
        if (isSynthesizing()) {
            setSynthesizing(false);
        }
        if (listener != null) {
            listener.onUserStop();
        }
    }

    /**
     * Passed to AudioFocusManager by start, resume and requestAudioFocus, so focus changes from
     * any of those requests reach the player and the listener here.
     */
    AudioFocusManager.AudioListener audioListener = new AudioFocusManager.AudioListener() {
        @Override
        public void onFocusGain() {
            // Playback is resumed only when the status is 256, and in onFocusLoss it is paused only when
            // the status is 16. The listener is notified either way.
            if (audioPlayer != null && audioPlayer.getPlayStatus() == 256)
                resume();
            if (listener != null) {
                listener.onFocusChange(true);
            }
        }

        @Override
        public void onFocusLoss() {
            if (audioPlayer != null && audioPlayer.getPlayStatus() == 16)
                pause();
            if (listener != null) {
                listener.onFocusChange(false);
            }
        }
    };

    /**
     * A new instance is created for each request, and all of them act on the manager's shared
     * fields.
     */
    private class CallBack implements SpeechSynthesizerCallback {

        @Override
        public void onSynthesisStarted(String msg, int code) {

        }

        @Override
        public void onBinaryReceived(byte[] data, int code) {
            // Audio is handed to the player as each piece arrives, so playback can begin before
            // synthesis completes.
            if (!isSynthesizing()) {
                setSynthesizing(true);
            }
            audioPlayer.setAudioData(data);
        }

        @Override
        public void onSynthesisCompleted(String msg, int code) {
            if (listener != null) {
                listener.onGetDataFinish();
            }
            // isStart is cleared before a pending request is promoted, and start() sets it again
            // if that request starts.
            isStart = false;
            if (isSynthesizing()) {
                setSynthesizing(false);
            }
            synchronized (list) {
                // When a request is waiting in slot 1, it becomes current and is started for the
                // chunk at currentPosition.
                if (list.size() == 2) {
                    SpeechSynthesizer synthesizerRequest = list.get(1);
                    list.set(0, synthesizerRequest);
                    list.remove(1);
                    currentSpeechSynthesizer = synthesizerRequest;
                    start();
                }
            }

        }

        @Override
        public void onTaskFailed(String msg, int code) {

            // The error code and message are passed to the listener unchanged.
            if (listener != null) {
                listener.onError(code, msg);
            }
            isStart = false;
            synchronized (list) {
                // Dropping every cached synthesizer makes the next enqueueSynthesis take the
                // empty-list branch and start at once.
                list.clear();
            }
            if (isSynthesizing()) {
                setSynthesizing(false);
            }
        }

        @Override
        public void onChannelClosed(String msg, int code) {

        }

        @Override
        public void onMetaInfo(String msg, int code) {

        }
    }

    /**
     * The value is stored even while unbound, so onServiceConnected can send it later.
     */
    public void setLockEnable(boolean lockEnable) {
        this.lockEnable = lockEnable;
        if (binder == null)
            return;
        binder.setLockEnable(lockEnable);
    }

    /**
     * Stored so it can be sent on connect; it is forwarded only while bound.
     */
    public void setLockActivity(Class<?> activityClass) {
        this.activityClass = activityClass;
        if (binder == null)
            return;
        binder.setActivity(activityClass);
    }

    /**
     * Same pattern: stored first, then forwarded only while bound.
     */
    public void setLockedStatus(int status) {
        this.lockedStatus = status;
        if (binder == null)
            return;
        binder.setLockedStatus(status);
    }

    /**
     * Returns the first chunk of the entry with that index, or -1 when no chunk carries it.
     */
    private int getPositionByIndex(int index) {
        // 为防止索引相同的position不同，从position0开始遍历匹配
        for (int i = 0; i < speechList.size(); i++) {
            if (speechList.get(i).getIndex() == index)
                return i;
        }
        return -1;
    }


    /**
     * Example: chunk indexes [0,0,1] at currentPosition 2 give index 0, so playback jumps to
     * position 0. From entry 0 the index becomes -1 and nothing happens.
     */
    public void previous() {
        if (speechList.isEmpty())
            return;
        // 获取currentPosition对应列表的index(索引)
        int index = speechList.get(currentPosition).getIndex();
        index--;
        if (speechList.size() > 0 && index >= 0) {
            if (index >= 0 && originalList != null)
                currentSpeechEntity = originalList.get(index);
            int cp = getPositionByIndex(index);
            if (cp != -1) {
                currentPosition = cp;
                innerSpeak(false);
            }
        }
    }

    /**
     * Stops at the last entry, because the new index must stay below originalList.size().
     */
    public void next() {
        if (speechList.isEmpty())
            return;
        int index = speechList.get(currentPosition).getIndex();
        index++;
        if (speechList.size() > 0 && index < originalList.size()) {
            if (index >= 0 && originalList != null)
                currentSpeechEntity = originalList.get(index);
            int cp = getPositionByIndex(index);
            if (cp != -1) {
                currentPosition = cp;
                innerSpeak(false);
            }
        }
    }

    /**
     * 停止但并不调用回调方法，可用于继续导入数据使用
     * 调用此方法无法触发stop逻辑
     */
    public void stopNoCallback() {
        // Unlike stop, the synthesizer list is left untouched, and audioPlayer must exist, so this
        // only works on the NlsClient path.
        audioPlayer.stop();
        if (isSynthesizing()) {
            setSynthesizing(false);
        }
    }

    /**
     * Throws IllegalArgumentException instead of NullPointerException so restart fails with a
     * readable message.
     */
    private <T> T requireNonNull(T o, String message) {
        if (o == null) {
            throw new IllegalArgumentException(message);
        }
        return o;
    }

    /**
     * Appends without interrupting playback. Example: with 3 entries already held, two new entries
     * get chunks with indexes 3 and 4, which keeps originalList lookups aligned.
     */
    public void addList(List<SpeechEntity> entities) {
        if (speechList == null || originalList == null) return;
        int base = originalList.size();
        originalList.addAll(entities);
        List<SpeechEntity> added = handleList(entities);
        for (SpeechEntity en : added) {
            en.setIndex(en.getIndex() + base);
        }
        speechList.addAll(added);
    }

    public boolean isLockEnable() {
        return lockEnable;
    }

    /**
     * With USE_XF the status comes from mSpeech, which must exist; without a player the result is
     * 0.
     */
    public int getPlayStatus() {
        if (USE_XF)
            return mSpeech.getPlayStatus();
        if (audioPlayer != null)
            return audioPlayer.getPlayStatus();
        return 0;
    }

    private void setSynthesizing(boolean synthesizing) {
        this.synthesizing = synthesizing;
    }

    public boolean isSynthesizing() {
        return synthesizing;
    }

    public SpeechEntity getCurrentSpeechEntity() {
        return currentSpeechEntity;
    }

    public List<SpeechEntity> getOriginalList() {
        return originalList;
    }

    /**
     * Returns the entry index of the current chunk, not the chunk position, and 0 when the
     * position does not fit speechList.
     */
    public int getCurrentPosition() {
        if (speechList.size() > 0 && currentPosition < speechList.size())
            return speechList.get(currentPosition).getIndex();
        return 0;
    }

    public String[] voices = new String[]{
            "amei",
            "ninger",
            "ruoxi",
            "sicheng",
            "sijia",
            "siqi",
            "sitong",
            "siyue",
            "xiaobei",
            "xiaogang",
            "xiaomei",
            "xiaomeng",
            "xiaowei",
            "xiaoxue",
            "xiaoyun",
            "yina",
    };


    /**
     * Passed as strings to each request by enqueueSynthesis.
     */
    private final String sampleRate = "16000";
    private final String format = "pcm";


    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only a LockService.LockBinder is accepted; the cached lock settings are pushed to
            // it, and the activity only when one has been set.
            if (service != null && service instanceof LockService.LockBinder) {
                binder = (LockService.LockBinder) service;
                binder.setLockEnable(isLockEnable());
                binder.setLockedStatus(lockedStatus);
                if (activityClass != null)
                    binder.setActivity(activityClass);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
}
