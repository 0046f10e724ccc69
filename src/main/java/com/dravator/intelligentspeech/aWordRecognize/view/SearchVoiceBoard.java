/*
 * Shows a bottom-anchored dialog for hold-to-talk voice input. The gesture on the speech button
 * drives a small state machine with idle, recording, cancelling and error states. onTouch moves
 * between the states through setSpeechStatus, and changeVoiceBoardUiByStatus redraws the views for
 * the chosen state. A WordRecognizer comes from a RecognizerProvider once RECORD_AUDIO is granted,
 * and the board registers itself as the recognizer's callback. Partial text updates the result
 * view, while a final result goes to the OnSpeechResult listener and closes the dialog; each
 * show() resets the board to idle.
 */
package com.dravator.intelligentspeech.aWordRecognize.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.intelligentspeech.R;
import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeInfo;
import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeSimpleCallback;
import com.dravator.intelligentspeech.aWordRecognize.recognizer.WordRecognizer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchVoiceBoard extends Dialog implements View.OnTouchListener, RecognizeSimpleCallback {

    public static final String TAG = "AliTTS";

    /**
     * These views stay null until initWidget looks them up, and those lookups only work after
     * initBoardWindow has set the content layout.
     */
    ImageView iv_speechBtn;
    RelativeLayout rl_voiceInputRoot;
    LinearLayout ll_speechCancleRoot;
    TextView tv_speechOperationHint;
    TextView tv_speechResult;
    TextView tv_dismissVoiceBoard;
    View view_speech_anim;
    View hold_touch_area;
    /**
     * 常规状态标示
     */
    public static final int SPEECH_STATUS_IDLE = 0;
    /**
     * 语音输入中标示
     */
    public static final int SPEECH_STATUS_RECORDING = 1;
    /**
     * 取消语音输入标示
     */
    public static final int SPEECH_STATUS_CANCELLING = 2;

    /**
     * 语音发生错误的标示（无网络、无权限、未识别到语音）
     */
    public static final int SPEECH_STATUS_ERROR = 3;

    /**
     * Error codes are read only when the status is SPEECH_STATUS_ERROR. Any value other than
     * ERROR_NO_NETWORK or ERROR_NO_PERMISSION shows the no-voice message.
     */
    public static final int ERROR_NO_NETWORK = 16;
    public static final int ERROR_NO_PERMISSION = 17;
    /**
     * Covers two cases: a press shorter than one second, and a recognizer failure while the
     * network is still up.
     */
    public static final int ERROR_NO_VOICE = 18;

    /**
     * Holds one of the SPEECH_STATUS_* values. Change it only through setSpeechStatus, which keeps
     * lastSpeechStatus one step behind.
     */
    protected int speechStatus = SPEECH_STATUS_IDLE;
    /**
     * Read only by the RECORDING branch of changeVoiceBoardUiByStatus, to decide whether the
     * earlier result text is cleared.
     */
    protected int lastSpeechStatus = SPEECH_STATUS_IDLE;
    protected int speechErrorCode = ERROR_NO_VOICE;
    /**
     * Screen Y of the top edge of hold_touch_area, measured on each ACTION_DOWN. During a move, a
     * raw Y above this value means the finger is in the cancel zone.
     */
    protected int hold_touch_area_endY;
    protected Activity context;
    protected Animation loadingAnim;
    /**
     * Set on ACTION_DOWN. On release, a hold shorter than 1000 ms is treated as a tap rather than
     * speech.
     */
    protected long startSpeechTimeStamp = 0L;
    protected RxPermissions rxPermissions;
    /**
     * Written by the permission request callback and by both permission checks. It is read on
     * release to pick the permission error.
     */
    protected boolean isHasPermissions;
    /**
     * Defaults to DefaultRecognizerProvider when first needed. setRecognizerProvider can install a
     * different provider.
     */
    protected RecognizerProvider mRecognizerProvider;
    /**
     * Stays null until microphone permission is seen as granted. Every use checks for null, so
     * without a recognizer a press only changes the UI.
     */
    protected WordRecognizer<RecognizeInfo> mWordRecognizer;


    public SearchVoiceBoard(@NonNull Context context) {
        this(context, R.style.search_voice_dialog);
    }


    public SearchVoiceBoard(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here; RxPermissions is built from the same Activity.
        this.context = (Activity) context;
        initView();
    }

    /**
     * The order matters: the window and content view must exist before initWidget binds the views.
     * initWordRecognizer(false) only requests the permission; the recognizer is created in the
     * request's callback.
     */
    protected void initView() {
        initWordRecognizer(false);
        initBoardWindow();
        initWidget();
    }


    @SuppressLint("CheckResult")
    protected void initWordRecognizer(boolean hasPermission) {
        if (hasPermission) {

            if (mRecognizerProvider == null) {
                mRecognizerProvider = new DefaultRecognizerProvider();
            }
            mWordRecognizer = mRecognizerProvider.providerRecognizer(context);
            // A null recognizer is tolerated: registration is skipped, and every later use checks
            // for null.
            if (mWordRecognizer != null) {
                mWordRecognizer.setRecognizeCallback(this);
            }

        } else {
            if (rxPermissions == null) {
                rxPermissions = new RxPermissions(context);
            }
            rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        isHasPermissions = true;

                        if (mRecognizerProvider == null) {
                            mRecognizerProvider = new DefaultRecognizerProvider();
                        }
                        if (mWordRecognizer != null) {
                            // The earlier recognizer is released before it is replaced, so a
                            // repeated grant, as after setRecognizerProvider, does not leave the
                            // old instance unreleased.
                            mWordRecognizer.release();
                        }
                        mWordRecognizer = mRecognizerProvider.providerRecognizer(context);
                        if (mWordRecognizer != null) {
                            mWordRecognizer.setRecognizeCallback(SearchVoiceBoard.this);
                        }
                    } else {
                        isHasPermissions = false;
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }

    }

    /**
     * Makes this board the touch listener of the speech button and gives the dismiss text the
     * throttled SearchVoiceBoard$2 click listener.
     */
    protected void initWidget() {

        ll_speechCancleRoot = findViewById(R.id.ll_speechCancleRoot);
        rl_voiceInputRoot = findViewById(R.id.rl_voiceInputRoot);
        tv_dismissVoiceBoard = findViewById(R.id.tv_dismissVoiceBoard);
        iv_speechBtn = findViewById(R.id.iv_speechBtn);
        tv_speechOperationHint = findViewById(R.id.tv_speechOperationHint);
        tv_speechResult = findViewById(R.id.tv_speechResult);
        hold_touch_area = findViewById(R.id.hold_touch_area);
        view_speech_anim = findViewById(R.id.view_speechRoot);

        iv_speechBtn.setOnTouchListener(this);
        tv_dismissVoiceBoard.setOnClickListener(new SearchVoiceBoard$2(this));

        loadingAnim = AnimationUtils.loadAnimation(context, R.anim.speech_loading);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator makes the loading animation advance at a constant rate instead of
        // easing in and out.
        loadingAnim.setInterpolator(lin);

    }

    /**
     * Anchors the dialog to the bottom of the screen, at full width and as tall as its content,
     * then sets its layout.
     */
    protected void initBoardWindow() {

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        // With the decor padding at zero, the MATCH_PARENT width reaches the screen edges instead
        // of being inset by the theme's padding.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setContentView(R.layout.search_voice_board);

    }


    /**
     * The second argument is 3, which matters only for SPEECH_STATUS_ERROR. There, 3 matches
     * neither ERROR_NO_NETWORK nor ERROR_NO_PERMISSION, so it selects the no-voice message.
     */
    protected void changeVoiceBoardUiByStatus(int speechStatus) {
        changeVoiceBoardUiByStatus(speechStatus, SPEECH_STATUS_ERROR);
    }


    /**
     * Branches do not reset every property. IDLE resets bold, text, margin and hint colour and
     * size. RECORDING sets the result colour and size but not the hint colour, and CANCELLING only
     * swaps the hint, icon and cancel overlay. So what shows also depends on earlier calls.
     */
    protected void changeVoiceBoardUiByStatus(int speechStatus, int errorCode) {
        switch (speechStatus) {
            case SPEECH_STATUS_IDLE:

                tv_speechResult.getPaint().setFakeBoldText(false);
                tv_speechResult.setText("");
                setMarginBottom(tv_speechResult, R.dimen.dimen_tv_speech_result_margin_bottom);

                tv_speechOperationHint.setText(R.string.hint_speech_speak);
                tv_speechOperationHint.setTextColor(ContextCompat.getColor(context, R.color.color_tv_speech_operation));
                tv_speechOperationHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen_tv_speech_operation_hint));
                iv_speechBtn.setImageResource(R.mipmap.search_btn_right);
                iv_speechBtn.setEnabled(true);
                ll_speechCancleRoot.setVisibility(View.INVISIBLE);

                stopLoading();

                break;
            case SPEECH_STATUS_RECORDING:

                // When a slide returns from the cancel zone, lastSpeechStatus is CANCELLING and
                // the text shown so far is kept. Recording that starts from IDLE or ERROR clears
                // the old text.
                if (lastSpeechStatus == SPEECH_STATUS_IDLE || lastSpeechStatus == SPEECH_STATUS_ERROR) {
                    tv_speechResult.setText("");
                }
                tv_speechResult.getPaint().setFakeBoldText(false);
                tv_speechResult.setTextColor(ContextCompat.getColor(context, R.color.color_tv_speech_result));
                tv_speechResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen_tv_speech_result));

                tv_speechOperationHint.setText(R.string.hint_up_cancel);
                iv_speechBtn.setImageResource(R.mipmap.voice_btn_ing);
                ll_speechCancleRoot.setVisibility(View.INVISIBLE);

                startLoading();

                break;
            case SPEECH_STATUS_CANCELLING:

                tv_speechOperationHint.setText(R.string.hint_up_cancel);
                iv_speechBtn.setImageResource(R.mipmap.search_btn_right);
                ll_speechCancleRoot.setVisibility(View.VISIBLE);

                stopLoading();

                break;
            case SPEECH_STATUS_ERROR:

                tv_speechOperationHint.setTextColor(ContextCompat.getColor(context, R.color.color_tv_speech_operation_error));
                tv_speechOperationHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen_tv_speech_operation_error_hint));

                tv_speechResult.getPaint().setFakeBoldText(true);
                setMarginBottom(tv_speechResult, R.dimen.dimen_tv_speech_error_result_margin_bottom);

                if (errorCode == ERROR_NO_NETWORK) {
                    tv_speechResult.setText(R.string.hint_error_network);
                    tv_speechOperationHint.setText(R.string.hint_check_network);
                    iv_speechBtn.setImageResource(R.mipmap.search_btn_dark);
                    ll_speechCancleRoot.setVisibility(View.INVISIBLE);

                    stopLoading();
                } else if (errorCode == ERROR_NO_PERMISSION) {
                    tv_speechResult.setText(R.string.hint_microphone_no_use);
                    tv_speechOperationHint.setText(R.string.hint_access_microphone);
                    // Only the permission error disables the button. Just the IDLE branch
                    // re-enables it, so a later show() or press is needed to enable it again.
                    iv_speechBtn.setEnabled(false);
                    iv_speechBtn.setImageResource(R.mipmap.search_btn_dark);
                    ll_speechCancleRoot.setVisibility(View.INVISIBLE);

                    stopLoading();
                } else {
                    tv_speechResult.setText(R.string.sorry_no_listener);
                    tv_speechOperationHint.setText(R.string.change_place_retry);
                    iv_speechBtn.setImageResource(R.mipmap.search_btn_right);
                    ll_speechCancleRoot.setVisibility(View.INVISIBLE);

                    stopLoading();
                }

                break;
            // An unknown status gets an idle-like look. Unlike IDLE, it does not re-enable the
            // button or reset the bold text and margin.
            default:

                tv_speechResult.setText("");
                tv_speechOperationHint.setText(R.string.hint_speech_speak);
                tv_speechOperationHint.setTextColor(ContextCompat.getColor(context, R.color.color_tv_speech_operation));
                tv_speechOperationHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen_tv_speech_operation_hint));
                iv_speechBtn.setImageResource(R.mipmap.search_btn_right);
                ll_speechCancleRoot.setVisibility(View.INVISIBLE);

                stopLoading();

                break;

        }
    }

    /**
     * Acts only when the view sits in a RelativeLayout; any other layout params are left as they
     * are. getDimension returns pixels as a float, and the cast truncates it, so 12.75 becomes 12.
     */
    protected void setMarginBottom(TextView textView, int dimen) {
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
            rlp.bottomMargin = (int) context.getResources().getDimension(dimen);
            // Setting the same params object again triggers a layout pass, so the new margin takes
            // effect.
            textView.setLayoutParams(lp);
        }
    }


    protected void startLoading() {
        view_speech_anim.startAnimation(loadingAnim);
    }

    protected void stopLoading() {
        view_speech_anim.clearAnimation();
    }

    /**
     * Status last drawn by onTouch, so ACTION_MOVE redraws only when the status actually changes.
     * Only onTouch updates it; show and the recognizer callbacks do not.
     */
    int lastDrawnStatus = SPEECH_STATUS_IDLE;

    /**
     * Even with an unchanged value it shifts the history: two RECORDING calls in a row leave
     * lastSpeechStatus at RECORDING too.
     */
    protected void setSpeechStatus(int status) {
        lastSpeechStatus = speechStatus;
        speechStatus = status;
    }


    /**
     * Handles the hold-to-talk gesture: DOWN starts recording, MOVE switches between recording and
     * cancelling by finger height, and UP or CANCEL decides the outcome. Returning true for these
     * actions keeps the rest of the gesture coming to this listener; any other action returns
     * false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // checkPermisstion has already drawn the permission error, so nothing is recorded.
                if (!checkPermisstion()) return true;

                //初始状态进行UI初始化
                changeVoiceBoardUiByStatus(SPEECH_STATUS_IDLE);

                //通过语音时间判断按住说话的时间是否只是点击
                startSpeechTimeStamp = System.currentTimeMillis();

                setSpeechStatus(SPEECH_STATUS_RECORDING);
                lastDrawnStatus = SPEECH_STATUS_RECORDING;
                //显示UI
                changeVoiceBoardUiByStatus(speechStatus);

                // The top edge is measured again on each press, so the cancel threshold follows
                // any layout change between presses.
                int[] loc = new int[2];
                hold_touch_area.getLocationOnScreen(loc);
                hold_touch_area_endY = loc[1];

                // Without a recognizer the UI still switches to recording, but nothing is started.
                if (mWordRecognizer != null) {
                    mWordRecognizer.startRecognize();
                }

                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                // Release checks run in order: network, then permission, then hold length. So an
                // offline tap of 300 ms shows the network error, not the no-voice one.
                long speechStopTimeStamp = System.currentTimeMillis();

                if (!netIsConnected(context)) {

                    if (mWordRecognizer != null) {
                        mWordRecognizer.cancelRecognize();
                    }

                    setSpeechStatus(SPEECH_STATUS_ERROR);
                    speechErrorCode = ERROR_NO_NETWORK;

                    //显示错误UI、取消UI
                    changeVoiceBoardUiByStatus(speechStatus, speechErrorCode);


                } else if (!isHasPermissions) {

                    if (mWordRecognizer != null) {
                        mWordRecognizer.cancelRecognize();
                    }

                    setSpeechStatus(SPEECH_STATUS_ERROR);
                    speechErrorCode = ERROR_NO_PERMISSION;

                    //显示错误UI、取消UI
                    changeVoiceBoardUiByStatus(speechStatus, speechErrorCode);


                } else if (speechStopTimeStamp - startSpeechTimeStamp < 1000) {

                    // Hold under 1000 ms, for example down at t and up at t+600 ms. A release in
                    // the cancel zone quietly returns to idle; any other release counts as no
                    // speech heard.
                    if (speechStatus == SPEECH_STATUS_CANCELLING) {
                        if (mWordRecognizer != null) {
                            mWordRecognizer.cancelRecognize();
                        }
                        setSpeechStatus(SPEECH_STATUS_IDLE);
                        //显示取消UI
                        changeVoiceBoardUiByStatus(speechStatus);

                    } else {
                        if (mWordRecognizer != null) {
                            mWordRecognizer.cancelRecognize();
                        }
                        setSpeechStatus(SPEECH_STATUS_ERROR);
                        speechErrorCode = ERROR_NO_VOICE;

                        //显示错误UI、取消UI
                        changeVoiceBoardUiByStatus(speechStatus, speechErrorCode);
                    }


                } else {
                    // Hold of at least one second: a release in the cancel zone throws away the
                    // recognition and returns to idle.
                    if (speechStatus == SPEECH_STATUS_CANCELLING) {

                        if (mWordRecognizer != null) {
                            mWordRecognizer.cancelRecognize();
                        }

                        setSpeechStatus(SPEECH_STATUS_IDLE);
                        //显示取消UI
                        changeVoiceBoardUiByStatus(speechStatus);

                    } else {
                        if (mWordRecognizer != null) {
                            // The status stays RECORDING here. onRecognizedCompleted or
                            // onTaskFailed moves it on once the recognizer answers.
                            mWordRecognizer.stopRecognize();
                        }
                        //不在此做状态切换，在文字识别回调中做操作
                    }
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {

                // getRawY uses screen coordinates, the same as getLocationOnScreen. For example,
                // with the area's top at 1500 px, a finger at 1420 px means cancelling and a
                // finger at 1510 px means recording.
                if (event.getRawY() < hold_touch_area_endY) {
                    setSpeechStatus(SPEECH_STATUS_CANCELLING);
                } else {
                    setSpeechStatus(SPEECH_STATUS_RECORDING);
                }


                if (lastDrawnStatus != speechStatus) {
                    changeVoiceBoardUiByStatus(speechStatus);
                    lastDrawnStatus = speechStatus;
                }


                break;

            }
            // Other actions, such as an extra finger going down or up, are not consumed.
            default:
                return false;

        }
        return true;
    }

    /**
     * Reads the current grant state into isHasPermissions. When permission is denied, it moves to
     * the permission error state and draws it.
     */
    private boolean checkPermisstion() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(context);
        }

        isHasPermissions = rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO);
        if (!isHasPermissions) {
            setSpeechStatus(SPEECH_STATUS_ERROR);
            speechErrorCode = ERROR_NO_PERMISSION;

            //显示错误UI、取消UI
            changeVoiceBoardUiByStatus(speechStatus, speechErrorCode);
        }
        return isHasPermissions;
    }

    /**
     * Same refresh without touching the UI. show() uses it because it draws its own idle state
     * right after.
     */
    private boolean checkPermisstionOnly() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(context);
        }

        isHasPermissions = rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO);

        return isHasPermissions;
    }


    /**
     * Only the mobile and Wi-Fi networks are checked. A null NetworkInfo for either type counts as
     * not connected.
     */
    public static boolean netIsConnected(Context con) {
        ConnectivityManager cwjManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected());
    }

    /**
     * Optional listener for the final recognized text. When it is null, results are only shown,
     * not passed on.
     */
    private OnSpeechResult onSpeechResult;

    public interface OnSpeechResult {
        void onSpeechFinishResult(String result);
    }


    @Override
    public void onTaskFailed(RecognizeInfo info, int i) {

        if (!netIsConnected(context)) {

            setSpeechStatus(SPEECH_STATUS_ERROR);
            speechErrorCode = ERROR_NO_NETWORK;

            //显示错误UI、取消UI
            changeVoiceBoardUiByStatus(speechStatus, speechErrorCode);


        } else {
            setSpeechStatus(SPEECH_STATUS_ERROR);
            speechErrorCode = ERROR_NO_VOICE;

            //显示错误UI、取消UI
            changeVoiceBoardUiByStatus(speechStatus, speechErrorCode);
        }
    }

    @Override
    public void onRecognizedCompleted(RecognizeInfo info, int i) {
        if (info != null && info.getPayload() != null) {
            String result = info.getPayload().getResult();

            if (result != null) {
                tv_speechResult.setText(result);
                if (onSpeechResult != null) {
                    onSpeechResult.onSpeechFinishResult(result);
                }
            }

            //不在此做状态切换，在Dialog show 时切换

            SearchVoiceBoard.this.dismiss();
        }
    }

    /**
     * The started, channel-closed, volume and raw-audio callbacks take no action.
     */
    @Override
    public void onRecognizedStarted(RecognizeInfo info, int i) {
    }

    @Override
    public void onChannelClosed() {
    }

    @Override
    public void onRecognizedResultChanged(RecognizeInfo info, int i) {
        if (info != null && info.getPayload() != null) {
            String result = info.getPayload().getResult();

            if (result != null) {
                tv_speechResult.setText(result);
            }

        }
    }

    @Override
    public void onVoiceVolume(int i) {
    }

    @Override
    public void onVoiceData(byte[] bytes, int i) {
    }

    public OnSpeechResult getOnSpeechResult() {
        return onSpeechResult;
    }

    public void setOnSpeechResult(OnSpeechResult onSpeechResult) {
        this.onSpeechResult = onSpeechResult;
    }


    @Override
    public void show() {

        if (mWordRecognizer == null && checkPermisstionOnly()) {
            initWordRecognizer(true);
        }

        //初始状态进行UI初始化
        setSpeechStatus(SPEECH_STATUS_IDLE);
        changeVoiceBoardUiByStatus(SPEECH_STATUS_IDLE);
        super.show();
    }



    /**
     * The reference stays non-null after release, so a later show() does not create a new
     * recognizer.
     */
    public void release() {
        if (mWordRecognizer != null) {
            mWordRecognizer.release();
        }
    }

    /**
     * Only dismisses the dialog; no recognizer method is called.
     */
    public void onVoiceBoardPause(){
        dismiss();
    }

    public RecognizerProvider getRecognizerProvider() {
        return mRecognizerProvider;
    }

    /**
     * Installing a provider starts a new RECORD_AUDIO request. On a grant, the old recognizer is
     * released and replaced by one from this provider; a null provider falls back to
     * DefaultRecognizerProvider at that point.
     */
    public void setRecognizerProvider(RecognizerProvider rp) {
        this.mRecognizerProvider = rp;
        initWordRecognizer(false);
    }
}
