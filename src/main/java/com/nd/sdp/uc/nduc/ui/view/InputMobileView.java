package com.nd.sdp.uc.nduc.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * 手机号输入框：左边是区号（如 "+86"），右边是号码。
 */
public class InputMobileView extends LinearLayout {

    private final TextView mRegion;
    private final EditText mMobile;

    public InputMobileView(Context context) {
        this(context, null);
    }

    public InputMobileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mRegion = new TextView(context);
        addView(mRegion, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMobile = new EditText(context);
        mMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        mMobile.setHint(R.string.nduc_input_mobile_number);
        addView(mMobile, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * @param regionCode  区号，如 "+86"
     * @param displayName 地区名称（作为区号的说明）
     */
    public void setRegionCode(String regionCode, String displayName) {
        mRegion.setText(regionCode);
        mRegion.setContentDescription(displayName);
    }

    public void setMobilePhone(String mobile) {
        mMobile.setText(mobile);
    }

    public String getMobilePhone() {
        return mMobile.getText().toString().trim();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mMobile.setEnabled(enabled);
        mRegion.setEnabled(enabled);
    }
}
