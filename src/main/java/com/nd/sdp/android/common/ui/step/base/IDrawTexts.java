/*
 * Paints each step's text and subtext: onStart and onEnd receive both Rect lists, and onDrawItem
 * runs once per text Rect with a null subtext bound when the subtext list is shorter.
 */
package com.nd.sdp.android.common.ui.step.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

public interface IDrawTexts {

	void onStart(Canvas canvas, List<Rect> patchesText, List<Rect> patchesSubText);
	void onDrawItem(Canvas canvas, Context context, int currentIndex, String text,
					Rect textBound, String subtext, Rect subtextBound, int status, int currentColor);
	void onEnd(Canvas canvas, List<Rect> patchesText, List<Rect> patchesSubText);
}
