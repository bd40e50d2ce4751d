/*
 * JSON-mapped cloud album payload. Jackson reads the key "total" into a string count and the key
 * "items" into a list of PhotoInfo entries, each of which carries one image.
 */
package com.nd.android.reminderui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.dynamicwidget.bean.SourcesBaseType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

/**
 * 云相册的bean
 */
public class CloudAlbumInfo extends SourcesBaseType {
	
	private static final long serialVersionUID = -4045770536327689324L;

	/**
	 * 总数
	 */
	@JsonProperty("total")
	private String total;
	
	/**
	 * This stays null when the JSON has no "items" key. getPhotoInfos returns this same list
	 * object, so callers change this bean's list directly.
	 */
	@JsonProperty("items")
	private ArrayList<PhotoInfo> mPhotoInfos;

	
	public CloudAlbumInfo(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	
	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}


	public ArrayList<PhotoInfo> getPhotoInfos() {
		return mPhotoInfos;
	}

	public void setPhotoInfos(ArrayList<PhotoInfo> photoInfos) {
		this.mPhotoInfos = photoInfos;
	}
}
