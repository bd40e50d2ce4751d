/*
 * Sets up the shared login screen for 101-account login with password, using login mode 4. The
 * constructor builds an account input module and attaches the text and focus listeners declared
 * here. The Complete button is enabled only when both the account and the password are non-empty,
 * because each field's change hook checks the other field. Validation uses ValidatorUtil in two
 * places: once as a warning when the account field loses focus, and again in checkParams before
 * login.
 */
package com.nd.sdp.uc.nduc.view.login.acount101;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.accountinput.AIMAccount101;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.Map;

/**
 * 101 登录的 fragment 的 viewModel
 *
 */
public class Account101LoginViewModel extends LoginFragmentViewModel {

    private AIMAccount101 mAccountInputModule;
    /**
     * Pairs with onPasswordInputTextChanged, since each side reads the other field. For example,
     * typing "abc" while the password is still empty keeps the button disabled.
     */
    private TextWatcherAdapter mOnAccountTextChangeListener = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            setCompleteButtonEnable(!TextUtils.isEmpty(s) &&
                    !TextUtils.isEmpty(getPasswordInput()));
        }
    };

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The check runs only when focus leaves the field. An empty account gets no toast;
            // only a non-empty account that fails validation does.
            if (!hasFocus) {
                String account = getAccount();
                if (!TextUtils.isEmpty(account) && !isValidAccount101(account)) {
                    toast(R.string.nduc_input_correct_account);
                }
            }
        }
    };

    public Account101LoginViewModel() {
        super();
        init();
    }

    private void init() {
        initCommonViews();
        // The module is built with both listeners, so typing and focus changes in the account
        // field reach the two handlers above.
        mAccountInputModule = AIMAccount101.Builder.create(getMldController())
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .setOnFocusChangeListener(mOnFocusChangeListener)
                .build();
        setSubtitleText(R.string.nduc_101_account_login_subtitle);
        setPasswordInputVisibility(View.VISIBLE);
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        // Login name type 4 here matches the value returned by getCurrentLoginMode.
        return BundleHelper.create()
                .withAccount(getAccount())
                .withPassword(getPasswordInput())
                .withLoginNameType(4)
                .build();
    }

    @Override
    protected String getAccount() {
        return mAccountInputModule.getAccount();
    }

    @Override
    public AccountInputModule getAccountInputModule() {
        return mAccountInputModule;
    }

    @Override
    protected int getCurrentLoginMode() {
        return 4;
    }

    @Override
    protected boolean checkParams() {
        // Uses the same validator as the focus check, so an account that triggered the toast also
        // fails here.
        return isValidAccount101(getAccount());
    }

    @Override
    protected Map<String, Object> getOtherParams() {
        return OtherParamsBuilder.create()
                .withLoginNameType("101_login_name")
                .build();
    }

    @Override
    protected String getLoginName() {
        // The login name is the account exactly as typed, with no region prefix.
        return getAccount();
    }

    private boolean isValidAccount101(String account) {
        return ValidatorUtil.isValidAccount101(account);
    }

    @Override
    protected void onPasswordInputTextChanged(Editable s) {
        setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getAccount()));
    }
}
