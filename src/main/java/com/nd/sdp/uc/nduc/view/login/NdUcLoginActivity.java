/*
 * Hosts the login screen: it picks an initial login fragment from the launching intent or the
 * stored recent-login record, and swaps in a new one when a fresh intent arrives. getFirstFragment
 * decides between the history fragment and a type-specific fragment, which getSpecialLoginFragment
 * builds from intent extras such as mobile, region code and email. When registration is enabled,
 * the options menu offers a register entry that opens the registration activity for a result, and
 * a successful registration closes this screen. Back press fires a cancel event and finishes
 * without popping fragments.
 */
package com.nd.sdp.uc.nduc.view.login;

import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.sdp.uc.nduc.view.login.history.NdUcHistoryLoginFragment;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.sdp.uc.nduc.view.login.mobileoremail.EmailLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.mobileoremail.MobileLoginViewModel;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 登录Activity
 */
public class NdUcLoginActivity extends NdUcBaseMvvmActivity{
    private static final String TAG = NdUcLoginActivity.class.getSimpleName();

    private static int DEFAULT_LOGIN_NAME_TYPE = 1;

    public NdUcLoginActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);

        // The action bar and title are set up on every creation, so the up/close button stays
        // consistent after recreation.
        initView();

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the previous fragment, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    /**
     * 添加默认的Fragment视图
     */
    private void initFragment() {
        switchFragmentByAdding(getFirstFragment());
    }

    private void initView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The extra defaults to true, so a caller that passes nothing gets no up/close button
            // in the toolbar; only an explicit false shows the close icon.
            final boolean isGuestLoginForce = getIntent().getBooleanExtra("guest_login_force", true);
            if (isGuestLoginForce) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            } else{
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.general_top_icon_close);
            }
        }
        // An empty title keeps the action bar free of text, leaving only the optional close icon
        // and menu.
        setTitle("");
    }

    /**
     * Example: with no login_name_type extra and a stored record of type 5 that appears in the
     * configured mode list, the history fragment is shown. With a stored type of 6, the first
     * configured mode is used instead. An explicit extra such as 8 goes straight to
     * getSpecialLoginFragment without consulting the record or the config list.
     */
    private BaseMvvmFragment getFirstFragment() {
        BaseMvvmFragment baseMvvmFragment;

        int loginNameType = 0;
        Intent intent = getIntent();
        if (intent != null) {
            // The default argument keeps 0 when the extra is absent, and 0 is what triggers the
            // history check below.
            loginNameType = intent.getIntExtra("login_name_type",
                    loginNameType);
        }
        if (loginNameType == 0) {
            //第一次进入页面，当有登录记录，则显示历史登录方式
            RecentlyLoginInfo recentlyLoginInfo = PreferencesConfig.getInstance(AppContextUtils.getContext()).getRecentlyLoginInfo();
            // The stored record is used only when it exists, its type is not 0, 6 or 7, and the
            // configured login modes still include that type. Otherwise the user is not offered a
            // login method that is no longer enabled.
            if (recentlyLoginInfo != null && recentlyLoginInfo.getLoginNameType() != 0 &&
                    recentlyLoginInfo.getLoginNameType() != 6 &&
                    recentlyLoginInfo.getLoginNameType() != 7 &&
                    ConfigPropertyHelper.getLoginModeList().contains(recentlyLoginInfo.getLoginNameType())) {
                baseMvvmFragment = getHistoryLoginFragment(recentlyLoginInfo);
            } else {
                // This takes element 0 of the configured mode list, so the list must hold at least
                // one entry here.
                loginNameType = getSpecialLoginNameType();
                baseMvvmFragment = getSpecialLoginFragment(loginNameType);
            }
        } else{
            baseMvvmFragment = getSpecialLoginFragment(loginNameType);
        }

        return baseMvvmFragment;
    }

    /**
     * 获取特定的登录类型，用于加载fragment
     */
    private int getSpecialLoginNameType() {
        //登录方式优先显示配置中第一个的模式
        return ConfigPropertyHelper.getLoginModeList().get(0);
    }

    /**
     * Types 1, 2, 5 and 8 have dedicated builders. Any other value, for example 3, becomes
     * LoginFragment.newInstance(3) with no prefilled account data.
     */
    private BaseMvvmFragment getSpecialLoginFragment(int loginNameType) {
        BaseMvvmFragment baseMvvmFragment;
        if (loginNameType == 1) {
            baseMvvmFragment = getSmsLoginFragment();
        } else if (loginNameType == 2) {
            baseMvvmFragment = getMobileLoginFragment();
        } else if (loginNameType == 5) {
            baseMvvmFragment = getEmailLoginFragment();
        } else if (loginNameType == 8) {
            baseMvvmFragment = getEmailCodeLoginFragment();
        } else {
            baseMvvmFragment = LoginFragment.newInstance(loginNameType);
        }
        return baseMvvmFragment;
    }

    /**
     * 获取电话登录页
     */
    private BaseMvvmFragment getMobileLoginFragment() {
        // Either value can be null when the intent lacks the extra. It is passed on unchanged to
        // the start bundle.
        Pair<String, String> phonePair = getMobilePair();
        // Unlike the SMS and email-code paths, this one wraps a view model class in a
        // ContainerFragment instead of using LoginFragment.
        return ContainerFragment.newInstance(MobileLoginViewModel.class,
                MobileLoginViewModel.createStartBundle(phonePair.first, phonePair.second));
    }

    /**
     * 获取邮箱登录页
     */
    private BaseMvvmFragment getEmailLoginFragment() {
        return ContainerFragment.newInstance(EmailLoginViewModel.class,
                EmailLoginViewModel.createStartBundle(getEmail()));
    }

    /**
     * 获取电子邮箱
     * @return email
     */
    private String getEmail() {
        // The empty default survives only when there is no intent. If there is an intent without
        // the extra, getStringExtra returns null and that null is returned.
        String mail = "";
        Intent intent = getIntent();
        if (intent != null) {
            mail = intent.getStringExtra("email");
        }
        return mail;
    }

    private Pair<String, String> getMobilePair() {
        // As in getEmail, these defaults are overwritten with null when the intent exists but
        // lacks the extras.
        String mobile = "";
        String mobileRegion = "";
        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
            mobileRegion = intent.getStringExtra("mobile_region_code");
        }
        return Pair.create(mobile, mobileRegion);
    }

    private BaseMvvmFragment getSmsLoginFragment() {
        Pair<String, String> phonePair = getMobilePair();
        // Type 1 is passed explicitly together with the phone number and region so the fragment
        // can prefill them.
        return LoginFragment.newInstance(1, phonePair.first, phonePair.second);
    }

    private BaseMvvmFragment getEmailCodeLoginFragment() {
        String email = "";
        Intent intent = getIntent();
        if (intent != null) {
            email = intent.getStringExtra("email");
        }
        // Type 8 uses the email as the account and an empty string for the region slot, which only
        // the mobile paths fill.
        return LoginFragment.newInstance(8, email, "");
    }

    private BaseMvvmFragment getMobileOrEmailLoginFragment() {
        String phone = "";
        String phoneRegion = "";
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("email");
            if (TextUtils.isEmpty(phone)) {
                phone = intent.getStringExtra("mobile");
                phoneRegion = intent.getStringExtra(
                        "mobile_region_code");
            }
        }
        return LoginFragment.newInstance(2, phone, phoneRegion);
    }

    private BaseMvvmFragment getHistoryLoginFragment(RecentlyLoginInfo recentlyLoginInfo) {
        // The whole stored record is handed over, so the history fragment has every saved detail
        // the record holds.
        return NdUcHistoryLoginFragment.newInstance(recentlyLoginInfo);
    }

    @Override
    protected ViewModel getViewModel() {
        return null;
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean flag;

        // The menu is inflated only when registration is enabled. The method still returns true
        // either way, so an empty menu is shown when registration is off.
        flag = ConfigPropertyHelper.openRegisterFunction();
        if (flag) {
            getMenuInflater().inflate(R.menu.nduc_login_activity_menu, menu);

            // On ink displays the register item gets a custom text action view. A custom action
            // view does not route clicks through onOptionsItemSelected, so it needs its own click
            // listener.
            if (CommonUtils.isInkDisplay(this)) {
                final MenuItem menuItem = menu.findItem(R.id.register);
                menuItem.setActionView(R.layout.nduc_view_common_menu_item);
                View view = menuItem.getActionView();
                if (view != null) {
                    ((TextView) view.findViewById(android.R.id.text1)).setText(R.string.nduc_register);
                    view.setOnClickListener(new View.OnClickListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onClick(View v) {
                            startRegisterActivity();
                        }
                    });
                }
            }
        }


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;

        // When the click gate refuses, the event goes to the base class, so a register tap in that
        // window does not open registration.
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            flag = super.onOptionsItemSelected(item);
        } else if (item.getItemId() == R.id.register) {
            startRegisterActivity();

            flag = true;
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    private void startRegisterActivity() {
        Intent intent = new Intent(this, NdUcRegisterActivity.class);
        // Registration is always opened in its register-by-mobile mode, whatever login type is
        // currently shown.
        intent.putExtra("action_id", NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE);
        // Request code 6 must match the check in onActivityResult for a successful registration to
        // close this screen.
        startActivityForResult(intent, 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A successful registration ends the login flow. Any other result or request code is
        // passed to the base class.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel event is fired before finishing. Because super.onBackPressed is not called,
        // back always leaves the activity rather than popping a fragment back stack.
        AppFactory.instance().triggerEvent(this, "uc_cancel_login", null);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first: getFirstFragment reads getIntent(), and without this it would
        // keep using the original extras.
        setIntent(intent);
        // Replacing rather than adding drops the current fragment, so the new intent's login type
        // is shown alone.
        switchFragmentByReplacing(getFirstFragment());
    }
}
