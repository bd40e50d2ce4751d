/*
 * Describes a layout by id, background color string, an int color and an optional URI, and can be
 * Java-serialized; its JSON keys are layout_id, layout_bg_color, color and layout_uri. Values are
 * first set through one of the two constructors. Afterwards the id, background color and URI have
 * setters, while the int color has only a getter.
 */
package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class LayoutInfo implements Serializable {

	private static final long serialVersionUID = -8718885430803528906L;
	@JsonProperty("layout_id")
	private String mLayoutId;
	
	@JsonProperty("layout_bg_color")
	private String mLayoutColor;
	
	@JsonProperty("color")
	private int color;
	
	@JsonProperty("layout_uri")
	private String mLayoutUri;

	/**
	 * Leaves the layout URI null; use the four-argument form or setLayoutUri to supply one.
	 */
	public LayoutInfo(String layout_id, String layout_bg_color, int color) {
		mLayoutId = layout_id;
		mLayoutColor = layout_bg_color;
		this.color = color;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public LayoutInfo(String layout_id, String layout_bg_color, int color, String layout_uri) {
		mLayoutId = layout_id;
		mLayoutColor = layout_bg_color;
		this.color = color;
		mLayoutUri = layout_uri;
	}
	
	public String getmLayoutId() {
		return mLayoutId;
	}
	
	public void setmLayoutId(String mLayoutId) {
		this.mLayoutId = mLayoutId;
	}

	public String getLayoutColor() {
		return mLayoutColor;
	}

	public void setLayoutColor(String mLayoutColor) {
		this.mLayoutColor = mLayoutColor;
	}
	
	public int getColor() {
        return color;
    }

    public String getLayoutUri() {
        return mLayoutUri;
    }

    public void setLayoutUri(String mLayoutUri) {
        this.mLayoutUri = mLayoutUri;
    }
}
