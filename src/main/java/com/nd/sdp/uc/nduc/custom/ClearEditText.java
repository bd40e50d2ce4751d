/*
 * Draws a clear icon at the end side of the field while it is focused and holds text, and clears
 * the text and any error when that icon is tapped. Text and focus changes both go through
 * refreshClearBtnVisible, which starts one of two 200 ms animators only when the visible state
 * flips. onDraw reads whichever animator is running to scale the icon in or out, and keeps
 * invalidating until it stops. The end padding is reset on every measure so text stays clear of
 * the icon, and mRight, which subclasses can grow, moves the icon, the hit area and the padding
 * together.
 */
package com.nd.sdp.uc.nduc.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.util.CommonUtils;


/**
 * 自定义输入框：清空
 * 根据text文本长度，设置是否显示"清空按钮"
 */
public class ClearEditText extends AppCompatEditText {
    private static final String TAG = ClearEditText.class.getSimpleName();

    private static final int ANIMATOR_TIME = 200;
    private static final int BUTTON_INTERVAL = 10; //dp 按钮与边框的间距
    private static final int BUTTON_WIDTH = 20; //dp 按钮的宽度
    private static final int CLEAR = R.drawable.general_search_icon_eliminate; //清除按钮图标

    private int mWidthClear; //按钮的宽度
    private Bitmap mBitmapClear;
    private int mInterval;
    private boolean isVisible = false;
    /**
     * Pixel offset read from styleable index 0 and changed by addRight or marginRight; onMeasure,
     * both draw methods and the hit test all add it.
     */
    private int mRight = 0; //按钮靠右时距离右边的距离。子类可修改
    private DrawFilter mClearDrawFilter;
    private int mPaddingRight;
    private ValueAnimator mAnimatorGone;
    private ValueAnimator mAnimatorVisible;


    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        mBitmapClear = createBitmap(CLEAR, context);
        mInterval = dp2px(BUTTON_INTERVAL);
        mWidthClear = dp2px(BUTTON_WIDTH);
        // The reserved right padding is one gap, the button, then another gap. At density 2 this
        // is 20 + 40 + 20 = 80 px.
        mPaddingRight = mInterval + mWidthClear + mInterval;
        // Both values are fractions of the icon size, and onDraw polls them rather than using
        // listeners.
        mAnimatorGone = ValueAnimator.ofFloat(1.0f, 0).setDuration(ANIMATOR_TIME);
        mAnimatorVisible = ValueAnimator.ofFloat(0, 1.0f).setDuration(ANIMATOR_TIME);
        //去掉图片锯齿
        mClearDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        //获取属性
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        if (typeArray != null) {
            // Index 0 of the ClearEditText styleable, already in pixels. When it is absent the
            // default 0 keeps mRight at zero.
            mRight = (int) typeArray.getDimension(0, 0);
        }
        typeArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after super.onMeasure on every pass, so a changed mRight is used at the next
        // measure; at density 2 with mRight 0 the end padding is 80 px.
        setPaddingRelative(getPaddingStart(), getPaddingTop(), mPaddingRight + mRight, getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mClearDrawFilter);

        //绘制图标
        if (mAnimatorVisible.isRunning()) {
            // anim runs from 0 to 1 and is used as a size scale, so the icon grows around its
            // centre. invalidate() keeps frames coming until the animator stops.
            float anim = (float) mAnimatorVisible.getAnimatedValue();
            drawClearGone(anim, canvas);
            invalidate();
        } else if (isVisible) {
            drawClear(0, canvas);
        }
        // The gone animator shrinks the icon from full size to nothing; isVisible is already false
        // by then, so nothing is drawn once it ends.
        if (mAnimatorGone.isRunning()) {
            float anim = (float) mAnimatorGone.getAnimatedValue();
            drawClearGone(anim, canvas);
            invalidate();
        }
    }

    /**
     * Places a mWidthClear square, centred vertically, in the end slot; getScrollX is added so the
     * icon stays at the visible edge while the text scrolls. Example LTR: width 600, scroll 0, gap
     * 20, mRight 0, size 40 gives left 540, right 580, and height 100 gives top 30, bottom 70.
     */
    protected void drawClear(float anim, Canvas canvas) {
        int left;
        int right;
        if (CommonUtils.isRtl()) { //if the direction is RTL
            left = (int) (getScrollX() + mInterval + mRight - anim);
            right = left + mWidthClear;
        } else {
            right = (int) (getWidth() + getScrollX() - mInterval - mRight + anim);
            left = right - mWidthClear;
        }

        //top和bottom：getWidthClear()保证了正常的图片显示。
        int top = (getHeight() - mWidthClear) / 2;
        int bottom = top + mWidthClear;

        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(mBitmapClear, null, rect, null);
    }

    /**
     * Draws the icon scaled by anim inside the same slot, inset equally on every side. Example LTR
     * with the numbers above and anim 0.5: inset 40 * 0.25 = 10, so right 570, left 550, top 40,
     * bottom 60, a 20 px square.
     */
    protected void drawClearGone(float anim, Canvas canvas) {
        int left;
        int right;
        if (CommonUtils.isRtl()) { //if the direction is RTL
            left = (int) (getScrollX() + mInterval + mRight + mWidthClear * (1 - anim) / 2);
            right = (int) (getScrollX() + mInterval + mRight + mWidthClear * (anim + (1 - anim) / 2));
        } else {
            right = (int) (getWidth() + getScrollX() - mInterval - mRight - mWidthClear * (1 - anim) / 2);
            left = (int) (getWidth() + getScrollX() - mInterval - mRight - mWidthClear * (anim + (1 - anim) / 2));
        }
        //top和bottom：getWidthClear()保证了正常的图片显示。
        int top = (int) ((getHeight() - mWidthClear * anim) / 2);
        int bottom = (int) (top + mWidthClear * anim);

        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(mBitmapClear, null, rect, null);
    }


    /**
     * Ending both animators first snaps any running one to its end value, so onDraw sees only the
     * new one running; invalidate requests the first frame.
     */
    private void startVisibleAnimator() {
        endAnimator();
        mAnimatorVisible.start();
        invalidate();
    }

    private void startGoneAnimator() {
        endAnimator();
        mAnimatorGone.start();
        invalidate();
    }

    private void endAnimator() {
        mAnimatorGone.end();
        mAnimatorVisible.end();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refreshClearBtnVisible();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is tested, and the event always goes on to super. The hit band is the
        // icon's slot with both edges excluded, e.g. 540 < x < 580 in the LTR example. Clearing
        // the text fires onTextChanged, which hides the icon with its animation.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //根据X位置判断按钮
            float x = event.getX(); //触点X轴位置
            boolean fClearBtnClick = false;
            if (CommonUtils.isRtl()) { //if the direction is RTL
                 fClearBtnClick = x < mRight + mInterval + mWidthClear
                        && x > mRight + mInterval;
            } else {
                 fClearBtnClick = getWidth() - mRight - mInterval - mWidthClear < event.getX()
                        && event.getX() < getWidth() - mRight - mInterval;
            }

            if (fClearBtnClick && isVisible) {
                setError(null);
                setText("");
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        refreshClearBtnVisible();
    }

    /**
     * 刷新清空按钮是否可见
     */
    private void refreshClearBtnVisible() {
        // The animator starts only when this differs from the stored state, so typing more
        // characters does not restart it.
        boolean newState = getText().toString().length() >= 1 && isFocused();
        if (newState != this.isVisible) {
            this.isVisible = newState;
            if (isVisible) {
                startVisibleAnimator();
            } else {
                startGoneAnimator();
            }
        }
    }

    /**
     * 输入框震动
     */
    public void startShakeAnimation() {
        // The shake is built once, kept as the view's animation and restarted on each call;
        // CycleInterpolator(4) swings the 10 px horizontal move back and forth four times over 500
        // ms.
        if (getAnimation() == null) {
            this.setAnimation(shakeAnimation(4));
        }
        this.startAnimation(getAnimation());
    }

    private Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    public Bitmap createBitmap(@DrawableRes int drawableId, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        return drawableToBitmap(drawable);
    }

    /**
     * 把图片变成Bitmap
     *
     * @param drawable
     * @return
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, so the drawable needs a positive
        // intrinsic width and height. A non-opaque drawable gets ARGB_8888 to keep its alpha.
        final int w = drawable.getIntrinsicWidth();
        final int h = drawable.getIntrinsicHeight();
        final Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    protected int dp2px(float dipValue) {
        float scale = this.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 10 dp at density 2 gives 20.
        return Math.round(dipValue * scale);
    }

    protected int getInterval() {
        return mInterval;
    }

    protected int getWidthClear() {
        return this.mWidthClear;
    }

    /**
     * addRight adds to the current offset, while marginRight replaces it.
     */
    protected void addRight(int add) {
        this.mRight += add;
    }

    public void marginRight(int mRight) {
        this.mRight = mRight;
    }
}
