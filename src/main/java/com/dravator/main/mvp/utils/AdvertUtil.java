/*
 * Merges advert records into news lists. Ads are grouped by type, and each ad that is showing
 * becomes a news entry of advert type whose show type comes from its style. These entries are
 * placed into carousel and paged lists by their sort values. mergeAdNewsList is the entry point
 * for a whole channel: it fills or extends the carousel, attaches the first detail ad to every
 * record, and stores the grouped map on the channel. newsListAdSortInsert places ads into one page
 * of a paged list. Every ad list handed to the insert helpers is sorted in place, largest sort
 * first.
 */
package com.dravator.main.mvp.utils;

import androidx.annotation.Nullable;

import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.model.entity.advert.AdvertStyle;
import com.dravator.main.mvp.model.entity.advert.AdvertType;
import com.dravator.main.mvp.model.entity.news.ChannelNewsListData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsShowType;
import com.dravator.main.mvp.model.entity.news.NewsType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class AdvertUtil {

    /**
     * Groups ads by getType and keeps input order within each group. For example, ads a, b, c with
     * types 1, 2, 1 give {1: [a, c], 2: [b]}. It returns null, not an empty map, for null or empty
     * input, so callers must guard first.
     */
    public static Map<Integer, List<AdvertListData>> sortAdListToMap(List<AdvertListData> advertListDataList) {
        if (advertListDataList == null || advertListDataList.size() == 0) {
            return null;
        }
        Map<Integer, List<AdvertListData>> advertListDataMap = new HashMap<>();
        for (AdvertListData advertListData : advertListDataList) {
            List<AdvertListData> advertListDataListCate = advertListDataMap.get(advertListData.getType());
            if (advertListDataListCate == null) {
                List<AdvertListData> advertListDataSet = new ArrayList<>();
                advertListDataSet.add(advertListData);
                advertListDataMap.put(advertListData.getType(), advertListDataSet);
            } else {
                advertListDataListCate.add(advertListData);
            }
        }
        return advertListDataMap;
    }

    public static void mergeAdNewsList(ChannelNewsListData channelNewsListData, List<AdvertListData> advertListDataList) {
        // This guard is what keeps sortAdListToMap from returning null, so the map lookups below
        // are safe.
        if (channelNewsListData == null || advertListDataList == null || advertListDataList.size() == 0) {
            return;
        }

        Map<Integer, List<AdvertListData>> advertListDataMap = sortAdListToMap(advertListDataList);

        // Each lookup yields null when no ad of that type exists, and both handlers treat null as
        // nothing to do.
        List<AdvertListData> advertListDataScroll = advertListDataMap.get(AdvertType.CAROUSEL);
        handleCarouselAdList(channelNewsListData, advertListDataScroll);


        List<AdvertListData> advertListDataList2 = advertListDataMap.get(AdvertType.LIST);

        List<AdvertListData> advertListDataList5 = advertListDataMap.get(AdvertType.DETAIL);
        handleNewsDetailAdList(channelNewsListData, advertListDataList5);

        List<AdvertListData> advertListDataList3 = advertListDataMap.get(AdvertType.FLOAT);


        // The map is stored whole, list and float groups included. The carousel group in it has
        // already been reordered in place by the sort inside the carousel handlers.
        channelNewsListData.setAdvertMap(advertListDataMap);
    }

    /**
     * Only the first detail ad is used, and the same object is set on every record, replacing any
     * advert data they held. getData() is dereferenced without a check; records may be null or
     * empty.
     */
    private static void handleNewsDetailAdList(ChannelNewsListData channelNewsListData, List<AdvertListData> advertListDataList) {
        if (advertListDataList != null && advertListDataList.size() > 0) {
            AdvertListData newsDetailAdvertData = advertListDataList.get(0);
            List<NewsListData> records = channelNewsListData.getData().getRecords();
            if (records != null && records.size() > 0) {
                for (NewsListData record : records) {
                    record.setAdvertData(newsDetailAdvertData);
                }
            }
        }
    }

    /**
     * With no existing carousel items, the ads become the whole carousel in descending sort order
     * and their positions are ignored. Otherwise they are inserted by position among the existing
     * items.
     */
    private static void handleCarouselAdList(ChannelNewsListData channelNewsListData, List<AdvertListData> advertListDataList) {
        if (advertListDataList != null && advertListDataList.size() > 0) {
            List<NewsListData> dataScroll = channelNewsListData.getDataScroll();
            if (dataScroll == null || dataScroll.size() == 0) {
                List<NewsListData> newsListDataList = new ArrayList<>();
                insertAdList(advertListDataList, newsListDataList);
                channelNewsListData.setDataScroll(newsListDataList);
            } else {
                carouselAdSortInsert(dataScroll, advertListDataList);
            }
        }
    }

    /**
     * A page holds 20 items, and page p takes ads whose sort lies in (20(p-1), 20p], plus sort 0
     * on page 1 only. Ads are inserted from the largest sort down, so each lands after sort-1 of
     * the page's news items. For example, sorts 3 and 5 on page 1 end at indexes 2 and 5.
     */
    public static void newsListAdSortInsert(List<NewsListData> newsListData, List<AdvertListData> advertListDataList, int page) {
        if (advertListDataList != null && advertListDataList.size() > 0) {
            if (newsListData == null) {
                newsListData = new ArrayList<>();
            }
            //新闻列表广告排序
            sortAdList(advertListDataList);
            int defaultPageSize = 20;
            // Page 2 gives start 20 and end 40, so sort 25 maps to index 25-1-20 = 4.
            int startIndexSort = (page - 1) * defaultPageSize;
            int endIndexSort = page * defaultPageSize;
            for (AdvertListData advertListData : advertListDataList) {
                int adSort = advertListData.getSort();
                boolean isSortIn = adSort > startIndexSort && adSort <= endIndexSort;
                //从0开始排序 ，放第一个位置处理
                isSortIn = isSortIn || adSort == 0;
                if (isSortIn) {
                    NewsListData adNewsData = buildAdNewsData(advertListData);
                    if (adNewsData != null) {
                        //指定排序位置小于list size直接插入，大于在尾部添加
                        //adSort-1用于规避接口返回从0开始排序
                        int adIndexInsert = adSort - 1 - startIndexSort;
                        //排序为0的广告只在第一页放在首位
                        if (adSort == 0) {
                            if (page != 1) {
                                continue;
                            }
                            adIndexInsert = 0;
                        }
                        // An index at or past the list's size appends, so ads on a short last page
                        // collect at the tail in descending sort order.
                        if (adIndexInsert < newsListData.size()) {
                            newsListData.add(adIndexInsert, adNewsData);
                        } else {
                            newsListData.add(adNewsData);
                        }
                    }
                }
            }
        }
    }


    /**
     * 从大到小排序
     */
    private static void sortAdList(@Nonnull List<AdvertListData> advertListDataList) {
        // Collections.sort is stable, so ads with equal sort keep their input order. Because the
        // sort works in place, the caller's list (and the grouped map's list) is reordered.
        Collections.sort(advertListDataList, new Comparator<AdvertListData>() {
            @Override
            public int compare(AdvertListData o1, AdvertListData o2) {
                return o2.getSort() - o1.getSort();
            }
        });
    }

    /**
     * 轮播广告插入
     */
    private static void carouselAdSortInsert(List<NewsListData> newsListDataList, List<AdvertListData> advertListDataList) {
        // The carousel is filled from the largest sort down. With three items and ads of sort 5
        // and 2, sort 5 appends at index 3, then sort 2 goes to index 1.
        if (advertListDataList == null || advertListDataList.size() == 0) {
            return;
        }
        if (newsListDataList == null || newsListDataList.size() == 0) {
            return;
        }
        //轮播广告排序从大到小进行排序
        sortAdList(advertListDataList);

        //插入轮播广告
        for (AdvertListData advertListData : advertListDataList) {
            NewsListData adNewsData = buildAdNewsData(advertListData);
            if (adNewsData != null) {
                int adSort = advertListData.getSort();
                //指定排序位置是否大于等于list size，大于在尾部添加
                if (adSort > newsListDataList.size()) {
                    newsListDataList.add(adNewsData);
                } else {
                    int adIndexInsert = Math.max(adSort - 1, 0);//规避接口返回从0开始排序
                    newsListDataList.add(adIndexInsert, adNewsData);
                }
            }
        }
    }

    /**
     * Appends the built entries in descending sort order with no positions applied. Ads whose
     * isShowing is false produce no entry.
     */
    private static void insertAdList(List<AdvertListData> advertListDataList, @Nonnull List<NewsListData> newsListDataList) {
        if (advertListDataList == null || advertListDataList.size() == 0) {
            return;
        }
        //广告排序从大到小进行排序
        sortAdList(advertListDataList);
        //插入轮播广告
        for (AdvertListData advertListData : advertListDataList) {
            NewsListData adNewsData = buildAdNewsData(advertListData);
            if (adNewsData != null) {
                newsListDataList.add(adNewsData);
            }
        }

    }

    /**
     * Returns null when isShowing is false. Otherwise it builds an ADVERT entry carrying the ad:
     * the 16:9 style maps to the big 16:9 image, and every other style, 4:1 included, maps to the
     * 4:1 image.
     */
    @Nullable
    public static NewsListData buildAdNewsData(@Nonnull AdvertListData advertListData) {


        if (advertListData.isShowing()) {
            NewsListData newsListData = new NewsListData();
            newsListData.setType(NewsType.ADVERT);
            newsListData.setAdvertData(advertListData);
            int style = advertListData.getStyle();
            if (AdvertStyle.ADVERT_4_1 == style) {
                newsListData.setShowType(NewsShowType.IMAGE_4_1);
            } else if (AdvertStyle.ADVERT_16_9 ==  style) {
                newsListData.setShowType(NewsShowType.BIG_IMAGE_16_9);
            } else {
                newsListData.setShowType(NewsShowType.IMAGE_4_1);
            }
            return newsListData;
        }
        return null;
    }

}
