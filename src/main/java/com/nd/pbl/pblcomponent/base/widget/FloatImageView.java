/*
 * An ImageView meant to live in its own window: dragging it moves that window by rewriting the
 * given WindowManager layout params on every move. A touch that ends within 10 px of where it
 * began counts as a click. The WindowManager params must be supplied through the two-argument
 * constructor or the setter before any touch. onTouchEvent records the start point and base
 * position on down. updateViewPosition applies the finger's displacement and pushes the params to
 * the WindowManager. setOnClickListener only stores the listener for that click test.
 */
package com.nd.pbl.pblcomponent.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nd.sdp.imapp.fix.ImAppFix;

@SuppressLint("AppCompatCustomView")
public class FloatImageView extends ImageView {
    /**
     * Raw screen coordinates: target is the latest touch point, start is the down point, and
     * params is the window origin used as the drag base.
     */
    private float mTargetX, mTargetY, mStartX, mStartY, mParamsX, mParamsY;
    private WindowManager.LayoutParams mWindowManagerParams;
    private View.OnClickListener mClickListener;
    public FloatImageView(Context context) {
        super(context);
        if(false)System.out.println(ImAppFix.class);
    }

    public FloatImageView(Context context, WindowManager.LayoutParams wmParams) {
        super(context);
        mWindowManagerParams = wmParams;
    }

    public WindowManager.LayoutParams getmWindowManagerParams() {
        return mWindowManagerParams;
    }

    public void setmWindowManagerParams(WindowManager.LayoutParams params) {
        this.mWindowManagerParams = params;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTargetX = event.getRawX();
        mTargetY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // If the stored x is negative or lies right of the view's actual screen left edge
                // (raw minus local x), the base comes from the touch instead. Example: raw 300 and
                // local 20 give 280; a stored x of 500 is replaced by 280.
                if(mWindowManagerParams.x < 0 || mWindowManagerParams.x > (mTargetX - event.getX())){
                    mParamsX = mTargetX - event.getX();
                }else{
                    mParamsX = mWindowManagerParams.x;
                }
                if(mWindowManagerParams.y < 0 || mWindowManagerParams.y > (mTargetY - event.getY())){
                    mParamsY = mTargetY - event.getY();
                }else{
                    mParamsY = mWindowManagerParams.y;
                }
                mStartX = mTargetX;
                mStartY = mTargetY;
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                updateViewPosition();
                // Both axes must stay under 10 px. Example: down at (100,100) and up at (105,108)
                // is a click; up at (100,112) is a drag.
                if (Math.abs(mTargetX - mStartX) < 10 && Math.abs(mTargetY - mStartY) < 10) {
                    if (mClickListener != null) {
                        mClickListener.onClick(this);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Overrides View's click handling, so the listener fires only from the up-event test above.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mClickListener = l;
    }

    private void updateViewPosition() {
        // New origin = base + finger displacement. Example: base x 280, start 300, current 350
        // gives x 330.
        mWindowManagerParams.x = (int) (mParamsX + mTargetX - mStartX);
        mWindowManagerParams.y = (int) (mParamsY + mTargetY - mStartY);
        WindowManager windowManager = (WindowManager) getContext().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.updateViewLayout(this, mWindowManagerParams);
    }
}
