/*
 * Request code plus integer view-type codes for live-room report items and left or right chat
 * rows; report and chat codes both start at 0, so they overlap.
 */
package com.dravator.live;

public interface LiveConstants {
    int REQUEST_CODE_LIVE_DETAIL = 1;
    int TYPE_REPORT_COMMON = 0;//直播间随手拍评论类别
    int TYPE_REPORT_ONE_IMG = 1;
    int TYPE_REPORT_TWO_IMG = 2;
    int TYPE_REPORT_FOUR_IMG = 3;
    int TYPE_REPORT_MULTI_IMG = 4;
    int TYPE_REPORT_VIDEO = 5;
    int TYPE_CHAT_LEFT = 0;
    int TYPE_CHAT_RIGHT = 1;
}
