/*
 * A three-position tab switch: a float bar view slides horizontally over a row of three tab views
 * and shows the selected tab's text, while that tab's own text is made transparent. The selected
 * position is kept in currentSide and the bar's left edge in scrollOffset. onLayout places the bar
 * at scrollOffset, so every move ends in requestLayout. Taps, picked by screen third on release or
 * by tab hit rect through the gesture detector, go through switching to a stepped animation. Drags
 * move the bar directly in onScroll and snap at the ends and the centre, and a registered
 * OnSwitchListener is told of each side change.
 */
package com.nd.android.backpacksystem.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.app.factory.goodquestion.R;

/**
 * 滑动的导航控制
 */
public class SwitchView extends FrameLayout {

    private TextView floatBarView;
    private LinearLayout tabContainer;
    private TextView leftTabView;
    private TextView middleTabView;
    private TextView rightTabView;

    /**
     * onMeasure sets barWidth from computeBarWidth and totalWidth from the width spec; both drive
     * getOffsetForSide, the tap thirds and the drag limits.
     */
    private int barWidth;
    private int totalWidth;

    /**
     * Left edge of the float bar in pixels, ranging from 0 (LEFT) to totalWidth - barWidth
     * (RIGHT).
     */
    private int scrollOffset = 0;
    /**
     * Null until the first onLayout copies initSide into it; afterwards it is set as soon as a
     * switch starts, not when the bar arrives.
     */
    private Side currentSide;
    private Side initSide;

    private GestureDetector gestureDetector = null;
    private OnSwitchListener switchListener;
    private Context context;

    public SwitchView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        gestureDetector = new GestureDetector(getContext(), new FlowGesture());
    }

    private int computeBarWidth(final int width) {
        // Integer arithmetic giving roughly 0.38 of the width: for width 1080, (540 + 72) * 2 / 3
        // = 408.
        return (width / 2 + width / 15) * 2 / 3;
    }

    private Rect hitRectOf(final TextView view) {
        Rect hitRect = new Rect();
        view.getHitRect(hitRect);
        return hitRect;
    }

    private void layoutViewAt(final View view, final int offset) {
        // Puts the view's left edge at offset and its top at 0, keeping its measured size.
        view.layout(offset, 0, offset + view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Side names a screen position; under an RTL language LEFT and RIGHT highlight the opposite
     * tab views, while MIDDLE always highlights the middle one.
     */
    private void updateTabColors(final Side currentSide) {
        if (currentSide == Side.LEFT) {
            if (CommUtil.isRtlLanguage(getContext())) {
                updateTabView(rightTabView, leftTabView, middleTabView);
            } else {
                updateTabView(leftTabView, rightTabView, middleTabView);
            }
        } else if (currentSide == Side.MIDDLE) {
            updateTabView(middleTabView, leftTabView, rightTabView);
        } else if (currentSide == Side.RIGHT) {
            if (CommUtil.isRtlLanguage(getContext())) {
                updateTabView(leftTabView, rightTabView, middleTabView);
            } else {
                updateTabView(rightTabView, leftTabView, middleTabView);
            }
        }
    }

    private void animateToSide(final Side side, final boolean notify) {
        int from = scrollOffset;
        int to = getOffsetForSide(side);
        // Nothing happens, and no listener is told, when side is already current; onTouchEvent
        // relies on this and snaps the bar itself in that case.
        if (currentSide != side) {
            // The distance is split into 10 equal integer steps; from 0 to 455 each step is 45,
            // and the final snap to 'to' covers the 5 pixels lost to division.
            final FakeAnimation animation = new FakeAnimation(to - from, 100);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Each run adds one step and re-posts itself through the view every 10 ms; the
                    // run after the tenth step sets the exact target, recolours the tabs and lays
                    // out once more.
                    if (animation.isEnd()) {
                        scrollOffset = to;
                        if (side == Side.RIGHT) {
                            updateTabColors(Side.RIGHT);
                        } else if (side == Side.MIDDLE) {
                            updateTabColors(Side.MIDDLE);
                        } else {
                            updateTabColors(Side.LEFT);
                        }
                        requestLayout();
                    } else {
                        scrollOffset += animation.getValue();
                        requestLayout();
                        postDelayed(this, 10);
                    }
                }
            });
            // currentSide and the notification change at once, while the bar is still moving.
            this.currentSide = side;
            if (notify) {
                notifyOnCheck(currentSide);
            }
        }
    }

    /**
     * With totalWidth 1080 and barWidth 408 this gives 0, 336 and 672.
     */
    private int getOffsetForSide(final Side side) {
        if (side == Side.LEFT) {
            return 0;
        } else if (side == Side.MIDDLE) {
            return (totalWidth - barWidth) / 2;
        } else if (side == Side.RIGHT) {
            return totalWidth - barWidth;
        }
        return 0;
    }

    private void notifyOnCheck(final Side side) {
        if (switchListener != null) {
            switchListener.onCheck(this, side);
        }
    }

    public TextView getLeftView() {
        return leftTabView;
    }

    public TextView getMiddleView() {
        return middleTabView;
    }

    public TextView getRightView() {
        return rightTabView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every other method uses these fields, so the inflated layout must contain all five ids.
        tabContainer = (LinearLayout) findViewById(R.id.sv_tab_container);
        floatBarView = (TextView) findViewById(R.id.sv_iv_floatbar);
        leftTabView = (TextView) findViewById(R.id.sv_tv_left);
        middleTabView = (TextView) findViewById(R.id.sv_tv_middle);
        rightTabView = (TextView) findViewById(R.id.sv_tv_right);

        // RTL languages start on the RIGHT position and others on LEFT; this only sets initSide,
        // which onLayout later copies into currentSide.
        if (CommUtil.isRtlLanguage(getContext())) {
            setInitSwitchSide(Side.RIGHT);
        } else {
            setInitSwitchSide(Side.LEFT);
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // On the first pass the pending initial side becomes current. Later, a size change
        // recomputes the offset because barWidth and totalWidth may have moved. Without a change,
        // scrollOffset is kept, so animation and drag positions survive the requestLayout calls
        // they trigger.
        if (currentSide == null) {
            currentSide = initSide;
            scrollOffset = getOffsetForSide(initSide);
        } else if (changed) {
            scrollOffset = getOffsetForSide(currentSide);
        }
        // super.onLayout has already placed the children; only the bar is moved afterwards.
        layoutViewAt(floatBarView, scrollOffset);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The spec size of the parent width is used as the full track width.
        totalWidth = parentWidth;

        int w = MeasureSpec.makeMeasureSpec(parentWidth, parentWidthMode);
        int h = MeasureSpec.makeMeasureSpec(parentHeight, parentHeightMode);

        barWidth = computeBarWidth(parentWidth);

        // The bar gets barWidth in the parent's width mode, while the tab container gets the full
        // specs.
        floatBarView.measure(MeasureSpec.makeMeasureSpec(barWidth, parentWidthMode), h);
        tabContainer.measure(w, h);

        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        super.onTouchEvent(event);
        int x = (int) event.getX();
        // On release the position is picked by thirds: with width 1080, x up to 360 is LEFT, up to
        // 720 is MIDDLE, and beyond that RIGHT.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Side side = Side.LEFT;
            if (x > totalWidth / 3) {
                if (x > totalWidth / 3 * 2) {
                    side = Side.RIGHT;
                } else {
                    side = Side.MIDDLE;
                }
            }
            // When the release lands on the current side, animateToSide would do nothing, so the
            // bar, possibly left mid-drag, is snapped back here.
            if (side == currentSide) {
                scrollOffset = getOffsetForSide(side);
                requestLayout();
            }
            switching(side, true);
        }

        // This runs after the ACTION_UP handling, so when the detector reports a tap on that same
        // side, currentSide already holds it and no second animation starts.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Only recolours and sets initSide; currentSide is unchanged, so after the first layout this
     * does not move the bar.
     */
    public void setInitSwitchSide(final Side side) {
        this.initSide = side;
        updateTabColors(side);
    }

    public void setLeftTabText(final String text) {
        leftTabView.setText(text);
        // The bar copies the new text only while LEFT is current or still pending as the initial
        // side; under RTL the LEFT position shows the right tab's text.
        if (currentSide == Side.LEFT || (currentSide == null && initSide == Side.LEFT)) {
            if (CommUtil.isRtlLanguage(getContext())) {
                floatBarView.setText(rightTabView.getText());
            } else {
                floatBarView.setText(leftTabView.getText());
            }
        }
    }

    public void setMiddelTabText(final String text) {
        middleTabView.setText(text);
        // Refreshes the bar only when MIDDLE is currentSide.
        if (currentSide == Side.MIDDLE) {
            floatBarView.setText(middleTabView.getText());
        }
    }

    public void setOnSwitchListener(final OnSwitchListener listener) {
        this.switchListener = listener;
    }

    public void setRightTabText(final String text) {
        rightTabView.setText(text);
        // Mirror of setLeftTabText: under RTL the RIGHT position shows the left tab's text.
        if (currentSide == Side.RIGHT || (currentSide == null && initSide == Side.RIGHT)) {
            if (CommUtil.isRtlLanguage(getContext())) {
                floatBarView.setText(leftTabView.getText());
            } else {
                floatBarView.setText(rightTabView.getText());
            }
        }
    }

    public void switching(final Side side, final boolean notify) {
        animateToSide(side, notify);
    }

    public void updateTabView(final TextView tabView1, final TextView tabView2, final TextView tabView3) {
        // The selected tab gets colour 0, fully transparent, so only the bar's copy of its text is
        // visible; the other two tabs are white.
        tabView1.setTextColor(0x00);
        tabView2.setTextColor(Color.WHITE);
        tabView3.setTextColor(Color.WHITE);
        floatBarView.setText(tabView1.getText());
    }

    public enum Side {
        /**
         * value() returns 0, 1 and 2 in screen order.
         */
        LEFT(0), MIDDLE(1), RIGHT(2);

        private int val;

        Side(final int pVal) {
            val = pVal;
        }

        public int value() {
            return val;
        }
    }

    public interface OnSwitchListener {
        void onCheck(SwitchView switchView, Side side);
    }

    /**
     * Counter-based stepping used by animateToSide: duration / 10 steps of equal size, with each
     * getValue call consuming one step; isEnd turns true once every step has been taken.
     */
    private static class FakeAnimation {
        private int totalSteps;
        private int stepValue;
        private int currentStep;

        FakeAnimation(final int totalValue, final long duration) {
            totalSteps = (int) (duration / 10);
            stepValue = totalValue / totalSteps;
            currentStep = 0;
        }

        public int getValue() {
            currentStep++;
            return stepValue;
        }

        public boolean isEnd() {
            return currentStep == totalSteps;
        }
    }

    class FlowGesture extends GestureDetector.SimpleOnGestureListener {
        /**
         * Switches to destSide1 or destSide2 when the tap lies in tab1's or tab2's hit rect; a tap
         * in neither does nothing.
         */
        private void handleTap(final int x, final int y, final TextView tab1, final TextView tab2,
                final Side destSide1, final Side destSide2) {
            Rect hitTab1 = hitRectOf(tab1);
            Rect hitTab2 = hitRectOf(tab2);
            if (hitTab1.contains(x, y)) {
                switching(destSide1, true);
            } else if (hitTab2.contains(x, y)) {
                switching(destSide2, true);
            }
        }

        @Override
        public boolean onDown(final MotionEvent e) {
            // Returning true makes the detector, and so onTouchEvent, report ACTION_DOWN as
            // handled, which keeps the rest of the gesture coming to this view.
            return true;
        }

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
                final float distanceY) {
            // The bar follows the finger, is clamped at both ends and snaps to the middle when it
            // crosses it; a change is only reported when the reached side differs from currentSide.
            int next = (int) (scrollOffset - distanceX);
            // A centre crossing is detected when scrollOffset and next lie on opposite sides of
            // middle: with middle 336, a move from 300 to 340 snaps to 336 and selects MIDDLE.
            int middle = (totalWidth - barWidth) / 2;
            if (next <= 0) {
                scrollOffset = 0;
                if (currentSide == Side.LEFT) {
                } else {
                    updateTabColors(Side.LEFT);
                    notifyOnCheck(Side.LEFT);
                    currentSide = Side.LEFT;
                }
            } else if (next < totalWidth - barWidth
                    && ((scrollOffset < middle && next >= middle) || (scrollOffset > middle && next <= middle))) {
                scrollOffset = (totalWidth - barWidth) / 2;
                if (currentSide == Side.MIDDLE) {
                } else {
                    updateTabColors(Side.MIDDLE);
                    notifyOnCheck(Side.MIDDLE);
                    currentSide = Side.MIDDLE;
                }
            } else if (next >= totalWidth - barWidth) {
                scrollOffset = totalWidth - barWidth;
                if (currentSide == Side.RIGHT) {
                } else {
                    updateTabColors(Side.RIGHT);
                    notifyOnCheck(Side.RIGHT);
                    currentSide = Side.RIGHT;
                }
            } else {
                // Free movement between snap points; currentSide keeps its last value.
                scrollOffset -= distanceX;
            }

            requestLayout();

            return true;
        }

        @Override
        public boolean onSingleTapUp(final MotionEvent e) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            Rect hit = new Rect();
            getHitRect(hit);

            // Taps on the float bar are ignored, so tapping the selected position does nothing;
            // only the two other tabs are tested.
            if (hit.contains(x, y)) {
                boolean hitFloatBar = hitRectOf(floatBarView).contains(x, y);
                if (!hitFloatBar) {
                    if (currentSide == Side.LEFT) {
                        handleTap(x, y, middleTabView, rightTabView, Side.MIDDLE, Side.RIGHT);
                    } else if (currentSide == Side.MIDDLE) {
                        handleTap(x, y, leftTabView, rightTabView, Side.LEFT, Side.RIGHT);
                    } else if (currentSide == Side.RIGHT) {
                        handleTap(x, y, leftTabView, middleTabView, Side.LEFT, Side.MIDDLE);
                    }
                }
            }

            return super.onSingleTapUp(e);
        }
    }

}
