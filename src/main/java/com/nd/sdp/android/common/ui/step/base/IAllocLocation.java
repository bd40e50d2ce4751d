/*
 * Contract for the object that computes and holds Rects for each step: onMyMeasure passes it the
 * size and adapter, and the list getters are then read by step index.
 */
package com.nd.sdp.android.common.ui.step.base;

import android.graphics.Rect;

import com.nd.sdp.android.common.ui.step.adapter.IStepAdapter;

import java.util.List;

/**
 * 负责坐标分发，缓存
 */
public interface IAllocLocation {

    IAllocLocation setPointW(int w);
    int getPointW();

    /**
     * @return int[]{width, height}
     */
    int[] setWidthHeightAndCount(int width, int height, IStepAdapter adapter);

    List<Rect> getLineRect();
    List<Rect> getPointsRect();
    List<Rect> getTextsRect();
    List<Rect> getSubtextsRect();
}
