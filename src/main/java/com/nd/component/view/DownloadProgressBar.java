/*
 * Custom View that draws a horizontal pill-shaped progress bar. The bar has a rounded outline and
 * a rounded filled bar whose length is currentCount/maxCount of the inner width. onMeasure stores
 * the size in mWidth and mHeight, which onDraw reads, so drawing relies on a prior measure pass.
 * setCurrentCount clamps against the current maxCount, so call setMaxCount first; setMaxCount does
 * not trigger a redraw by itself.
 */
package com.nd.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.math.BigDecimal;
import java.math.MathContext;

public class DownloadProgressBar extends View {
	private float maxCount;
	private float currentCount;
	private int mHeight;
	private int mWidth;
	private static final int PROGRESS_BAR_COLOR_BLUE = 0xff;
	private static final int PROGRESS_BAR_COLOR_GREEN = 0x90;

	public DownloadProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public DownloadProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DownloadProgressBar(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		int radius = mHeight /2;
		//外围圆角边框
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.STROKE);
		int outWhiteStoke = 2;
		mPaint.setStrokeWidth(outWhiteStoke);

		mPaint.setColor(Color.rgb(0, PROGRESS_BAR_COLOR_GREEN, PROGRESS_BAR_COLOR_BLUE));
		int rx1 = (mHeight - outWhiteStoke)/2;
		// The outline is inset by the 2px stroke width. Its corner radius is half the remaining
		// height, which makes the ends fully round.
		RectF rectColorStoke = new RectF(outWhiteStoke, outWhiteStoke, mWidth - outWhiteStoke, mHeight - outWhiteStoke);
		mPaint.setStrokeWidth(2.0f);
		canvas.drawRoundRect(rectColorStoke, rx1, rx1, mPaint);

		//底下深蓝色的进度条
		mPaint.setStyle(Paint.Style.FILL);
		// Inner margin example at density 2: dipToPx(2) is 4, so innerMargin is 6.
		int innerMargin = outWhiteStoke + dipToPx(2);
		int ry2 = (mHeight - innerMargin)/2;
		// A maxCount of 0 yields zero progress instead of a division error.
		float progress = maxCount == 0 ? 0f : BigDecimal.valueOf(currentCount).divide(BigDecimal.valueOf(maxCount), MathContext.DECIMAL64).floatValue();
		// endX = (width − 2·margin) · progress + margin. For example, width 200, margin 6 and
		// progress 0.5 give 188 · 0.5 + 6 = 100.
		float endX = BigDecimal.valueOf(mWidth).subtract(BigDecimal.valueOf(2L * innerMargin)).multiply(BigDecimal.valueOf(progress)).add(BigDecimal.valueOf(innerMargin)).floatValue();
		
		RectF rectProgressBg = new RectF(innerMargin, innerMargin, endX, mHeight - innerMargin);
		canvas.drawRoundRect(rectProgressBg, ry2, ry2, mPaint);
	}

	private int dipToPx(int dip) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Rounds half away from zero by adding ±0.5 before truncation. For example, 15dp at
		// density 1.5 gives 22.5 + 0.5 = 23px.
		return BigDecimal.valueOf(dip).multiply(BigDecimal.valueOf((double) density)).add(BigDecimal.valueOf((double) 0.5f).multiply(BigDecimal.valueOf(dip >= 0 ? 1 : -1))).intValue();

	}

	public void setMaxCount(float maxCount) {

		this.maxCount = maxCount;

	}

	public void setCurrentCount(float count) {
		// Only the upper bound is clamped; a negative count is stored as given.
		this.currentCount = count > maxCount ? maxCount : count;
		invalidate();
	}

	public float getMaxCount() {
		return maxCount;
	}

	public float getCurrentCount() {
		return currentCount;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int modeW = MeasureSpec.getMode(widthMeasureSpec);
		int valueW = MeasureSpec.getSize(widthMeasureSpec);
		int modeH = MeasureSpec.getMode(heightMeasureSpec);
		int valueH = MeasureSpec.getSize(heightMeasureSpec);

		// With an UNSPECIFIED width the view gets width 0 and so draws nothing visible.
		if (modeW == MeasureSpec.EXACTLY || modeW == MeasureSpec.AT_MOST) {
			mWidth = valueW;
		} else {
			mWidth = 0;
		}

		// wrap_content or unspecified height gives a fixed 15dp; only an EXACTLY height uses the
		// size the parent offers.
		if (modeH == MeasureSpec.AT_MOST || modeH == MeasureSpec.UNSPECIFIED) {
			mHeight = dipToPx(15);
		} else {
			mHeight = valueH;
		}
		setMeasuredDimension(mWidth, mHeight);
	}
}
