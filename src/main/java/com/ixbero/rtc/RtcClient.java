/*
 * Starts a video call, either by placing a call or by answering one. AnswerBuilder and CallBuilder
 * gather fields into an RtcParam, store the socket and common hosts in the shared
 * RtcClientOverallSetting singleton, and hand the HTTPS flag to OkHttpClientProvide before
 * constructing an RtcClient. rtc() first checks the network. An outgoing call opens
 * VideoChatSingleActivity directly. An answer consults the optional callback, checks user, room,
 * idle status and timeout, then asks RoomExecute whether the room exists before opening the single
 * or multi chat screen. The timeout is a static value shared by every instance.
 */
package com.ixbero.rtc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixbero.rtc.activity.VideoChatMultiActivity;
import com.ixbero.rtc.activity.VideoChatSingleActivity;
import com.ixbero.rtc.manager.RtcChatStatus;
import com.ixbero.rtc.manager.RtcClientOverallSetting;
import com.ixbero.rtc.manager.RtcManager;
import com.ixbero.rtc.net.OkHttpClientProvide;
import com.ixbero.rtc.net.room.RoomDataCallback;
import com.ixbero.rtc.net.room.RoomExecute;
import com.ixbero.rtc.util.NullObjectCheck;
import com.ixbero.rtc.util.RoomIdGenerator;
import com.ixbero.rtc.util.RtcLogTool;

public class RtcClient {


    /**
     * Default answer window: 3 * 60 * 1000 = 180000 ms, three minutes.
     */
    public static final long CALL_TIME_OUT_VALUE = 3 * 60 * 1000;

    /**
     * Static and shared by every RtcClient; callTimeOut reads it at check time, so a change also
     * affects clients built earlier.
     */
    public static long timeOut = CALL_TIME_OUT_VALUE;


    /**
     * No range check: with zero or a negative value, any callTime earlier than now counts as timed
     * out.
     */
    public static void setTimeOut(long timeOut) {
        RtcClient.timeOut = timeOut;
    }

    public static AnswerBuilder answer(Context context) {
        return new AnswerBuilder(context);
    }

    /**
     * Collects an incoming invitation's data; unlike CallBuilder, its build methods never set the
     * call flag on the param, so rtc() does not take the calling path for it.
     */
    public static class AnswerBuilder {

        private Context context;

        private boolean isSingleCall;

        private String userId;
        private String userName;
        private String userToken;
        private String hostId;
        private String hostName;
        private String hostHead;
        private String roomId;
        private String roomName;
        private String commonHost;
        private String socketHost;
        private String reportId;

        /**
         * Passed to the static OkHttpClientProvide.setFilterHttpsVerify inside build();
         * build(RtcParam) skips that step.
         */
        private boolean filterHttpsVerify;

        /**
         * Call start in epoch milliseconds, compared with System.currentTimeMillis() by
         * callTimeOut. If it is never set it stays 0, the elapsed time is then the whole epoch
         * time, far above timeOut, and answering is refused.
         */
        private long callTime;


        /**
         * Optional gate; when null, rtc() answers without asking.
         */
        private RtcAnswerBeforeCallback answerBeforeCallback;

        public AnswerBuilder(Context context) {
            this.context = context;
        }

        public AnswerBuilder isSingleCall(boolean isSingleCall) {
            this.isSingleCall = isSingleCall;
            return this;
        }

        public AnswerBuilder callTime(long callTime) {
            this.callTime = callTime;
            return this;
        }

        public AnswerBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public AnswerBuilder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public AnswerBuilder userToken(String userToken) {
            this.userToken = userToken;
            return this;
        }

        public AnswerBuilder hostId(String hostId) {
            this.hostId = hostId;
            return this;
        }

        public AnswerBuilder hostName(String hostName) {
            this.hostName = hostName;
            return this;
        }

        public AnswerBuilder hostHead(String hostHead) {
            this.hostHead = hostHead;
            return this;
        }

        public AnswerBuilder roomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public AnswerBuilder roomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public AnswerBuilder commonHost(String commonHost) {
            this.commonHost = commonHost;
            return this;
        }

        public AnswerBuilder socketHost(String socketHost) {
            this.socketHost = socketHost;
            return this;
        }

        public AnswerBuilder reportId(String reportId) {
            this.reportId = reportId;
            return this;
        }

        public AnswerBuilder answerBeforeCallback(RtcAnswerBeforeCallback answerBeforeCallback) {
            this.answerBeforeCallback = answerBeforeCallback;
            return this;
        }


        public AnswerBuilder filterHttpsVerify(boolean filterHttpsVerify) {
            this.filterHttpsVerify = filterHttpsVerify;
            return this;
        }

        /**
         * Only userId, hostId and roomId go through NullObjectCheck; hostId, hostName and hostHead
         * become the param's callId, callName and callHead. The host settings and HTTPS flag are
         * global side effects applied before the client exists.
         */
        public RtcClient build() {
            RtcParam rtcParam = new RtcParam();
            rtcParam.setUserId(NullObjectCheck.requestObjectNotNull(userId, ("userId")));
            rtcParam.setUserName(userName);
            rtcParam.setUserToken(userToken);
            rtcParam.setCallId(NullObjectCheck.requestObjectNotNull(hostId, ("hostId")));
            rtcParam.setCallName(hostName);
            rtcParam.setCallHead(hostHead);
            rtcParam.setRoomId(NullObjectCheck.requestObjectNotNull(roomId, ("roomId")));
            rtcParam.setRoomName(roomName);
            rtcParam.setReportId(reportId);

            // Hosts are written to the shared singleton only when non-empty, so a null or empty
            // value keeps whatever was stored earlier; the checks that follow test the singleton's
            // value, not the builder field.
            RtcClientOverallSetting rtcClientOverallSetting = RtcClientOverallSetting.getInstance();
            if (!TextUtils.isEmpty(socketHost)) {
                rtcClientOverallSetting.setSocketHost(socketHost);
            }
            NullObjectCheck.requestObjectNotNull(rtcClientOverallSetting.getSocketHost(), "socketHost");


            if (!TextUtils.isEmpty(commonHost)) {
                rtcClientOverallSetting.setCommonHost(commonHost);
            }
            NullObjectCheck.requestObjectNotNull(rtcClientOverallSetting.getCommonHost(), "commonHost");

            OkHttpClientProvide.setFilterHttpsVerify(filterHttpsVerify);

            return build(rtcParam);
        }

        /**
         * Skips every check plus the host and HTTPS setup of build(), passing the given param
         * straight through with this builder's single-call flag, callTime and callback.
         */
        public RtcClient build(RtcParam rtcParam) {
            return new RtcClient(context, rtcParam, isSingleCall, callTime, answerBeforeCallback);
        }
    }


    public static CallBuilder call(Context context) {
        return new CallBuilder(context);
    }

    /**
     * Collects data for an outgoing call; the room id is derived rather than supplied, and
     * build(RtcParam) marks the param as a call.
     */
    public static class CallBuilder {
        private Context context;

        private String userId;
        private String userName;
        private String userHead;
        private String userToken;
        private String callId;
        private String callCid;
        private String callName;
        private String callHead;

        private String commonHost;
        private String socketHost;
        private String tenantId;

        private boolean filterHttpsVerify;


        /**
         * The only getter on either builder: returns the user id set so far, null before userId()
         * is called.
         */
        public String getUserId() {
            return userId;
        }

        public CallBuilder(Context context) {
            this.context = context;
        }

        public CallBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public CallBuilder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public CallBuilder userHead(String userHead) {
            this.userHead = userHead;
            return this;
        }

        public CallBuilder userToken(String userToken) {
            this.userToken = userToken;
            return this;
        }

        public CallBuilder callId(String callId) {
            this.callId = callId;
            return this;
        }

        public CallBuilder callCid(String callCid) {
            this.callCid = callCid;
            return this;
        }

        public CallBuilder callName(String callName) {
            this.callName = callName;
            return this;
        }

        public CallBuilder callHead(String callHead) {
            this.callHead = callHead;
            return this;
        }

        public CallBuilder socketHost(String socketHost) {
            this.socketHost = socketHost;
            return this;
        }

        public CallBuilder commonHost(String commonHost) {
            this.commonHost = commonHost;
            return this;
        }

        public CallBuilder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public CallBuilder filterHttpsVerify(boolean filterHttpsVerify) {
            this.filterHttpsVerify = filterHttpsVerify;
            return this;
        }

        /**
         * Requires more fields than the answer path: user name, call client id (checked under the
         * label callUserClientId), call name and tenant id as well.
         */
        public RtcClient build() {
            RtcParam rtcParam = new RtcParam();
            rtcParam.setUserId(NullObjectCheck.requestObjectNotNull(userId, ("userId")));
            rtcParam.setUserName(NullObjectCheck.requestObjectNotNull(userName, "userName"));
            rtcParam.setUserHead(userHead);
            rtcParam.setUserToken(userToken);
            rtcParam.setCallId(NullObjectCheck.requestObjectNotNull(callId, "callId"));
            rtcParam.setCallCid(NullObjectCheck.requestObjectNotNull(callCid, "callUserClientId"));
            rtcParam.setCallName(NullObjectCheck.requestObjectNotNull(callName, "callName"));
            rtcParam.setCallHead(callHead);
            // Room id comes from RoomIdGenerator with callId first and userId second; both have
            // already been passed through NullObjectCheck above.
            rtcParam.setRoomId(RoomIdGenerator.getInstance().generate(callId, userId));
            rtcParam.setTenantId(NullObjectCheck.requestObjectNotNull(tenantId, "tenantId"));

            RtcClientOverallSetting rtcClientOverallSetting = RtcClientOverallSetting.getInstance();
            if (!TextUtils.isEmpty(socketHost)) {
                rtcClientOverallSetting.setSocketHost(socketHost);
            }
            NullObjectCheck.requestObjectNotNull(rtcClientOverallSetting.getSocketHost(), "socketHost");


            if (!TextUtils.isEmpty(commonHost)) {
                rtcClientOverallSetting.setCommonHost(commonHost);
            }
            NullObjectCheck.requestObjectNotNull(rtcClientOverallSetting.getCommonHost(), "commonHost");

            OkHttpClientProvide.setFilterHttpsVerify(filterHttpsVerify);
            return build(rtcParam);
        }

        /**
         * Sets the call flag even on a param built elsewhere, which is what makes rtc() open the
         * calling screen.
         */
        public RtcClient build(RtcParam rtcParam) {
            rtcParam.setCall(true);
            return new RtcClient(context, rtcParam);
        }
    }

    private Context context;

    private RtcParam rtcParam;

    private boolean isSingleCall;

    private long callTime;

    private RtcAnswerBeforeCallback answerBeforeCallback;

    /**
     * Used by CallBuilder: single-call false, callTime 0 and no callback, none of which the call
     * path in rtc() reads because the call flag is set.
     */
    public RtcClient(Context context, RtcParam rtcParam) {
        this(context, rtcParam, false, 0, null);
    }

    public RtcClient(Context context, RtcParam rtcParam, boolean isSingleCall, long callTime, RtcAnswerBeforeCallback answerBeforeCallback) {
        this.context = context;
        this.rtcParam = rtcParam;

        this.isSingleCall = isSingleCall;
        this.callTime = callTime;
        this.answerBeforeCallback = answerBeforeCallback;
    }

    /**
     * Entry point after building. A null param returns silently, and with no connected network
     * only a short toast is shown. A call param opens VideoChatSingleActivity in calling mode at
     * once. Otherwise the answer passes through the optional callback, and a false result drops it
     * with no message.
     */
    public void rtc() {
        if (rtcParam == null) return;
        if (!hasInternet(context)) {
            Toast.makeText(context, R.string.rtc_string_no_net, Toast.LENGTH_SHORT).show();
            return;
        }
        if (rtcParam.isCall()) {
            VideoChatSingleActivity.launchCall(NullObjectCheck.requestObjectNotNull(context, "context"),
                    NullObjectCheck.requestObjectNotNull(rtcParam, "rtcParam"));
        } else {//答复
            if (null != answerBeforeCallback) {
                boolean canAnswer = answerBeforeCallback.canAnswer();
                if (canAnswer) answer();
            } else {
                answer();
            }
        }
    }

    /**
     * Runs further checks in canAnswer, then looks the room up. A screen opens only from
     * onRoomExist, so a failed check or a missing room ends here with at most a log line.
     */
    private void answer() {
        if (canAnswer(rtcParam)) {
            new RoomExecute(rtcParam.getRoomId()).getRoomData(new RoomDataCallback() {
                @Override
                public void onRoomExist() {
                    // isSingleCall defaults to false, so answers open the multi-party screen
                    // unless isSingleCall(true) was set on the builder.
                    if (isSingleCall) {
                        VideoChatSingleActivity.launchAnswer(NullObjectCheck.requestObjectNotNull(context, "context"),
                                NullObjectCheck.requestObjectNotNull(rtcParam, "rtcParam"));
                    } else {
                        VideoChatMultiActivity.launchSelf(NullObjectCheck.requestObjectNotNull(context, "context"),
                                NullObjectCheck.requestObjectNotNull(rtcParam, "rtcParam"));
                    }
                }

                // The error code is only logged; the user sees nothing.
                @Override
                public void onRoomError(int code) {
                    RtcLogTool.log("错误码：" + code);
                }
            });
        }
    }

    /**
     * All four must hold: a non-empty user id, a non-empty room id, RtcManager reporting
     * CHAT_IDLE, and the call not yet timed out. With the default timeOut of 180000, a call
     * started 60000 ms ago gives 60000 > 180000 false, so it can be answered; one started 200000
     * ms ago is refused.
     */
    private boolean canAnswer(RtcParam rtcParam) {
        return !TextUtils.isEmpty(rtcParam.getUserId()) &&
                !TextUtils.isEmpty(rtcParam.getRoomId()) &&
                getCallState() == RtcChatStatus.CHAT_IDLE &&
                !callTimeOut(callTime);
    }

    /**
     * Reads the status from the RtcManager singleton, the same state VideoChatMultiActivity uses
     * to pick its panels.
     */
    public static RtcChatStatus getCallState() {
        return RtcManager.getInstance().getRtcStatus();
    }

    /**
     * Strictly greater: a check exactly timeOut ms after callTime still counts as in time, and a
     * callTime in the future gives a negative difference that never times out.
     */
    public static boolean callTimeOut(long callTime) {
        return System.currentTimeMillis() - callTime > timeOut;
    }


    /**
     * Needs an active network that is both available and connected; a null ConnectivityManager or
     * no active network gives false. The context must be non-null, because getSystemService is
     * called on it before any check.
     */
    public static boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected());
    }
}
