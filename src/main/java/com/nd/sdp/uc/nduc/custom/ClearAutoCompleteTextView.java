/*
 * Autocomplete text field that paints its own clear icon at the end edge and empties the text when
 * that icon is tapped. The icon is a bitmap made once from a drawable tinted with the hint colour,
 * and end padding is reset on each measure so text stays clear of it. Text and focus changes
 * decide whether the icon should show. A change of that state starts a 200 ms grow or shrink
 * animator that onDraw reads, invalidating each frame while it runs. In RTL layouts the icon slot
 * is mirrored to the left edge.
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
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.util.CommonUtils;

public class ClearAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private static final String TAG = ClearAutoCompleteTextView.class.getSimpleName();

    private static final int ANIMATOR_TIME = 200;
    private static final int BUTTON_INTERVAL = 10;
    private static final int BUTTON_WIDTH = 20;
    private static final int CLEAR = R.drawable.general_search_icon_eliminate;

    /**
     * Target state of the icon, true only while the field has focus and holds at least one
     * character. Both onDraw and the tap handler read it.
     */
    private boolean isVisible = false;
    private Bitmap mBitmapClear;
    private ValueAnimator mAnimatorGone;
    private ValueAnimator mAnimatorVisible;
    private DrawFilter mClearDrawFilter;

    private int mInterval;
    private int mWidthClear;
    private int mPaddingRight;
    /**
     * Extra end offset in pixels taken from the styleable attribute, used in drawing and hit
     * testing alike, and raised by subclasses through addRight.
     */
    private int mRight = 0;

    public ClearAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mBitmapClear = createBitmap(CLEAR, context);
        mInterval = dp2px(BUTTON_INTERVAL);
        mWidthClear = dp2px(BUTTON_WIDTH);
        // Reserved end space is interval, icon, interval; e.g. at density 2, 20 + 40 + 20 = 80 px.
        mPaddingRight = mInterval + mWidthClear + mInterval;
        mAnimatorGone = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(ANIMATOR_TIME);
        mAnimatorVisible = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(ANIMATOR_TIME);
        mClearDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        if (typeArray != null) {
            // getDimension already returns pixels, so no further conversion is needed.
            mRight = (int) typeArray.getDimension(0, 0);
        }
        typeArray.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reapplied on every measure so the end padding always equals the reserved slot plus
        // mRight, whatever padding the layout set. The start padding is kept.
        setPaddingRelative(getPaddingStart(), getPaddingTop(), mPaddingRight + mRight, getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mClearDrawFilter);
        // While the grow animator runs, the view invalidates to get the next frame. Once it is
        // done, the icon is drawn full size for as long as isVisible holds.
        if (mAnimatorVisible.isRunning()) {
            float scale = (float) mAnimatorVisible.getAnimatedValue();
            // The animated value of 0..1 is used as a size scale, so the icon grows around its
            // centre.
            drawClearGone(scale, canvas);
            invalidate();
        } else if (isVisible) {
            drawClear(0.0f, canvas);
        }
        // Checked separately from the branch above, so the icon keeps being drawn while shrinking
        // even though isVisible is already false.
        if (mAnimatorGone.isRunning()) {
            float scale = (float) mAnimatorGone.getAnimatedValue();
            drawClearGone(scale, canvas);
            invalidate();
        }
    }

    /**
     * Draws the icon full size in its slot, mInterval plus mRight from the end edge and vertically
     * centred. Adding getScrollX keeps it fixed while the text scrolls. The scale argument shifts
     * the slot and is 0 from onDraw.
     */
    protected void drawClear(float scale, Canvas canvas) {
        int left;
        int right;
        if (CommonUtils.isRtl()) {
            left = (int) (getScrollX() + mInterval + mRight - scale);
            right = left + mWidthClear;
        } else {
            right = (int) (getWidth() + getScrollX() - mInterval - mRight + scale);
            left = right - mWidthClear;
        }
        int top = (getHeight() - mWidthClear) / 2;
        int bottom = top + mWidthClear;
        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(mBitmapClear, null, rect, null);
    }

    /**
     * Draws the icon scaled about the slot centre. With mWidthClear 40 and scale 0.5 in LTR, the
     * right edge sits 10 px inside the slot end and the left 30 px inside, giving a 20 px icon
     * centred in the 40 px slot. The height follows the same scale.
     */
    protected void drawClearGone(float scale, Canvas canvas) {
        int left;
        int right;
        if (CommonUtils.isRtl()) {
            left = (int) (getScrollX() + mInterval + mRight + ((1 - scale) * mWidthClear) / 2);
            right = (int) (getScrollX() + mInterval + mRight + (scale + (1 - scale) / 2) * mWidthClear);
        } else {
            right = (int) (getWidth() + getScrollX() - mInterval - mRight - ((1 - scale) * mWidthClear) / 2);
            left = (int) (getWidth() + getScrollX() - mInterval - mRight - (scale + (1 - scale) / 2) * mWidthClear);
        }
        int top = (int) ((getHeight() - scale * mWidthClear) / 2);
        int bottom = (int) (top + scale * mWidthClear);
        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(mBitmapClear, null, rect, null);
    }

    private void startVisibleAnimator() {
        endAnimator();
        mAnimatorVisible.start();
        // This invalidate starts the onDraw loop, which keeps redrawing until the animator stops.
        invalidate();
    }

    private void startGoneAnimator() {
        endAnimator();
        mAnimatorGone.start();
        invalidate();
    }

    /**
     * Ending both animators jumps any running one to its final value, so only the newly started
     * one is ever seen running in onDraw.
     */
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
        // Hit testing happens on release only, against the icon's horizontal band in view
        // coordinates, and the vertical position is not checked. A tap there while the icon shows
        // clears any error and empties the text, which then hides the icon through onTextChanged.
        // The event still goes on to the superclass for normal touch handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            boolean touchClearButton = false;
            if (CommonUtils.isRtl()) {
                if (mInterval + mRight + mWidthClear > x && mInterval + mRight < x) {
                    touchClearButton = true;
                }
            } else {
                if (getWidth() - mInterval - mRight - mWidthClear < x && x < getWidth() - mInterval - mRight) {
                    touchClearButton = true;
                }
            }
            if (touchClearButton && isVisible) {
                this.setError(null);
                this.setText("");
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
     * Only a change of state starts an animator, so typing more characters into a focused field
     * does not restart it. For example, focusing a field holding "ab" turns visible from false to
     * true and starts the grow animation.
     */
    private void refreshClearBtnVisible() {
        boolean visible = getText().toString().length() >= 1 && isFocused();
        if (visible != isVisible) {
            isVisible = visible;
            if (isVisible) {
                startVisibleAnimator();
            } else {
                startGoneAnimator();
            }
        }
    }

    public void startShakeAnimation() {
        // The shake animation is built once and reused on later calls.
        if (getAnimation() == null) {
            this.setAnimation(shakeAnimation(4));
        }
        this.startAnimation(getAnimation());
    }

    /**
     * Moves right by up to 10 px and back, repeated counts times by the cycle interpolator over
     * 500 ms, so 4 gives four shakes.
     */
    private Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    /**
     * The tint uses the hint colour at the time of the call. Since init calls this once, a later
     * hint colour change does not recolour the icon.
     */
    public Bitmap createBitmap(int resources, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, resources);
        //properly tint the drawable
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, getCurrentHintTextColor());
        return drawableToBitmap(wrappedDrawable);
    }

    /**
     * Renders at the drawable's intrinsic size. A non-opaque drawable gets ARGB_8888 to keep
     * transparency, and an opaque one gets the smaller RGB_565.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    protected int dp2px(final float dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 10 dp at density 1.5 gives 15.
        return Math.round(dipValue * scale);
    }

    protected int getInterval() {
        return mInterval;
    }

    protected int getWidthClear() {
        return mWidthClear;
    }

    /**
     * Adds to the end offset, and the new value applies at the next measure and draw.
     */
    protected void addRight(int right) {
        mRight += right;
    }
}
