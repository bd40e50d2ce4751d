/*
 * Binds the person-login screen's views (a password field, a complete button, forget-password and
 * other-login links, and three included sub-layouts) to an NdUcPersonLoginViewModel. Observable
 * values on the view model set bits in mDirtyFlags through onFieldChange or setVm, and each bit
 * requests a rebind. executeBindings then takes and clears those bits, reads only the view-model
 * paths the bits mark, and pushes the values into the views and included bindings. Data flows back
 * through etJobPwdTextAttrChanged, which copies typed text into the view model. Clicks go through
 * _internalCallbackOnClick, which reads mVm at click time.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;

/**
 * Implementing the callback Listener lets the three click listeners built in the constructor route
 * every click, tagged by a source id, into _internalCallbackOnClick on this binding.
 */
public class NducFragmentPersonLoginBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Nine binding slots. Slot 0, the root, hosts three included layouts, which land in slots 5, 6
     * and 7 in the order listed.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"nduc_include_mobile_or_email_input", "nduc_include_agreement", "nduc_include_third_login"},
                new int[]{5, 6, 7},
                new int[]{com.nd.app.factory.goodquestion.R.layout.nduc_include_mobile_or_email_input, com.nd.app.factory.goodquestion.R.layout.nduc_include_agreement, com.nd.app.factory.goodquestion.R.layout.nduc_include_third_login});
        sViewsWithIds = new SparseIntArray();
        // The subtitle view has no binding expression, so it is found by id only and stored in
        // slot 8.
        sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.tv_subtitle, 8);
    }

    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnComplete;
    @NonNull
    public final PasswordEditText etJobPwd;
    @Nullable
    public final NducIncludeMobileOrEmailInputBinding include2;
    @Nullable
    public final NducIncludeAgreementBinding include4;
    /**
     * Built once in the constructor and attached to views only on a full refresh. They do not
     * capture the view model, so replacing mVm needs no new listeners.
     */
    @Nullable
    private final android.view.View.OnClickListener completeListener;
    @Nullable
    private final android.view.View.OnClickListener forgetPasswordListener;
    @Nullable
    private final android.view.View.OnClickListener switchOtherLoginListener;
    /**
     * Two-way half of the password binding. It is attached to etJobPwd in executeBindings and
     * fires when the user edits the field.
     */
    private InverseBindingListener etJobPwdTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        // Walks vm, then passwordVp, then textString, and stops silently at the first null. An
        // edit made while no view model is set is therefore dropped, not stored.
        @Override
        public void onChange() {
            // Inverse of vm.passwordVp.textString
            String vmPasswordVpTextStringGet = TextViewBindingAdapter.getTextString(etJobPwd);
            // vm
            NdUcPersonLoginViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.passwordVp
            CommonViewParams vmPasswordVp = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPasswordVp = vm.getPasswordVp();
                // vm.passwordVp != null
                boolean vmPasswordVpJavaLangObjectNull = false;
                // vm.passwordVp.textString
                android.databinding.ObservableField<java.lang.String> vmPasswordVpTextString = null;
                // vm.passwordVp != null
                vmPasswordVpJavaLangObjectNull = (vmPasswordVp) != (null);
                if (vmPasswordVpJavaLangObjectNull) {


                    vmPasswordVpTextString = vmPasswordVp.getTextString();
                    // vm.passwordVp.textString != null
                    boolean vmPasswordVpTextStringJavaLangObjectNull = false;
                    // vm.passwordVp.textString != null
                    vmPasswordVpTextStringJavaLangObjectNull = (vmPasswordVpTextString) != (null);
                    if (vmPasswordVpTextStringJavaLangObjectNull) {




                        // Setting the observable triggers onChangeVmPasswordVpTextString, which
                        // marks flag 0x2, so the next pass pushes this same text back through
                        // setText.
                        vmPasswordVpTextString.set(vmPasswordVpTextStringGet);
                    }
                }
            }
        }
    };
    /**
     * One bit per entry in the flag mapping at the end of the class. The constructor's
     * invalidateAll overwrites this start value with 0x200 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public NducFragmentPersonLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the count of local observable slots, ids 0 to 7, that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 8);
        // Index mapping used below: 0 root, 1 password field, 2 complete button, 3 other-login
        // link, 4 forget-password link, 5 to 7 includes, 8 subtitle.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnComplete = (Button) bindings[2];
        // Clears the marker tag the layout placed on the view, now that the view has been picked
        // up into its slot.
        this.btnComplete.setTag(null);
        this.etJobPwd = (PasswordEditText) bindings[1];
        this.etJobPwd.setTag(null);
        this.include2 = (NducIncludeMobileOrEmailInputBinding) bindings[5];
        // Registers the include as a child, so its pending state and execution are tied to this
        // binding.
        setContainedBinding(this.include2);
        this.include4 = (NducIncludeAgreementBinding) bindings[6];
        setContainedBinding(this.include4);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.thirdLogin = (NducIncludeThirdLoginBinding) bindings[7];
        setContainedBinding(this.thirdLogin);
        this.tvForgetPwd = (TextView) bindings[4];
        this.tvForgetPwd.setTag(null);
        this.tvOtherLogin = (TextView) bindings[3];
        this.tvOtherLogin.setTag(null);
        this.tvSubtitle = (TextView) bindings[8];
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // listeners
        this.completeListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.forgetPasswordListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.switchOtherLoginListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Queues the first full pass. Every view starts with defaults because mVm is still null
        // until setVm is called.
        invalidateAll();
    }

    @Nullable
    public final NducIncludeThirdLoginBinding thirdLogin;
    @NonNull
    public final TextView tvForgetPwd;
    @NonNull
    public final TextView tvOtherLogin;
    @NonNull
    public final TextView tvSubtitle;
    /**
     * May stay null. Every read path in this class checks for null and falls back to false, 0 or
     * null values.
     */
    @Nullable
    private NdUcPersonLoginViewModel mVm;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x200 is part of every mask tested in executeBindings,
            // so this one bit forces every block, including listener setup, to run.
            mDirtyFlags = 0x200L;
        }
        // The includes are refreshed too, because their models come from this binding's view
        // model.
        include2.invalidateAll();
        include4.invalidateAll();
        thirdLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own dirty bits are read under the lock. The includes are then asked in turn, and
            // any include with pending work is enough to return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include2.hasPendingBindings()) {
            return true;
        }
        if (include4.hasPendingBindings()) {
            return true;
        }
        if (thirdLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 47 is handled here, the same id setVm notifies. Any other id returns
        // false so the caller knows the variable does not belong to this layout.
        if (47 == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel Vm) {
        // The field is written outside the lock. The flag set under the lock then makes the next
        // executeBindings pass pick up the new reference.
        this.mVm = Vm;
        synchronized (this) {
            // Flag 0x100 appears in every view-model mask (0x3xx), so a new view model re-reads
            // every path and re-registers every observer.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Nullable
    public com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings. For example, the
        // forget-password visibility is registered as 6 and lands in case 6, which sets 0x40. An
        // unknown id returns false, so no rebind happens.
        switch (localFieldId) {
            case 0:
                return onChangeVmPasswordVpRequestFocus((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeVmPasswordVpTextString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeInclude2((com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding) object, fieldId);
            case 3:
                return onChangeVmLoginButtonVpEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeThirdLogin((com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding) object, fieldId);
            case 5:
                return onChangeVmOtherLoginVpVisibility((android.databinding.ObservableInt) object, fieldId);
            case 6:
                return onChangeVmForgetPasswordVpVisibility((android.databinding.ObservableInt) object, fieldId);
            case 7:
                return onChangeInclude4((com.nd.sdp.uc.nduc.databinding.NducIncludeAgreementBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmPasswordVpRequestFocus(android.databinding.ObservableBoolean VmPasswordVpRequestFocus, int fieldId) {
        // Field id 0 means the whole observable changed. Other field ids are ignored and return
        // false, so they cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmPasswordVpTextString(android.databinding.ObservableField<java.lang.String> VmPasswordVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInclude2(NducIncludeMobileOrEmailInputBinding include2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmLoginButtonVpEnabled(android.databinding.ObservableBoolean VmLoginButtonVpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdLogin(NducIncludeThirdLoginBinding thirdLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmOtherLoginVpVisibility(android.databinding.ObservableInt VmOtherLoginVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmForgetPasswordVpVisibility(android.databinding.ObservableInt VmForgetPasswordVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInclude4(NducIncludeAgreementBinding include4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared as one step under the lock. A change that arrives
            // while views are being updated sets fresh bits for a later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        java.lang.String vmPasswordVpTextStringGet = null;
        android.databinding.ObservableBoolean vmPasswordVpRequestFocus = null;
        boolean vmPasswordVpRequestFocusGet = false;
        com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel vmMobileRegionModel = null;
        android.databinding.ObservableField<java.lang.String> vmPasswordVpTextString = null;
        android.databinding.ObservableInt vmForgetPasswordVpVisibility = null;
        com.nd.sdp.uc.nduc.model.ThirdLoginModel vmThirdLoginModel = null;
        android.databinding.ObservableInt vmOtherLoginVpVisibility = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter vmPasswordTextWatcher = null;
        android.databinding.ObservableBoolean vmLoginButtonVpEnabled = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmPasswordVp = null;
        boolean vmLoginButtonVpEnabledGet = false;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmForgetPasswordVp = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmLoginButtonVp = null;
        int vmActionId = 0;
        com.nd.sdp.uc.nduc.model.AgreementModel vmAgreementModel = null;
        int vmForgetPasswordVpVisibilityGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmOtherLoginVp = null;
        int vmOtherLoginVpVisibilityGet = 0;
        // vm
        com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel vm = mVm;

        // 0x36b joins the view-model bits (0x1, 0x2, 0x8, 0x20, 0x40, 0x100) with 0x200. The
        // include bits 0x4, 0x10 and 0x80 are absent, so an include change alone skips all
        // view-model reads.
        if ((dirtyFlags & 0x36bL) != 0) {
            // 0x340 fires on a new view model, a full refresh, or the forget-password visibility
            // changing. A change to the login-button state (0x8) does not re-read this path.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (vm != null) {
                        // read vm.forgetPasswordVp
                        vmForgetPasswordVp = vm.getForgetPasswordVp();
                    }


                    if (vmForgetPasswordVp != null) {
                        // read vm.forgetPasswordVp.visibility
                        vmForgetPasswordVpVisibility = vmForgetPasswordVp.getVisibility();
                    }
                // Moves observer slot 6 to the current observable, or drops it when the chain was
                // null, so later visibility changes reach onFieldChange.
                updateRegistration(6, vmForgetPasswordVpVisibility);


                // With no observable the value stays 0. Since View.VISIBLE is 0, the link is shown
                // when the view model or its params are missing.
                if (vmForgetPasswordVpVisibility != null) {
                    // read vm.forgetPasswordVp.visibility.get()
                    vmForgetPasswordVpVisibilityGet = vmForgetPasswordVpVisibility.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (vm != null) {
                        // read vm.loginButtonVp
                        vmLoginButtonVp = vm.getLoginButtonVp();
                    }


                    if (vmLoginButtonVp != null) {
                        // read vm.loginButtonVp.enabled
                        vmLoginButtonVpEnabled = vmLoginButtonVp.getEnabled();
                    }
                // Observer slot 3 tracks the enabled flag. If the chain is null, the button gets
                // false below and stays disabled.
                updateRegistration(3, vmLoginButtonVpEnabled);


                if (vmLoginButtonVpEnabled != null) {
                    // read vm.loginButtonVp.enabled.get()
                    vmLoginButtonVpEnabledGet = vmLoginButtonVpEnabled.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (vm != null) {
                        // read vm.otherLoginVp
                        vmOtherLoginVp = vm.getOtherLoginVp();
                    }


                    if (vmOtherLoginVp != null) {
                        // read vm.otherLoginVp.visibility
                        vmOtherLoginVpVisibility = vmOtherLoginVp.getVisibility();
                    }
                // Observer slot 5 tracks the other-login link's visibility, which is handled the
                // same way as the forget-password link.
                updateRegistration(5, vmOtherLoginVpVisibility);


                if (vmOtherLoginVpVisibility != null) {
                    // read vm.otherLoginVp.visibility.get()
                    vmOtherLoginVpVisibilityGet = vmOtherLoginVpVisibility.get();
                }
            }
            // These values are plain reads, not observables, so they refresh only when the view
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (vm != null) {
                        // read vm.mobileRegionModel
                        vmMobileRegionModel = vm.getMobileRegionModel();
                        // read vm.agreementModel
                        vmAgreementModel = vm.getAgreementModel();
                        // read vm.actionId
                        vmActionId = vm.getActionId();
                        // read vm.thirdLoginModel
                        vmThirdLoginModel = vm.getThirdLoginModel();
                        // read vm.passwordTextWatcher
                        vmPasswordTextWatcher = vm.getPasswordTextWatcher();
                    }
            }
            // passwordVp is read once and then shared by the focus sub-block (0x301) and the text
            // sub-block (0x302).
            if ((dirtyFlags & 0x303L) != 0) {


                    if (vm != null) {
                        // read vm.passwordVp
                        vmPasswordVp = vm.getPasswordVp();
                    }
                if ((dirtyFlags & 0x301L) != 0) {


                    if (vmPasswordVp != null) {
                        // read vm.passwordVp.requestFocus
                        vmPasswordVpRequestFocus = vmPasswordVp.getRequestFocus();
                    }
                    // Observer slot 0 tracks the focus request. Its change sets 0x1, which reruns
                    // only the requestFocus call further down.
                    updateRegistration(0, vmPasswordVpRequestFocus);


                    if (vmPasswordVpRequestFocus != null) {
                        // read vm.passwordVp.requestFocus.get()
                        vmPasswordVpRequestFocusGet = vmPasswordVpRequestFocus.get();
                    }
                }
                if ((dirtyFlags & 0x302L) != 0) {

                    if (vmPasswordVp != null) {
                        // read vm.passwordVp.textString
                        vmPasswordVpTextString = vmPasswordVp.getTextString();
                    }
                    // Observer slot 1 tracks the password text. This slot is what turns the
                    // inverse listener's write into flag 0x2.
                    updateRegistration(1, vmPasswordVpTextString);


                    if (vmPasswordVpTextString != null) {
                        // read vm.passwordVp.textString.get()
                        vmPasswordVpTextStringGet = vmPasswordVpTextString.get();
                    }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x308L) != 0) {

            // All reads are done by this point. The view updates below use the same masks, so each
            // view is touched only when its inputs may have changed.
            this.btnComplete.setEnabled(vmLoginButtonVpEnabledGet);
        }
        // Only a full refresh attaches the click listeners and the inverse text watcher. They look
        // up mVm when they fire, so view-model changes need not reattach them.
        if ((dirtyFlags & 0x200L) != 0) {

            this.btnComplete.setOnClickListener(completeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etJobPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etJobPwdTextAttrChanged);
            this.tvForgetPwd.setOnClickListener(forgetPasswordListener);
            this.tvOtherLogin.setOnClickListener(switchOtherLoginListener);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // A null text, for example when no view model is set, is passed through as-is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etJobPwd, vmPasswordVpTextStringGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Runs only with bit 0x100 or 0x200, so the watcher and action id from the current
            // view model are applied when the model is set or everything is refreshed.
            DataBindingHelper.addTextWatcher(this.etJobPwd, vmPasswordTextWatcher);
            DataBindingHelper.setActionId(this.etJobPwd, vmActionId);
            // The includes receive their models here, before executeBindingsOn runs them at the
            // end of this method.
            this.include2.setModel(vmMobileRegionModel);
            this.include4.setAgreementModel(vmAgreementModel);
            this.thirdLogin.setThirdLoginModel(vmThirdLoginModel);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Reruns when passwordVp changes or its focus flag changes. The value is false when
            // the chain is null.
            DataBindingHelper.requestFocus(this.etJobPwd, vmPasswordVpRequestFocusGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.tvForgetPwd.setVisibility(vmForgetPasswordVpVisibilityGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.tvOtherLogin.setVisibility(vmOtherLoginVpVisibilityGet);
        }
        // The includes execute after this binding has handed them their models, so they bind
        // against the current values in the same pass.
        executeBindingsOn(include2);
        executeBindingsOn(include4);
        executeBindingsOn(thirdLogin);
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The source ids come from the constructor: 1 is the complete button, 2 the other-login
        // link, 3 the forget-password link.
        switch (sourceId) {
            case 1: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm.onComplete()
                // vm
                com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                // With no view model the click does nothing. The same null guard appears in each
                // case.
                if (vmJavaLangObjectNull) {




                    vm.onComplete();
                }
                break;
            }
            case 2: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm.onSwitchOtherLogin()
                // vm
                com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onSwitchOtherLogin();
                }
                break;
            }
            case 3: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm.forgetPassword()
                // vm
                com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.forgetPassword();
                }
                break;
            }
        }
    }

    @NonNull
    public static NducFragmentPersonLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The four-argument overload passes the layout to
        // DataBindingUtil, which inflates it and builds the binding.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentPersonLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NducFragmentPersonLoginBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_fragment_person_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducFragmentPersonLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentPersonLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then goes through bind, so the root tag check
        // below applies.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_fragment_person_login, null, false), bindingComponent);
    }

    @NonNull
    public static NducFragmentPersonLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentPersonLoginBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root carries this tag. Any other view, or an untagged one, fails here with
        // its tag in the message instead of being cast into the wrong slots.
        if (!"layout/nduc_fragment_person_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentPersonLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.passwordVp.requestFocus
        flag 1 (0x2L): vm.passwordVp.textString
        flag 2 (0x4L): include2
        flag 3 (0x8L): vm.loginButtonVp.enabled
        flag 4 (0x10L): thirdLogin
        flag 5 (0x20L): vm.otherLoginVp.visibility
        flag 6 (0x40L): vm.forgetPasswordVp.visibility
        flag 7 (0x80L): include4
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
}
