/*
 * Called from AbsTotalStrategy.onMyDraw with the strategy itself as drawContent, so an
 * implementation decides which passes to run and in what order.
 */
package com.nd.sdp.android.common.ui.step.base;

import android.content.Context;
import android.graphics.Canvas;

/**
 * 控制 onDraw 的前后顺序
 */
public interface IDrawSeq {

	void onDrawAtSeq(Canvas canvas, Context context, IDrawContent drawContent);
}
