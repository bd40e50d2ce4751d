/*
 * Drives the login screen where the user signs in with a user code inside an organisation, plus a
 * password. init builds the org-user-code input module with three listeners. The account and
 * org-selection text watchers, together with onPasswordInputTextChanged, enable the complete
 * button only when the account, org code and password are all non-empty. The overridden hooks give
 * the base login flow a login name of account@orgCode, org fields in the check bundle, and
 * org_user_code as the name type in other params. onCleared forwards clearing to the input module
 * after the base class.
 */
package com.nd.sdp.uc.nduc.view.login.orgusercode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.accountinput.AIMOrgUserCode;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.Map;

public class OrgUserCodeLoginViewModel extends LoginFragmentViewModel {
    private static final String TAG = OrgUserCodeLoginViewModel.class.getSimpleName();
    private AIMOrgUserCode mAccountInputModule;

    private TextWatcherAdapter mOnAccountTextChangeListener = new TextWatcherAdapter() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Tests the changed account text and reads the org code and password, so whichever of
            // the three fields changes last completes the check.
            setCompleteButtonEnable(!TextUtils.isEmpty(s)
                    && !TextUtils.isEmpty(mAccountInputModule.getOrgCode())
                    && !TextUtils.isEmpty(getPasswordInput()));
        }
    };

    private TextWatcherAdapter mOnOrgSelectItemTextChangeListener = new TextWatcherAdapter() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Here the changed text is the org selection, so the account and password are read
            // from their fields instead.
            setCompleteButtonEnable(!TextUtils.isEmpty(s)
                    && !TextUtils.isEmpty(getAccount())
                    && !TextUtils.isEmpty(getPasswordInput()));
        }
    };

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }
    };

    public OrgUserCodeLoginViewModel() {
        super();
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Initiation.
     */
    private void init() {
        initCommonViews();
        setSubtitleText(R.string.nduc_org_login);
        // Built after the common views are initialised, and every listener is attached at build
        // time.
        mAccountInputModule = AIMOrgUserCode.Builder.create(getMldController())
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .setOnFocusChangeListener(mOnFocusChangeListener)
                .setOnOrgSelectItemTextChangeListener(mOnOrgSelectItemTextChangeListener)
                .build();
        setPasswordInputVisibility(View.VISIBLE);
    }


    @Override
    public AccountInputModule getAccountInputModule() {
        return mAccountInputModule;
    }

    @Override
    protected Map<String, Object> getOtherParams() {
        return OtherParamsBuilder.create()
                .withOrgCode(mAccountInputModule.getOrgCode())
                .withLoginNameType("org_user_code")
                .build();
    }


    @Override
    protected String getLoginName() {
        // Joins the user code and the org code with "@", so user code 1001 in org abc gives
        // 1001@abc.
        return getAccount() + "@" + mAccountInputModule.getOrgCode();
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        // Login name type 3 matches getCurrentLoginMode; the org name, id and code all come from
        // the module's current selection.
        return BundleHelper.create()
                .withAccount(getAccount())
                .withPassword(getPasswordInput())
                .withOrgName(mAccountInputModule.getOrgName())
                .withOrgId(mAccountInputModule.getOrgId())
                .withOrgCode(mAccountInputModule.getOrgCode())
                .withLoginNameType(3)
                .build();
    }

    @Override
    protected int getCurrentLoginMode() {
        return 3;
    }
    @Override
    protected String getAccount() {
        return mAccountInputModule.getAccount();
    }

    @Override
    protected void onPasswordInputTextChanged(Editable s) {
        setCompleteButtonEnable(!TextUtils.isEmpty(s)
                && !TextUtils.isEmpty(getAccount())
                && !TextUtils.isEmpty(mAccountInputModule.getOrgCode()));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Base clearing runs first, then the input module clears its own state.
        mAccountInputModule.onCleared();
    }
}
