/*
 * Drives the email-plus-password login screen by supplying LoginFragmentViewModel's hooks for the
 * account, login name, extra params and check bundle. createFragment puts the layout and an
 * optional preset email into a bundle and hosts this view model in a ContainerFragment. onCreate
 * reads the email, builds the AIMEmail input with the two listeners and focuses the first field
 * still needing input. When the account field loses focus with a valid email, a server lookup may
 * offer email registration. Both listeners read mAccountInputModule, so they rely on onCreate
 * having built it.
 */
package com.nd.sdp.uc.nduc.view.login.mobileoremail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.accountinput.AIMEmail;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 邮箱登录页面Model
 */
public class EmailLoginViewModel extends LoginFragmentViewModel {

    private static final String TAG = EmailLoginViewModel.class.getSimpleName();

    private static final int LAYOUT_ID = R.layout.nduc_fragment_login;

    /**
     * Null until onCreate builds it; the listeners and every account getter below read it.
     */
    private AIMEmail mAccountInputModule;

    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * onCreate reads this email through BundleHelper; if it is null or empty, focus starts in the
     * account field, otherwise in the password field.
     */
    public static Bundle createStartBundle(String email) {
        //@formatter:off
        return BundleHelper.create().withLayoutId(LAYOUT_ID)
                .withEmail(email)
                .build();
        //@formatter:on
    }

    public static BaseMvvmFragment<BaseViewModel> createFragment(String email) {
        return ContainerFragment.newInstance(EmailLoginViewModel.class, createStartBundle(email));
    }

    /**
     * Enables the complete button only while both account and password text are non-empty;
     * onPasswordInputTextChanged applies the same rule from the password side. Only emptiness is
     * tested here; email format is left to checkParams.
     */
    private TextWatcherAdapter mOnAccountTextChangeListener = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getPasswordInput()));
        }
    };

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Checks run only when the field loses focus and holds text, so leaving it blank shows
            // no toast. Text that yields no valid email gets a toast and makes no server call.
            if (!hasFocus) {
                String account = mAccountInputModule.getAccount();
                if (!TextUtils.isEmpty(account)) {
                    String validEmail = mAccountInputModule.getValidEmail();
                    if (TextUtils.isEmpty(validEmail)) {
                        toast(R.string.nduc_input_correct_account);
                    } else {
                        // The lookup runs only when configuration enables both registration and
                        // email features; otherwise the check ends after format validation.
                        if (ConfigPropertyHelper.openRegisterFunction() && ConfigPropertyHelper.openEmailFunction()) {
                            // Subscribes on the IO scheduler and observes on the main thread,
                            // where the dialog is shown. Errors and completion do nothing, so only
                            // a false result has a visible effect.
                            RemoteDataHelper.accountExistObservable(validEmail)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Boolean result) {
                                            if (!result) {
                                                showAccountUnregisterDialog();
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        }
    };

    /**
     * The account is read once and captured, so the register screen gets the text present when the
     * dialog opened. The positive button starts NdUcRegisterActivity with request code 6 and an
     * email-registration action carrying that account; the negative button returns focus to the
     * account field.
     */
    private void showAccountUnregisterDialog() {
        final String account = getAccount();
        int msgId = R.string.nduc_unregister_email_message;
        String msg = String.format(getResources().getString(msgId), account);
        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create();
        builder.withMsg(msg)
                .withPositiveButton(R.string.nduc_register, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = BundleHelper.create()
                                .withActionId(NdUcRegisterActivity.ACTION_ID_REGISTER_BY_EMAIL)
                                .withEmail(account)
                                .build();
                        startActivityForResult(6, NdUcRegisterActivity.class, bundle, getThis());
                    }
                })
                .withNegativeButton(R.string.nduc_reinput, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAccountInputModule.requestAccountItemFocus();
                    }
                });
        showDialog(builder.build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initCommonViews();

        String email = BundleHelper.createByBundle(getBundle()).getEmail();

        setSubtitleText(R.string.nduc_email_login_subtitle);

        //@formatter:off
        mAccountInputModule = AIMEmail.Builder.create(getMldController())
                .withEmail(email)
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .setOnFocusChangeListener(mOnFocusChangeListener)
                .build();
        //@formatter:on

        setPasswordInputVisibility(View.VISIBLE);

        // A preset email leaves only the password to enter, so focus goes straight there.
        if (TextUtils.isEmpty(email)) {
            mAccountInputModule.requestAccountItemFocus();
        } else {
            requestPasswordItemFocus();
        }
    }

    /**
     * Login name type 5 equals getCurrentLoginMode's value; the raw account text is sent, not the
     * validated email.
     */
    @Override
    protected Bundle getLoginCheckBundle() {
        //@formatter:off
        return BundleHelper.create()
                .withAccount(getAccount())
                .withPassword(getPasswordInput())
                .withLoginNameType(5)
                .build();
        //@formatter:on
    }

    @Override
    protected String getAccount() {
        return mAccountInputModule.getAccount();
    }

    @Override
    public AccountInputModule getAccountInputModule() {
        return mAccountInputModule;
    }

    /**
     * Passes only when AIMEmail yields a non-empty valid email, which is stricter than the
     * emptiness test that enables the complete button.
     */
    @Override
    protected boolean checkParams() {
        return !TextUtils.isEmpty(mAccountInputModule.getValidEmail());
    }

    @Override
    protected Map<String, Object> getOtherParams() {
        //@formatter:off
        return OtherParamsBuilder.create()
                .withLoginNameType("email")
                .build();
        //@formatter:on
    }

    /**
     * Never returns null: a null or empty getValidEmail() result becomes "", and otherwise the
     * validated email is returned unchanged.
     */
    @Override
    protected String getLoginName() {
        String validEmail = mAccountInputModule.getValidEmail();
        if (TextUtils.isEmpty(validEmail)) {
            validEmail = "";
        }
        return validEmail;
    }

    @Override
    protected void onPasswordInputTextChanged(Editable s) {
        setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getAccount()));
    }

    @Override
    protected int getCurrentLoginMode() {
        return 5;
    }
}
