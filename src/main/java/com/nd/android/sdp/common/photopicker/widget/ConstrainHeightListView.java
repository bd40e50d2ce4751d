/*
 * A ListView whose height can be capped: a positive value given to setMaxHeight narrows the height
 * spec during measuring, while zero or a negative value leaves it unconstrained.
 */
package com.nd.android.sdp.common.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ConstrainHeightListView extends ListView {
	private int mMaxHeight;

	public ConstrainHeightListView(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public ConstrainHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxHeight(int height) {
		mMaxHeight = height;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
		// The cap applies only when it is positive and no larger than the offered size: with 800
		// offered and a cap of 500, measuring runs with AT_MOST 500.
		super.onMeasure(widthMeasureSpec, mMaxHeight <= 0 || mMaxHeight > maxHeight || mMaxHeight <= -1 ? heightMeasureSpec : MeasureSpec
		        .makeMeasureSpec(Float.valueOf(mMaxHeight).intValue(), MeasureSpec.AT_MOST));
	}
}
