package nd.sdp.elearning.studytasks.widget.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.ele.indicator.utils.DensityUtils;

/**
 * A progress ring: an arc from the top, clockwise, growing to its angle over the animation time,
 * its colour running from the start colour to the end colour; the inside filled with the inner
 * colour, the outside with the outer colour.
 */
public class AnimRingView extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mAnimTime;
    private int mPadding;
    private int mInnerColor;
    private int mOuterColor;
    private int mStartColor;
    private int mEndColor;
    private float mSweep;

    public AnimRingView(Context context) {
        this(context, null);
    }

    public AnimRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The ring's size in pixels (width and height alike). */
    public void setWidthAndHeight(int size) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = size;
            params.height = size;
            setLayoutParams(params);
        }
    }

    /** How long (ms) the ring takes to grow to its angle; 0 draws it at once. */
    public void setAnimTime(int animTime) {
        mAnimTime = animTime;
    }

    /**
     * Draws the ring: padding and ring width in dp, the inner colour, the ring's start and end
     * colours, the outer colour and the angle (0 to 360) the ring grows to.
     */
    public void setRingWidAndColors(int paddingDp, int ringWidthDp, int startAngle, int innerColor, int startColor,
                                    int endColor, int outerColor, int maxAngle) {
        mPadding = DensityUtils.dpToPx(paddingDp);
        mRingPaint.setStrokeWidth(DensityUtils.dpToPx(ringWidthDp));
        mInnerColor = innerColor;
        mOuterColor = outerColor;
        mStartColor = startColor;
        mEndColor = endColor;
        if (mAnimTime <= 0) {
            mSweep = maxAngle;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(startAngle, maxAngle);
        animator.setDuration(mAnimTime);
        animator.addUpdateListener(animation -> {
            mSweep = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(mOuterColor);
        float half = mRingPaint.getStrokeWidth() / 2;
        mRect.set(mPadding + half, mPadding + half, getWidth() - mPadding - half, getHeight() - mPadding - half);
        mFillPaint.setColor(mInnerColor);
        canvas.drawOval(mRect, mFillPaint);
        mRingPaint.setShader(new SweepGradient(mRect.centerX(), mRect.centerY(), mStartColor, mEndColor));
        canvas.save();
        canvas.rotate(-90, mRect.centerX(), mRect.centerY());
        canvas.drawArc(mRect, 0, mSweep, false, mRingPaint);
        canvas.restore();
    }
}
