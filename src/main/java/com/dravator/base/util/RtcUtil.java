/*
 * Starts RTC sessions through RtcClient builders, each ending in build().rtc(). answer joins an
 * incoming call described by a push message, taking the local user's id and name from UserService
 * and the token from BaseUtils. call dials out using only its arguments. Both set the same HTTP
 * and WebSocket hosts.
 */
package com.dravator.base.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.push.PushCallItem;
import com.dravator.base.push.PushItem;
import com.dravator.base.service.UserService;
import com.ixbero.rtc.RtcClient;

public class RtcUtil {

    public static void answer(Context context, PushItem pushItem) {
        // A push without a connection payload is ignored, and nothing is started.
        if (pushItem == null || pushItem.getConnectionPushBO() == null) {
            return;
        }
        PushCallItem connectionPushBO = pushItem.getConnectionPushBO();
        long userId = ARouter.getInstance().navigation(UserService.class).getUserId(context);
        String userName = ARouter.getInstance().navigation(UserService.class).getUserName(context);
        String token = BaseUtils.getToken(context);
        String hostId = connectionPushBO.getHostId();
        String userHead = connectionPushBO.getIcon();
        String roomId = connectionPushBO.getRoomId();
        String roomName = connectionPushBO.getLiveTitle();
        String reportId = connectionPushBO.getReportId();
        long startDate = connectionPushBO.getStartDate();

        boolean isSingle = connectionPushBO.isSingleCall();

        // The push's live title is passed as both host name and room name, and its icon as host
        // head; the pre-answer callback always returns true.
        RtcClient.answer(context)
                .isSingleCall(isSingle)
                .callTime(startDate)
                .answerBeforeCallback(() -> true)
                .commonHost("https://rtc.example")
                .socketHost("wss://rtc.example")
                .userId(String.valueOf(userId))
                .userName(userName)
                .userToken(token)
                .hostId(hostId)
                .hostName(roomName)
                .hostHead(userHead)
                .reportId(reportId)
                .roomId(roomId)
                .roomName(roomName)
                .build()
                .rtc();
    }

    /**
     * Unlike answer, this sets a tenant id but no call time or single-call flag, and every
     * identity comes from the arguments. reportId becomes the callee's business id and roomId its
     * RTC id.
     */
    public static void call(Context context, String userId, String userName, String reportId, String roomId, String roomName) {
        RtcClient.call(context)
                .tenantId(String.valueOf(1442))  // << 租户id（必要参数）
                .commonHost("https://rtc.example")  // << 公共api接口URL
                .socketHost("wss://rtc.example") // << web-socket连接URL
                .userId(userId) // << 与业务后台对应userId
                .userName(userName) // << 呼叫人昵称
                .userHead("")  // << 呼叫人头像
                .userToken("") // << 呼叫人token
                .callId(reportId) // << 被呼叫人id(业务系统对应用户id)
                .callCid(roomId) // << 被呼叫人id(rtc系统对应用户id)
                .callName(roomName) // << 被呼叫人昵称
                .callHead("") // << 被呼叫人头像
                .build()
                .rtc();
    }
}
