package com.nd.module_im.group.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * The group join password's input: a row of boxes, one a character, each typed character shown as
 * a dot; it takes at most the password's length.
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int DEFAULT_PASSWORD_LENGTH = 4;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPasswordLength = DEFAULT_PASSWORD_LENGTH;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(Color.GRAY);
        mDotPaint.setColor(Color.BLACK);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPasswordLength)});
    }

    /** How many characters the password has (the input submits when it holds that many). */
    public int getPasswordLength() {
        return mPasswordLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float boxWidth = (float) width / mPasswordLength;
        float inset = mBoxPaint.getStrokeWidth() / 2;
        for (int i = 0; i < mPasswordLength; i++) {
            float left = i * boxWidth;
            canvas.drawRect(left + inset, inset, left + boxWidth - inset, height - inset, mBoxPaint);
        }
        int typed = getText() == null ? 0 : getText().length();
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < typed && i < mPasswordLength; i++) {
            canvas.drawCircle(i * boxWidth + boxWidth / 2, height / 2f, radius, mDotPaint);
        }
    }
}
