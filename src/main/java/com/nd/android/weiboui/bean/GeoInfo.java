/*
 * Holds one location as public fields that Jackson reads and writes directly under short keys: la
 * and lo for the coordinates, add for the address, tl for a title and cc for a city code.
 */
package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GeoInfo extends MicroblogBaseType {

    @JsonProperty("la")
	public double latitude;
    
    @JsonProperty("lo")
	public double longitude;
    
    @JsonProperty("add")
	public String address;
    
    @JsonProperty("tl")
    public String title;
    
    @JsonProperty("cc")
    public String cityCode;
    
    public GeoInfo() {
		super();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
