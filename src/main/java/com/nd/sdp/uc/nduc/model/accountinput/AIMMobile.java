/*
 * Configures the base account input for mobile number entry with a numeric keyboard. When the
 * region feature is on, a region code item is shown from the start. The region code comes from the
 * Builder or a RegionCodeUtil default. Picking a region in the chooser that onSelectMobileRegion
 * opens with request code 2 replaces it through onResult, and getValidMobile uses it to check the
 * typed number. Text and focus changes are only passed on to optional listeners set on the
 * Builder, whose single params holder build() passes to the private constructor.
 */
package com.nd.sdp.uc.nduc.model.accountinput;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.ui.activity.UcChooseRegionCodeActivity;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.RegionCodeUtil;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.smartcan.commons.util.logger.Logger;

public class AIMMobile extends AccountInputModule {

    private final static String TAG = AIMMobile.class.getSimpleName();
    /**
     * Set in the constructor and replaced only by onResult; getValidMobile checks the number
     * against its current value.
     */
    private String mMobileRegionCode;

    private AIMMobileParams mP;

    private AIMMobile(AIMMobileParams p) {
        super(p.mldController);
        mP = p;
        if (Boolean.FALSE) {
            // 保留对 ImAppFix 类的引用，不会执行
            System.out.println(ImAppFix.class);
        }

        mMobileRegionCode = p.mobileRegionCode;
        // Null and empty both count as unset, so the RegionCodeUtil default is used in either
        // case.
        if (TextUtils.isEmpty(mMobileRegionCode)) {
            mMobileRegionCode = RegionCodeUtil.getRegionCodeStr();
        }

        if (!TextUtils.isEmpty(mP.mobile)) {
            // Prefill is skipped for a null or empty mobile, leaving the field as the base class
            // set it up.
            setAccountItemTextString(p.mobile);
        }

        // 初始化输入框
        if (openMobileRegion()) {
            // Made visible here because nothing in this class changes the item's visibility
            // afterwards, unlike the mixed mobile-or-email input.
            setMobileRegionItemVisibility(View.VISIBLE);
            setMobileRegionItemTextString(mMobileRegionCode);
        }
        setAccountItemHintId(R.string.nduc_input_mobile_number);
        // Number class so the soft keyboard offers digits; the region code lives in its own item,
        // not in this field.
        setAccountItemInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public String getMobileRegionCode() {
        return mMobileRegionCode;
    }

    @Override
    protected void onAccountTextChanged(Editable s) {
        if (mP.onAccountTextChangeListener != null) {
            // The listener is optional; with none set, text changes stop here.
            mP.onAccountTextChangeListener.afterTextChanged(s);
        }
    }

    @Override
    protected void onAccountItemFocusChanged(boolean hasFocus) {
        if (mP.onFocusChangeListener != null) {
            // The View argument is always null here, so listeners must rely on hasFocus alone.
            mP.onFocusChangeListener.onFocusChange(null, hasFocus);
        }
    }

    public String getValidMobile() {
        String resultMobile = getAccount();
        // The result depends on whether the region item is enabled and on the current region code,
        // so the same digits can pass under one region and fail under another.
        boolean isValid = ValidatorUtil.isValidMobile(resultMobile, openMobileRegion(), mMobileRegionCode);
        if (!isValid) {
            resultMobile = "";
        }
        // Either the exact typed text or "", never a trimmed or reformatted number.
        return resultMobile;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Request code 2 matches the one onSelectMobileRegion uses; cancelled results or a null
        // bundle leave the region code unchanged.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            int regionCode = data.getInt("RegionCode", 0);

            // A missing "RegionCode" key reads as 0 and is ignored along with any non-positive
            // value, so only a real pick updates the code and its displayed text.
            if (regionCode > 0) {
                mMobileRegionCode = RegionCodeUtil.getRegionCodeStr(regionCode);
                setMobileRegionItemTextString(mMobileRegionCode);
            }
        }
    }

    @Override
    public void onSelectMobileRegion() {
        // ClickUtils decides whether this tap comes too soon after an earlier one; if so, only a
        // warning is logged and the chooser is not opened.
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        startActivityForResult(2, UcChooseRegionCodeActivity.class, null, AIMMobile.this);
    }

    public static class Builder {

        private AIMMobileParams mP;

        private Builder(MldController mldController) {
            mP = new AIMMobileParams();
            mP.mldController = mldController;

            if (Boolean.FALSE) {
                // 保留对 ImAppFix 类的引用，不会执行
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Stored as given; the constructor skips the prefill when it is null or empty.
         */
        public Builder withMobile(String mobile) {
            mP.mobile = mobile;
            return this;
        }

        public Builder withMobileRegionCode(String mobileRegionCode) {
            mP.mobileRegionCode = mobileRegionCode;
            return this;
        }

        public Builder setOnAccountTextChangeListener(TextWatcherAdapter onAccountTextChangeListener) {
            mP.onAccountTextChangeListener = onAccountTextChangeListener;
            return this;
        }

        public Builder setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
            mP.onFocusChangeListener = onFocusChangeListener;
            return this;
        }

        public static Builder create(MldController mldController) {
            return new Builder(mldController);
        }

        public AIMMobile build() {
            return new AIMMobile(mP);
        }
    }


    private static class AIMMobileParams {
        private MldController mldController;
        private String mobile;
        private String mobileRegionCode;
        private TextWatcherAdapter onAccountTextChangeListener;
        private View.OnFocusChangeListener onFocusChangeListener;

        private AIMMobileParams() {
            if (Boolean.FALSE) {
                // 保留对 ImAppFix 类的引用，不会执行
                System.out.println(ImAppFix.class);
            }
        }
    }

}
