/*
 * Lays out children on a grid of equal square cells separated by cellSpace. onMeasure derives
 * cellSize from the offered width and the column count, sizes each child from its span in cells,
 * and centres the grid by rewriting the padding. onLayout then turns cell indices into pixel
 * origins through computeLocations, whose arrays are cached until locationsValid is cleared. With
 * exactly one child the grid is bypassed, and that child keeps its own measured size at the
 * padding corner. Every touch event is intercepted, and the rest of the gesture goes to the
 * IMulGraphLayoutItem child that contained the ACTION_DOWN point, shifted into that child's
 * coordinates.
 */
package com.nd.android.weiboui.widget;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 表格布局
 */
@Keep
public class MulGraphLayout extends ViewGroup {

	/**
	 * Only children that implement this can be picked as touch targets by findContainChild; x and
	 * y arrive in this layout's coordinates, not the child's.
	 */
	@Keep
	public static interface IMulGraphLayoutItem {

		/**
		 * 触摸点是否位于该Item区域内
		 * 
		 * @param x
		 * @param y
		 * @return
		 */
		boolean isContainPoint(float x, float y);

	}

	/**
	 * 水平方向单位格数量
	 */
	protected int columCount;

	/**
	 * 垂直方向单位格数量
	 */
	protected int rowCount;

	/**
	 * 单位格之间的间隔
	 */
	protected int cellSpace;

	/**
	 * 单位格大小
	 */
	protected int cellSize;

	/**
	 * 水平方向的单位格位置，用于布局
	 */
	public int[] hLocations;

	/**
	 * 垂直方向的单位格位置，用于布局
	 */
	public int[] vLocations;

	/**
	 * 标记布局参数是否改变
	 */
	protected boolean locationsValid;

	/**
	 * 触摸的子view
	 */
	protected View touchChild;

	public MulGraphLayout(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
	}

	public MulGraphLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MulGraphLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	public int getColumCount() {
		return columCount;
	}

	/**
	 * Each of these setters clears locationsValid so the next onLayout rebuilds the cell origins;
	 * none of them requests a new layout by itself.
	 */
	public void setColumCount(int columCount) {
		this.columCount = columCount;
		locationsValid = false;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
		locationsValid = false;
	}

	public void setCellSpace(int cellSpace) {
		this.cellSpace = cellSpace;
		locationsValid = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int count = getChildCount();
		int width = 0;
		int height = 0;

		// With no children, or a zero column or row count, the view collapses to 0 x 0 and no
		// child is measured; the zero column check also keeps the cellSize division below from
		// dividing by zero.
		if (count == 0 || columCount == 0 || rowCount == 0) {
			setMeasuredDimension(width, height);
			return;
		}

		// Read measure specs
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// Record padding
		int top = getPaddingTop();
		// On a later pass these include the centring padding that the previous onMeasure set, so
		// that padding also reduces cellSize.
		int left = getPaddingLeft();
		int bottom = getPaddingBottom();
		int right = getPaddingRight();

		// Force exact measure specs
		int useWidth = widthSize;
		int useHeight = heightSize;
		// Whatever the parent's mode, its size is reused as an EXACTLY spec, so under AT_MOST the
		// grid fills the offered width and children get exact specs.
		if (widthMode != MeasureSpec.EXACTLY) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(useWidth,
					MeasureSpec.EXACTLY);
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(useHeight,
					MeasureSpec.EXACTLY);
		}

		/**
		 * 计算每个单位格大小
		 */
		cellSize = Math.round((widthSize - (left + right) - (cellSpace)
				* (columCount - 1))
				/ ((float) columCount));
		// cellSize is the width left after padding and the gaps, split evenly and rounded: width
		// 300, no padding, cellSpace 10 and three columns give round(280 / 3) = 93. Clearing
		// locationsValid makes onLayout recompute the origins from this new size.
		locationsValid = false;

		// A lone child is measured from its own width and height against the specs minus padding,
		// and its measured size plus padding becomes this view's size, ignoring the grid.
		if (getChildCount() == 1) {

			View c = getChildAt(0);

			LayoutParams lp = getLayoutParams(c);

			/**
			 * 测量子View
			 */
			measureChildWithMargins2(c, widthMeasureSpec, heightMeasureSpec,
					lp.width, lp.height, left + right, top + bottom);

			/**
			 * 根据子View的大小计算MulGraph的大小
			 */
			height = useHeight = top + bottom + c.getMeasuredHeight();

			width = useWidth = left + right + c.getMeasuredWidth();
		} else {

			int childCount = getChildCount();
			for (int ii = 0; ii < childCount; ii++) {
				View child = getChildAt(ii);

				MulGraphLayout.LayoutParams lp = getLayoutParams(child);

				// A span of n cells covers those n cells and the n - 1 gaps between them: with
				// cellSize 93 and cellSpace 10, two columns give 196 px. Since the parent spec is
				// now EXACTLY, a span of at least one cell yields an EXACTLY child spec of this
				// size.
				int childWidth = cellSize * lp.columnCount + (lp.columnCount - 1)
						* cellSpace;
				int childHeight = cellSize * lp.rowCount + (lp.rowCount - 1)
						* cellSpace;

				final int childWidthMeasureSpec =
						getChildMeasureSpec(widthMeasureSpec, 0, childWidth);
				final int childHeightMeasureSpec =
						getChildMeasureSpec(heightMeasureSpec, 0, childHeight);

				// The pixel size is written back into the child's LayoutParams; onLayout uses
				// lp.width and lp.height, not the measured size.
				lp.width = childWidth;
				lp.height = childHeight;

				child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
			}

			// gap is the width the rounded grid leaves unused, split between the left and right
			// padding, and top and bottom each take half of it. In the 300 px example the grid is
			// 93 * 3 + 20 = 299 px, so gap 1 gives left 0, right 1, top 0 and bottom 0.
			int gap = useWidth
					- (cellSize * columCount + (columCount - 1) * cellSpace);
			left = gap / 2;
			right = gap - left;

			int offset = gap / 2;
			top = offset;
			bottom = offset;

			// This replaces any padding given to the view, and onLayout takes these values as the
			// grid's top-left corner.
			setPadding(left, top, right, bottom);

			/**
			 * 根据行数计算MulGraph的高度
			 */
			height = top + bottom + cellSize * rowCount + (rowCount - 1)
					* cellSpace;
		}

		// Width is the full offered width; with two rows in the example, height is 0 + 0 + 186 +
		// 10 = 196.
		setMeasuredDimension(useWidth, height);

	}

	/**
	 * @param child
	 * @param widthMeasureSpec
	 * @param heightMeasureSpec
	 * @param childWidth
	 * @param childHeight
	 * @param horizonPadding
	 *            padding左右边距
	 * @param verticalPadding
	 *            padding上下边距
	 */
	protected void measureChildWithMargins2(View child, int widthMeasureSpec,
			int heightMeasureSpec, int childWidth, int childHeight,
			int horizonPadding, int verticalPadding) {

		// Only the given padding is removed from the parent spec; the child's own margins are not
		// subtracted.
		final int childWidthMeasureSpec =
				getChildMeasureSpec(widthMeasureSpec, horizonPadding,
						childWidth);
		final int childHeightMeasureSpec =
				getChildMeasureSpec(heightMeasureSpec, verticalPadding,
						childHeight);

		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

	}

	/**
	 * Fills one origin per column and per row, origin i = left + i * (cellSize + cellSpace), so
	 * cellSize 93, cellSpace 10 and left 0 give 0, 103, 206. The i == 0 branch gives the same
	 * value as the general formula. While locationsValid is set it returns at once and keeps the
	 * arrays from the last computation.
	 */
	protected void computeLocations(int left, int top) {
		if (locationsValid) {
			return;
		}

		hLocations = new int[columCount];
		vLocations = new int[rowCount];

		for (int i = 0, size = hLocations.length; i < size; i++) {

			if (i == 0) {
				hLocations[i] = cellSize * i + left;
			} else {
				hLocations[i] = (cellSize + cellSpace) * i + left;
			}

		}

		for (int i = 0, size = vLocations.length; i < size; i++) {

			if (i == 0) {
				vLocations[i] = cellSize * i + top;
			} else {
				vLocations[i] = (cellSize + cellSpace) * i + top;
			}

		}

		locationsValid = true;

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// This padding is what onMeasure set to centre the grid, so it is the grid's top-left
		// corner.
		int left = getPaddingLeft();
		int top = getPaddingTop();

		computeLocations(left, top);

		int count = getChildCount();

		if (count == 1) {

			View child = getChildAt(0);

			MulGraphLayout.LayoutParams lp = getLayoutParams(child);
			// The single child sits at the padding corner with its measured size, matching how
			// onMeasure sized it.
			child.layout(left, top, left + child.getMeasuredWidth(),
					top + child.getMeasuredHeight());

		} else {
			for (int childnum = 0; childnum < count; childnum++) {
				View child = getChildAt(childnum);

				MulGraphLayout.LayoutParams lp = getLayoutParams(child);

				int offsetX = 0;
				int offsetY = 0;

				// lp.left must be below columCount and lp.top below rowCount, or the array lookup
				// throws.
				int childLeft = hLocations[lp.left] + offsetX;
				int childTop = vLocations[lp.top] + offsetY;

				child.layout(childLeft, childTop, childLeft + lp.width,
						childTop + lp.height);
			}
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true for every event takes the whole gesture away from the children, so they
		// only see what onTouchEvent forwards; the target is chosen once, on ACTION_DOWN.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchChild = findContainChild(ev.getX(), ev.getY());
				break;
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// When ACTION_DOWN hit no item, touchChild is null and the gesture is consumed without
		// reaching any child.
		if (touchChild != null) {

			/**
			 * 下面代码的意图就是拿到当前touchChild在自己坐标系中(MulGraphLayout)的实际位置，例如左上角坐标(left,top),
			 * 这样就方便把touch事件的坐标进行变换，还原成以左上角坐标为原点的坐标
			 */
			float translateX = ViewCompat.getTranslationX(touchChild);
			float translateY = ViewCompat.getTranslationY(touchChild);
			// Subtracting the child's position plus its translation moves the point into the
			// child's coordinates: touch x 120 over a child at left 103 with translationX 5
			// becomes 12. The event itself is shifted in place.
			float left = touchChild.getLeft() + translateX;
			float top = touchChild.getTop() + translateY;

			event.offsetLocation(-left, -top);

			touchChild.dispatchTouchEvent(event);

		}

		return true;
	}

	/**
	 * 查找包含该点的Child
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private View findContainChild(float x, float y) {

		// Children are tested in index order and the first IMulGraphLayoutItem containing the
		// point wins; null means nothing was hit.
		View target = null;

		int childCount = getChildCount();

		for (int index = 0; index < childCount; index++) {
			View child = getChildAt(index);

			if (child instanceof IMulGraphLayoutItem) {

				IMulGraphLayoutItem item = (IMulGraphLayoutItem) child;

				if (item.isContainPoint(x, y)) {
					target = child;
					break;
				}
			}
		}

		return target;
	}

	/**
	 * top and left are the row and column index of the child's first cell, and columnCount and
	 * rowCount are its span in cells; all are 0 unless set.
	 */
	@Keep
	public static class LayoutParams extends MarginLayoutParams {

		/**
		 * 二维数组位置 top,left
		 */
		public int top, left;

		/**
		 * 水平方向的单位格数量
		 */
		public int columnCount;

		public int marginTop, marginLeft;

		/**
		 * 竖直方向的单位格数量
		 */
		public int rowCount;

		public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
	}

	/**
	 * The cast is unchecked, so every child must carry MulGraphLayout.LayoutParams.
	 */
	protected LayoutParams getLayoutParams(View c) {
		return (LayoutParams) c.getLayoutParams();
	}

	/**
	 * This leaves locationsValid as it is, and onMeasure recomputes cellSize from the width on
	 * each pass, replacing the value set here.
	 */
	public void setCellSize(int cellSize) {
		this.cellSize = cellSize;
	}

}
