/*
 * Draws numeric badges. A number, given directly or parsed from a digit string, becomes the render
 * text, capped at "99+". The text's length then picks one of three fixed pills, all 15dp high.
 * Zero or less produces no text, so nothing is drawn.
 */
package com.nd.sdp.android.common.ui.badge.strategy;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.badge.IBadge;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NumStrategy extends AbsCommonStrategy {

    private String mRenderText;
    private int mNumber;

    private final RectF RECT_1_NUM = new RectF(); // 适用1--9
    private final RectF RECT_2_NUM = new RectF(); // 适用10--99
    private final RectF RECT_3_NUM = new RectF(); // 适用99+

    public NumStrategy(Context c) {
        // The pill widths are 15, 22 and 28dp. Without a Context the fallbacks are 30, 44 and
        // 56px, double the dp values.
        float h = (null != c) ? ResourceUtils.dpToPx(c, 15) : 30;
        RECT_1_NUM.right = h;
        RECT_1_NUM.bottom = h;

        RECT_2_NUM.right = (null != c) ? ResourceUtils.dpToPx(c, 22) : 44;
        RECT_2_NUM.bottom = h;

        RECT_3_NUM.right = (null != c) ? ResourceUtils.dpToPx(c, 28) : 56;
        RECT_3_NUM.bottom = h;
    }

    private NumStrategy(){
        this(null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setNumber(int num) {
        mNumber = num;
        generateRenderText();
    }

    @Override
    public void setText(String txt) {
        try {
            mNumber = 0;
            // Empty or non-digit text leaves the number at 0 and hides the badge. Only the first
            // six characters are parsed, which keeps parseInt within int range: "1234567" becomes
            // 123456 and is shown as "99+".
            if(!TextUtils.isEmpty(txt) && TextUtils.isDigitsOnly(txt)){
                mNumber = Integer.parseInt(txt.length() > 6 ? txt.substring(0, 6) : txt);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        generateRenderText();
    }

    @Override
    public String getType() {
        return IBadge.TYPE_NUM;
    }

    @Override
    public String getRenderText() {
        return mRenderText;
    }

    @Override
    public RectF getMeasureWH(Paint p) {
        // Text of length 1 gets the 15dp square, length 2 the 22dp pill, and "99+" the 28dp pill.
        // Empty text falls back to the one-digit rectangle.
        return TextUtils.isEmpty(mRenderText) ? RECT_1_NUM : (mRenderText.length() == 1 ? RECT_1_NUM : (mRenderText.length() == 2 ? RECT_2_NUM : RECT_3_NUM));
    }

    @Override
    public boolean drawOrNot() {
        return !TextUtils.isEmpty(mRenderText);
    }

    private void generateRenderText(){
        // For example, 5 gives "5", 42 gives "42", 100 gives "99+", and 0 gives null, which
        // drawOrNot reports as nothing to draw.
        if(mNumber <= 0){
            mRenderText = null;
        }else{
            mRenderText = mNumber > 99 ? "99+" : String.valueOf(mNumber);
        }
    }

}
