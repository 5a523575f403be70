/*
 * City with a name, pinyin and numeric code, plus code constants for an unknown location and for
 * the whole country.
 */
package com.ixnetor.community.entity.biz;

public class CityEntity {

    //无地理位置对应Code
    public static int CITY_CODE_UNKNOWN = 0;
    //全国对应Code
    public static int CITY_CODE_NATIONAL = 10000000;

    private String cityName;
    private String pinyin;
    private int cityCode;

    public CityEntity() {
    }

    /**
     * This constructor leaves pinyin null until setPinyin is called.
     */
    public CityEntity(String name, int code) {
        this.cityName = name;
        this.cityCode = code;
    }

    public String getName() {
        return cityName;
    }

    public void setName(String name) {
        this.cityName = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int code) {
        this.cityCode = code;
    }

}
