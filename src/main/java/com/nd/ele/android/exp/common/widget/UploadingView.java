/*
 * Draws an upload progress overlay: a filled wedge over the part not yet done, which shrinks as
 * progress goes from 0 to 100, with an optional centred percentage label. Every constructor leads
 * into init. init creates both paints, reads the XML attributes, then pushes the colour and size
 * into the paints through the public setters. Each setter updates a field or paint and calls
 * postInvalidate, so onDraw later reads progress, hasText and the two paints. getProgress and
 * setProgress lock on the view, but onDraw and reset read and write progress without that lock.
 */
package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

import unnamed.R;

public class UploadingView extends View {

    private Paint textPaint;// 字体画笔
    private Paint layerPaint;// 扇形画笔

    /**
     * setProgress keeps this in [0, 100], while a value read from XML is stored as given.
     */
    private int progress;//进度值 --> 取值范围[0, 100] 错误状态 -> progress < 0

    //region 对应的styleable xml attr
    private int textColor;//字体颜色
    private int layerColor;//扇形颜色
    private float textSize;
    /**
     * When false, onDraw draws only the wedge and skips the label.
     */
    private boolean hasText; // 有文字百分比
    //endregion

    /**
     * constructor
     *
     * @param context
     */
    public UploadingView(Context context) {
        // Chains to the three-argument constructor, so init runs exactly once on every
        // construction path.
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * constructor
     *
     * @param context
     * @param attrs
     */
    public UploadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * constructor
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public UploadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void obtainAttributes(AttributeSet attrs) {
        // Each value below falls back to the default given here when the attribute is absent, and
        // the TypedArray is recycled once all reads are done.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.UploadingView);

        progress = ta.getInteger(R.styleable.UploadingView_progress, 0);
        layerColor = ta.getColor(R.styleable.UploadingView_recoverColor, 0x33333333);
        textColor = ta.getColor(R.styleable.UploadingView_textColor, 0xFFFFFFFF);
        // A default of 13 comes back as 13 pixels, while an XML dimension is converted to whole
        // pixels.
        textSize = ta.getDimensionPixelOffset(R.styleable.UploadingView_textSize, 13);
        hasText = ta.getBoolean(R.styleable.UploadingView_hasText, true);

        ta.recycle();
    }

    /**
     * 初始化画笔等
     *
     * @param attrs
     */
    void init(AttributeSet attrs) {
        // The paints must exist before the setters at the end of init run, because the setters
        // write into them.
        textPaint = new Paint();
        textPaint.setStrokeWidth(0);
        textPaint.setAntiAlias(true);
        layerPaint = new Paint();
        layerPaint.setStyle(Paint.Style.FILL);

        obtainAttributes(attrs);

        // These calls copy the attribute values into the paints; progress and hasText need no
        // paint, so they are not re-applied.
        setTextColor(textColor);
        setTextSize(textSize);
        setLayerColor(layerColor);
    }

    /**
     * 设置字体大小
     *
     * @param size
     */
    public UploadingView setTextSize(float size) {

        this.textPaint.setTextSize(size);
        postInvalidate();

        return this;
    }

    /**
     * 设置字体颜色
     *
     * @param textColor
     */
    public UploadingView setTextColor(int textColor) {
        this.textColor = textColor;
        this.textPaint.setColor(textColor);
        postInvalidate();

        return this;
    }

    public UploadingView setLayerColor(int recoverColor) {
        this.layerColor = recoverColor;
        this.layerPaint.setColor(recoverColor);
        postInvalidate();

        return this;
    }

    public UploadingView setHasText(boolean hasText) {
        this.hasText = hasText;
        postInvalidate();

        return this;
    }

    //region getter && setter

    /**
     * 返回当前进度 负数代表失败 否则代表进度百分比
     *
     * @return
     */
    synchronized public int getProgress() {
        return progress;
    }

    /**
     * 进度 --> progress 取值范围[0, 100]
     *
     * @param progress
     */
    synchronized public void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }

        // Values above 100 are clamped, so 130 becomes 100; negatives have already thrown, so this
        // path cannot set the negative error state.
        this.progress = progress >= 100 ? 100 : progress;
        setLayerColor(layerColor);
        postInvalidate();
    }
    //endregion

    /**
     * 重置状态
     */
    public void reset() {
        // Writes progress directly without the lock that setProgress takes, then restores the
        // wedge colour from layerColor.
        this.progress = 0;
        layerPaint.setColor(layerColor);
        postInvalidate();
    }

    /**
     * 返回当前是否为失败状态
     *
     * @return true 失败状态 false 正常进度状态
     */
    public boolean isError() {
        return progress < 0;
    }

    //region onDraw
    @Override
    protected void onDraw(Canvas canvas) {
        // Only a value above 100 read from XML can reach this check, because setProgress clamps.
        if (progress > 100) {
            return;
        }

        int currentProgress = this.progress;
        float per = currentProgress / 100f;
        // With progress 25, per is 0.25 and sweepAngle is 270, so the wedge covers the three
        // quarters not yet done; at 100 the sweep is 0 and nothing is filled.
        float sweepAngle = 360f - (360 * per);

        // 向外扩展绘制区域，使扇形覆盖整个视图
        int h = (int) (0.5 * getWidth() * Math.sin(Math.toRadians(30)));
        int top = -h;
        int left = -h;
        int right = getWidth() + h;
        int bottom = getHeight() + h;
        RectF oval = new RectF(left, top, right, bottom);

        //绘制扇形
        canvas.drawArc(oval, 270, -sweepAngle, true, layerPaint);

        // ascent is negative, so subtracting descent + ascent and halving puts the text's visual
        // middle on the view's centre line; x centres the measured string width.
        if (hasText) {
            //绘制文字
            canvas.drawText(progress + "%",
                    (getWidth() - textPaint.measureText(progress + "%")) / 2,
                    (getHeight() - (textPaint.descent() + textPaint.ascent())) / 2,
                    textPaint);
        }
    }
    //endregion

}
