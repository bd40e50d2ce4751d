package com.google.android.flexbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Google's flexbox-layout FlexboxLayout (com.google.android.flexbox; not served): a
 * ViewGroup laying its children out in flex lines along a row or a column, wrapping or not, with
 * justify-content, align-items and a child's flex basis percent. Only the members the box parser
 * calls.
 */
public class FlexboxLayout extends ViewGroup {

    public static final int FLEX_DIRECTION_ROW = 0;
    public static final int FLEX_DIRECTION_ROW_REVERSE = 1;
    public static final int FLEX_DIRECTION_COLUMN = 2;
    public static final int FLEX_DIRECTION_COLUMN_REVERSE = 3;

    public static final int FLEX_WRAP_NOWRAP = 0;
    public static final int FLEX_WRAP_WRAP = 1;

    public static final int JUSTIFY_CONTENT_FLEX_START = 0;
    public static final int JUSTIFY_CONTENT_FLEX_END = 1;
    public static final int JUSTIFY_CONTENT_CENTER = 2;
    public static final int JUSTIFY_CONTENT_SPACE_BETWEEN = 3;
    public static final int JUSTIFY_CONTENT_SPACE_AROUND = 4;

    public static final int ALIGN_ITEMS_FLEX_START = 0;
    public static final int ALIGN_ITEMS_FLEX_END = 1;
    public static final int ALIGN_ITEMS_CENTER = 2;
    public static final int ALIGN_ITEMS_BASELINE = 3;
    public static final int ALIGN_ITEMS_STRETCH = 4;

    private int flexDirection = FLEX_DIRECTION_ROW;
    private int flexWrap = FLEX_WRAP_NOWRAP;
    private int justifyContent = JUSTIFY_CONTENT_FLEX_START;
    private int alignItems = ALIGN_ITEMS_STRETCH;

    /** Each line: the indexes of its children, its cross size. */
    private final List<int[]> lines = new ArrayList<>();
    private final List<Integer> lineCross = new ArrayList<>();

    public FlexboxLayout(Context context) {
        super(context);
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    private boolean isRow() {
        return flexDirection == FLEX_DIRECTION_ROW || flexDirection == FLEX_DIRECTION_ROW_REVERSE;
    }

    private int main(View v) {
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        return isRow() ? v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                : v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    private int cross(View v) {
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        return isRow() ? v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                : v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int innerW = widthSize - getPaddingLeft() - getPaddingRight();
        int innerH = heightSize - getPaddingTop() - getPaddingBottom();
        int mainLimit = isRow() ? innerW : innerH;
        boolean mainBounded = MeasureSpec.getMode(isRow() ? widthMeasureSpec : heightMeasureSpec)
                != MeasureSpec.UNSPECIFIED;
        lines.clear();
        lineCross.clear();
        List<Integer> current = new ArrayList<>();
        int used = 0;
        int crossMax = 0;
        int mainMax = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cw = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight()
                    + lp.leftMargin + lp.rightMargin, lp.width);
            int ch = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom()
                    + lp.topMargin + lp.bottomMargin, lp.height);
            if (lp.flexBasisPercent > 0 && mainBounded) {
                int basis = Math.round(mainLimit * lp.flexBasisPercent);
                if (isRow()) {
                    cw = MeasureSpec.makeMeasureSpec(Math.max(0, basis - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY);
                } else {
                    ch = MeasureSpec.makeMeasureSpec(Math.max(0, basis - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
                }
            }
            child.measure(cw, ch);
            int m = main(child);
            if (flexWrap == FLEX_WRAP_WRAP && mainBounded && !current.isEmpty() && used + m > mainLimit) {
                addLine(current, crossMax);
                mainMax = Math.max(mainMax, used);
                current = new ArrayList<>();
                used = 0;
                crossMax = 0;
            }
            current.add(i);
            used += m;
            crossMax = Math.max(crossMax, cross(child));
        }
        if (!current.isEmpty()) {
            addLine(current, crossMax);
            mainMax = Math.max(mainMax, used);
        }
        int crossTotal = 0;
        for (int c : lineCross) {
            crossTotal += c;
        }
        int contentW = (isRow() ? mainMax : crossTotal) + getPaddingLeft() + getPaddingRight();
        int contentH = (isRow() ? crossTotal : mainMax) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(contentW, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(contentH, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private void addLine(List<Integer> indexes, int cross) {
        int[] line = new int[indexes.size()];
        for (int i = 0; i < line.length; i++) {
            line[i] = indexes.get(i);
        }
        lines.add(line);
        lineCross.add(cross);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean row = isRow();
        boolean reverse = flexDirection == FLEX_DIRECTION_ROW_REVERSE
                || flexDirection == FLEX_DIRECTION_COLUMN_REVERSE;
        int mainSize = row ? (r - l - getPaddingLeft() - getPaddingRight())
                : (b - t - getPaddingTop() - getPaddingBottom());
        int crossPos = row ? getPaddingTop() : getPaddingLeft();
        for (int n = 0; n < lines.size(); n++) {
            int[] line = lines.get(n);
            int lineSize = lineCross.get(n);
            int used = 0;
            for (int index : line) {
                used += main(getChildAt(index));
            }
            int free = Math.max(0, mainSize - used);
            float start = 0;
            float gap = 0;
            switch (justifyContent) {
                case JUSTIFY_CONTENT_FLEX_END:
                    start = free;
                    break;
                case JUSTIFY_CONTENT_CENTER:
                    start = free / 2f;
                    break;
                case JUSTIFY_CONTENT_SPACE_BETWEEN:
                    gap = line.length > 1 ? free / (float) (line.length - 1) : 0;
                    break;
                case JUSTIFY_CONTENT_SPACE_AROUND:
                    gap = free / (float) line.length;
                    start = gap / 2f;
                    break;
                default:
                    break;
            }
            float pos = start;
            for (int k = 0; k < line.length; k++) {
                View child = getChildAt(line[reverse ? line.length - 1 - k : k]);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int childCross = row ? h + lp.topMargin + lp.bottomMargin : w + lp.leftMargin + lp.rightMargin;
                int offset = 0;
                if (alignItems == ALIGN_ITEMS_FLEX_END) {
                    offset = lineSize - childCross;
                } else if (alignItems == ALIGN_ITEMS_CENTER) {
                    offset = (lineSize - childCross) / 2;
                } else if (alignItems == ALIGN_ITEMS_STRETCH
                        && (row ? lp.height : lp.width) == LayoutParams.WRAP_CONTENT) {
                    if (row) {
                        h = lineSize - lp.topMargin - lp.bottomMargin;
                    } else {
                        w = lineSize - lp.leftMargin - lp.rightMargin;
                    }
                    child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                }
                int left;
                int top;
                if (row) {
                    left = getPaddingLeft() + Math.round(pos) + lp.leftMargin;
                    top = crossPos + offset + lp.topMargin;
                } else {
                    left = crossPos + offset + lp.leftMargin;
                    top = getPaddingTop() + Math.round(pos) + lp.topMargin;
                }
                child.layout(left, top, left + w, top + h);
                pos += main(child) + gap;
            }
            crossPos += lineSize;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(android.util.AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /** Share of the main axis the child takes as its size; -1 when not set. */
        private float flexBasisPercent = -1f;

        public LayoutParams(Context c, android.util.AttributeSet attrs) {
            super(c, attrs);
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

        public void setFlexBasisPercent(float flexBasisPercent) {
            this.flexBasisPercent = flexBasisPercent;
        }

        public float getFlexBasisPercent() {
            return flexBasisPercent;
        }
    }
}
