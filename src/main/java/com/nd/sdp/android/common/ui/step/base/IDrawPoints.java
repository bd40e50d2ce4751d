/*
 * Paints the step points and inherits the status constants from IStatusConstant. AbsTotalStrategy
 * calls onStart, then onDrawItem for each point that has no picture string, then onEnd. Points
 * with a picture string are loaded into their view instead and skip onDrawItem.
 */
package com.nd.sdp.android.common.ui.step.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

public interface IDrawPoints extends IStatusConstant{

	void onStart(Canvas canvas, List<Rect> patches);
	/**
	 * Receives the step's status, its color and a progress value; AbsTotalStrategy passes 100 as
	 * progress when no adapter is set.
	 */
	void onDrawItem(Canvas canvas, Context context, int currentIndex, Rect currentPatch,
					int status, int currentColor, String picWhenStatusAndIndex, int progress);
	void onEnd(Canvas canvas, List<Rect> patches);

	/**
	 * One hook per status constant, taking the same arguments as onDrawItem.
	 */
	void onDrawNotStart(Canvas canvas, Context context, int currentIndex, Rect currentPatch,
						int status, int currentColor, String iconifontWhenStatusAndIndex, int progress);
	void onDrawIng(Canvas canvas, Context context, int currentIndex, Rect currentPatch,
				   int status, int currentColor, String iconifontWhenStatusAndIndex, int progress);
	void onDrawDone(Canvas canvas, Context context, int currentIndex, Rect currentPatch,
					int status, int currentColor, String iconifontWhenStatusAndIndex, int progress);
	void onDrawError(Canvas canvas, Context context, int currentIndex, Rect currentPatch,
					 int status, int currentColor, String iconifontWhenStatusAndIndex, int progress);
	void onDrawDisabled(Canvas canvas, Context context, int currentIndex, Rect currentPatch,
						int status, int currentColor, String iconifontWhenStatusAndIndex, int progress);

}
