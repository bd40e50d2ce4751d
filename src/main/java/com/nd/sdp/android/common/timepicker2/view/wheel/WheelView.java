package com.nd.sdp.android.common.timepicker2.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.timepicker2.adapter.BaseWheelAdapter;
import com.nd.sdp.android.common.timepicker2.listener.OnWheelItemSelectedListener;

import java.util.HashMap;
import java.util.List;

/**
 * A wheel: a list of rows of which the centred one is selected. It settles on a row after a fling,
 * tells its listener the centred item while scrolling and when settled, lets the listener style every
 * shown row, and draws the selection lines and a label beside the centred value.
 */
public class WheelView<T> extends ListView implements IWheelView<T> {

    private int mItemH;
    private int mWheelSize = WHEEL_SIZE;
    private boolean mLoop = LOOP;
    private List<T> mList;
    private int mCurrentPosition = -1;
    private String mLableText;
    private String mLableOtherText;
    private int mLableTextSize;
    private int mLableTextColor = Color.BLACK;
    private int mSelectSize;
    private int mNormalSize;
    private int mSelectColor;
    private int mCenterSelectColor;
    private int mNormalColor;
    private int mEnableColor;
    private int mLineColor = Color.LTGRAY;
    private boolean mEnable;
    private boolean mScrollUp;
    private boolean mChangeSize;
    private boolean mTouching;
    private int mGravity = -1;
    private BaseWheelAdapter<T> mWheelAdapter;
    private OnWheelItemSelectedListener mListener;
    private WheelView mJoinWheelView;
    private HashMap<String, List<T>> mJoinMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mItemH = getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_item_height);
        setVerticalScrollBarEnabled(false);
        setScrollingCacheEnabled(false);
        setCacheColorHint(Color.TRANSPARENT);
        setFadingEdgeLength(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDividerHeight(0);
        setWillNotDraw(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                refreshVisibleItems(false);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        mTouching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemH * mWheelSize, MeasureSpec.EXACTLY));
    }

    /** Rounds a stopped scroll to the nearest row; once aligned, the centred item is the selection. */
    private void settle() {
        View first = getChildAt(0);
        if (first == null) {
            return;
        }
        int deltaY = first.getTop();
        if (deltaY == 0 || mItemH == 0) {
            refreshVisibleItems(false);
            if (mListener != null && mCurrentPosition >= 0) {
                mListener.onItemSelected(mCurrentPosition, getSelectionItem(), mTouching);
            }
            return;
        }
        if (Math.abs(deltaY) < mItemH / 2) {
            smoothScrollBy(deltaY, 50);
        } else {
            smoothScrollBy(mItemH + deltaY, 50);
        }
    }

    private int getCentrePosition() {
        View first = getChildAt(0);
        if (first == null) {
            return -1;
        }
        int offset = first.getTop() < -mItemH / 2 ? 1 : 0;
        return getFirstVisiblePosition() + offset + mWheelSize / 2;
    }

    private void refreshVisibleItems(boolean force) {
        if (mWheelAdapter == null || mList == null || mList.isEmpty()) {
            return;
        }
        int centre = getCentrePosition();
        if (centre < 0) {
            return;
        }
        int index = mWheelAdapter.getDataIndex(centre);
        if (index >= 0 && (force || index != mCurrentPosition)) {
            mCurrentPosition = index;
            if (mListener != null) {
                mListener.onItemScrollSelected(index, mList.get(index), mChangeSize);
            }
            if (mJoinWheelView != null && mJoinMap != null) {
                mJoinWheelView.setWheelData(mJoinMap.get(String.valueOf(mList.get(index))));
            }
        }
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            TextView textView = child instanceof TextView ? (TextView) child : null;
            if (textView == null || child.getVisibility() != VISIBLE) {
                continue;
            }
            boolean selected = first + i == centre;
            if (mListener != null) {
                mListener.onItemTextSelected(textView, selected);
            } else {
                setTextView(false, selected, textView);
            }
        }
        invalidate();
    }

    /** Styles a row: disabled values in the disabled colour, the centred one larger and in the select colour. */
    public void setTextView(boolean isDisable, boolean selected, TextView textView) {
        int color = isDisable ? mEnableColor : selected ? (mCenterSelectColor != 0 ? mCenterSelectColor : mSelectColor) : mNormalColor;
        if (color != 0) {
            textView.setTextColor(color);
        }
        int size = selected ? mSelectSize : mNormalSize;
        if (size > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int top = mItemH * (mWheelSize / 2);
        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(1);
        canvas.drawLine(0, top, getWidth(), top, mPaint);
        canvas.drawLine(0, top + mItemH, getWidth(), top + mItemH, mPaint);
        String lable = mLableOtherText != null && mLableText == null ? mLableOtherText : mLableText;
        if (lable != null && lable.length() > 0) {
            mPaint.setColor(mLableTextColor != 0 ? mLableTextColor : Color.BLACK);
            mPaint.setTextSize(mLableTextSize > 0
                    ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mLableTextSize, getResources().getDisplayMetrics())
                    : mItemH / 3f);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float baseline = top + (mItemH - fm.bottom - fm.top) / 2;
            canvas.drawText(lable, getWidth() - mPaint.measureText(lable) - getPaddingRight(), baseline, mPaint);
        }
    }

    @Override
    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        adapter.setLoop(mLoop);
        adapter.setWheelSize(mWheelSize);
        if (mGravity >= 0) {
            adapter.setGravity(mGravity);
        }
        if (mList != null) {
            adapter.setData(mList);
        }
        setAdapter(adapter);
    }

    @Override
    public void setWheelSize(int count) {
        if (count <= 0) {
            return;
        }
        mWheelSize = count % 2 == 0 ? count + 1 : count;
        if (mWheelAdapter != null) {
            mWheelAdapter.setWheelSize(mWheelSize);
        }
        requestLayout();
    }

    @Override
    public void setWheelData(List<T> data) {
        mList = data;
        mCurrentPosition = -1;
        if (mWheelAdapter != null) {
            mWheelAdapter.setData(data);
            setSelection(0);
        }
    }

    @Override
    public void join(WheelView view) {
        mJoinWheelView = view;
    }

    @Override
    public void joinDatas(HashMap<String, List<T>> aParams) {
        mJoinMap = aParams;
    }

    @Override
    public void setLoop(boolean loop) {
        if (loop != mLoop) {
            mLoop = loop;
            if (mWheelAdapter != null) {
                mWheelAdapter.setLoop(loop);
                setSelection(Math.max(mCurrentPosition, 0));
            }
        }
    }

    /** Centres the item at this index of the data. */
    @Override
    public void setSelection(final int index) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        final int safe = Math.min(Math.max(index, 0), mList.size() - 1);
        mCurrentPosition = -1;
        super.setSelection(getRealPosition(safe));
        post(new Runnable() {
            @Override
            public void run() {
                refreshVisibleItems(true);
                if (mListener != null && mCurrentPosition >= 0) {
                    mListener.onItemSelected(mCurrentPosition, getSelectionItem(), false);
                }
            }
        });
    }

    private int getRealPosition(int index) {
        if (mLoop) {
            int middle = Integer.MAX_VALUE / 2;
            int size = mList.size();
            return middle - middle % size + index - mWheelSize / 2;
        }
        return index;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public T getSelectionItem() {
        return mList != null && mCurrentPosition >= 0 && mCurrentPosition < mList.size() ? mList.get(mCurrentPosition) : null;
    }

    /** Tells the listener the centred item again (after other wheels changed the combined time). */
    public void refreshCurrentPosition(boolean changeSize) {
        mChangeSize = changeSize;
        refreshVisibleItems(true);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        mListener = listener;
    }

    public void setWheelGravity(int gravity) {
        mGravity = gravity;
        if (mWheelAdapter != null) {
            mWheelAdapter.setGravity(gravity);
        }
    }

    public void setLableText(String lableText) {
        mLableText = lableText;
        invalidate();
    }

    public void setLableOtherText(String lableOtherText) {
        mLableOtherText = lableOtherText;
        invalidate();
    }

    public void setLableTextSize(int size) {
        mLableTextSize = size;
    }

    public void setLableTextColor(int color) {
        mLableTextColor = color;
    }

    public void setSelectSize(int size) {
        mSelectSize = size;
    }

    public void setNormalSize(int size) {
        mNormalSize = size;
    }

    public void setSelectColor(int color) {
        mSelectColor = color;
    }

    public void setCenterSelectColor(int color) {
        mCenterSelectColor = color;
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
    }

    public void setEnableColor(int color) {
        mEnableColor = color;
    }

    public void setLineColor(int color) {
        if (color != 0) {
            mLineColor = color;
        }
    }

    /** Whether the centred value lies in a disabled range. */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public boolean isScrollUp() {
        return mScrollUp;
    }

    public void setScrollUp(boolean scrollUp) {
        mScrollUp = scrollUp;
    }

    public void setChangeSize(boolean changeSize) {
        mChangeSize = changeSize;
    }
}
