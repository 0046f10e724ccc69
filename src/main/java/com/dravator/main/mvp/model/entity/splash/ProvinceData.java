package com.dravator.main.mvp.model.entity.splash;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 省份数据: one row of the asset location/province_code.xml (&lt;province zipcode= name=&gt;). The
 * code of the province that matches the located admin area is sent with advert requests.
 */
@Entity(tableName = "province_data")
public class ProvinceData {

    /**
     * Province code (the zipcode attribute); one row per code.
     */
    @PrimaryKey
    private int code;
    /**
     * Province name, matched against Address.getAdminArea().
     */
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
