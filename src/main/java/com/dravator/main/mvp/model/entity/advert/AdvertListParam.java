/*
 * Request parameters for fetching adverts: an area id, an optional channel id and the list of
 * AdvertType codes wanted, built through static factories for each use.
 */
package com.dravator.main.mvp.model.entity.advert;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdvertListParam {


    private int areaId;
    private long channelId;
    private List<Integer> type;

    /**
     * Leaves channelId at 0; only the splash factory uses this constructor.
     */
    private AdvertListParam(int areaId, List<Integer> type) {
        this.areaId = areaId;
        this.type = type;
    }

    public AdvertListParam(int areaId, long channelId, List<Integer> type) {
        this.areaId = areaId;
        this.channelId = channelId;
        this.type = type;
    }

    public static AdvertListParam getSplashAdvertListParam(int areaId) {
        // The request is for type 1 only, with no channel.
        return new AdvertListParam(areaId, Collections.singletonList(AdvertType.SPLASH));
    }

    public static AdvertListParam getAllChannelAdvertListParam(int areaId, long channelId) {
        // Requests types 2, 3, 4 and 5, which is every type except SPLASH.
        return new AdvertListParam(areaId, channelId, Arrays.asList(AdvertType.LIST, AdvertType.FLOAT, AdvertType.CAROUSEL, AdvertType.DETAIL));
    }

    public static AdvertListParam getNewsListAdvertListParam(int areaId, long channelId, Integer... type) {
        // Arrays.asList wraps the varargs array in a fixed-size list, so add or remove on
        // getType() throws; passing no types gives an empty list.
        return new AdvertListParam(areaId, channelId, Arrays.asList(type));
    }


    public static AdvertListParam getFloatAdvertListParam(int areaId, long channelId) {
        return new AdvertListParam(areaId, channelId, Collections.singletonList(AdvertType.FLOAT));
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public List<Integer> getType() {
        return type;
    }

    public void setType(List<Integer> type) {
        this.type = type;
    }
}
