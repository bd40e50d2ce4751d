/*
 * Implements the measure, child-view creation, layout and draw steps of a step indicator by
 * handing each job to parts set through chained setters. An IAllocLocation computes Rects for each
 * step, an IStepAdapter supplies views, statuses, colors and texts, and IDrawLines, IDrawPoints
 * and IDrawTexts paint each kind of element. The steps are meant to run in order. onMyMeasure
 * fills the allocator's Rect lists, then onCreateChildViews caches each step's point and line
 * views by index. onMyLayout places those cached views into the matching Rects, and onMyDraw
 * passes control to the IDrawSeq, which calls back into onDrawLines, onDrawPoints and onDrawTexts.
 * A null part makes its step do nothing or fall back to defaults such as Color.BLACK.
 */
package com.nd.sdp.android.common.ui.step.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.sdp.android.common.ui.step.adapter.IStepAdapter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsTotalStrategy implements IDrawContent, ITotalStrategy {

	private IDrawLines mDrawLines;
	private IDrawPoints mDrawPoints;
	private IDrawTexts mDrawTexts;
	private IDrawSeq mDrawSeq;
	private IAllocLocation mAllocRect;
	private IStepAdapter mAdapter;

	/**
	 * Weak references to each step's point view, keyed by step index; filled by onCreateChildViews
	 * and read back by onMyLayout and onDrawPoints. The initial capacity is MAX_STEPS_COUNT.
	 */
	private final ArrayMap<Integer, WeakReference<View>> mPointViewCache =
			new ArrayMap<Integer, WeakReference<View>>(
					IStatusConstant.MAX_STEPS_COUNT);

	/**
	 * Weak references to each step's line view, keyed by step index; filled by onCreateChildViews
	 * and read back only by onMyLayout.
	 */
	private final ArrayMap<Integer, WeakReference<View>> mLineViewCache =
			new ArrayMap<Integer, WeakReference<View>>(
					IStatusConstant.MAX_STEPS_COUNT);

	public AbsTotalStrategy() {
		// never runs; only keeps a reference to ImAppFix
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	private View getPointView(int index) {
		WeakReference<View> w = mPointViewCache.get(index);
		return w != null ? w.get() : null;
	}

	/**
	 * Returns the allocator's point Rect for index, or null when the allocator, its list or that
	 * index is absent, so callers can skip steps that are out of range.
	 */
	private Rect getPointRect(int index) {
		return mAllocRect != null
				&& mAllocRect.getPointsRect() != null
				&& index >= 0
				&& mAllocRect.getPointsRect().size() > index
				? mAllocRect.getPointsRect().get(index) : null;
	}

	/**
	 * Same bounds checks as getPointRect, applied to the line Rect list.
	 */
	private Rect getLineRect(int index) {
		return mAllocRect != null
				&& mAllocRect.getLineRect() != null
				&& index >= 0
				&& mAllocRect.getLineRect().size() > index
				? mAllocRect.getLineRect().get(index) : null;
	}

	private View getLineView(int index) {
		WeakReference<View> w = mLineViewCache.get(index);
		return w != null ? w.get() : null;
	}

	/**
	 * 根据 宽/ 高/步骤长度 分配需要的子元素的 Rect 坐标信息
	 * @return width and height
	 */
	@Override
	public int[] onMyMeasure(int width, int height) {
		// Without an allocator the requested size comes back unchanged and no Rects exist, so
		// later layout and drawing place nothing.
		if (mAllocRect != null) {
			return mAllocRect.setWidthHeightAndCount(width, height, getAdapter());
		}
		return new int[]{width, height};
	}

	/**
	 * Linear ui， 一个完整的步骤：= point + lines + textView
	 */
	@Override
	public List<View> onCreateChildViews() {
		final int COUNT = mAdapter != null ? mAdapter.getCount() : 0;
		// The capacity allows one point view and one line view per step.
		final List<View> list = new ArrayList<View>(COUNT * 2);
		for (int i = 0; i < COUNT; i++) {

			// Views are added point then line for each step; with 3 steps and no null views the
			// list is p0, l0, p1, l1, p2, l2.
			View p = mAdapter != null ? mAdapter.onCreatePointView(i) : null;
			// A reference is cached even when the adapter returns null, so getPointView yields
			// null for that index and layout skips it; the null view itself is not added to the
			// list.
			mPointViewCache.put(i, new WeakReference<View>(p));
			if (p != null) {
				list.add(p);
			}
			View l = mAdapter != null ? mAdapter.onCreateLineView(i) : null;
			mLineViewCache.put(i, new WeakReference<View>(l));
			if (l != null) {
				list.add(l);
			}
		}
		return list;
	}


	/**
	 * 根据 onMeasure 得出的坐标情况， 来摆放子元素的位置
	 *
	 * 只能处理 LineView 和 PointView， 只需要有相应的控件， 就不需要 TextView 和 SubTextView
	 */
	@Override
	public void onMyLayout() {
		// Views and Rects are matched by the same step index, so this relies on onCreateChildViews
		// and onMyMeasure having run first; a step missing either its view or its Rect is left
		// unplaced.
		for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
			View l = getLineView(i);
			Rect lr = getLineRect(i);
			if (l != null && lr != null) {
				l.layout(lr.left, lr.top, lr.right, lr.bottom);
			}

			View p = getPointView(i);
			Rect lp = getPointRect(i);
			if (p != null && lp != null) {
				p.layout(lp.left, lp.top, lp.right, lp.bottom);
			}
		}
	}


	/**
	 * Just do line\point\text + subtext
	 */
	@Override
	public void onMyDraw(Canvas canvas, Context context) {
		// With no IDrawSeq set, nothing is drawn.
		if (mDrawSeq != null) {
			mDrawSeq.onDrawAtSeq(canvas, context, this);
		}
	}

	@Override
	public void onDrawLines(Canvas canvas, Context context) {
		final List<Rect> patches = mAllocRect != null ? mAllocRect.getLineRect() : null;
		if (mDrawLines != null) {
			mDrawLines.onStart(canvas, patches);
			for (int i = 0; (patches != null) && i < patches.size(); i++) {
				int currentColor = mAdapter != null
						? mAdapter.getColor4Status(mAdapter.getStatus(i + 1), i + 1) : Color.BLACK;
				mDrawLines.onDrawItem(canvas, context, currentColor, i, patches.get(i));
			}
			mDrawLines.onEnd(canvas, patches);
		}
	}

	@Override
	public void onDrawPoints(Canvas canvas, Context context) {
		final List<Rect> patches = mAllocRect != null ? mAllocRect.getPointsRect() : null;
		if (mDrawPoints != null) {
			mDrawPoints.onStart(canvas, patches);
			for (int i = 0; (patches != null) && i < patches.size(); i++) {
				int status = mAdapter != null ? mAdapter.getStatus(i) : IStatusConstant.STATUS_NOT_START;
				String picWhenStatusAndIndex = mAdapter != null ? mAdapter.getPicWhenStatusAndIndex(status, i) : null;
				// A non-empty picture string replaces canvas drawing for that point. Glide loads
				// it into the cached point view if that view is an ImageView, and onDrawItem is
				// not called for this index.
				if (!TextUtils.isEmpty(picWhenStatusAndIndex)) {
					View v = getPointView(i);
					if (v instanceof ImageView) {
						Glide.with(context).load(picWhenStatusAndIndex).into(((ImageView) v));
					}
				} else {
					int color = mAdapter != null ? mAdapter.getColor4Status(status, i) : Color.BLACK;
					// Progress defaults to 100 when there is no adapter.
					int progress = mAdapter != null ? mAdapter.getProgress(i) : 100;
					mDrawPoints.onDrawItem(canvas, context, i, patches.get(i),
							status, color, picWhenStatusAndIndex, progress);
				}

			}
			mDrawPoints.onEnd(canvas, patches);
		}
	}

	@Override
	public void onDrawTexts(Canvas canvas, Context context) {
		final List<Rect> patches4Text = mAllocRect != null ? mAllocRect.getTextsRect() : null;
		final List<Rect> patches4SubText = mAllocRect != null ? mAllocRect.getSubtextsRect() : null;

		if (mDrawTexts != null) {
			mDrawTexts.onStart(canvas, patches4Text, patches4SubText);
			// The loop needs an adapter, so with none only onStart and onEnd run. A missing
			// subtext Rect is passed as null instead of ending the loop.
			for (int i = 0; (mAdapter != null) && (patches4Text != null) && i < patches4Text.size(); i++) {
				int status = mAdapter.getStatus(i);
				Rect subrect = (patches4SubText != null && patches4SubText.size() > i)
						? patches4SubText.get(i) : null;
				Rect rect = (patches4Text != null && patches4Text.size() > i)
						? patches4Text.get(i) : null;
				mDrawTexts.onDrawItem(canvas, context, i, mAdapter.getText(i),
						rect, mAdapter.getSubtext(i),
						subrect, status, mAdapter.getColor4Status(status, i));
			}
			mDrawTexts.onEnd(canvas, patches4Text, patches4SubText);
		}
	}

	@Override
	public ITotalStrategy setDrawLineStrategy(IDrawLines drawLines) {
		this.mDrawLines = drawLines;
		return this;
	}

	public IDrawLines getDrawLineStrategy() {
		return mDrawLines;
	}

	@Override
	public ITotalStrategy setDrawPointStrategy(IDrawPoints drawPoints) {
		this.mDrawPoints = drawPoints;
		return this;
	}

	public IDrawPoints getDrawPointStrategy() {
		return mDrawPoints;
	}

	@Override
	public ITotalStrategy setDrawTextStrategy(IDrawTexts drawTexts) {
		this.mDrawTexts = drawTexts;
		return this;
	}

	public IDrawTexts getDrawTextStrategy() {
		return mDrawTexts;
	}

	@Override
	public ITotalStrategy setDrawSeq(IDrawSeq drawContent) {
		// A null argument is ignored and any earlier sequence is kept, whereas the other setters
		// store null as given.
		if (drawContent != null) {
			this.mDrawSeq = drawContent;
		}
		return this;
	}

	/**
	 * The argument is not used; the stored sequence is returned.
	 */
	public IDrawSeq getDrawSeq(IDrawContent drawContent) {
		return mDrawSeq;
	}

	public IAllocLocation getAllocRect() {
		return mAllocRect;
	}

	@Override
	public ITotalStrategy setAllocLocation(IAllocLocation allocRect) {
		this.mAllocRect = allocRect;
		return this;
	}

	@Override
	public ITotalStrategy setAdapter(IStepAdapter adapter) {
		this.mAdapter = adapter;
		return this;
	}

	@Override
	public IStepAdapter getAdapter() {
		return mAdapter;
	}
}
