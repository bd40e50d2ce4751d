/*
 * Draws a divider under each visible row of a RecyclerView, indented past the avatar column,
 * except under rows whose positions were passed to the constructor. It paints in onDrawOver, after
 * the rows themselves, so the line lies on top of row content. Layout direction comes from the
 * org-tree adapter; in right-to-left mode the indent moves to the right side.
 */
package com.nd.im.friend.ui.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashSet;
import java.util.Set;

/**
 * 通讯录列表分隔线
 * @see android.support.v7.widget.RecyclerView#addItemDecoration(RecyclerView.ItemDecoration)
 *
 */
public class FriendItemDecoration extends RecyclerView.ItemDecoration {

	private Resources resources;
	private Drawable divider;
	
	//不绘制底部分隔线的item positions列表
	private Set<Integer> skippedPositions = new HashSet<>();

	public FriendItemDecoration(Resources resources) {
		this.resources = resources;
		divider = resources.getDrawable(R.drawable.im_friend_divider);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	/**
	 * 不绘制第position条item的底部分隔线
	 * @param positions 不绘制底部分隔线的item位置
	 */
	public FriendItemDecoration(Resources resources, int... positions) {
		// Positions are matched against LayoutManager.getPosition of each child; the one-argument
		// constructor leaves the set empty, so every row gets a divider.
		this.resources = resources;
		divider = resources.getDrawable(R.drawable.im_friend_divider);
		for (int position : positions)
			skippedPositions.add(position);
	}
	
	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		// The default start indent is the avatar width plus two item paddings: with no left
		// padding, a 40px avatar and 12px padding, the line runs from x=64 to the right edge.
		int left = parent.getPaddingLeft() + resources.getDimensionPixelOffset(R.dimen.common_size_avatar)
				+ resources.getDimensionPixelOffset(R.dimen.common_padding_item) * 2;
		int right = parent.getWidth() - parent.getPaddingRight();
		boolean rtl = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
		if (rtl) {
			// Right-to-left mirrors the same indent: the line starts at the left padding and stops
			// the avatar-plus-two-paddings width short of the right edge.
			left = parent.getPaddingLeft();
			right = parent.getWidth() - parent.getPaddingRight() - (resources.getDimensionPixelOffset(R.dimen.common_size_avatar)
					+ resources.getDimensionPixelOffset(R.dimen.common_padding_item) * 2);
		}

		final int childCount = parent.getChildCount();
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			// A skipped row gets no divider under it; the rows around it are unaffected.
			if (skippedPositions.contains(layoutManager.getPosition(child)))
				continue;
			
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The divider sits just below the row's bottom margin and is as tall as the drawable's
			// intrinsic height.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();

			// A LinearLayout row with at least three children aligns the divider to its third
			// child's start edge. Each row starts again from the default bounds.
			int rowLeft = left;
			int rowRight = right;
			if (child instanceof LinearLayout) {
				LinearLayout childLayout = (LinearLayout) child;
				if (childLayout.getChildCount() >= 3) {
					if (rtl) {
						rowRight = childLayout.getChildAt(2).getRight();
					} else {
						rowLeft = childLayout.getChildAt(2).getLeft();
					}
				}
			}
			divider.setBounds(rowLeft, top, rowRight, bottom);
			divider.draw(canvas);
		}
	}

}
