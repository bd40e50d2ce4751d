/*
 * Connects the SMS login screen's layout to an NdUcSmsLoginViewModel. The static inflate and bind
 * factories build the object, the constructor finds the views and four included sub-bindings, and
 * executeBindings copies view-model values into the views. Changes are recorded as bits in
 * mDirtyFlags by invalidateAll, setVm and the onChange handlers, and executeBindings takes and
 * clears those bits under the object's lock before applying only the matching updates. Clicks on
 * the complete button and the other-login text come back through _internalCallbackOnClick, which
 * forwards them to whatever view model is current.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.Hack;

public class NducFragmentSmsLoginBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes the four included layouts inside the root view (index 0). Each layout name is
        // paired with the binding slot, 3 to 6, that its sub-binding will occupy, and with its
        // layout resource; 8 is the total slot count the constructor reads back.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"nduc_include_mobile_or_email_input", "nduc_include_verify_code", "nduc_include_agreement", "nduc_include_third_login"},
            new int[] {3, 4, 5, 6},
            new int[] {com.nd.app.factory.goodquestion.R.layout.nduc_include_mobile_or_email_input,
                com.nd.app.factory.goodquestion.R.layout.nduc_include_verify_code,
                com.nd.app.factory.goodquestion.R.layout.nduc_include_agreement,
                com.nd.app.factory.goodquestion.R.layout.nduc_include_third_login});
        sViewsWithIds = new android.util.SparseIntArray();
        // textView1 has an id but no binding expression, so it is located by id and stored in slot
        // 7.
        sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.textView1, 7);
    }
    // views
    @NonNull
    public final android.widget.Button btnComplete;
    /**
     * The included sub-bindings are used without null checks in invalidateAll, hasPendingBindings
     * and executeBindings, so the layout must supply all four.
     */
    @Nullable
    public final com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding include2;
    @Nullable
    public final com.nd.sdp.uc.nduc.databinding.NducIncludeVerifyCodeBinding include3;
    @Nullable
    public final com.nd.sdp.uc.nduc.databinding.NducIncludeAgreementBinding include4;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView1;
    @Nullable
    public final com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding thirdLogin;
    @NonNull
    public final android.widget.TextView tvOtherLogin;
    // variables
    @Nullable
    private com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel mVm;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * mCallback20 carries source id 1 and goes on btnComplete, while mCallback21 carries source id
     * 2 and goes on tvOtherLogin; _internalCallbackOnClick switches on those ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public NducFragmentSmsLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of observable slots this binding watches, matching cases 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6);
        // Walks the root view and fills an 8-element array whose indices follow sIncludes and
        // sViewsWithIds; the casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnComplete = (android.widget.Button) bindings[1];
        // Clears the view's tag once the view has been located in the array.
        this.btnComplete.setTag(null);
        this.include2 = (com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding) bindings[3];
        setContainedBinding(this.include2);
        this.include3 = (com.nd.sdp.uc.nduc.databinding.NducIncludeVerifyCodeBinding) bindings[4];
        setContainedBinding(this.include3);
        this.include4 = (com.nd.sdp.uc.nduc.databinding.NducIncludeAgreementBinding) bindings[5];
        setContainedBinding(this.include4);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1 = (android.widget.TextView) bindings[7];
        this.thirdLogin = (com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding) bindings[6];
        setContainedBinding(this.thirdLogin);
        this.tvOtherLogin = (android.widget.TextView) bindings[2];
        this.tvOtherLogin.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty and schedules the first bind, which is also the pass that
        // attaches the click listeners.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. Every mask in executeBindings includes it, so all
                // values are re-read and the listeners are reattached. Assigning instead of or-ing
                // drops narrower bits, which this bit already covers.
                mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own dirty state, so they must be invalidated separately
        // for a full refresh to reach them.
        include2.invalidateAll();
        include3.invalidateAll();
        include4.invalidateAll();
        thirdLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's flags are read under the lock; the children are then asked
            // outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include2.hasPendingBindings()) {
            return true;
        }
        if (include3.hasPendingBindings()) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 47 is handled, by passing it to setVm. Any other id leaves the
            // binding unchanged and returns false so the caller can tell the variable was not
            // accepted.
            if (47 == variableId) {
                setVm((com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel Vm) {
        // The view model is stored before the bit is set, so the rebind requested below reads the
        // new value. Bit 0x40 makes executeBindings re-read every vm-derived value but does not
        // reattach the listeners.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners on this binding that property 47 changed.
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered in: slots 0, 2, 4 and 5 hold the
        // included bindings, and 1 and 3 hold the view model's visibility and enabled observables.
        // Returning true asks the caller to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude3((com.nd.sdp.uc.nduc.databinding.NducIncludeVerifyCodeBinding) object, fieldId);
            case 1 :
                return onChangeVmVpOtherLoginModeVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeInclude2((com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding) object, fieldId);
            case 3 :
                return onChangeVmLoginButtonVpEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeThirdLogin((com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding) object, fieldId);
            case 5 :
                return onChangeInclude4((com.nd.sdp.uc.nduc.databinding.NducIncludeAgreementBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude3(com.nd.sdp.uc.nduc.databinding.NducIncludeVerifyCodeBinding Include3, int fieldId) {
        // Only a change reported with field id 0 sets the bit; any other id returns false and
        // schedules nothing. Bit 0x1 matches none of the masks in executeBindings, so its effect
        // is a rebind pass, which always runs executeBindingsOn for the included bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 selects the visibility block in executeBindings.
     */
    private boolean onChangeVmVpOtherLoginModeVisibility(android.databinding.ObservableInt VmVpOtherLoginModeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude2(com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding Include2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 selects the enabled block in executeBindings.
     */
    private boolean onChangeVmLoginButtonVpEnabled(android.databinding.ObservableBoolean VmLoginButtonVpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdLogin(com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding ThirdLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude4(com.nd.sdp.uc.nduc.databinding.NducIncludeAgreementBinding Include4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared together under the lock, so a change that arrives during
            // this pass sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel vm = mVm;
        // Defaults used when any link in the vm chain is null: false disables the button, and 0,
        // View.VISIBLE, shows the other-login text.
        boolean vmLoginButtonVpEnabledGet = false;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmLoginButtonVp = null;
        int vmVpOtherLoginModeVisibilityGet = 0;
        android.databinding.ObservableInt vmVpOtherLoginModeVisibility = null;
        com.nd.sdp.uc.nduc.model.AgreementModel vmAgreementModel = null;
        com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel vmMobileRegionModel = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpOtherLoginMode = null;
        com.nd.sdp.uc.nduc.model.SendVerificationCodeModule vmVerifyCodeModel = null;
        android.databinding.ObservableBoolean vmLoginButtonVpEnabled = null;
        com.nd.sdp.uc.nduc.model.ThirdLoginModel vmThirdLoginModel = null;

        // 0xca is the union of the three inner masks, so all reads are skipped when only
        // child-binding bits (0x1, 0x4, 0x10, 0x20) are set.
        if ((dirtyFlags & 0xcaL) != 0) {


            // 0xc8 covers full refresh, a new vm, or the enabled observable. Example: if only that
            // observable fires, dirtyFlags is 0x8, so this block and the setEnabled call below
            // run, while the 0xc2 and 0xc0 blocks are skipped.
            if((dirtyFlags & 0xc8L) != 0) {

                if (vm != null) {
                    // read vm.loginButtonVp
                    vmLoginButtonVp = vm.getLoginButtonVp();
                }


                if (vmLoginButtonVp != null) {
                    // read vm.loginButtonVp.enabled
                    vmLoginButtonVpEnabled = vmLoginButtonVp.getEnabled();
                }
                // Called even with null, so slot 3 always tracks the observable of the current vm
                // and replaces one taken from an earlier vm.
                updateRegistration(3, vmLoginButtonVpEnabled);


                if(vmLoginButtonVpEnabled != null) {
                    // read vm.loginButtonVp.enabled.get()
                    vmLoginButtonVpEnabledGet = vmLoginButtonVpEnabled.get();
                }
            }
            // 0xc2 covers full refresh, a new vm, or the visibility observable.
            if ((dirtyFlags & 0xc2L) != 0) {



                if (vm != null) {
                    // read vm.vpOtherLoginMode
                    vmVpOtherLoginMode = vm.getVpOtherLoginMode();
                }


                if (vmVpOtherLoginMode != null) {
                    // read vm.vpOtherLoginMode.visibility
                    vmVpOtherLoginModeVisibility = vmVpOtherLoginMode.getVisibility();
                }
                // Keeps slot 1 tracking the visibility observable of the current vm, in the same
                // way as slot 3 above.
                updateRegistration(1, vmVpOtherLoginModeVisibility);


                if(vmVpOtherLoginModeVisibility != null) {
                    // read vm.vpOtherLoginMode.visibility.get()
                    vmVpOtherLoginModeVisibilityGet = vmVpOtherLoginModeVisibility.get();
                }
            }
            // The four sub-models are not observed here, so they are re-read only on a full
            // refresh or a new vm.
            if ((dirtyFlags & 0xc0L) != 0) {

                if (vm != null) {
                    // read vm.mobileRegionModel
                    vmMobileRegionModel = vm.getMobileRegionModel();
                    // read vm.verifyCodeModel
                    vmVerifyCodeModel = vm.getVerifyCodeModel();
                    // read vm.agreementModel
                    vmAgreementModel = vm.getAgreementModel();
                    // read vm.thirdLoginModel
                    vmThirdLoginModel = vm.getThirdLoginModel();
                }
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.btnComplete.setEnabled(vmLoginButtonVpEnabledGet);
        }
        // The listeners are fixed objects made in the constructor, so they are attached only on
        // the full-refresh pass.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnComplete.setOnClickListener(mCallback20);
            this.tvOtherLogin.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.include2.setModel(vmMobileRegionModel);
            this.include3.setModel(vmVerifyCodeModel);
            this.include4.setAgreementModel(vmAgreementModel);
            this.thirdLogin.setThirdLoginModel(vmThirdLoginModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The observable's int is passed straight to setVisibility, so it must hold a View
            // visibility constant.
            this.tvOtherLogin.setVisibility(vmVpOtherLoginModeVisibilityGet);
        }
        // The included bindings are flushed on every pass, whatever the flags, so their own
        // pending changes are applied together with this layout's.
        executeBindingsOn(include2);
        executeBindingsOn(include3);
        executeBindingsOn(include4);
        executeBindingsOn(thirdLogin);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.complete();
                }
                break;
            }
            // Source id 2 comes from tvOtherLogin.
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onSwitchOtherLogin();
                }
                break;
            }
        }
    }
    @NonNull
    public static NducFragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params that a parent would supply are not applied.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_fragment_sms_login, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // returns this binding.
        return android.databinding.DataBindingUtil.<NducFragmentSmsLoginBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_fragment_sms_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentSmsLoginBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSmsLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must name this layout. A view from any other layout is rejected with
        // a RuntimeException instead of being bound with the wrong casts.
        if (!"layout/nduc_fragment_sms_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentSmsLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): include3
        flag 1 (0x2L): vm.vpOtherLoginMode.visibility
        flag 2 (0x4L): include2
        flag 3 (0x8L): vm.loginButtonVp.enabled
        flag 4 (0x10L): thirdLogin
        flag 5 (0x20L): include4
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}
