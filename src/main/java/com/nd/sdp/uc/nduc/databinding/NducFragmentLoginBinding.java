/*
 * Binds the login screen layout to a LoginFragmentViewModel and keeps the two in step in both
 * directions. Each observable the screen reads is watched under its own local field id, and a
 * change sets one bit in mDirtyFlags. A rebind then takes and clears those bits, reads only the
 * view-model values those bits cover, and pushes them into the views and the three included
 * sub-bindings. Typed account and password text flows back into the view model through two inverse
 * listeners. Clicks route through numbered OnClickListener objects into _internalCallbackOnClick,
 * which calls the view model.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView;
import com.nd.sdp.uc.nduc.custom.OrgRecordAutoCompleteTextView;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.SendVerificationCodeModule;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;

public class NducFragmentLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Describes the three included layouts under the root at slot 0 so mapBindings can create
     * their sub-bindings; its size of 16 matches the slot count passed to mapBindings in the
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expressions; only line_bottom is listed, and
     * mapBindings puts it in slot 15.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen binding slots: 0 is the ConstraintLayout root, 1 to 11 are bound views, 12 to 14
        // are the included layouts and 15 is line_bottom.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The includes hang off the root (index 0) and land in slots 12, 13 and 14, which the
        // constructor casts to the verify-code, agreement and third-login bindings in that order.
        sIncludes.setIncludes(0,
            new String[] {"nduc_include_verify_code", "nduc_module_agreement", "nduc_include_third_login"},
            new int[] {12, 13, 14},
            new int[] {com.nd.app.factory.goodquestion.R.layout.nduc_include_verify_code, com.nd.app.factory.goodquestion.R.layout.nduc_module_agreement,
                    com.nd.app.factory.goodquestion.R.layout.nduc_include_third_login});
        sViewsWithIds = new SparseIntArray();
        // Maps the line_bottom view id to slot 15, read back as lineBottom in the constructor.
        sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.line_bottom, 15);
    }

    /**
     * Sub-binding for the included agreement layout from slot 13; it receives vm.agreementModule
     * through setAm whenever the view model is replaced or a full rebind runs.
     */
    @Nullable
    public final NducModuleAgreementBinding agreement;
    @NonNull
    public final Button btnComplete;
    @NonNull
    public final MobileOrEmailAutoCompleteTextView etAccount;
    @NonNull
    public final PasswordEditText etPassword;
    /**
     * Sub-binding for the included verify-code layout from slot 12; executeBindings hands it
     * vm.sendVerificationCodeModule via setModel.
     */
    @Nullable
    public final NducIncludeVerifyCodeBinding include3;
    @NonNull
    public final View lineBottom;
    @NonNull
    public final OrgRecordAutoCompleteTextView switchItem;
    /**
     * Sub-binding for the included third-login layout from slot 14; executeBindings gives it
     * vm.thirdLoginModel.
     */
    @Nullable
    public final NducIncludeThirdLoginBinding thirdLogin;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvForgetPwd;
    @NonNull
    public final TextView tvGuestLogin;
    @NonNull
    public final TextView tvMobileRegion;
    @NonNull
    public final TextView tvOtherLogin;
    @NonNull
    public final TextView tvSubtitle;
    /**
     * The bound view model, set through setVm or setVariable; every read, inverse write and click
     * handler takes a local copy of it and does nothing when it is null.
     */
    @Nullable
    private LoginFragmentViewModel mVm;
    /**
     * Inverse half of the two-way text binding on etAccount: when the user edits the field, the
     * new text is written into vm.accountInputModule.vpAccountItem.textString. It is attached only
     * on a full rebind (flag 24).
     */
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
        }
        @Override
        public void onChange() {
            // The view's text is read before the null checks; if vm, the account module, the item
            // or its ObservableField is null, the edit is dropped without error.
            String vmAccountInputModuleVpAccountItemTextStringGet = TextViewBindingAdapter.getTextString(etAccount);
            LoginFragmentViewModel vm = mVm;
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                AccountInputModule vmAccountInputModule = vm.getAccountInputModule();
                boolean vmAccountInputModuleJavaLangObjectNull = false;

                vmAccountInputModuleJavaLangObjectNull = (vmAccountInputModule) != (null);
                if (vmAccountInputModuleJavaLangObjectNull) {





                    CommonViewParams vmAccountInputModuleVpAccountItem = vmAccountInputModule.getVpAccountItem();
                    boolean vmAccountInputModuleVpAccountItemJavaLangObjectNull = false;

                    vmAccountInputModuleVpAccountItemJavaLangObjectNull = (vmAccountInputModuleVpAccountItem) != (null);
                    if (vmAccountInputModuleVpAccountItemJavaLangObjectNull) {


                        ObservableField<String> vmAccountInputModuleVpAccountItemTextString = vmAccountInputModuleVpAccountItem.getTextString();
                        boolean vmAccountInputModuleVpAccountItemTextStringJavaLangObjectNull = false;

                        vmAccountInputModuleVpAccountItemTextStringJavaLangObjectNull = (vmAccountInputModuleVpAccountItemTextString) != (null);
                        if (vmAccountInputModuleVpAccountItemTextStringJavaLangObjectNull) {



                            // Setting the field fires local field 15, sets flag 0x8000 and
                            // schedules a rebind that writes the same text back;
                            // TextViewBindingAdapter.setText skips text equal to what the view
                            // already shows, which stops the round trip from looping.
                            vmAccountInputModuleVpAccountItemTextString.set(vmAccountInputModuleVpAccountItemTextStringGet);
                        }
                    }
                }
            }
        }
    };
    /**
     * Inverse half of the two-way text binding on etPassword; it writes typed text into
     * vm.vpPassword.textString and follows the same null rules as the account listener.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
        }
        @Override
        public void onChange() {
            // Reads the password field's current text first, so whatever the user typed is what
            // reaches the view model.
            String vmVpPasswordTextStringGet = TextViewBindingAdapter.getTextString(etPassword);
            LoginFragmentViewModel vm = mVm;
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                CommonViewParams vmVpPassword = vm.getVpPassword();
                boolean vmVpPasswordJavaLangObjectNull = false;

                vmVpPasswordJavaLangObjectNull = (vmVpPassword) != (null);
                if (vmVpPasswordJavaLangObjectNull) {


                    ObservableField<String> vmVpPasswordTextString = vmVpPassword.getTextString();
                    boolean vmVpPasswordTextStringJavaLangObjectNull = false;

                    vmVpPasswordTextStringJavaLangObjectNull = (vmVpPasswordTextString) != (null);
                    if (vmVpPasswordTextStringJavaLangObjectNull) {



                        // This set fires local field 11 (flag 0x800), and the following rebind
                        // pushes the value back into etPassword, where the equal-text check in
                        // setText makes it a no-op.
                        vmVpPasswordTextString.set(vmVpPasswordTextStringGet);
                    }
                }
            }
        }
    };
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Separator-like view in slot 4 whose visibility always mirrors tvEdit, both driven by
     * vm.accountInputModule.vpSwitchItemEdit.visibility.
     */
    @NonNull
    private final View mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Click listener with source id 7, attached to tvForgetPwd; each callback field carries an id
     * that _internalCallbackOnClick uses to pick the view-model action.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Builds the binding over an inflated root, normally reached through bind(), which has already
     * checked the layout tag. The 23 passed to super is the number of local observable field ids
     * (0 to 22) that onFieldChange handles.
     */
    public NducFragmentLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 23);
        // mapBindings walks the view tree and fills an array of 16 slots with views and include
        // bindings using sIncludes and sViewsWithIds; the casts below depend on the slot order in
        // the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.agreement = (NducModuleAgreementBinding) bindings[13];
        // Registering the include as contained lets it be treated as part of this binding, for
        // example for lifecycle and pending-binding checks.
        setContainedBinding(this.agreement);
        this.btnComplete = (Button) bindings[8];
        // Clears the tag that mapBindings used to find this view, so the view's tag is free again
        // once binding is set up; the same is done for every bound view below.
        this.btnComplete.setTag(null);
        this.etAccount = (MobileOrEmailAutoCompleteTextView) bindings[5];
        this.etAccount.setTag(null);
        this.etPassword = (PasswordEditText) bindings[7];
        this.etPassword.setTag(null);
        this.include3 = (NducIncludeVerifyCodeBinding) bindings[12];
        setContainedBinding(this.include3);
        this.lineBottom = (View) bindings[15];
        // Slot 0 is the layout root, which is why the includes in sIncludes are declared under
        // index 0.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.switchItem = (OrgRecordAutoCompleteTextView) bindings[2];
        this.switchItem.setTag(null);
        this.thirdLogin = (NducIncludeThirdLoginBinding) bindings[14];
        setContainedBinding(this.thirdLogin);
        this.tvEdit = (TextView) bindings[3];
        this.tvEdit.setTag(null);
        this.tvForgetPwd = (TextView) bindings[11];
        this.tvForgetPwd.setTag(null);
        this.tvGuestLogin = (TextView) bindings[10];
        this.tvGuestLogin.setTag(null);
        this.tvMobileRegion = (TextView) bindings[6];
        this.tvMobileRegion.setTag(null);
        this.tvOtherLogin = (TextView) bindings[9];
        this.tvOtherLogin.setTag(null);
        this.tvSubtitle = (TextView) bindings[1];
        this.tvSubtitle.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 3);
        // The id passed to each OnClickListener is the case number in _internalCallbackOnClick: 1
        // switchItem, 2 tvEdit, 3 tvMobileRegion, 4 btnComplete, 5 tvOtherLogin, 6 tvGuestLogin, 7
        // tvForgetPwd.
        mCallback43 = new OnClickListener(this, 7);
        mCallback42 = new OnClickListener(this, 6);
        mCallback37 = new OnClickListener(this, 1);
        mCallback40 = new OnClickListener(this, 4);
        mCallback38 = new OnClickListener(this, 2);
        mCallback41 = new OnClickListener(this, 5);
        // Replaces the all-ones starting flags with flag 24 and schedules the first full bind,
        // which also attaches the click listeners and text watchers.
        invalidateAll();
        if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
    }

    /**
     * Forces a complete rebind of this layout and all three includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 24 (0x1000000) is part of every read and apply mask in executeBindings, so
                // setting just this bit refreshes every view; plain assignment drops any narrower
                // bits, since they are covered anyway.
                mDirtyFlags = 0x1000000L;
        }
        // Included bindings keep their own dirty flags, so each must be invalidated separately for
        // the full refresh to reach them.
        include3.invalidateAll();
        agreement.invalidateAll();
        thirdLogin.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame lead to one rebind.
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if any of the three includes has
     * pending bindings; the includes are checked only after the lock on this binding is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include3.hasPendingBindings()) {
            return true;
        }
        if (agreement.hasPendingBindings()) {
            return true;
        }
        if (thirdLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter used by DataBindingUtil and callers that only know variable ids; it returns
     * false for any id this layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 is the variable id this layout uses for vm, the same id setVm reports through
        // notifyPropertyChanged.
        if (50 == variableId) {
            setVm((LoginFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces the view model. Flag 23 (0x800000) appears in every read mask, so the next rebind
     * rereads every value and re-registers listeners on the new model's observables.
     */
    public void setVm(@Nullable LoginFragmentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR rather than assign keeps any bits already pending from observable changes that
            // have not been bound yet.
            mDirtyFlags |= 0x800000L;
        }
        // Notifies observers of this binding itself that its vm property (id 50) changed.
        notifyPropertyChanged(50);
        // Passing null is allowed: the rebind then leaves every read at its default, so texts
        // become null, flags false and visibility 0 (View.VISIBLE).
        super.requestRebind();
    }
    @Nullable
    public LoginFragmentViewModel getVm() {
        return mVm;
    }

    /**
     * Called when a watched observable changes; localFieldId is the id given to updateRegistration
     * in executeBindings, and each case sets dirty bit 1 << localFieldId. A true result tells the
     * base binding to schedule a rebind; ids outside 0 to 22 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmAccountInputModuleVpAccountItemRequestFocus((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmAccountInputModuleVpSwitchItemEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmAccountInputModuleOrgRecord((ObservableField<OrgRecord>) object, fieldId);
            case 3 :
                return onChangeVmAccountInputModuleVpSwitchItemVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmAccountInputModuleVpSwitchItemEditVisibility((ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmAccountInputModuleVpAccountItemHint((ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmAccountInputModuleVpMobileRegionItemTextString((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeVmVpLoginEnabled((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVmVpSubtitleText((ObservableInt) object, fieldId);
            case 9 :
                return onChangeVmAccountInputModuleVpMobileRegionItemVisibility((ObservableInt) object, fieldId);
            case 10 :
                return onChangeVmVpGuestLoginVisibility((ObservableInt) object, fieldId);
            case 11 :
                return onChangeVmVpPasswordTextString((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeInclude3((NducIncludeVerifyCodeBinding) object, fieldId);
            case 13 :
                return onChangeVmAccountInputModuleVpSwitchItemTextString((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeVmVpPasswordRequestFocus((ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeVmAccountInputModuleVpAccountItemTextString((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeAgreement((NducModuleAgreementBinding) object, fieldId);
            case 17 :
                return onChangeVmVpOtherLoginModeVisibility((ObservableInt) object, fieldId);
            case 18 :
                return onChangeVmAccountInputModuleVpSwitchItemHint((ObservableInt) object, fieldId);
            case 19 :
                return onChangeVmVpForgetPasswordVisibility((ObservableInt) object, fieldId);
            case 20 :
                return onChangeThirdLogin((NducIncludeThirdLoginBinding) object, fieldId);
            case 21 :
                return onChangeVmVpPasswordVisibility((ObservableInt) object, fieldId);
            case 22 :
                return onChangeVmAccountInputModuleVpAccountItemInputType((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler follows the same pattern: on a whole-value change it marks its own bit under
     * the lock and returns true, and any other fieldId is ignored and returns false.
     */
    private boolean onChangeVmAccountInputModuleVpAccountItemRequestFocus(ObservableBoolean VmAccountInputModuleVpAccountItemRequestFocus, int fieldId) {
        // fieldId 0 means the observable as a whole changed, which is what a set() on
        // ObservableBoolean, ObservableInt or ObservableField reports.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputModuleVpSwitchItemEnabled(ObservableBoolean VmAccountInputModuleVpSwitchItemEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputModuleOrgRecord(ObservableField<OrgRecord> VmAccountInputModuleOrgRecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputModuleVpSwitchItemVisibility(ObservableInt VmAccountInputModuleVpSwitchItemVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputModuleVpSwitchItemEditVisibility(ObservableInt VmAccountInputModuleVpSwitchItemEditVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputModuleVpAccountItemHint(ObservableInt VmAccountInputModuleVpAccountItemHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputModuleVpMobileRegionItemTextString(ObservableField<String> VmAccountInputModuleVpMobileRegionItemTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpLoginEnabled(ObservableBoolean VmVpLoginEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpSubtitleText(ObservableInt VmVpSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputModuleVpMobileRegionItemVisibility(ObservableInt VmAccountInputModuleVpMobileRegionItemVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpGuestLoginVisibility(ObservableInt VmVpGuestLoginVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpPasswordTextString(ObservableField<String> VmVpPasswordTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude3(NducIncludeVerifyCodeBinding Include3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputModuleVpSwitchItemTextString(ObservableField<String> VmAccountInputModuleVpSwitchItemTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpPasswordRequestFocus(ObservableBoolean VmVpPasswordRequestFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputModuleVpAccountItemTextString(ObservableField<String> VmAccountInputModuleVpAccountItemTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgreement(NducModuleAgreementBinding Agreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpOtherLoginModeVisibility(ObservableInt VmVpOtherLoginModeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputModuleVpSwitchItemHint(ObservableInt VmAccountInputModuleVpSwitchItemHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpForgetPasswordVisibility(ObservableInt VmVpForgetPasswordVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdLogin(NducIncludeThirdLoginBinding ThirdLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpPasswordVisibility(ObservableInt VmVpPasswordVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputModuleVpAccountItemInputType(ObservableInt VmAccountInputModuleVpAccountItemInputType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs a rebind in two phases: it reads every value covered by the dirty bits into locals,
     * registering listeners on the observables it passes, then writes those locals into the views.
     * Last, it runs the included bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them under the lock, so a change that arrives
            // during this rebind sets a fresh bit and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmAccountInputModuleVpSwitchItemTextStringGet = null;
        boolean vmAccountInputModuleVpAccountItemRequestFocusGet = false;
        int vmAccountInputModuleVpSwitchItemHintGet = 0;
        android.databinding.ObservableBoolean vmAccountInputModuleVpAccountItemRequestFocus = null;
        boolean vmAccountInputModuleVpSwitchItemEnabledGet = false;
        AMLogin vmAgreementModule = null;
        int vmVpSubtitleTextGet = 0;
        CommonViewParams vmVpGuestLogin = null;
        int vmVpOtherLoginModeVisibilityGet = 0;
        android.databinding.ObservableInt vmAccountInputModuleVpSwitchItemEditVisibility = null;
        int vmAccountInputModuleVpSwitchItemEditVisibilityGet = 0;
        android.databinding.ObservableField<OrgRecord> vmAccountInputModuleOrgRecord = null;
        android.databinding.ObservableInt vmAccountInputModuleVpSwitchItemVisibility = null;
        android.databinding.ObservableInt vmAccountInputModuleVpAccountItemHint = null;
        OrgRecord vmAccountInputModuleOrgRecordGet = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter vmAccountInputModuleAccountTextWatcher = null;
        CommonViewParams vmAccountInputModuleVpAccountItem = null;
        CommonViewParams vmVpOtherLoginMode = null;
        int vmVpGuestLoginVisibilityGet = 0;
        float etAccountPaddingStart = 0;
        java.lang.String vmAccountInputModuleEmailSuffix = null;
        android.databinding.ObservableField<java.lang.String> vmAccountInputModuleVpMobileRegionItemTextString = null;
        boolean vmVpLoginEnabledGet = false;
        CommonViewParams vmVpPassword = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter vmPasswordInputTextWatcher = null;
        int vmAccountInputModuleVpSwitchItemVisibilityGet = 0;
        String vmVpPasswordTextStringGet = null;
        CommonViewParams vmVpSubtitle = null;
        android.databinding.ObservableBoolean vmVpLoginEnabled = null;
        rx.functions.Action1<OrgRecord> vmAccountInputModuleOrgRecordAction1 = null;
        int vmAccountInputModuleVpAccountItemHintGet = 0;
        android.databinding.ObservableInt vmVpSubtitleText = null;
        android.databinding.ObservableInt vmAccountInputModuleVpMobileRegionItemVisibility = null;
        android.databinding.ObservableInt vmVpGuestLoginVisibility = null;
        android.databinding.ObservableField<java.lang.String> vmVpPasswordTextString = null;
        android.view.View.OnFocusChangeListener vmAccountInputModuleOnAccountItemFocusChangeListener = null;
        boolean vmVpPasswordRequestFocusGet = false;
        int vmVpPasswordVisibilityGet = 0;
        CommonViewParams vmVpLogin = null;
        android.databinding.ObservableField<java.lang.String> vmAccountInputModuleVpSwitchItemTextString = null;
        // vm is copied once so the whole pass works on one view model even if setVm runs on
        // another thread meanwhile.
        LoginFragmentViewModel vm = mVm;
        AccountInputModule vmAccountInputModule = null;
        int vmAccountInputModuleVpAccountItemInputTypeGet = 0;
        android.databinding.ObservableBoolean vmVpPasswordRequestFocus = null;
        android.databinding.ObservableField<java.lang.String> vmAccountInputModuleVpAccountItemTextString = null;
        android.databinding.ObservableInt vmVpOtherLoginModeVisibility = null;
        CommonViewParams vmAccountInputModuleVpMobileRegionItem = null;
        int vmAccountInputModuleVpMobileRegionItemVisibilityGet = 0;
        android.databinding.ObservableInt vmAccountInputModuleVpSwitchItemHint = null;
        android.databinding.ObservableInt vmVpForgetPasswordVisibility = null;
        CommonViewParams vmAccountInputModuleVpSwitchItemEdit = null;
        android.databinding.ObservableInt vmVpPasswordVisibility = null;
        CommonViewParams vmAccountInputModuleVpSwitchItem = null;
        ThirdLoginModel vmThirdLoginModel = null;
        android.databinding.ObservableBoolean vmAccountInputModuleVpSwitchItemEnabled = null;
        String vmAccountInputModuleVpAccountItemTextStringGet = null;
        int vmVpForgetPasswordVisibilityGet = 0;
        android.databinding.ObservableInt vmAccountInputModuleVpAccountItemInputType = null;
        CommonViewParams vmVpForgetPassword = null;
        String vmAccountInputModuleVpMobileRegionItemTextStringGet = null;
        SendVerificationCodeModule vmSendVerificationCodeModule = null;

        // 0x1eeefff covers every bit except 12, 16 and 20, the three include bindings, which need
        // no view-model reads; a change limited to an include skips the read phase.
        if ((dirtyFlags & 0x1eeefffL) != 0) {


            // 0x1800000 is vm replaced (bit 23) or full rebind (bit 24); listeners, watchers and
            // sub-models are read only then, because they are not observable.
            if (((dirtyFlags & 0x1800000L) != 0)) {


                    // With vm null these locals stay null and are still passed to the includes and
                    // helpers below.
                    if (vm != null) {
                        // read vm.agreementModule
                        vmAgreementModule = vm.getAgreementModule();
                        // read vm.passwordInputTextWatcher
                        vmPasswordInputTextWatcher = vm.getPasswordInputTextWatcher();
                        // read vm.thirdLoginModel
                        vmThirdLoginModel = vm.getThirdLoginModel();
                        // read vm.sendVerificationCodeModule
                        vmSendVerificationCodeModule = vm.getSendVerificationCodeModule();
                    }
            }
            // Each read block pairs its own bit with bits 23 and 24; here 0x1800400 is
            // vm.vpGuestLogin.visibility (bit 10).
            if (((dirtyFlags & 0x1800400L) != 0)) {


                    if (vm != null) {
                        // read vm.vpGuestLogin
                        vmVpGuestLogin = vm.getVpGuestLogin();
                    }


                    if (vmVpGuestLogin != null) {
                        // read vmVpGuestLogin.visibility
                        vmVpGuestLoginVisibility = vmVpGuestLogin.getVisibility();
                    }
                    // Switches the listener for local field 10 to whatever observable was just
                    // read, dropping any earlier one; passing null removes the listener, for
                    // example after vm becomes null.
                    updateRegistration(10, vmVpGuestLoginVisibility);


                    // When the chain is broken the visibility stays 0, which is View.VISIBLE, so
                    // tvGuestLogin shows.
                    if (vmVpGuestLoginVisibility != null) {
                        // read vmVpGuestLogin.visibility.get()
                        vmVpGuestLoginVisibilityGet = vmVpGuestLoginVisibility.get();
                    }
            }
            if (((dirtyFlags & 0x1820000L) != 0)) {


                    if (vm != null) {
                        // read vm.vpOtherLoginMode
                        vmVpOtherLoginMode = vm.getVpOtherLoginMode();
                    }


                    if (vmVpOtherLoginMode != null) {
                        // read vmVpOtherLoginMode.visibility
                        vmVpOtherLoginModeVisibility = vmVpOtherLoginMode.getVisibility();
                    }
                    updateRegistration(17, vmVpOtherLoginModeVisibility);


                    if (vmVpOtherLoginModeVisibility != null) {
                        // read vmVpOtherLoginMode.visibility.get()
                        vmVpOtherLoginModeVisibilityGet = vmVpOtherLoginModeVisibility.get();
                    }
            }
            // 0x1a04800 joins the three vpPassword bits, 11 text, 14 focus and 21 visibility, so
            // vm.getVpPassword() is called once and shared by the nested blocks.
            if (((dirtyFlags & 0x1a04800L) != 0)) {


                    if (vm != null) {
                        // read vm.vpPassword
                        vmVpPassword = vm.getVpPassword();
                    }


                        // Each nested block has its own mask so, for example, a focus change
                        // (0x4000) rereads only requestFocus and not the text or visibility.
                        if (((dirtyFlags & 0x1800800L) != 0)) {

                                if (vmVpPassword != null) {
                                    // read vmVpPassword.textString
                                    vmVpPasswordTextString = vmVpPassword.getTextString();
                                }
                                updateRegistration(11, vmVpPasswordTextString);


                                if (vmVpPasswordTextString != null) {
                                    // read vmVpPassword.textString.get()
                                    vmVpPasswordTextStringGet = vmVpPasswordTextString.get();
                                }
                        }
                        if (((dirtyFlags & 0x1804000L) != 0)) {


                                if (vmVpPassword != null) {
                                    // read vmVpPassword.requestFocus
                                    vmVpPasswordRequestFocus = vmVpPassword.getRequestFocus();
                                }
                                updateRegistration(14, vmVpPasswordRequestFocus);


                                if (vmVpPasswordRequestFocus != null) {
                                    // read vmVpPassword.requestFocus.get()
                                    vmVpPasswordRequestFocusGet = vmVpPasswordRequestFocus.get();
                                }
                        }
                        if (((dirtyFlags & 0x1a00000L) != 0)) {


                                if (vmVpPassword != null) {
                                    // read vmVpPassword.visibility
                                    vmVpPasswordVisibility = vmVpPassword.getVisibility();
                                }
                                updateRegistration(21, vmVpPasswordVisibility);


                                if (vmVpPasswordVisibility != null) {
                                    // read vmVpPassword.visibility.get()
                                    vmVpPasswordVisibilityGet = vmVpPasswordVisibility.get();
                                }
                        }
            }
            // 0x1800100 is vm.vpSubtitle.text (bit 8); the value is an int passed to
            // tvSubtitle.setText, which treats it as a string resource id.
            if (((dirtyFlags & 0x1800100L) != 0)) {


                    if (vm != null) {
                        // read vm.vpSubtitle
                        vmVpSubtitle = vm.getVpSubtitle();
                    }


                    if (vmVpSubtitle != null) {
                        // read vmVpSubtitle.text
                        vmVpSubtitleText = vmVpSubtitle.getText();
                    }
                    updateRegistration(8, vmVpSubtitleText);


                    if (vmVpSubtitleText != null) {
                        // read vmVpSubtitle.text.get()
                        vmVpSubtitleTextGet = vmVpSubtitleText.get();
                    }
            }
            // Example: vm.vpLogin.enabled.set(false) fires field 7, sets 0x80, this block rereads
            // the flag, and the apply step disables btnComplete.
            if (((dirtyFlags & 0x1800080L) != 0)) {


                    if (vm != null) {
                        // read vm.vpLogin
                        vmVpLogin = vm.getVpLogin();
                    }


                    if (vmVpLogin != null) {
                        // read vmVpLogin.enabled
                        vmVpLoginEnabled = vmVpLogin.getEnabled();
                    }
                    updateRegistration(7, vmVpLoginEnabled);


                    if (vmVpLoginEnabled != null) {
                        // read vmVpLogin.enabled.get()
                        vmVpLoginEnabledGet = vmVpLoginEnabled.get();
                    }
            }
            // 0x1c4a27f covers bits 0 to 6, 9, 13, 15, 18 and 22, the account-module observables,
            // plus 23 and 24, so vm.getAccountInputModule() is read once for all of them.
            if (((dirtyFlags & 0x1c4a27fL) != 0)) {


                    if (vm != null) {
                        // read vm.accountInputModule
                        vmAccountInputModule = vm.getAccountInputModule();
                    }


                        // Watcher, org-record action, focus listener and email suffix are fixed
                        // for a given module and are reread only when vm is replaced or on a full
                        // rebind.
                        if (((dirtyFlags & 0x1800000L) != 0)) {

                                if (vmAccountInputModule != null) {
                                    // read vmAccountInputModule.accountTextWatcher
                                    vmAccountInputModuleAccountTextWatcher = vmAccountInputModule.getAccountTextWatcher();
                                    // read vmAccountInputModule.orgRecordAction1
                                    vmAccountInputModuleOrgRecordAction1 = vmAccountInputModule.getOrgRecordAction1();
                                    // read vmAccountInputModule.onAccountItemFocusChangeListener
                                    vmAccountInputModuleOnAccountItemFocusChangeListener = vmAccountInputModule.getOnAccountItemFocusChangeListener();
                                    // read vmAccountInputModule.emailSuffix
                                    vmAccountInputModuleEmailSuffix = vmAccountInputModule.getEmailSuffix();
                                }
                        }
                        // Bit 2 is the orgRecord ObservableField itself; its current OrgRecord is
                        // handed to switchItem in the apply phase.
                        if (((dirtyFlags & 0x1800004L) != 0)) {


                                if (vmAccountInputModule != null) {
                                    // read vmAccountInputModule.orgRecord
                                    vmAccountInputModuleOrgRecord = vmAccountInputModule.getOrgRecord();
                                }
                                updateRegistration(2, vmAccountInputModuleOrgRecord);


                                if (vmAccountInputModuleOrgRecord != null) {
                                    // read vmAccountInputModule.orgRecord.get()
                                    vmAccountInputModuleOrgRecordGet = vmAccountInputModuleOrgRecord.get();
                                }
                        }
                        // 0x1c08021 groups the vpAccountItem bits 0 (focus), 5 (hint), 15 (text)
                        // and 22 (input type).
                        if (((dirtyFlags & 0x1c08021L) != 0)) {


                                if (vmAccountInputModule != null) {
                                    // read vmAccountInputModule.vpAccountItem
                                    vmAccountInputModuleVpAccountItem = vmAccountInputModule.getVpAccountItem();
                                }


                                    if (((dirtyFlags & 0x1800001L) != 0)) {

                                            if (vmAccountInputModuleVpAccountItem != null) {
                                                // read vmAccountInputModule.vpAccountItem.requestFocus
                                                vmAccountInputModuleVpAccountItemRequestFocus = vmAccountInputModuleVpAccountItem.getRequestFocus();
                                            }
                                            updateRegistration(0, vmAccountInputModuleVpAccountItemRequestFocus);


                                            if (vmAccountInputModuleVpAccountItemRequestFocus != null) {
                                                // read vmAccountInputModule.vpAccountItem.requestFocus.get()
                                                vmAccountInputModuleVpAccountItemRequestFocusGet = vmAccountInputModuleVpAccountItemRequestFocus.get();
                                            }
                                    }
                                    if (((dirtyFlags & 0x1800020L) != 0)) {

                                            if (vmAccountInputModuleVpAccountItem != null) {
                                                // read vmAccountInputModule.vpAccountItem.hint
                                                vmAccountInputModuleVpAccountItemHint = vmAccountInputModuleVpAccountItem.getHint();
                                            }
                                            updateRegistration(5, vmAccountInputModuleVpAccountItemHint);


                                            if (vmAccountInputModuleVpAccountItemHint != null) {
                                                // read vmAccountInputModule.vpAccountItem.hint.get()
                                                vmAccountInputModuleVpAccountItemHintGet = vmAccountInputModuleVpAccountItemHint.get();
                                            }
                                    }
                                    if (((dirtyFlags & 0x1808000L) != 0)) {

                                            if (vmAccountInputModuleVpAccountItem != null) {
                                                // read vmAccountInputModule.vpAccountItem.textString
                                                vmAccountInputModuleVpAccountItemTextString = vmAccountInputModuleVpAccountItem.getTextString();
                                            }
                                            updateRegistration(15, vmAccountInputModuleVpAccountItemTextString);


                                            if (vmAccountInputModuleVpAccountItemTextString != null) {
                                                // read vmAccountInputModule.vpAccountItem.textString.get()
                                                vmAccountInputModuleVpAccountItemTextStringGet = vmAccountInputModuleVpAccountItemTextString.get();
                                            }
                                    }
                                    // Bit 22 lives in the fourth hex digit from the top, so its
                                    // mask 0x1c00000 is bit 22 together with bits 23 and 24.
                                    if (((dirtyFlags & 0x1c00000L) != 0)) {

                                            if (vmAccountInputModuleVpAccountItem != null) {
                                                // read vmAccountInputModule.vpAccountItem.inputType
                                                vmAccountInputModuleVpAccountItemInputType = vmAccountInputModuleVpAccountItem.getInputType();
                                            }
                                            updateRegistration(22, vmAccountInputModuleVpAccountItemInputType);


                                            if (vmAccountInputModuleVpAccountItemInputType != null) {
                                                // read vmAccountInputModule.vpAccountItem.inputType.get()
                                                vmAccountInputModuleVpAccountItemInputTypeGet = vmAccountInputModuleVpAccountItemInputType.get();
                                            }
                                    }
                        }
                        // 0x1800240 groups vpMobileRegionItem text (bit 6) and visibility (bit 9).
                        if (((dirtyFlags & 0x1800240L) != 0)) {


                                if (vmAccountInputModule != null) {
                                    // read vmAccountInputModule.vpMobileRegionItem
                                    vmAccountInputModuleVpMobileRegionItem = vmAccountInputModule.getVpMobileRegionItem();
                                }


                                    if (((dirtyFlags & 0x1800040L) != 0)) {

                                            if (vmAccountInputModuleVpMobileRegionItem != null) {
                                                // read vmAccountInputModule.vpMobileRegionItem.textString
                                                vmAccountInputModuleVpMobileRegionItemTextString = vmAccountInputModuleVpMobileRegionItem.getTextString();
                                            }
                                            updateRegistration(6, vmAccountInputModuleVpMobileRegionItemTextString);


                                            if (vmAccountInputModuleVpMobileRegionItemTextString != null) {
                                                // read vmAccountInputModule.vpMobileRegionItem.textString.get()
                                                vmAccountInputModuleVpMobileRegionItemTextStringGet = vmAccountInputModuleVpMobileRegionItemTextString.get();
                                            }
                                    }
                                    if (((dirtyFlags & 0x1800200L) != 0)) {

                                            if (vmAccountInputModuleVpMobileRegionItem != null) {
                                                // read vmAccountInputModule.vpMobileRegionItem.visibility
                                                vmAccountInputModuleVpMobileRegionItemVisibility = vmAccountInputModuleVpMobileRegionItem.getVisibility();
                                            }
                                            updateRegistration(9, vmAccountInputModuleVpMobileRegionItemVisibility);


                                            if (vmAccountInputModuleVpMobileRegionItemVisibility != null) {
                                                // read vmAccountInputModule.vpMobileRegionItem.visibility.get()
                                                vmAccountInputModuleVpMobileRegionItemVisibilityGet = vmAccountInputModuleVpMobileRegionItemVisibility.get();
                                            }
                                                    // read vmAccountInputModule.vpMobileRegionItem.visibility.get() == 0
                                                    boolean visibilityGetEq0 = (vmAccountInputModuleVpMobileRegionItemVisibilityGet) == (0);
                                            if((dirtyFlags & 0x1800200L) != 0) {
                                                if(visibilityGetEq0) {
                                                        dirtyFlags |= 0x4000000L;
                                                }
                                                else {
                                                        dirtyFlags |= 0x2000000L;
                                                }
                                            }
                                                // Example: visibility 0 (View.VISIBLE) means the
                                                // region label sits in front of the account field,
                                                // so the field's start padding is
                                                // nd_uc_margin_very_huge; any other value, such as
                                                // GONE, gives nd_uc_margin_tiny. Padding is
                                                // recomputed only when bit 9, 23 or 24 is set.
                                                if(visibilityGetEq0) {
                                                    // read @dimen/nd_uc_margin_very_huge
                                                    etAccountPaddingStart = etAccount.getResources().getDimension(R.dimen.nd_uc_margin_very_huge);
                                                } else {
                                                    // read @dimen/nd_uc_margin_tiny
                                                    etAccountPaddingStart = etAccount.getResources().getDimension(R.dimen.nd_uc_margin_tiny);
                                                }
                                    }
                        }
                        // vpSwitchItemEdit has a single observable (bit 4), so there is no nested
                        // mask here.
                        if (((dirtyFlags & 0x1800010L) != 0)) {


                                if (vmAccountInputModule != null) {
                                    // read vmAccountInputModule.vpSwitchItemEdit
                                    vmAccountInputModuleVpSwitchItemEdit = vmAccountInputModule.getVpSwitchItemEdit();
                                }


                                if (vmAccountInputModuleVpSwitchItemEdit != null) {
                                    // read vmAccountInputModule.vpSwitchItemEdit.visibility
                                    vmAccountInputModuleVpSwitchItemEditVisibility = vmAccountInputModuleVpSwitchItemEdit.getVisibility();
                                }
                                updateRegistration(4, vmAccountInputModuleVpSwitchItemEditVisibility);


                                if (vmAccountInputModuleVpSwitchItemEditVisibility != null) {
                                    // read vmAccountInputModule.vpSwitchItemEdit.visibility.get()
                                    vmAccountInputModuleVpSwitchItemEditVisibilityGet = vmAccountInputModuleVpSwitchItemEditVisibility.get();
                                }
                        }
                        // 0x184200a groups the vpSwitchItem bits 1 (enabled), 3 (visibility), 13
                        // (text) and 18 (hint).
                        if (((dirtyFlags & 0x184200aL) != 0)) {


                                if (vmAccountInputModule != null) {
                                    // read vmAccountInputModule.vpSwitchItem
                                    vmAccountInputModuleVpSwitchItem = vmAccountInputModule.getVpSwitchItem();
                                }


                                    if (((dirtyFlags & 0x1800002L) != 0)) {

                                            if (vmAccountInputModuleVpSwitchItem != null) {
                                                // read vmAccountInputModule.vpSwitchItem.enabled
                                                vmAccountInputModuleVpSwitchItemEnabled = vmAccountInputModuleVpSwitchItem.getEnabled();
                                            }
                                            updateRegistration(1, vmAccountInputModuleVpSwitchItemEnabled);


                                            if (vmAccountInputModuleVpSwitchItemEnabled != null) {
                                                // read vmAccountInputModule.vpSwitchItem.enabled.get()
                                                vmAccountInputModuleVpSwitchItemEnabledGet = vmAccountInputModuleVpSwitchItemEnabled.get();
                                            }
                                    }
                                    if (((dirtyFlags & 0x1800008L) != 0)) {

                                            if (vmAccountInputModuleVpSwitchItem != null) {
                                                // read vmAccountInputModule.vpSwitchItem.visibility
                                                vmAccountInputModuleVpSwitchItemVisibility = vmAccountInputModuleVpSwitchItem.getVisibility();
                                            }
                                            updateRegistration(3, vmAccountInputModuleVpSwitchItemVisibility);


                                            if (vmAccountInputModuleVpSwitchItemVisibility != null) {
                                                // read vmAccountInputModule.vpSwitchItem.visibility.get()
                                                vmAccountInputModuleVpSwitchItemVisibilityGet = vmAccountInputModuleVpSwitchItemVisibility.get();
                                            }
                                    }
                                    if (((dirtyFlags & 0x1802000L) != 0)) {

                                            if (vmAccountInputModuleVpSwitchItem != null) {
                                                // read vmAccountInputModule.vpSwitchItem.textString
                                                vmAccountInputModuleVpSwitchItemTextString = vmAccountInputModuleVpSwitchItem.getTextString();
                                            }
                                            updateRegistration(13, vmAccountInputModuleVpSwitchItemTextString);


                                            if (vmAccountInputModuleVpSwitchItemTextString != null) {
                                                // read vmAccountInputModule.vpSwitchItem.textString.get()
                                                vmAccountInputModuleVpSwitchItemTextStringGet = vmAccountInputModuleVpSwitchItemTextString.get();
                                            }
                                    }
                                    if (((dirtyFlags & 0x1840000L) != 0)) {

                                            if (vmAccountInputModuleVpSwitchItem != null) {
                                                // read vmAccountInputModule.vpSwitchItem.hint
                                                vmAccountInputModuleVpSwitchItemHint = vmAccountInputModuleVpSwitchItem.getHint();
                                            }
                                            updateRegistration(18, vmAccountInputModuleVpSwitchItemHint);


                                            if (vmAccountInputModuleVpSwitchItemHint != null) {
                                                // read vmAccountInputModule.vpSwitchItem.hint.get()
                                                vmAccountInputModuleVpSwitchItemHintGet = vmAccountInputModuleVpSwitchItemHint.get();
                                            }
                                    }
                        }
            }
            // 0x1880000 is vm.vpForgetPassword.visibility (bit 19).
            if (((dirtyFlags & 0x1880000L) != 0)) {


                    if (vm != null) {
                        // read vm.vpForgetPassword
                        vmVpForgetPassword = vm.getVpForgetPassword();
                    }


                    if (vmVpForgetPassword != null) {
                        // read vmVpForgetPassword.visibility
                        vmVpForgetPasswordVisibility = vmVpForgetPassword.getVisibility();
                    }
                    updateRegistration(19, vmVpForgetPasswordVisibility);


                    if (vmVpForgetPasswordVisibility != null) {
                        // read vmVpForgetPassword.visibility.get()
                        vmVpForgetPasswordVisibilityGet = vmVpForgetPasswordVisibility.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1800000L) != 0) {
            // Apply phase: every write below uses the same mask as the read block that filled its
            // value, so a view is touched only when its source was reread this pass.
            this.agreement.setAm(vmAgreementModule);
            // This overload comes from the base helper package and takes the account module's
            // focus-change listener; the calls after it use the screen's own helper.
            com.nd.sdp.nduc.base.helper.DataBindingHelper.addTextWatcher(this.etAccount, vmAccountInputModuleOnAccountItemFocusChangeListener);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etAccount, vmAccountInputModuleAccountTextWatcher);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addEmailSuffixList(this.etAccount, vmAccountInputModuleEmailSuffix);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etPassword, vmPasswordInputTextWatcher);
            this.include3.setModel(vmSendVerificationCodeModule);
            // Hands switchItem the action to run when an org record is picked from its list.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.setOnOrgRecordSelectItemAction1(this.switchItem, vmAccountInputModuleOrgRecordAction1);
            this.thirdLogin.setThirdLoginModel(vmThirdLoginModel);
        }
        // Depends on flag 7 being read in the same pass; on a null vm the value stays false and
        // the button is disabled.
        if ((dirtyFlags & 0x1800080L) != 0) {
            this.btnComplete.setEnabled(vmVpLoginEnabledGet);
        }
        // Listeners and text watchers go on only during a full rebind (bit 24), not on vm changes,
        // because every click handler and inverse listener reads mVm when it runs.
        if ((dirtyFlags & 0x1000000L) != 0) {
            this.btnComplete.setOnClickListener(mCallback40);
            // Only the after-change slot is given, the inverse listener, so each edit of etAccount
            // is pushed back to the view model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            this.switchItem.setOnClickListener(mCallback37);
            this.tvEdit.setOnClickListener(mCallback38);
            this.tvForgetPwd.setOnClickListener(mCallback43);
            this.tvGuestLogin.setOnClickListener(mCallback42);
            this.tvMobileRegion.setOnClickListener(mCallback39);
            this.tvOtherLogin.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x1800020L) != 0) {
            this.etAccount.setHint(vmAccountInputModuleVpAccountItemHintGet);
        }
        if ((dirtyFlags & 0x1c00000L) != 0) {
                            // setInputType is applied only when the build SDK is at least 3; below
                            // that the input type is left alone.
                            if (getBuildSdkInt() >= 3) {
                                                    this.etAccount.setInputType(vmAccountInputModuleVpAccountItemInputTypeGet);

                            }
        }
        // Padding and region visibility share bit 9, since the padding is derived from that same
        // visibility.
        if ((dirtyFlags & 0x1800200L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.etAccount, etAccountPaddingStart);
            this.tvMobileRegion.setVisibility(vmAccountInputModuleVpMobileRegionItemVisibilityGet);
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, vmAccountInputModuleVpAccountItemTextStringGet);
        }
        // focus is requested through the base helper with the boolean read from
        // vpAccountItem.requestFocus.
        if ((dirtyFlags & 0x1800001L) != 0) {
            DataBindingHelper.requestFocus(this.etAccount, vmAccountInputModuleVpAccountItemRequestFocusGet);
        }
        if ((dirtyFlags & 0x1800800L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, vmVpPasswordTextStringGet);
        }
        if ((dirtyFlags & 0x1a00000L) != 0) {
            this.etPassword.setVisibility(vmVpPasswordVisibilityGet);
        }
        if ((dirtyFlags & 0x1804000L) != 0) {
            DataBindingHelper.requestFocus(this.etPassword, vmVpPasswordRequestFocusGet);
        }
        // The same visibility value is applied to both mboundView4 and tvEdit.
        if ((dirtyFlags & 0x1800010L) != 0) {
            this.mboundView4.setVisibility(vmAccountInputModuleVpSwitchItemEditVisibilityGet);
            this.tvEdit.setVisibility(vmAccountInputModuleVpSwitchItemEditVisibilityGet);
        }
        if ((dirtyFlags & 0x1800002L) != 0) {
            this.switchItem.setEnabled(vmAccountInputModuleVpSwitchItemEnabledGet);
        }
        if ((dirtyFlags & 0x1840000L) != 0) {
            this.switchItem.setHint(vmAccountInputModuleVpSwitchItemHintGet);
        }
        if ((dirtyFlags & 0x1802000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.switchItem, vmAccountInputModuleVpSwitchItemTextStringGet);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            this.switchItem.setVisibility(vmAccountInputModuleVpSwitchItemVisibilityGet);
        }
        // Passes the current OrgRecord, which may be null, to switchItem through the screen's
        // helper.
        if ((dirtyFlags & 0x1800004L) != 0) {
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addOrgRecord(this.switchItem, vmAccountInputModuleOrgRecordGet);
        }
        if ((dirtyFlags & 0x1880000L) != 0) {
            this.tvForgetPwd.setVisibility(vmVpForgetPasswordVisibilityGet);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {
            this.tvGuestLogin.setVisibility(vmVpGuestLoginVisibilityGet);
        }
        if ((dirtyFlags & 0x1800040L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobileRegion, vmAccountInputModuleVpMobileRegionItemTextStringGet);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {
            this.tvOtherLogin.setVisibility(vmVpOtherLoginModeVisibilityGet);
        }
        if ((dirtyFlags & 0x1800100L) != 0) {
            this.tvSubtitle.setText(vmVpSubtitleTextGet);
        }
        // Included bindings run after this layout's own values, including the models passed to
        // them above, are set.
        executeBindingsOn(include3);
        executeBindingsOn(agreement);
        executeBindingsOn(thirdLogin);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Case 1 is switchItem and case 2 is tvEdit; both call onSwitch on the account module,
            // and any null in the chain makes the click do nothing.
            case 1: {
                LoginFragmentViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                        AccountInputModule vmAccountInputModule = vm.getAccountInputModule();
                        boolean vmAccountInputModuleJavaLangObjectNull = false;
                        vmAccountInputModuleJavaLangObjectNull = (vmAccountInputModule) != (null);
                        if (vmAccountInputModuleJavaLangObjectNull) {
                            vmAccountInputModule.onSwitch();
                        }
                }
                break;
            }
            case 2: {
                LoginFragmentViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                        AccountInputModule vmAccountInputModule = vm.getAccountInputModule();
                        boolean vmAccountInputModuleJavaLangObjectNull = false;
                        vmAccountInputModuleJavaLangObjectNull = (vmAccountInputModule) != (null);
                        if (vmAccountInputModuleJavaLangObjectNull) {
                            vmAccountInputModule.onSwitch();
                        }
                }
                break;
            }
            // Case 3 is tvMobileRegion and asks the account module to choose a mobile region.
            case 3: {
                LoginFragmentViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                        AccountInputModule vmAccountInputModule = vm.getAccountInputModule();
                        boolean vmAccountInputModuleJavaLangObjectNull = false;
                        vmAccountInputModuleJavaLangObjectNull = (vmAccountInputModule) != (null);
                        if (vmAccountInputModuleJavaLangObjectNull) {
                            vmAccountInputModule.onSelectMobileRegion();
                        }
                }
                break;
            }
            // Case 4 is btnComplete; onComplete is called only when a view model is bound.
            case 4: {
                LoginFragmentViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onComplete();
                }
                break;
            }
            // Case 5 is tvOtherLogin; with a null vm the click is ignored.
            case 5: {
                LoginFragmentViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onSwitchOtherLogin();
                }
                break;
            }
            // Case 6 is tvGuestLogin.
            case 6: {
                LoginFragmentViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onGuestLogin();
                }
                break;
            }
            // Case 7 is tvForgetPwd.
            case 7: {
                LoginFragmentViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onForgetPassword();
                }
                break;
            }
        }
    }
    /**
     * Inflates nduc_fragment_login under an optional parent, using the default binding component.
     */
    @NonNull
    public static NducFragmentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it, attaching it to root
        // only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<NducFragmentLoginBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_fragment_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then binds the new root through bind(), so the
        // tag check below applies.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_fragment_login, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentLoginBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag layout/nduc_fragment_login_0; any other view, or
        // one with no tag, throws before any binding state is built.
        if (!"layout/nduc_fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.accountInputModule.vpAccountItem.requestFocus
        flag 1 (0x2L): vm.accountInputModule.vpSwitchItem.enabled
        flag 2 (0x4L): vm.accountInputModule.orgRecord
        flag 3 (0x8L): vm.accountInputModule.vpSwitchItem.visibility
        flag 4 (0x10L): vm.accountInputModule.vpSwitchItemEdit.visibility
        flag 5 (0x20L): vm.accountInputModule.vpAccountItem.hint
        flag 6 (0x40L): vm.accountInputModule.vpMobileRegionItem.textString
        flag 7 (0x80L): vm.vpLogin.enabled
        flag 8 (0x100L): vm.vpSubtitle.text
        flag 9 (0x200L): vm.accountInputModule.vpMobileRegionItem.visibility
        flag 10 (0x400L): vm.vpGuestLogin.visibility
        flag 11 (0x800L): vm.vpPassword.textString
        flag 12 (0x1000L): include3
        flag 13 (0x2000L): vm.accountInputModule.vpSwitchItem.textString
        flag 14 (0x4000L): vm.vpPassword.requestFocus
        flag 15 (0x8000L): vm.accountInputModule.vpAccountItem.textString
        flag 16 (0x10000L): agreement
        flag 17 (0x20000L): vm.vpOtherLoginMode.visibility
        flag 18 (0x40000L): vm.accountInputModule.vpSwitchItem.hint
        flag 19 (0x80000L): vm.vpForgetPassword.visibility
        flag 20 (0x100000L): thirdLogin
        flag 21 (0x200000L): vm.vpPassword.visibility
        flag 22 (0x400000L): vm.accountInputModule.vpAccountItem.inputType
        flag 23 (0x800000L): vm
        flag 24 (0x1000000L): null
        flag 25 (0x2000000L): vm.accountInputModule.vpMobileRegionItem.visibility.get() == View.VISIBLE ? @dimen/nd_uc_margin_very_huge : @dimen/nd_uc_margin_tiny
        flag 26 (0x4000000L): vm.accountInputModule.vpMobileRegionItem.visibility.get() == View.VISIBLE ? @dimen/nd_uc_margin_very_huge : @dimen/nd_uc_margin_tiny
    flag mapping end*/
}
