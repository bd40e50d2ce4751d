package com.nd.sdp.nduc.base.adapter.recycleview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.base.util.ResourceUtil;

/**
 * Puts a divider between items but not after the last one; needs a LinearLayoutManager and
 * otherwise does nothing.
 */
public class NoLastLineDecoration extends RecyclerView.ItemDecoration {
	private Paint mBgPaint;
	private
	@ColorInt
	int mLineColor;
	private int mLineWidth;

	public NoLastLineDecoration(@ColorInt int lineColor) {
		mLineColor = lineColor;
		mLineWidth = (int) ResourceUtil.getDimen(R.dimen.nduc_base_recycle_view_divider_line_width);
	}

	@Override
	public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.onDraw(c, parent, state);
		RecyclerView.Adapter adapter = parent.getAdapter();
		if (adapter == null) {
			return;
		}
		int itemCount = adapter.getItemCount();
		//当前没有数据的
		if (itemCount == 0) {
			return;
		}
		final LinearLayoutManager lm = getLinearLayoutManager(parent);
		if (lm == null) {
			return;
		}
		// Walks back from the last visible position, skipping rows that have no view or are not
		// VISIBLE, and counts how many were skipped.
		int startPaintingPosition = lm.findLastVisibleItemPosition();
		int invisibilityBottomCount = 0;
		View endView = lm.findViewByPosition(startPaintingPosition);
		while ((endView == null || endView.getVisibility() != View.VISIBLE) && --startPaintingPosition >= 0) {
			invisibilityBottomCount++;
			endView = lm.findViewByPosition(startPaintingPosition);
		}
		if (endView == null) {
			return;
		}
		//已经最底部了
		if (startPaintingPosition == itemCount - 1 - invisibilityBottomCount) {
			if (lm.getOrientation() == LinearLayoutManager.HORIZONTAL) {
				c.drawRect(0, 0, endView.getRight(), parent.getHeight(), getBgPaint());
			} else {
				// In both branches the colour fills the area up to the top of the end view, behind
				// the gaps left by getItemOffsets.
				c.drawRect(0, 0, parent.getWidth(), endView.getTop(), getBgPaint());
			}
		} else {
			if (lm.getOrientation() == LinearLayoutManager.HORIZONTAL) {
				c.drawRect(0, 0, endView.getLeft(), parent.getHeight(), getBgPaint());
			} else {
				c.drawRect(0, 0, parent.getWidth(), endView.getTop(), getBgPaint());
			}
		}

	}

	/**
	 * Created on first use so that nothing is allocated before drawing starts.
	 */
	private Paint getBgPaint() {
		if (mBgPaint == null) {
			mBgPaint = new Paint();
			mBgPaint.setColor(mLineColor);
		}
		return mBgPaint;
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		RecyclerView.Adapter adapter = parent.getAdapter();
		if (adapter == null) {
			return;
		}
		int itemCount = adapter.getItemCount();
		//当前没有数据的
		if (itemCount == 0) {
			return;
		}
		final LinearLayoutManager lm = getLinearLayoutManager(parent);
		if (lm == null) {
			return;
		}
		int lmOrientation = lm.getOrientation();
		// The last adapter position gets no offset, which is why the list ends without a line;
		// positions without an adapter position (-1) still get one.
		int currentPosition = parent.getChildAdapterPosition(view);
		if (currentPosition != itemCount - 1) {
			if (lmOrientation == LinearLayoutManager.HORIZONTAL) {
				outRect.set(0, 0, mLineWidth, 0);
			} else {
				outRect.set(0, 0, 0, mLineWidth);
			}

		}
	}


	private LinearLayoutManager getLinearLayoutManager(RecyclerView parent) {
		LinearLayoutManager lm = null;
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			lm = (LinearLayoutManager) layoutManager;
		}
		return lm;
	}
}
