/*
 * Configures the base account input for email entry. It can prefill the field with a given
 * address, sets an email hint and an email keyboard, and passes text and focus changes on to
 * optional listeners. Callers read the entry back through getValidEmail, which blanks any text
 * that fails the email check, and the domain suffix comes from ConfigPropertyHelper. A Builder
 * fills one params holder that build() passes to the private constructor, and the module keeps
 * that holder as mP.
 */
package com.nd.sdp.uc.nduc.model.accountinput;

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
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.smartcan.commons.util.logger.Logger;

public class AIMEmail extends AccountInputModule {

    private final static String TAG = AIMEmail.class.getSimpleName();

    /**
     * Same object the Builder filled, so listeners set on that Builder after build() are still the
     * ones called here.
     */
    private AIMEmailParams mP;

    private AIMEmail(AIMEmailParams p) {
        super(p.mldController);
        mP = p;
        if (Boolean.FALSE) {
            // 保留对 ImAppFix 类的引用，不会执行
            System.out.println(ImAppFix.class);
        }

        // Prefill only when an address was given; a null or empty email leaves the field as the
        // base class set it up.
        if (!TextUtils.isEmpty(mP.email)) {
            setAccountItemTextString(mP.email);
        }

        // 初始化输入框
        setAccountItemHintId(R.string.nduc_input_email);
        // Text class with the email-address variation; changing it changes the soft keyboard
        // offered for email entry.
        setAccountItemInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    protected void onAccountTextChanged(Editable s) {
        if (mP.onAccountTextChangeListener != null) {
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

    @Override
    public void onSelectMobileRegion() {
        // ClickUtils decides whether this tap comes too soon after an earlier one; if so, only a
        // warning is logged and no screen opens.
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        // Opens the region chooser under request code 2 with no extras; this class does not
        // override onResult, so no region code is read back here.
        startActivityForResult(2, UcChooseRegionCodeActivity.class, null, AIMEmail.this);
    }

    public String getValidEmail() {

        // The typed text is returned unchanged when ValidatorUtil.isEmail accepts it; otherwise
        // the result is an empty string.
        String resultEmail = getAccount();
        boolean isValid = ValidatorUtil.isEmail(resultEmail);
        if (!isValid) {
            resultEmail = "";
        }
        // A caller gets either the exact typed text or "", so it should test for emptiness rather
        // than for null.
        return resultEmail;
    }

    @Override
    public String getEmailSuffix() {
        // Fetched from the helper on every call, not stored in this module.
        return ConfigPropertyHelper.getEmailSuffix();
    }

    public static class Builder {

        private AIMEmailParams mP;

        private Builder(MldController mldController) {
            mP = new AIMEmailParams();
            mP.mldController = mldController;

            if (Boolean.FALSE) {
                // 保留对 ImAppFix 类的引用，不会执行
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * A null or empty value is stored but skipped by the constructor's prefill check.
         */
        public Builder withEmail(String email) {
            mP.email = email;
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

        public AIMEmail build() {
            return new AIMEmail(mP);
        }
    }


    private static class AIMEmailParams {
        private MldController mldController;
        private String email;
        private TextWatcherAdapter onAccountTextChangeListener;
        private View.OnFocusChangeListener onFocusChangeListener;

        private AIMEmailParams() {
            if (Boolean.FALSE) {
                // 保留对 ImAppFix 类的引用，不会执行
                System.out.println(ImAppFix.class);
            }
        }
    }

}
