/*
 * Adds a show/hide password button to the clear field, drawn in the outermost end slot, with the
 * clear icon pushed one slot inward. Construction reads the starting state from styleable index 0
 * and applies it through setVisible. It then grows the parent's mRight by one button plus one gap,
 * so the padding, the clear icon and its hit area all shift. An ACTION_UP tap on the button's slot
 * switches the input type between plain text and password.
 */
package com.nd.sdp.uc.nduc.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.util.CommonUtils;


public class PasswordEditText extends ClearEditText {
    private static final int INVISIBLE = R.drawable.skin_uc_component_phonebingding_icon_password_invisible;
    private static final int VISIBLE = R.drawable.skin_uc_component_phonebingding_icon_password_visible;
    private boolean mIsVisible = false;
    private Bitmap mBitmapInvisible;
    private Bitmap mBitmapVisible;
    private int mWidth; //按钮宽度
    private int mActionId;
    private int mInterval;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        setSingleLine();
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        if (typeArray != null) {
            mIsVisible = typeArray.getBoolean(0, false);
            typeArray.recycle();
        }
        setVisible(mIsVisible);
        // The superclass constructor has already run its own init, so these are pixel sizes. At
        // density 2 the added offset is 40 + 20 = 60 px, making the end padding 80 + 60 = 140.
        mWidth = getWidthClear();
        mInterval = getInterval();
        addRight(mWidth + mInterval); //可见按钮距离右边的间距
        mBitmapInvisible = createBitmap(INVISIBLE, context);
        mBitmapVisible = createBitmap(VISIBLE, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height;
        // An icon wider than it is tall keeps its aspect ratio inside the button width, e.g. a 48
        // by 32 bitmap with a 40 px button is 32 * 40 / 48 ≈ 27 px high. Otherwise the slot is a
        // full square. The visible bitmap's shape sizes both icons.
        if (mBitmapVisible.getWidth() > mBitmapVisible.getHeight()) {
            float radio = mWidth * 1.0f / mBitmapVisible.getWidth(); //确定比例
            height = Math.round(mBitmapVisible.getHeight() * radio);
        } else {
            height = getWidthClear();
        }

        int left;
        int right;
        // This slot ignores mRight and sits one gap in from the edge, so it stays outermost.
        if (CommonUtils.isRtl()) { //if the direction is RTL
            left = getScrollX() + mInterval;
            right = left + mWidth;
        } else {
            right = getWidth() + getScrollX() - mInterval;
            left = right - mWidth;
        }

        int top = (getHeight() - height) / 2;
        int bottom = top + height;

        Rect rect = new Rect(left, top, right, bottom);

        canvas.drawBitmap(mIsVisible ? mBitmapVisible : mBitmapInvisible,
                null, rect, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test uses the slot onDraw uses, with the edges excluded. The event always goes
        // on to super, where the clear button's own hit test also runs.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //根据X位置判断按钮
            float x = event.getX(); //触点X轴位置
            boolean fVisibleBtnClick = false;
            if (CommonUtils.isRtl()) { //if the direction is RTL
                fVisibleBtnClick = x > mInterval && x < mInterval + mWidth;
            } else {
                fVisibleBtnClick = getWidth() - mWidth - mInterval < x
                        && x < getWidth() - mInterval;
            }

            if (fVisibleBtnClick) {
                setVisible(!mIsVisible);
            }
        }

        return super.onTouchEvent(event);
    }

    public void setVisible(boolean fVisible) {
        mIsVisible = fVisible;

        //InputType要在TextAlignment和TextDirection设置之前，否则会恢复默认值
        int selection = getSelectionEnd(); //InputType变可读型会把光标移到字符串末尾，所以先保持位置
        if (fVisible) {
            setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
            setTextDirection(TEXT_ALIGNMENT_VIEW_START);
        } else {
            // The password variation masks the characters; the visible branch leaves it out.
            setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        setSelection(selection);
    }

    public void setActionId(int actionId) {
        mActionId = actionId;
    }
}
