/*
 * Moves a PointF along a cubic Bézier curve for a value animator. evaluate casts the animator's
 * start and end values and passes them to interpolate, which bends the path through the two
 * control points fixed at construction.
 */
package com.nd.android.weiboui.widget.weibo;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BezierEvaluator implements TypeEvaluator {
	private PointF controlPoint1;
	private PointF controlPoint2;

	public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
		this.controlPoint1 = controlPoint1;
		this.controlPoint2 = controlPoint2;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Object evaluate(float t, Object startValue, Object endValue) {
		PointF startPoint = (PointF) startValue;
		PointF endPoint = (PointF) endValue;
		return interpolate(t, startPoint, endPoint);
	}

	// 三阶贝塞尔曲线
	public PointF interpolate(float t, PointF startPoint, PointF endPoint) {
		// At t = 0 only the start term survives, and at t = 1 only the end term does. At t = 0.5
		// the four weights are 1/8, 3/8, 3/8 and 1/8.
		float t2 = 1 - t;
		PointF fitPoint = new PointF();
		fitPoint.x = t2 * t2 * t2 * startPoint.x
				+ 3 * t2 * t2 * t * controlPoint1.x
				+ 3 * t2 * t * t * controlPoint2.x
				+ t * t * t * endPoint.x;
		fitPoint.y = t2 * t2 * t2 * startPoint.y
				+ 3 * t2 * t2 * t * controlPoint1.y
				+ 3 * t2 * t * t * controlPoint2.y
				+ t * t * t * endPoint.y;
		return fitPoint;
	}
}
