/*
 * Holds the margins and divider color for a RecyclerView item decoration.
 */
package com.nd.sdp.nduc.base.adapter.recycleview.decoration;

import android.support.annotation.ColorInt;

public class DecorationConfig {
	private int mMarginLeft;
	private int mMarginRight;
	private int mMarginTop;
	private int mMarginBottom;
	@ColorInt
	private int mDividerColor;

}
