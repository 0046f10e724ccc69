/*
 * Pairs the raw area list with three name lists, each nested one level deeper than the last, and
 * three selected positions. The class only stores and returns what is set: the lists stay null and
 * the positions stay 0 until then.
 */
package com.dravator.user.mvp.model.entity;

import java.util.List;

/**
 * 包装类，封装地区列表信息
 */
public class AreaListWrapper {

    private List<AreaListData> areaList;//原始数据
    private List<String> level1;//省、直辖市、特别行政区
    /**
     * Each tier adds one level of nesting, so level3.get(i).get(j) is itself a list of names,
     * following the province, city and district tiers described on the fields.
     */
    private List<List<String>> level2;//市
    private List<List<List<String>>> level3;//市辖区或县
    /**
     * The three selected positions start at 0, and nothing here checks them against the sizes of
     * the lists.
     */
    private int areaSelected;
    private int citySelected;
    private int countrySelected;

    public List<AreaListData> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaListData> areaList) {
        this.areaList = areaList;
    }

    public List<String> getLevel1() {
        return level1;
    }

    public void setLevel1(List<String> level1) {
        this.level1 = level1;
    }

    public List<List<String>> getLevel2() {
        return level2;
    }

    public void setLevel2(List<List<String>> level2) {
        this.level2 = level2;
    }

    public List<List<List<String>>> getLevel3() {
        return level3;
    }

    public void setLevel3(List<List<List<String>>> level3) {
        this.level3 = level3;
    }

    public int getAreaSelected() {
        return areaSelected;
    }

    public void setAreaSelected(int areaSelected) {
        this.areaSelected = areaSelected;
    }

    public int getCitySelected() {
        return citySelected;
    }

    public void setCitySelected(int citySelected) {
        this.citySelected = citySelected;
    }

    public int getCountrySelected() {
        return countrySelected;
    }

    public void setCountrySelected(int countrySelected) {
        this.countrySelected = countrySelected;
    }
}
