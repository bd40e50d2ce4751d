/*
 * Adds the measure, child creation, layout and draw steps to the setters and drawing passes;
 * AbsTotalStrategy expects these steps to run in that order.
 */
package com.nd.sdp.android.common.ui.step.base;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.List;

public interface ITotalStrategy extends IStrategyList, IDrawContent {
    int[] onMyMeasure(int width, int height);
    List<View> onCreateChildViews();
    void onMyLayout();
    void onMyDraw(Canvas canvas, Context context);
}
