/*
 * Turns a sequence of MotionEvents into gesture callbacks (down, move, press feedback, long click,
 * click, four swipe directions, two-finger zoom and three-finger zoom) that subclasses override;
 * every hook defaults to doing nothing or returning false. onTouched is the single entry point and
 * must receive every event of a gesture in order, starting at ACTION_DOWN, because start points,
 * baselines and flags are kept in fields between calls. A long click is reported either by a timer
 * posted at down or by the elapsed time checked on a move, whichever comes first. On up, a short
 * press that stayed within the click range becomes a click; otherwise travel along the dominant
 * axis beyond the critical values becomes a swipe. onTouched creates Handlers with the no-argument
 * constructor, so it must run on a thread with a Looper, such as the UI thread.
 */
package com.nd.module_im.im.util;

import android.os.Handler;
import android.view.MotionEvent;

public abstract class MotionEventManager {
    private float mStartX;
    private float mStartY;
    private float mNowX;
    private float mNowY;

    //临界值
    private float mCriticalXValue;
    private float mCriticalYValue;

    private boolean mbIsDoubleTouch = false;
    private boolean mbIsTripleTouch = false;

    //缩放相关
    private float mOriDistance;
    /**
     * Ratio of the current two-finger distance to the distance when the second finger landed.
     */
    private float mScale;
    /**
     * Passed unchanged to onZoom as its second argument.
     */
    private float mSourceComputeValue;

    /**
     * True from down until the finger moves more than CLICK_CRITICAL_VALUE from its start or
     * another finger lands.
     */
    private boolean mbCanBeClick = false;
    private boolean mbLongClickNotified = false;
    private boolean mbIsSingleDown = false;
    protected boolean mbChangeBackGroundNotified = false;

    /**
     * Area of the triangle formed by the first three pointers when the third finger landed; it is
     * the baseline for mTripleScale.
     */
    private float mOriArea;
    private float mTripleScale;
    private float mNowArea;

    private static final int CLICK_CRITICAL_VALUE = 35;
    /**
     * Delay in ms before press feedback during a hold, and how long that feedback is shown after a
     * quick tap.
     */
    private int mChangeBackGroundTime = 100;
    private int mLongClickTime = 700;
    private static final int LONG_CLICK_TIME = 700; //ms
    /**
     * Incremented at each down, so a pending long-click timer can tell whether a newer press has
     * started since it was posted.
     */
    private int mPressId = 0;

    public void setSourceComputeValue(float value){
        mSourceComputeValue = value;
    }

    /**
     * Only values above 700 ms are accepted; for example 500 is ignored and 1000 is stored, so the
     * threshold never falls below the default.
     */
    public void setLongClickTime(int time){
        if(time > LONG_CLICK_TIME) {
            mLongClickTime = time;
        }
    }

    /**
     * Returns the result of the last hook consulted for this event, or false when no hook decides
     * it.
     */
    public boolean onTouched(MotionEvent event){
        boolean b = false;
        onTouch();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                mStartX = event.getX();
                mStartY = event.getY();

                b = onDown(mStartX, mStartY);
                // These flags are reset at every down so that state from an earlier gesture does
                // not leak into this one.
                mbCanBeClick = true;
                mbIsSingleDown = true;
                mbChangeBackGroundNotified = false;
                mPressId ++;
                MyHandler pressHandler = new MyHandler();
                pressHandler.setId(mPressId);
                pressHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The handler keeps the id from its own down; if another down has since
                        // raised the counter (for example from 3 to 4), this old timer returns
                        // without doing anything.
                        if(pressHandler.isIdChanged(mPressId)){
                            return;
                        }
                        // The timer only reports a long click while the finger is still down, has
                        // stayed within the click range and is the only finger;
                        // mbLongClickNotified prevents a second report when the move path has
                        // already reported it.
                        if (mbCanBeClick && mbIsSingleDown) {
                            debug("mbCanBeClick && mbIsSingleDown && mbLongClickNotified="+mbLongClickNotified);
                            if (!mbLongClickNotified) {
                                debug("mbLongClickNotified="+mbLongClickNotified);
                                onLongClick(mStartX, mStartY);
                                mbLongClickNotified = true;
                            }
                        }
                    }
                }, mLongClickTime);

                break;
            }

            case MotionEvent.ACTION_MOVE:{
                mNowX = event.getX();
                mNowY = event.getY();
                // 移动超出点击范围则不再算点击
                if (getDistance(mNowX, mNowY, mStartX, mStartY) > CLICK_CRITICAL_VALUE) {
                    mbCanBeClick = false;
                }
                onMove(mStartX, mNowX, mStartY, mNowY);

                // Three-finger mode takes precedence over two-finger mode; once fewer than three
                // pointers remain, three-finger mode ends and this move is not used for zooming.
                if (mbIsTripleTouch) {
                    if (event.getPointerCount() > 2) {
                        mNowArea = getArea(event);
                        // Example: an area of 100 at the third finger's down and 150 now gives a
                        // scale of 1.5.
                        mTripleScale = mNowArea / mOriArea;
                        b = onTripleZoom(mTripleScale);
                    } else {
                        mbIsTripleTouch = false;
                    }
                } else if (mbIsDoubleTouch) {
                    if (event.getPointerCount() > 1) {
                        float tmpValue = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                        mScale = tmpValue / mOriDistance;
                        // onZoom's result decides whether zoom tracking continues; the default
                        // false ends it after the first move.
                        mbIsDoubleTouch = onZoom(mScale, mSourceComputeValue);
                    } else {
                        mbIsDoubleTouch = false;
                    }
                } else {
                    if (mbCanBeClick && !mbLongClickNotified) {
                        // Time in ms since down, taken from the event timestamps.
                        float t = event.getEventTime() - event.getDownTime();
                        if (t > mLongClickTime) {
                            b = onLongClick(mNowX, mNowY);
                            mbLongClickNotified = true;
                        } else if(t> mChangeBackGroundTime ){
                            if(!mbChangeBackGroundNotified) {
                                onPress(mNowX, mNowY);
                                mbChangeBackGroundNotified = true;
                            }
                        }
                    }
                }

                break;
            }

            case MotionEvent.ACTION_UP:{
                mNowX = event.getX();
                mNowY = event.getY();
                // Clearing mbIsSingleDown stops a pending timer from reporting a long click after
                // the finger has lifted.
                mbIsSingleDown = false;
                mbLongClickNotified = false;
                // Ending a zoom consumes the up, so no click or swipe is reported.
                if (mbIsDoubleTouch == true) {
                    mbIsDoubleTouch = false;
                } else {
                    b = onUp(mNowX, mNowY);
                    // A true result from onUp skips click and swipe detection; only the press
                    // feedback is undone.
                    if(b){
                        if(mbChangeBackGroundNotified){
                            onReStore(mNowX, mNowY);
                        }
                        break;
                    }

                    if(mbCanBeClick) {
                        float t = event.getEventTime() - event.getDownTime();
                        // Example: with a 700 ms threshold, an up 300 ms after down is a click; an
                        // up at 800 ms is not a click and falls through to swipe detection.
                        if(t<mLongClickTime){
                            b = onClick();
                            if(mbChangeBackGroundNotified){
                                onReStore(mNowX, mNowY);
                            }else {
                                onPress(mNowX, mNowY);
                                Handler h = new Handler();
                                h.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onReStore(mNowX, mNowY);
                                    }
                                },mChangeBackGroundTime);
                            }
                            // If onClick returns false, swipe detection still runs for the same
                            // up.
                            if(b){
                                break;
                            }
                        }
                    }

                    float xScroll = mNowX - mStartX;
                    float yScroll = mNowY - mStartY;
                    float xScrollAbs = Math.abs(xScroll);
                    float yScrollAbs = Math.abs(yScroll);
                    // The axis with the larger travel wins, and a tie goes to vertical. Example:
                    // travel (+80,-30) with critical values of 50 calls onSlipRight(80); leftward
                    // and upward travel pass negative values.
                    if (xScrollAbs > yScrollAbs) {
                        if (xScrollAbs > mCriticalXValue) {
                            if (xScroll > 0) {
                                b = onSlipRight(xScroll);
                            } else {
                                b = onSlipLeft(xScroll);
                            }
                        }
                    } else {
                        if (yScrollAbs > mCriticalYValue) {
                            if (yScroll > 0) {
                                b = onSlipDown(yScroll);
                            } else {
                                b = onSlipUp(yScroll);
                            }
                        }
                    }
                    if(mbChangeBackGroundNotified){
                        onReStore(mNowX, mNowY);
                    }
                }

                break;
            }

            // getAction keeps the pointer-index bits, so this case matches only when the pointer
            // at index 1 goes down.
            case MotionEvent.ACTION_POINTER_2_DOWN:{
                int ptCount = event.getPointerCount();
                mbIsSingleDown = false;
                if (ptCount >= 2) {
                    // Baseline distance for mScale during the following moves.
                    mOriDistance = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    b = onDoubleTouchTown();
                    mbIsDoubleTouch = true;
                    mbCanBeClick = false;
                } else {
                    mbIsDoubleTouch = false;
                }

                break;
            }
            case MotionEvent.ACTION_POINTER_2_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting the pointer at index 1 or index 0 ends two-finger mode.
                mbIsDoubleTouch = false;
                break;
            }

            // The third finger switches from two-finger zoom to three-finger zoom and records the
            // baseline area.
            case MotionEvent.ACTION_POINTER_3_DOWN:{
                int ptCount = event.getPointerCount();
                mbIsSingleDown = false;
                if (ptCount >= 3) {
                    b = onTripleTouchTown();
                    mbIsDoubleTouch = false;
                    mbCanBeClick = false;
                    mbIsTripleTouch = true;
                    mOriArea = getArea(event);
                }else{
                    mbIsTripleTouch = false;
                    mbIsDoubleTouch = false;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_3_UP:{
                mbIsTripleTouch = false;
                break;
            }
        }

        return b;
    }

    public void setCriticalValues(float xCriticalX, float yCriticalY){
        mCriticalXValue = xCriticalX;
        mCriticalYValue = yCriticalY;
    }

    private float getDistance(float x1, float y1, float x2, float y2){
        float xDis = x2 - x1;
        float yDis = y2 - y1;
        return (float) Math.sqrt(xDis*xDis + yDis*yDis);
    }

    /**
     * Reads pointer indices 0 to 2; both callers check first that the event has at least three
     * pointers.
     */
    private float getArea(MotionEvent ev){
        float x0 = ev.getX(0);
        float y0 = ev.getY(0);
        float x1 = ev.getX(1);
        float y1 = ev.getY(1);
        float length10 = getDistance(x0, y0, x1, y1);

        float x2 = ev.getX(2);
        float y2 = ev.getY(2);
        float length20 = getDistance(x0, y0, x2, y2);
        float length21 = getDistance(x1, y1, x2, y2);

        return getArea(length10, length20, length21);
    }

    /**
     * Uses Heron's formula; for example, sides 3, 4 and 5 give s = 6 and sqrt(6·3·2·1) = 6.
     */
    private float getArea(float length1, float length2, float length3){
        float halfLeng = (length1 + length2 + length3) /2;
        return (float) Math.sqrt((halfLeng-length1) * halfLeng *(halfLeng-length2) *(halfLeng-length3));
    }

    private void debug(String s){
    }

    /**
     * 按下
     * @return boolean
     */
    protected boolean onDown(float x, float y) {
        return false;
    };

    /**
     * 移动
     * @return boolean
     */
    protected boolean onMove(float sx ,float nx , float sy, float ny) {
        return false;
    };

    /**
     * 抬起
     * @return boolean
     */
    protected boolean onUp(float nx, float ny) {
        // Returning true makes ACTION_UP skip click and swipe detection.
        return false;
    };

    /**
     * 缩放
     * @param scale 缩放比
     * @return boolean
     */
    protected boolean onZoom(float scale, float sourceValue) {
        return false;
    }

    protected boolean onTripleZoom(float scale) {
        return false;
    }

    /**
     * 双指按下
     * @return boolean
     */
    protected boolean onDoubleTouchTown(){
        return false;
    }

    protected boolean onTripleTouchTown(){
        return false;
    }

    /**
     * 左滑
     * @return boolean
     */
    protected boolean onSlipLeft(float x) {
        return false;
    };

    /**
     * 右滑
     * @return boolean
     */
    protected boolean onSlipRight(float x) {
        return false;
    };

    /**
     * 上滑
     * @return boolean
     */
    protected boolean onSlipUp(float y) {
        return false;
    };

    /**
     * 下滑
     * @return boolean
     */
    protected boolean onSlipDown(float y) {
        return false;
    };

    /**
     * 点击
     * @return boolean
     */
    protected boolean onClick() {
        // Returning true stops swipe detection on the same up.
        return false;
    };

    /**
     * 长按
     * @return boolean
     */
    protected boolean onLongClick(float x, float y) {
        // The result reaches onTouched only when the long click is detected on a move; the timer
        // path ignores it.
        return false;
    };

    /**
     * Called once per press for press feedback, either after mChangeBackGroundTime while holding
     * or at the up of a quick tap.
     */
    protected void onPress(float x, float y){

    }

    /**
     * Undoes the onPress feedback at up, or mChangeBackGroundTime later after a quick tap.
     */
    protected void onReStore(float x, float y){

    }

    /**
     * Called at the start of onTouched for every event, whatever its action.
     */
    protected void onTouch(){

    }

    /**
     * Before any three-finger gesture both areas are zero, so the result is NaN.
     */
    public float getFinalTripleZoom() {
        return mNowArea/mOriArea;
    }

    /**
     * A Handler created at each down that remembers the press id it belongs to.
     */
    private static class MyHandler extends Handler{
        private int mId;

        private MyHandler(){

        }

        public void setId(int id){
            mId = id;
        }

        public boolean isIdChanged(int id){
            if(mId != id){
                return true;
            }
            return false;
        }
    }
}
