/*
 * Describes a news item for statistics; implementers may skip getNewsThirdId, which has a default.
 */
package com.dravator.statistics;

public interface IStatisticsNews {

    String getNewsId();

    default String getNewsThirdId() {
        return "";
    }

    String getNewsUrl();


}
