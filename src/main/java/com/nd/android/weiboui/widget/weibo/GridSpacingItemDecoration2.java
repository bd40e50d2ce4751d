package com.nd.android.weiboui.widget.weibo;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

	/** 用于布局管理器为 瀑布流的网格 */
public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {

		private int spanCount;
		private int spacing;
		private boolean includeEdge;

		public GridSpacingItemDecoration2(int spanCount, int spacing, boolean includeEdge) {
			this.spanCount = spanCount;
			this.spacing = spacing;
			this.includeEdge = includeEdge;
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
		
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// This can be NO_POSITION (-1) while an item is being removed; -1 % spanCount gives a
			// negative column.
			int position = parent.getChildAdapterPosition(view); // item position
			int column = position % spanCount; // item column

			if (includeEdge) {
				// Integer division spreads the spacing so that every column gets the same total
				// width. For example, with spanCount=3 and spacing=30, the left/right values are
				// 30/10, 20/20, 10/30.
				outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
				outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
				if (position < spanCount) { // top edge
					outRect.top = spacing;
				}
				outRect.bottom = spacing; // item bottom
			} else {
				// With no edges, the inner gaps still add up to spacing. With 3 columns and 30:
				// 0/20, 10/10, 20/0. Top and bottom are left at 0.
				outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
				outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
			}
		}
}
