/*
 * Configures the base account input so that one plain-text field can take either a mobile number
 * or an email address. While the text looks like a phone number, a region code item is shown
 * beside it. The region code starts from the Builder's value or a RegionCodeUtil default. It can
 * be changed through the chooser that onSelectMobileRegion opens with request code 2, whose result
 * comes back through onResult, and getValidMobile then uses it. getValidMobile and getValidEmail
 * each check the same typed text and return it or "", so a caller can try both to learn which kind
 * was entered.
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
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.ui.activity.UcChooseRegionCodeActivity;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.RegionCodeUtil;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.smartcan.commons.util.logger.Logger;

public class AIMMixedMobileOrEmail extends AccountInputModule {

    private final static String TAG = AIMMixedMobileOrEmail.class.getSimpleName();
    /**
     * Set in the constructor and replaced only by onResult; getValidMobile validates against
     * whatever it holds at call time.
     */
    private String mMobileRegionCode;

    private AIMMixedMobileOrEmailParams mP;

    private AIMMixedMobileOrEmail(AIMMixedMobileOrEmailParams p) {
        super(p.mldController);
        mP = p;

        if (Boolean.FALSE) {
            // 保留对 ImAppFix 类的引用，不会执行
            System.out.println(ImAppFix.class);
        }

        mMobileRegionCode = p.mobileRegionCode;
        // Null and empty both count as unset, so withMobileRegionCode("") also falls back to the
        // default.
        if (TextUtils.isEmpty(mMobileRegionCode)) {
            mMobileRegionCode = RegionCodeUtil.getRegionCodeStr();
        }

        if (!TextUtils.isEmpty(mP.account)) {
            setAccountItemTextString(mP.account);
        }

        // 初始化输入框
        if (openMobileRegion()) {
            // Only the region text is set here; whether the item is visible is left to
            // onAccountTextChanged, which reacts to the typed text.
            setMobileRegionItemTextString(mMobileRegionCode);
        }
        setAccountItemHintId(R.string.nduc_please_input_mobile_or_email);
        // Plain text rather than a number class, because the same field must also accept letters
        // and '@' for emails.
        setAccountItemInputType(InputType.TYPE_CLASS_TEXT);
    }

    public String getMobileRegionCode() {
        return mMobileRegionCode;
    }

    @Override
    protected void onAccountItemFocusChanged(boolean hasFocus) {
        if (mP.onFocusChangeListener != null) {
            mP.onFocusChangeListener.onFocusChange(null, hasFocus);
        }
    }

    @Override
    protected void onAccountTextChanged(Editable s) {
        if (openMobileRegion()) {
            // 控制显示地理类型部分
            boolean isNumber = ValidatorUtil.isNumbers(s);
            // Shown only for text that ValidatorUtil.isNumbers accepts and that has at least four
            // characters: "1380" can show it, while "138" never does. INVISIBLE keeps the item's
            // space in the layout, so the field does not shift as the user types.
            int visibility = isNumber && s.length() >= 4 ? View.VISIBLE : View.INVISIBLE;
            setMobileRegionItemVisibility(visibility);
        }

        // Runs after the visibility update, so a listener sees the region item already matching
        // the new text.
        if (mP.onAccountTextChangeListener != null) {
            mP.onAccountTextChangeListener.afterTextChanged(s);
        }
    }

    @Override
    public void onSelectMobileRegion() {
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        startActivityForResult(2, UcChooseRegionCodeActivity.class, null, AIMMixedMobileOrEmail.this);
    }

    public String getValidMobile() {
        String resultMobile = getAccount();
        // The result depends on whether the region item is enabled and on the current region code,
        // so picking another region can change the outcome for the same text.
        boolean isValid = ValidatorUtil.isValidMobile(resultMobile, openMobileRegion(), mMobileRegionCode);
        if (!isValid) {
            resultMobile = "";
        }
        return resultMobile;
    }

    public String getValidEmail() {

        String resultEmail = getAccount();
        boolean isValid = ValidatorUtil.isEmail(resultEmail);
        // Invalid text becomes "", the same empty-result rule as getValidMobile.
        if (!isValid) {
            resultEmail = "";
        }
        return resultEmail;
    }

    @Override
    public String getEmailSuffix() {
        return ConfigPropertyHelper.getEmailSuffix();
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Only handles a successful result with a non-null bundle for request code 2, the code
        // onSelectMobileRegion uses; anything else leaves the region code unchanged.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            int regionCode = data.getInt("RegionCode", 0);

            // A missing "RegionCode" key reads as 0, and any non-positive value is ignored, so the
            // previous code stays; a positive value is converted to its string form and shown.
            if (regionCode > 0) {
                mMobileRegionCode = RegionCodeUtil.getRegionCodeStr(regionCode);
                setMobileRegionItemTextString(mMobileRegionCode);
            }
        }
    }

    public static class Builder {

        private AIMMixedMobileOrEmailParams mP;

        private Builder(MldController mldController) {
            mP = new AIMMixedMobileOrEmailParams();
            mP.mldController = mldController;

            if (Boolean.FALSE) {
                // 保留对 ImAppFix 类的引用，不会执行
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Stored as the generic account text and prefilled as given, whether it holds a mobile
         * number or an email.
         */
        public Builder withAccount(String mobile) {
            mP.account = mobile;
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

        public AIMMixedMobileOrEmail build() {
            return new AIMMixedMobileOrEmail(mP);
        }
    }


    private static class AIMMixedMobileOrEmailParams {
        private MldController mldController;
        private String account;
        private String mobileRegionCode;
        private TextWatcherAdapter onAccountTextChangeListener;
        private View.OnFocusChangeListener onFocusChangeListener;

        private AIMMixedMobileOrEmailParams() {
            if (Boolean.FALSE) {
                // 保留对 ImAppFix 类的引用，不会执行
                System.out.println(ImAppFix.class);
            }
        }
    }


}
