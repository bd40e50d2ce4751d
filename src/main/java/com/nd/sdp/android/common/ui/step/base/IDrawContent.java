/*
 * The three drawing passes that an IDrawSeq invokes on AbsTotalStrategy, in whatever order it
 * chooses.
 */
package com.nd.sdp.android.common.ui.step.base;

import android.content.Context;
import android.graphics.Canvas;

public interface IDrawContent {
	void onDrawLines(Canvas canvas, Context context);
	void onDrawPoints(Canvas canvas, Context context);
	void onDrawTexts(Canvas canvas, Context context);
}
