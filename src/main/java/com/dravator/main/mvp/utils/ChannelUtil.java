/*
 * Reconciles the server's channel list with the saved one into subscribed and unsubscribed lists
 * inside a ChannelDiffData. Each side is first split into fixed, subscribed and unsubscribed
 * lists, skipping channels with showed == 0. If only one side has data, its split is returned
 * directly. If both do, server channels are matched to saved ones by id. Positions are written
 * onto the passed ChannelData objects along the way, and those same objects carry the index state
 * from one step to the next.
 */
package com.dravator.main.mvp.utils;

import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.channel.ChannelDiffData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelUtil {

    /**
     * Merges the server's channels with the saved ones and returns subscribed and unsubscribed
     * lists, with fixed channels always leading the subscribed list. The server decides which
     * channels exist; a saved channel the user edited keeps its subscription and order. Channels
     * with showed == 0 are dropped on both sides. Positions are written onto the passed objects.
     */
    public static ChannelDiffData handleChannelList(List<ChannelData> channelDataListNet, List<ChannelData> channelDataListLocal) {
        ChannelDiffData channelDiffData = new ChannelDiffData();
        //固定分类
        List<ChannelData> channelDataListFixed = new ArrayList<>();
        //已订阅列表固定分类下面
        List<ChannelData> channelDataListSubed = new ArrayList<>();
        List<ChannelData> channelDataListUnSubed = new ArrayList<>();
        if (channelDataListLocal != null && !channelDataListLocal.isEmpty()) {
            int channelLocalSize = channelDataListLocal.size();
            for (int i = 0; i < channelLocalSize; i++) {
                ChannelData localChannelData = channelDataListLocal.get(i);
                // The position is set before the showed check, so it counts hidden channels too.
                // For saved [A, hidden B, C], C gets position 2. The merge branch reindexes these.
                localChannelData.setPosition(i);
                //未显示的栏目忽略掉
                if (localChannelData.getShowed() == 0) {
                    continue;
                }

                // The fixed flag is tested first, so a fixed channel lands only in the fixed list
                // whatever its subscription.
                if (localChannelData.isFixed()) {
                    channelDataListFixed.add(localChannelData);
                } else if (localChannelData.isSubscribe()) {
                    channelDataListSubed.add(localChannelData);
                } else {
                    channelDataListUnSubed.add(localChannelData);
                }
            }
        }
        if (channelDataListNet != null && !channelDataListNet.isEmpty()) {

            //接口数据分类
            List<ChannelData> channelDataListFixedNet = new ArrayList<>();
            List<ChannelData> channelDataListSubedNet = new ArrayList<>();
            List<ChannelData> channelDataListUnSubedNet = new ArrayList<>();

            // 将接口返回的栏目列表按照已订阅或者未订阅或者固定栏目进行分类
            for (ChannelData data : channelDataListNet) {
                if (data.getShowed() == 0) {
                    continue;
                }
                if (data.isFixed()) {
                    channelDataListFixedNet.add(data);
                } else if (data.isSubscribe()) {
                    channelDataListSubedNet.add(data);
                } else {
                    channelDataListUnSubedNet.add(data);
                }
            }

            // 1.如果本地订阅列表为空直接取接口返回的订阅列表
            if (channelDataListLocal == null || channelDataListLocal.isEmpty()) {
                // With nothing saved, the server's split is used as is: fixed channels first, then
                // subscribed ones, both in server order.
                channelDataListFixedNet.addAll(channelDataListSubedNet);
                channelDiffData.setSubChannels(channelDataListFixedNet);
                channelDiffData.setUnSubChannels(channelDataListUnSubedNet);
                return channelDiffData;
            } else {  // 2.如果本地订阅列表有值，根据差集设置本地订阅列表，比如在线栏目删除或者新增， 再比如其他端操作的栏目同步

                // 将固定栏目移除，不处理固定栏目
                channelDataListSubedNet = getChannelListUnfixed(channelDataListSubedNet);
                // Subscribed and unsubscribed server channels are joined with subscribed first, so
                // one index spans both. Server subs [A, B] and unsubs [C] give positions 0, 1, 2.
                // The saved lists are joined the same way below.
                channelDataListSubedNet.addAll(channelDataListUnSubedNet);
                channelDataListSubed = getChannelListUnfixed(channelDataListSubed);
                channelDataListSubed.addAll(channelDataListUnSubed);

                List<ChannelData> addModifyList = new ArrayList<>();
                List<ChannelData> filterSubedList = new ArrayList<>();
                Map<Integer, ChannelData> localChannelMap = new HashMap<>();


                int subedSize = channelDataListSubed.size();
                // Saved positions are reindexed over the joined saved list. The map is keyed by
                // id, so if two saved channels share an id, the later one wins.
                for (int i = 0; i < subedSize; i++) {
                    ChannelData channelData = channelDataListSubed.get(i);
                    channelData.setPosition(i);
                    localChannelMap.put(channelData.getId(), channelData);
                }
                int netSubedChannelSize = channelDataListSubedNet.size();
                for (int i = 0; i < netSubedChannelSize; i++) {
                    ChannelData netChannelData = channelDataListSubedNet.get(i);
                    netChannelData.setPosition(i);
                }
                List<ChannelData> diffMoveList = new ArrayList<>();
                // Saved channels the server no longer lists drop out. For a matched channel, an
                // edited saved copy decides the subscription and, if subscribed, the position.
                // Otherwise the server's state and order stay.
                for (ChannelData channelData : channelDataListSubedNet) {
                    if (localChannelMap.containsKey(channelData.getId())) {
                        //过滤与接口栏目同名但是位置有变动栏目，顺序由接口控制
                        ChannelData savedChannel = localChannelMap.get(channelData.getId());
                        if (savedChannel != null && savedChannel.isEdited()) {
                            channelData.setEdited(true);
                            channelData.setSubscribe(savedChannel.isSubscribe());
                            if (savedChannel.isSubscribe()) {
                                channelData.setPosition(savedChannel.getPosition());
                                diffMoveList.add(channelData);
                            } else {
                                filterSubedList.add(channelData);
                            }
                        } else {
                            filterSubedList.add(channelData);
                        }
                    } else {
                        //本地没有的栏目（接口新增）
                        addModifyList.add(channelData);
                    }
                }

                // 1. 如果editted为true，说明接口传过来的栏目定位可能发生变化，如何做到尽可能按照接口的排序做展示？
                Collections.sort(diffMoveList, (first, second) -> first.getPosition() - second.getPosition());

                // Moved channels are inserted in ascending position, so each lands at its saved
                // index in the growing list, and a position past the end appends. Positions 1 and
                // 4 into three kept channels give indexes 1 and 4.
                for (ChannelData channelData : diffMoveList) {
                    int move = channelData.getPosition();
                    // The first moved channel into an empty list goes to index 0 whatever its
                    // position.
                    if (filterSubedList.size() == 0) {
                        filterSubedList.add(channelData);
                    } else {
                        // A position equal to the size also appends, through add(move), so only
                        // larger positions take this branch.
                        if (move > filterSubedList.size()) {
                            filterSubedList.add(filterSubedList.size(), channelData);
                        } else {
                            filterSubedList.add(move, channelData);
                        }
                    }
                }

                // Both splits keep the merged order. The subscribed list is the one that holds the
                // moved channels at their saved indexes.
                List<ChannelData> serverSubedChannels = getChannelListBySubscribe(filterSubedList, true);
                List<ChannelData> serverUnsubedChannels = getChannelListBySubscribe(filterSubedList, false);

                // Channels new on the server keep its subscription. Subscribed ones go to their
                // server position, clamped to the end of the list.
                for (ChannelData channelData : addModifyList) {
                    if (channelData.isSubscribe()) {
                        // A new channel's position is its index in the joined server list. For
                        // server [A, N, B] with N new, N goes into [A, B] at index 1.
                        int move = channelData.getPosition();
                        if (serverSubedChannels.size() == 0) {
                            serverSubedChannels.add(channelData);
                        } else {
                            if (move > serverSubedChannels.size()) {
                                serverSubedChannels.add(serverSubedChannels.size(), channelData);
                            } else {
                                serverSubedChannels.add(move, channelData);
                            }
                        }
                    } else {
                        serverUnsubedChannels.add(channelData);
                    }

                }
                // Every channel here carries its server index, because only subscribed edited
                // channels took a saved position. This sort therefore restores server order with
                // new channels mixed in.
                Collections.sort(serverUnsubedChannels, (first, second) -> first.getPosition() - second.getPosition());

                //设置接口的固定频道
                channelDataListFixedNet.addAll(serverSubedChannels);
                channelDiffData.setSubChannels(channelDataListFixedNet);
                channelDiffData.setUnSubChannels(serverUnsubedChannels);
                return channelDiffData;
            }
        } else {
            // With no server data, the saved split is returned: fixed channels, then subscribed
            // ones in saved order. If neither side has data, both lists are empty.
            channelDataListFixed.addAll(channelDataListSubed);
            channelDiffData.setSubChannels(channelDataListFixed);
            channelDiffData.setUnSubChannels(channelDataListUnSubed);
        }

        return channelDiffData;
    }


    /**
     * Returns a new list of the non-fixed channels in input order; the input is left unchanged.
     */
    private static List<ChannelData> getChannelListUnfixed(List<ChannelData> channelDataList) {
        List<ChannelData> channelDataListUnfixed = new ArrayList<>();
        for (ChannelData channelData : channelDataList) {
            if (!channelData.isFixed()) {
                channelDataListUnfixed.add(channelData);
            }
        }
        return channelDataListUnfixed;
    }

    /**
     * Returns a new list of the channels whose subscription equals subStatus, in input order.
     */
    private static List<ChannelData> getChannelListBySubscribe(List<ChannelData> channelDataList, boolean subStatus) {
        List<ChannelData> channelDataListFilter = new ArrayList<>();
        for (ChannelData channelData : channelDataList) {
            if (channelData.isSubscribe() == subStatus) {
                channelDataListFilter.add(channelData);
            }
        }
        return channelDataListFilter;
    }

}
