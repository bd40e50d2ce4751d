/*
 * Paints the segments between steps: AbsTotalStrategy calls onStart with all line Rects, which may
 * be null, then onDrawItem once per Rect with that segment's color, then onEnd.
 */
package com.nd.sdp.android.common.ui.step.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

public interface IDrawLines {

	void onStart(Canvas canvas, List<Rect> patches);
	void onDrawItem(Canvas canvas, Context context, int currentColor, int currentIndex, Rect patches);
	void onEnd(Canvas canvas, List<Rect> patches);

	int getDistanceToPointCenter();
}
