/*
 * Joins the statistics-news and share-data contracts into one interface with no members of its
 * own.
 */
package com.dravator.base.base;

import com.umeng.share.config.IShareData;
import com.dravator.statistics.IStatisticsNews;

public interface IBaseData extends IStatisticsNews, IShareData {

}
