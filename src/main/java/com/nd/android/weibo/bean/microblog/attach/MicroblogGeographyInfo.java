package com.nd.android.weibo.bean.microblog.attach;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * Where a microblog was posted.
 */
public class MicroblogGeographyInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("longitude")
    private String longtitude;
    @JsonProperty("latitude")
    private String latitude;
    @JsonProperty("ext")
    private GeoExtInfo geoExtInfo;

    public String getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public GeoExtInfo getGeoExtInfo() {
        return geoExtInfo;
    }

    public void setGeoExtInfo(GeoExtInfo geoExtInfo) {
        this.geoExtInfo = geoExtInfo;
    }

    /** The place's name and address. */
    public static class GeoExtInfo extends MicroblogBaseType {

        private static final long serialVersionUID = 1L;

        @JsonProperty("add_name")
        private String addName;
        @JsonProperty("address")
        private String address;

        public String getAddName() {
            return addName;
        }

        public String getAddress() {
            return address;
        }
    }
}
