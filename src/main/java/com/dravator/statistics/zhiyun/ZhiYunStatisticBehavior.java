/*
 * Sends news-related user actions to the SHWAnalytics SDK. init configures the SDK with its log
 * server and has to run before events are recorded. Each news event builds a fresh parameter map
 * from the shared user and device fields plus the article's third-party id and URL. It then adds
 * any event-specific value and records the map under a fixed event name such as comeIn, leave or
 * forward.
 */
package com.dravator.statistics.zhiyun;

import android.app.Application;

import androidx.collection.ArrayMap;

import com.shuwen.analytics.SHWAnalytics;
import com.shuwen.analytics.SHWAnalyticsConfig;
import com.dravator.statistics.IStatisticsNews;
import com.dravator.statistics.StatisticBehavior;

public class ZhiYunStatisticBehavior implements StatisticBehavior {

    private static final String COME_IN       = "comeIn";
    private static final String LEAVE        = "leave";
    private static final String PRAISE       = "praise";
    private static final String FORWARD      = "forward";
    private static final String COMMENT      = "comment";
    private static final String PLAY_VIDEO   = "playVideo";

    @Override
    public void init(Application application) {
        // SDK log printing is turned off, and events are sent to the given log server host.
        SHWAnalyticsConfig mSHWAnalyticsConfig = new SHWAnalyticsConfig.Builder()
                .logServer("cgdowsb.dot.xinhuazhiyun.com")
                .printLog(false).build();
        SHWAnalytics.init(application, mSHWAnalyticsConfig);
    }

    @Override
    public void openNews(IStatisticsNews newsBean) {
        SHWAnalytics.recordEvent(COME_IN, buildNewsDetailParams(newsBean), true);
    }

    @Override
    public void closeNews(IStatisticsNews newsBean) {
        SHWAnalytics.recordEvent(LEAVE, buildNewsDetailParams(newsBean), true);
    }

    @Override
    public void praise(IStatisticsNews newsBean) {
        SHWAnalytics.recordEvent(PRAISE, buildNewsDetailParams(newsBean), true);
    }

    @Override
    public void share(IStatisticsNews newsBean) {
        SHWAnalytics.recordEvent(FORWARD, buildNewsDetailParams(newsBean), true);
    }

    @Override
    public void comment(IStatisticsNews newsBean, String content) {
        // The comment text is stored under the key "comment", which is also the name the event is
        // recorded under.
        ArrayMap<String, String> params = buildNewsDetailParams(newsBean);
        params.put(COMMENT, content);
        SHWAnalytics.recordEvent(COMMENT, params, true);
    }

    @Override
    public void playNewsListVideo(IStatisticsNews statisticsNews, String videoUrl) {
        ArrayMap<String, String> params = buildNewsDetailParams(statisticsNews);
        params.put(ZhiYunProperties.VIDEO_URL, videoUrl);
        SHWAnalytics.recordEvent(PLAY_VIDEO, params, true);
    }

    /**
     * Starts from getCommonParams, then adds targetID from the article's third-party id and url
     * from its link. For example, an article whose id is "42" yields targetID=42 beside the user
     * fields.
     */
    private ArrayMap<String, String> buildNewsDetailParams(IStatisticsNews newsBean) {
        ArrayMap<String, String> params = ZhiYunProperties.getCommonParams();
        params.put(ZhiYunProperties.TARGET_ID, newsBean.getNewsThirdId());
        params.put(ZhiYunProperties.URL, newsBean.getNewsUrl());
        return params;
    }
}
