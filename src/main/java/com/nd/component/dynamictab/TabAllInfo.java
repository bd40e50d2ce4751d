/*
 * Holds the whole tab bar's settings: the tab item list, normal and selected text colours,
 * background colour, background image, and a separate background image for skin changes. Each
 * setter stores the given reference without checks, so the getter returns the same list or string
 * object the caller set.
 */
package com.nd.component.dynamictab;

import com.nd.component.TabItemInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

public final class TabAllInfo {
	/** tab info 子项数据 */
	private ArrayList<TabItemInfo> tabInfoList;
	/** 字体 颜色 normal */
	private String textNormalColor;
	/** 字体 颜色 select */
	private String textSelectColor;
	/** 背景颜色 */
	private String tabBgColor;
	/** 背景图片 */
	private String tabBgImage;
	/** 动态换肤 背景图片 */
	private String tabDyBgImage;

	public TabAllInfo() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public ArrayList<TabItemInfo> getTabInfoList() {
		return tabInfoList;
	}

	public void setTabInfoList(ArrayList<TabItemInfo> tabInfoList) {
		this.tabInfoList = tabInfoList;
	}

	public String getTextNormalColor() {
		return textNormalColor;
	}

	public void setTextNormalColor(String textNormalColor) {
		this.textNormalColor = textNormalColor;
	}

	public String getTextSelectColor() {
		return textSelectColor;
	}

	public void setTextSelectColor(String textSelectColor) {
		this.textSelectColor = textSelectColor;
	}

	public String getTabBgColor() {
		return tabBgColor;
	}

	public void setTabBgColor(String tabBgColor) {
		this.tabBgColor = tabBgColor;
	}

	public String getTabBgImage() {
		return tabBgImage;
	}

	public void setTabBgImage(String tabBgImage) {
		this.tabBgImage = tabBgImage;
	}

	public String getTabDyBgImage() {
		return tabDyBgImage;
	}

	public void setTabDyBgImage(String tabDyBgImage) {
		this.tabDyBgImage = tabDyBgImage;
	}

}
