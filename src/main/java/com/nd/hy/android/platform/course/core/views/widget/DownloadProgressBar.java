/*
 * A RelativeLayout that draws a ring-shaped progress bar in onDraw: a full background circle, then
 * a foreground arc from the top whose sweep follows the displayed percent. setPerCent sets a
 * target, and mDrawRunnable moves the displayed percent toward it frame by frame, redrawing and
 * updating the percent text until the two are equal. Inside the ring, one of two centered text
 * groups is shown, chosen by showPercent. One shows the percent and an explain label. The other
 * shows current and total values with labels, filled by setProgress. Colors, sizes, labels and the
 * starting percent come from styled attributes that are read before the child views are built.
 */
package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.math.BigDecimal;

import unnamed.R;

/**
 * 圆形进度条(DownloadProgressBar)
 */
public class DownloadProgressBar extends RelativeLayout {

    //前景色
    private static final int DEFAULT_FG_COLOR = 0xff3598db;
    //背景色
    private static final int DEFAULT_BG_COLOR = 0xffd9d9d9;

    /**
     * In pixels, and used both as the ring's line width and as the inset of the arc rectangle from
     * each edge.
     */
    private float strokeWidth;
    private Paint mPaint;

    private int mFgColor;
    private int mBgColor;
    //进度
    private int mPerCent;
    //实时绘制的进度
    private int mDrawPerCent;

    private int mPerCentTextColor;

    private TextView mTvPerCent;

    //显示100%
    private boolean showPercent = true;

    //默认只显示当前进度
    private boolean onlyShowCurrentProgress = true;


    /**
     * True while mDrawRunnable is posted or running, so setPerCent never queues a second copy.
     */
    private boolean isPlaying;

    private float mPerCentTextSize;
    private float mProgressValueTextSize;
    private float mProgressLabelTextSize;

    private LinearLayout percentLayoutView;
    private LinearLayout innerTextLayout;

    //当前进度 进度内label
    private TextView txtProgressLabel;
    //当前进度值
    private TextView txtProgressValue;

    //总进度 进度内label
    private TextView txtTotalProgressLabel;
    //总进度值
    private TextView txtTotalProgressValue;
    //是否展示百分之文案动画
    private boolean isShowTxtAnim;

    //进度说明
    private TextView txtProgressExplainLabel;

    private String mPercentLabel;

    private String mPercentTotalLabel;

    private String mPercentExplainLabel;

    private float mPercentExplainLabelSize;

    /**
     * Each run moves mDrawPerCent one easing step toward mPerCent, in either direction, then
     * reposts itself until they match.
     */
    private final Runnable mDrawRunnable = new Runnable() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void run() {
            if (mDrawPerCent < mPerCent) {
                // Shift binds looser than minus, so the step is 1 + gap/8. From 0 to 100: the gap
                // of 100 gives a step of 13 (value 13), then a gap of 87 gives 11 (value 24), and
                // so on. Steps shrink near the target but never go below 1, and the clamp stops
                // any overshoot.
                mDrawPerCent += 1 + (mPerCent - mDrawPerCent >> 3);
                if (mDrawPerCent > mPerCent) {
                    mDrawPerCent = mPerCent;
                }
            } else if (mDrawPerCent > mPerCent) {
                mDrawPerCent -= 1 + (mDrawPerCent - mPerCent >> 3);
                if (mDrawPerCent < mPerCent) {
                    mDrawPerCent = mPerCent;
                }
            }

            // With the text animation off, the label jumps straight to the target while the ring
            // still eases.
            setPerText(isShowTxtAnim ? mDrawPerCent : mPerCent);

            invalidate();
            if (mDrawPerCent != mPerCent) {
                // Integer division gives 30 ms, about 33 frames per second.
                final int POST_FRAME_MS = 1000 / 33;
                postDelayed(this, POST_FRAME_MS);
            } else {
                // Clearing the flag lets the next setPerCent post the runnable again.
                isPlaying = false;
            }

        }
    };

    public DownloadProgressBar(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // A ViewGroup skips onDraw by default; without this line the ring would never be drawn.
        setWillNotDraw(false);

        // setTypedArray reads this array by index positions within the HyCsDownloadProgressBar
        // styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HyCsDownloadProgressBar);
        setTypedArray(typedArray);
        initView(context);
    }

    /**
     * Builds two vertical LinearLayouts centered in this view. The first holds the percent text
     * and explain label; the second holds value and label pairs. Only one group is visible at a
     * time, by showPercent.
     */
    protected void initView(Context context) {

        RelativeLayout.LayoutParams lpRelative = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpRelative.addRule(CENTER_IN_PARENT);

        percentLayoutView = new LinearLayout(context);
        percentLayoutView.setLayoutParams(lpRelative);
        percentLayoutView.setOrientation(LinearLayout.VERTICAL);

        mTvPerCent = new TextView(context);
        LinearLayout.LayoutParams params = getDefaultLayoutParams();
        // A raw pixel margin, not converted from dp.
        params.topMargin = 16;
        mTvPerCent.setLayoutParams(params);
        mTvPerCent.setTextSize(mPerCentTextSize);
        mTvPerCent.setTextColor(mFgColor);
        //around shadow; color and style is optonal
        mTvPerCent.setShadowLayer(8, 0, 6, 0x0f000000);

        percentLayoutView.addView(mTvPerCent);

        // A placeholder shown until the runnable first calls setPerText.
        mTvPerCent.setText("-/-");

        txtProgressExplainLabel = new TextView(context);
        txtProgressExplainLabel.setText(mPercentExplainLabel);
        txtProgressExplainLabel.setTextSize(mPercentExplainLabelSize);
        txtProgressExplainLabel.setTextColor(getResources().getColor(android.R.color.white));
        txtProgressExplainLabel.setLayoutParams(getDefaultLayoutParams());

        percentLayoutView.addView(txtProgressExplainLabel);

        this.addView(percentLayoutView);

        //内嵌文字
        innerTextLayout = new LinearLayout(context);
        // Shares the same centered RelativeLayout params object with percentLayoutView.
        innerTextLayout.setLayoutParams(lpRelative);
        innerTextLayout.setOrientation(LinearLayout.VERTICAL);


        txtProgressValue = new TextView(context);

        txtProgressValue.setTextSize(mProgressValueTextSize);
        txtProgressValue.setTextColor(getResources().getColor(android.R.color.white));
        txtProgressValue.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtProgressValue);


        txtProgressLabel = new TextView(context);
        txtProgressLabel.setText(mPercentLabel);
        txtProgressLabel.setTextSize(mProgressLabelTextSize);
        txtProgressLabel.setTextColor(getResources().getColor(android.R.color.white));
        txtProgressLabel.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtProgressLabel);

        txtTotalProgressValue = new TextView(context);
        txtTotalProgressValue.setTextSize(mProgressValueTextSize);
        txtTotalProgressValue.setTextColor(getResources().getColor(android.R.color.white));
        txtTotalProgressValue.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtTotalProgressValue);

        txtTotalProgressLabel = new TextView(context);
        txtTotalProgressLabel.setText(mPercentTotalLabel);
        txtTotalProgressLabel.setTextSize(mProgressLabelTextSize);
        txtTotalProgressLabel.setTextColor(getResources().getColor(android.R.color.white));
        txtTotalProgressLabel.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtTotalProgressLabel);

        this.addView(innerTextLayout);

        // Applies the attribute values read in setTypedArray, which runs before initView.
        percentLayoutView.setVisibility(showPercent ? VISIBLE : GONE);
        innerTextLayout.setVisibility(showPercent ? GONE : VISIBLE);
        //默认只显示当前下载进度
        txtTotalProgressValue.setVisibility(onlyShowCurrentProgress ? GONE : VISIBLE);
        txtTotalProgressLabel.setVisibility(onlyShowCurrentProgress ? GONE : VISIBLE);
    }

    private void setTypedArray(TypedArray types) {
        mFgColor = types.getColor(0, DEFAULT_FG_COLOR);
        mBgColor = types.getColor(1, DEFAULT_BG_COLOR);

        // The default of 6dp is converted to pixels, so both branches yield pixels.
        strokeWidth = types.getDimension(7, ResourceUtils.dpToPx(getContext(), 6));

        showPercent = types.getBoolean(8, true);

        mPerCentTextSize = types.getDimension(4, 10f);

        mProgressValueTextSize = types.getDimension(5, 35f);
        mProgressLabelTextSize = types.getDimension(6, 11f);

        mPercentExplainLabelSize = types.getDimension(13, 12f);

        mPerCentTextColor = types.getColor(3, mFgColor);

        mPercentLabel = types.getString(10);

        mPercentTotalLabel = types.getString(11);

        isShowTxtAnim = types.getBoolean(9, true);

        mPercentExplainLabel = types.getString(12);

        // post queues the runnable rather than running it now, so it runs after initView has
        // created mTvPerCent, which setPerText writes to.
        setPerCent(types.getInteger(2, 0));

        // Every attribute is read above this line; the array must not be used after it is
        // recycled.
        types.recycle();
    }

    private LinearLayout.LayoutParams getDefaultLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
        percentLayoutView.setVisibility(showPercent ? VISIBLE : GONE);
        innerTextLayout.setVisibility(showPercent ? GONE : VISIBLE);
    }

    public void setOnlyShowCurrentProgress(boolean onlyShowCurrentProgress) {
        this.onlyShowCurrentProgress = onlyShowCurrentProgress;
        txtTotalProgressValue.setVisibility(onlyShowCurrentProgress ? GONE : VISIBLE);
        txtTotalProgressLabel.setVisibility(onlyShowCurrentProgress ? GONE : VISIBLE);
    }

    public boolean isOnlyShowCurrentProgress() {
        return onlyShowCurrentProgress;
    }

    public boolean isShowPercent() {
        return showPercent;
    }

    private void setPerText(int per) {
        // Does nothing when the value/label group is shown. The span doubles the size of the whole
        // text, for example "45%".
        if (showPercent) {
            String text = per + "%";
            Spannable sp = new Spannable.Factory().newSpannable(text);
            sp.setSpan(new RelativeSizeSpan(2f), 0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvPerCent.setText(sp);
        }
    }

    public void setPerTextColor(int color) {
        mTvPerCent.setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The Paint is made once and reused on every frame.
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setFilterBitmap(true);
        }

        // The ring is drawn first; the child text views are painted over it afterwards by the
        // normal child dispatch.
        drawSectorProgressBar(canvas, mPaint);
        super.onDraw(canvas);
    }

    /**
     * 画自定义扇形进度条
     */
    private void drawSectorProgressBar(Canvas canvas, Paint paint) {

        // Integer math: 45% gives 16200 / 100 = 162 degrees, and 100% gives a full 360.
        int sweepAngle = 360 * mDrawPerCent / 100; // 扇形的角度

        // strokeWidth is already in pixels, as returned by getDimension or converted from the dp
        // default.
        int adapterSwitchLine = (int) strokeWidth;
        // Insetting by the full stroke width keeps the stroke, which is centered on the arc path,
        // inside the view bounds.
        RectF rectF = new RectF(adapterSwitchLine, adapterSwitchLine, getWidth()
                - adapterSwitchLine, getHeight() - adapterSwitchLine);

        paint.setStrokeWidth(adapterSwitchLine);

        paint.setColor(mBgColor);
        // -90 degrees is the 12 o'clock position, and positive sweeps go clockwise.
        drawCornerArc(rectF, -90, 360, adapterSwitchLine >> 1, canvas, paint);

        paint.setColor(mFgColor);

        //around shadow; color and style is optonal
        paint.setShadowLayer(8, 0, 6, 0x0f000000);

        drawCornerArc(rectF, -90, sweepAngle, adapterSwitchLine >> 1, canvas,
                paint);
    }

    /**
     * 画弧形
     *
     * @param rectF 弧形所在矩形区域
     * @param start 开始角度
     * @param sweep 扫过角度
     * @param r     半径(未使用)
     */
    private void drawCornerArc(RectF rectF, float start, float sweep, int r,
                               Canvas canvas, Paint paint) {

        // useCenter is false, so an open arc is stroked with no lines to the center.
        canvas.drawArc(rectF, start, sweep, false, paint);
    }

    /**
     * Only stores the target, with no range limit. If the runnable is already running, it picks up
     * the new target on its next frame.
     */
    public void setPerCent(int perCent) {
        mPerCent = perCent;
        if (!isPlaying) {
            isPlaying = true;
            post(mDrawRunnable);
        }
    }

    public void setProgress(float progressValue, float totalProgressvalue) {
        txtProgressValue.setText(getFloatDec(progressValue));
        txtTotalProgressValue.setText(getFloatDec(totalProgressvalue));
        // The percent comes from the ratio, for example 30 of 120 gives 25. A total of 0 makes the
        // float division Infinity (cast to Integer.MAX_VALUE) or NaN (cast to 0).
        setPerCent((int) (100 * progressValue / totalProgressvalue));
    }

    /**
     * These overloads write the percent text directly and leave mPerCent alone, so the ring does
     * not move. A running animation can still overwrite the text through setPerText.
     */
    public void setProgress(float progressValue, float totalProgressvalue, String percentValue) {
        txtProgressValue.setText(getFloatDec(progressValue));
        txtTotalProgressValue.setText(getFloatDec(totalProgressvalue));
        mTvPerCent.setText(percentValue);
    }

    public void setProgress(float progressValue, float totalProgressvalue, Spanned percentValueSpan) {

        txtProgressValue.setText(getFloatDec(progressValue));
        txtTotalProgressValue.setText(getFloatDec(totalProgressvalue));
        mTvPerCent.setText(percentValueSpan);
    }


    /**
     * Rounds half up to two decimals, then drops the fraction if it is zero: 3.0 gives "3", and
     * 2.456 gives "2.46".
     */
    public static String getFloatDec(float value) {
        BigDecimal bd = new BigDecimal(value);
        value = bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return isDec(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    private static boolean isDec(float value) {
        // Compares the integer part times 100 with the value times 100, truncated. For 3.0 both
        // are 300 (true); for 2.5 it is 200 against 250 (false).
        if ((int) value * 100 == (int) (value * 100)) {
            return true;
        } else return false;
    }
}
