/*
 * Checks ChannelUtil.handleChannelList, which merges the server's channel list with the saved list
 * into a ChannelDiffData of subscribed and unsubscribed channels. Each test builds ChannelData
 * through the channel, hidden and edited helpers, calls the merge once, and compares only the
 * names of both result lists, in order. It runs under Robolectric with a plain Application.
 */
package com.dravator.main.mvp.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.channel.ChannelDiffData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home page's channel merge: the server's channel list is merged with the
 * channels saved in the channel table into the subscribed tabs and the other channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelUtilTest {

    @Test
    public void firstRunWithNoSavedChannelsTakesTheServersSubscribedChannels() {
        List<ChannelData> server = Arrays.asList(
                channel(1, "推荐", true, true), channel(3, "直播", false, true),
                channel(7, "活动", false, false), hidden(channel(10, "停用栏目", false, true)));

        // The saved list is empty, not null. The expected tabs keep the server's order, and 停用栏目
        // is left out of both lists: it is marked subscribed, but its showed flag is 0.
        ChannelDiffData result = ChannelUtil.handleChannelList(server, new ArrayList<>());

        assertEquals(Arrays.asList("推荐", "直播"), names(result.getSubChannels()));
        assertEquals(Collections.singletonList("活动"), names(result.getUnSubChannels()));
    }

    @Test
    public void savedEditedChannelsKeepTheirSubscriptionAndOrder() {
        List<ChannelData> server = Arrays.asList(
                channel(1, "推荐", true, true), channel(3, "直播", false, true), channel(4, "专题", false, true),
                channel(5, "音频", false, true), channel(9, "科技", false, false));
        // as the channel manager saves them: 专题 before 直播, 音频 removed, 科技 added
        List<ChannelData> saved = Arrays.asList(
                edited(channel(1, "推荐", true, true), 0), edited(channel(4, "专题", false, true), 1),
                edited(channel(3, "直播", false, true), 2), edited(channel(9, "科技", false, true), 3),
                edited(channel(5, "音频", false, false), 0));

        // The saved entries are edited and carry positions. The expected tabs follow those
        // positions, 0 to 3, rather than the server's order. 音频 ends up unsubscribed and 科技
        // subscribed, the reverse of what the server sends.
        ChannelDiffData result = ChannelUtil.handleChannelList(server, saved);

        assertEquals(Arrays.asList("推荐", "专题", "直播", "科技"), names(result.getSubChannels()));
        assertEquals(Collections.singletonList("音频"), names(result.getUnSubChannels()));
    }

    @Test
    public void aChannelGoneFromTheServerDropsOutAndANewOneComesIn() {
        List<ChannelData> server = Arrays.asList(
                channel(1, "推荐", true, true), channel(3, "直播", false, true), channel(11, "文旅", false, true),
                channel(9, "科技", false, false));
        List<ChannelData> saved = Arrays.asList(
                channel(1, "推荐", true, true), channel(3, "直播", false, true), channel(4, "专题", false, true),
                channel(9, "科技", false, false), channel(8, "服务指南", false, false));

        // The saved entries are not edited. 专题 and 服务指南 are missing from the server list, so they
        // are expected to vanish. 文旅 is new from the server and is expected among the tabs.
        ChannelDiffData result = ChannelUtil.handleChannelList(server, saved);

        assertEquals(Arrays.asList("推荐", "直播", "文旅"), names(result.getSubChannels()));
        assertEquals(Collections.singletonList("科技"), names(result.getUnSubChannels()));
    }

    @Test
    public void withoutTheServersListTheSavedChannelsAreShown() {
        List<ChannelData> saved = Arrays.asList(
                edited(channel(1, "推荐", true, true), 0), edited(channel(4, "专题", false, true), 1),
                edited(channel(3, "直播", false, true), 2), edited(channel(5, "音频", false, false), 0));

        // With a null server list, both expected lists come from the saved entries alone, with the
        // tabs in saved position order.
        ChannelDiffData result = ChannelUtil.handleChannelList(null, saved);

        assertEquals(Arrays.asList("推荐", "专题", "直播"), names(result.getSubChannels()));
        assertEquals(Collections.singletonList("音频"), names(result.getUnSubChannels()));
    }

    /**
     * The fixed flag is stored as an int, 1 or 0. Showed defaults to 1, so only hidden() makes a
     * channel hidden.
     */
    private static ChannelData channel(int id, String name, boolean fixed, boolean subscribed) {
        ChannelData channel = new ChannelData();
        channel.setId(id);
        channel.setName(name);
        channel.setFixed(fixed ? 1 : 0);
        channel.setSubscribe(subscribed);
        channel.setShowed(1);
        return channel;
    }

    private static ChannelData hidden(ChannelData channel) {
        channel.setShowed(0);
        return channel;
    }

    /**
     * Like hidden(), this changes and returns the same object, so a call can wrap channel(...)
     * directly.
     */
    private static ChannelData edited(ChannelData channel, int position) {
        channel.setEdited(true);
        channel.setPosition(position);
        return channel;
    }

    /**
     * Only names are compared, so ids and flags on the results never affect an assertion.
     */
    private static List<String> names(List<ChannelData> channels) {
        List<String> names = new ArrayList<>();
        for (ChannelData channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }
}
