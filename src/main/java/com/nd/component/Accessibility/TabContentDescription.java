/*
 * Holds the state of one tab as plain mutable fields: its position, the tab count, whether it is
 * selected, its text, a badge text and whether that badge changed. The -1 and null defaults mark
 * values that have not been set, and isValid checks for them.
 */
package com.nd.component.Accessibility;

public class TabContentDescription {
	private int tabIndex = -1;
	private int tabCount = -1;
	private boolean isSelect = false;
	private String tabText = null;
	private String badgetText = null;
	private boolean badgetIsChange = false;
	public TabContentDescription(int tabIndex, int tabCount, boolean isSelect,
			String tabText, String badgetText,boolean badgetIsChange) {
		super();
		this.tabIndex = tabIndex;
		this.tabCount = tabCount;
		this.isSelect = isSelect;
		this.tabText = tabText;
		this.badgetText = badgetText;
		this.badgetIsChange = badgetIsChange;
	}

	/**
	 * Valid only once the index, count and tab text are all set; a null badge text and the
	 * selection state play no part, so index 0 of 3 with any non-null text passes.
	 */
	public boolean isValid() {
		if (tabCount == -1 || tabIndex == -1 || tabText == null) {
			return false;
		}
		return true;
	}
	public boolean isBadgetChange() {
		return badgetIsChange;
	}

	public void setBadgetChange(boolean badgetIsChange) {
		this.badgetIsChange = badgetIsChange;
	}
	
	public int getTabIndex() {
		return tabIndex;
	}

	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public int getTabCount() {
		return tabCount;
	}

	public void setTabCount(int tabCount) {
		this.tabCount = tabCount;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getTabText() {
		return tabText;
	}

	public void setTabText(String tabText) {
		this.tabText = tabText;
	}

	public String getBadgetText() {
		return badgetText;
	}

	public void setBadgetText(String badgetText) {
		this.badgetText = badgetText;
	}

}
