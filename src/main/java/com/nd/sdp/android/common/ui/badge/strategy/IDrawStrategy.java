/*
 * Defines how one badge type works. setNumber or setText feeds in the content, and drawOrNot tells
 * whether anything should appear. getMeasureWH or getRealWH gives the rectangle, and onDraw paints
 * it with the supplied text and background paints.
 */
package com.nd.sdp.android.common.ui.badge.strategy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 绘制策略接口：轮廓、填充、放大、缩小等
 */
public interface IDrawStrategy {

    /** 纯数字时num传递的值有关（负数或0则说明不会绘制） */
    void setNumber(int num);
    void setText(String txt);

    String getType();
    boolean drawOrNot();
    void onDraw(Context context, Canvas canvas, Paint textPaint, Paint bgPaint);

    /**
     * 获取文字显示内容
     * @return gone时，该值为null
     */
    String getRenderText();
    /**
     * 获取p定义后，显示文本的宽高
     * @param p null则表示定义前
     */
    RectF getMeasureWH(Paint p);

    /**
     * 记录真是显示时的宽高（onDraw时，记得设置真实宽高值）
     */
    void setRealWH(RectF realRect);

    /**
     * 获取真实显示的宽高
     * @return 真实显示的宽高，若为null说明真实宽高不一定等于measure宽高，未进行onDraw也会为null
     */
    RectF getRealWH();

}
