/*
 * Binds the history-login fragment layout to an NdUcHistoryLoginViewModel, keeping its views and
 * two included layouts in step with the view model's observable fields. The constructor looks up
 * the views, and invalidateAll marks everything dirty and requests a rebind. Afterwards,
 * onFieldChange turns each observed change into one bit in mDirtyFlags, and executeBindings takes
 * and clears those bits under the lock, then pushes only the affected values into the views and
 * child bindings. Typed text flows back through three InverseBindingListeners into the view
 * model's text fields, and the two click listeners reach complete or switchAccount through
 * _internalCallbackOnClick.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.model.SendVerificationCodeModule;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.view.login.history.viewmodel.NdUcHistoryLoginViewModel;

/**
 * Implements OnClickListener.Listener so the two click listeners built in the constructor can call
 * back into _internalCallbackOnClick with their source id.
 */
public class NducFragmentHistoryLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the nine bound views; the include call attaches the verify-code layout at
        // bindings slot 7 and the agreement layout at slot 8 under the root at index 0, which is
        // why the constructor casts bindings[7] and bindings[8] to those binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"nduc_include_verify_code", "nduc_module_agreement"},
            new int[] {7, 8},
            new int[] {R.layout.nduc_include_verify_code, R.layout.nduc_module_agreement});
        // Null because every bound view is found by its binding tag, so no view needs a lookup by
        // id alone.
        sViewsWithIds = null;
    }
    @Nullable
    public final NducIncludeVerifyCodeBinding include3;
    @Nullable
    public final NducModuleAgreementBinding agreement;
    @NonNull
    public final Button btnComplete;
    @NonNull
    public final PasswordEditText etPwd1;
    @NonNull
    public final ImageView loginImg;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView tvTip;
    /**
     * Writes the password field's current text back into vm.passwordVp.textString after each edit.
     * Each link of vm, passwordVp and textString is checked for null, so an edit made before
     * setVm, or with a missing field, is dropped without error. Setting the field fires
     * onChangeVmPasswordVpTextString, which sets bit 0x20, so the next executeBindings pushes the
     * same text back into etPwd1.
     */
    private InverseBindingListener etPwd1androidTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onChange() {
            // Inverse of vm.passwordVp.textString
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd1);
            // localize variables for thread safety
            // vm.passwordVp
            CommonViewParams vmPasswordVp = null;
            // vm.passwordVp.textString
            ObservableField<String> vmPasswordVpTextString = null;
            // vm.passwordVp != null
            boolean vmPasswordVpJavaLangObjectNull = false;
            // vm
            NdUcHistoryLoginViewModel vm = mVm;
            // vm.passwordVp.textString != null
            boolean vmPasswordVpTextStringJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPasswordVp = vm.getPasswordVp();

                vmPasswordVpJavaLangObjectNull = (vmPasswordVp) != (null);
                if (vmPasswordVpJavaLangObjectNull) {


                    vmPasswordVpTextString = vmPasswordVp.getTextString();

                    vmPasswordVpTextStringJavaLangObjectNull = (vmPasswordVpTextString) != (null);
                    if (vmPasswordVpTextStringJavaLangObjectNull) {




                        vmPasswordVpTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same write-back as the password listener, but for textView1 into
     * vm.accountInputVp.textString; setting that field marks bit 0x8 for the next pass.
     */
    private InverseBindingListener textView1androidTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onChange() {
            // Inverse of vm.accountInputVp.textString
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textView1);
            // localize variables for thread safety
            // vm.accountInputVp.textString
            ObservableField<String> vmAccountInputVpTextString = null;
            // vm.accountInputVp != null
            boolean vmAccountInputVpJavaLangObjectNull = false;
            // vm.accountInputVp
            CommonViewParams vmAccountInputVp = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.accountInputVp.textString != null
            boolean vmAccountInputVpTextStringJavaLangObjectNull = false;
            // vm
            NdUcHistoryLoginViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccountInputVp = vm.getAccountInputVp();

                vmAccountInputVpJavaLangObjectNull = (vmAccountInputVp) != (null);
                if (vmAccountInputVpJavaLangObjectNull) {


                    vmAccountInputVpTextString = vmAccountInputVp.getTextString();

                    vmAccountInputVpTextStringJavaLangObjectNull = (vmAccountInputVpTextString) != (null);
                    if (vmAccountInputVpTextStringJavaLangObjectNull) {




                        vmAccountInputVpTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same write-back for textView2 into vm.orgNameVp.textString; setting that field marks bit
     * 0x200, which re-applies the text and leaves the visibility bit 0x400 alone.
     */
    private InverseBindingListener textView2androidTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onChange() {
            // Inverse of vm.orgNameVp.textString
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textView2);
            // localize variables for thread safety
            // vm
            NdUcHistoryLoginViewModel vm = mVm;
            // vm.orgNameVp
            CommonViewParams vmOrgNameVp = null;
            // vm.orgNameVp.textString
            ObservableField<String> vmOrgNameVpTextString = null;
            // vm.orgNameVp.textString != null
            boolean vmOrgNameVpTextStringJavaLangObjectNull = false;
            // vm.orgNameVp != null
            boolean vmOrgNameVpJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmOrgNameVp = vm.getOrgNameVp();

                vmOrgNameVpJavaLangObjectNull = (vmOrgNameVp) != (null);
                if (vmOrgNameVpJavaLangObjectNull) {


                    vmOrgNameVpTextString = vmOrgNameVp.getTextString();

                    vmOrgNameVpTextStringJavaLangObjectNull = (vmOrgNameVpTextString) != (null);
                    if (vmOrgNameVpTextStringJavaLangObjectNull) {




                        vmOrgNameVpTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * One bit per entry in the flag mapping at the end of the class. It starts with all bits set,
     * but the constructor's invalidateAll overwrites it with 0x1000 before any pass runs. Every
     * access outside the constructor is under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private NdUcHistoryLoginViewModel mVm;
    // OnClickListeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public NducFragmentHistoryLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the count of observable slots, 0 through 10, which match the cases of
        // onFieldChange and the slot numbers passed to updateRegistration.
        super(bindingComponent, root, 11);
        // Walks the inflated tree and fills a nine-entry array by tag index, so each cast below
        // depends on the layout's tag numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.agreement = (NducModuleAgreementBinding) bindings[8];
        // Registers the included agreement binding as a child of this one; include3 is registered
        // the same way below.
        setContainedBinding(this.agreement);
        this.btnComplete = (Button) bindings[5];
        // Clears the binding tag on each view once it has been mapped, so the views keep no tag
        // from the lookup.
        this.btnComplete.setTag(null);
        this.etPwd1 = (PasswordEditText) bindings[4];
        this.etPwd1.setTag(null);
        this.include3 = (NducIncludeVerifyCodeBinding) bindings[7];
        setContainedBinding(this.include3);
        this.loginImg = (ImageView) bindings[1];
        this.loginImg.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1 = (TextView) bindings[2];
        this.textView1.setTag(null);
        this.textView2 = (TextView) bindings[3];
        this.textView2.setTag(null);
        this.tvTip = (TextView) bindings[6];
        this.tvTip.setTag(null);
        // Associates this binding with the root view so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 2);
        // Runs before any view model is set, so the first pass applies defaults and installs the
        // listeners.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not an OR, is enough because every mask in executeBindings
                // includes 0x1000. For example, 0x1820 & 0x1000 is nonzero, so a full refresh
                // reaches every branch.
                mDirtyFlags = 0x1000L;
        }
        // The child bindings keep their own dirty flags, so they need their own invalidation;
        // otherwise their views would not refresh on a full rebind.
        include3.invalidateAll();
        agreement.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either included binding has dirty flags. The
        // children are checked outside the lock because they guard their own state.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 is the only variable id this layout accepts. Any other id returns false so the caller
        // can tell the variable doesn't belong here.
        if (50 == variableId) {
            setVm((NdUcHistoryLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the view model and queues a rebind; the views update on the next executeBindings, not
     * inside this call.
     */
    public void setVm(@Nullable NdUcHistoryLoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x800 is part of every view-model mask (0x1800, 0x1814, 0x1900 and so on), so a
            // new view model re-reads every value. It does not re-run the 0x1000-only branch,
            // which is fine because the listeners read mVm at the time they fire.
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding that the vm property changed, using the same id that
        // setVariable accepts.
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public NdUcHistoryLoginViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, and case
        // n sets bit 1<<n. For example, slot 5, registered for passwordVp.textString, marks 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPasswordVpRequestFocus((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmPasswordVpVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmUid((ObservableLong) object, fieldId);
            case 3 :
                return onChangeVmAccountInputVpTextString((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeVmAccountType((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeVmPasswordVpTextString((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeInclude3((NducIncludeVerifyCodeBinding) object, fieldId);
            case 7 :
                return onChangeAgreement((NducModuleAgreementBinding) object, fieldId);
            case 8 :
                return onChangeVmLoginButtonVpEnabled((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeVmOrgNameVpTextString((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeVmOrgNameVpVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPasswordVpRequestFocus(ObservableBoolean VmPasswordVpRequestFocus, int fieldId) {
        // Only fieldId 0 marks the bit, and only then does this return true. Any other property id
        // returns false and leaves the flags alone. All eleven handlers below follow this pattern
        // and differ only in their bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPasswordVpVisibility(ObservableInt VmPasswordVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUid(ObservableLong VmUid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputVpTextString(ObservableField<String> VmAccountInputVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountType(ObservableField<String> VmAccountType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPasswordVpTextString(ObservableField<String> VmPasswordVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, and onChangeAgreement sets 0x80. Neither bit is in any mask in executeBindings
     * (0x1f3f leaves out bits 6 and 7), so a change in an included layout starts a pass that
     * reaches only executeBindingsOn for the children.
     */
    private boolean onChangeInclude3(NducIncludeVerifyCodeBinding Include3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgreement(NducModuleAgreementBinding Agreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginButtonVpEnabled(ObservableBoolean VmLoginButtonVpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrgNameVpTextString(ObservableField<String> VmOrgNameVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrgNameVpVisibility(ObservableInt VmOrgNameVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them inside one lock, so a change that arrives while this
        // pass runs sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.verifyCodeModel
        SendVerificationCodeModule vmVerifyCodeModel = null;
        // vm.passwordVp.visibility
        ObservableInt vmPasswordVpVisibility = null;
        // vm.orgNameVp.visibility
        ObservableInt vmOrgNameVpVisibility = null;
        // vm.orgNameVp.textString
        ObservableField<String> vmOrgNameVpTextString = null;
        // vm.orgNameVp
        CommonViewParams vmOrgNameVp = null;
        // vm.accountInputVp.textString
        ObservableField<String> vmAccountInputVpTextString = null;
        // vm.accountInputVp
        CommonViewParams vmAccountInputVp = null;
        // vm.agreementModule
        AMLogin vmAgreementModule = null;
        // vm.passwordVp.textString
        ObservableField<String> vmPasswordVpTextString = null;
        // vm.accountType
        ObservableField<String> vmAccountType = null;
        // vm.passwordTextWatcher
        TextWatcherAdapter vmPasswordTextWatcher = null;
        // vm.passwordVp
        CommonViewParams vmPasswordVp = null;
        // vm
        NdUcHistoryLoginViewModel vm = mVm;
        // vm.uid
        ObservableLong vmUid = null;
        // vm.loginButtonVp.enabled
        ObservableBoolean vmLoginButtonVpEnabled = null;
        // vm.loginButtonVp
        CommonViewParams vmLoginButtonVp = null;
        // vm.passwordVp.requestFocus
        ObservableBoolean vmPasswordVpRequestFocus = null;
        // vm.accountInputVp.textString.get()
        String vmAccountInputVpTextStringGet = null;
        // vm.uid.get() / vm.accountType.get()
        long vmUidGet = 0;
        String vmAccountTypeGet = null;
        // vm.orgNameVp.visibility.get()
        int vmOrgNameVpVisibilityGet = 0;
        // vm.orgNameVp.textString.get()
        String vmOrgNameVpTextStringGet = null;
        // vm.loginButtonVp.enabled.get()
        boolean vmLoginButtonVpEnabledGet = false;
        // vm.passwordVp.textString.get()
        String vmPasswordVpTextStringGet = null;
        // vm.passwordVp.visibility.get()
        int vmPasswordVpVisibilityGet = 0;
        // vm.passwordVp.requestFocus.get()
        boolean vmPasswordVpRequestFocusGet = false;

        // 0x1f3f covers view-model bits 0 to 5 and 8 to 10 plus 0x800 and 0x1000. When only bits 6
        // or 7 are set, no view-model value is read and every local default stays in place.
        if ((dirtyFlags & 0x1f3fL) != 0) {


            // 0x1800 means the view model changed or a full refresh is due. agreementModule,
            // verifyCodeModel and passwordTextWatcher are read with plain getters and are never
            // observed, so they refresh only in those two cases.
            if ((dirtyFlags & 0x1800L) != 0) {
                if (vm != null) {

                    // read vm.agreementModule
                    vmAgreementModule = vm.getAgreementModule();

                    // read vm.verifyCodeModel
                    vmVerifyCodeModel = vm.getVerifyCodeModel();

                    // read vm.passwordTextWatcher
                    vmPasswordTextWatcher = vm.getPasswordTextWatcher();
                }
            }
            // 0x1814 joins uid (0x4) and accountType (0x10) because loadAvatar needs both. For
            // example, a uid change alone sets 0x4, yet both values are read, so the avatar
            // reloads with the current account type.
            if ((dirtyFlags & 0x1814L) != 0) {

                if (vm != null) {
                    // read vm.uid
                    vmUid = vm.getUid();
                    // read vm.accountType
                    vmAccountType = vm.getAccountType();
                }
                // Points slot 2 at whatever uid observable the view model returns now, so the
                // binding stops watching a replaced one; with a null view model it watches
                // nothing. The other updateRegistration calls work the same way for their slots.
                updateRegistration(2, vmUid);
                updateRegistration(4, vmAccountType);


                if (vmUid != null) {
                    // read vm.uid.get()
                    vmUidGet = vmUid.get();
                }
                if (vmAccountType != null) {
                    // read vm.accountType.get()
                    vmAccountTypeGet = vmAccountType.get();
                }
            }
            // 0x1900 is the enabled bit 0x100 plus the view-model and full-refresh bits.
            // loginButtonVp itself is not observed, so replacing it on the same view model goes
            // unseen until the next view-model change.
            if ((dirtyFlags & 0x1900L) != 0) {

                if (vm != null) {
                    // read vm.loginButtonVp
                    vmLoginButtonVp = vm.getLoginButtonVp();
                }
                if (vmLoginButtonVp != null) {
                    // read vm.loginButtonVp.enabled
                    vmLoginButtonVpEnabled = vmLoginButtonVp.getEnabled();
                }
                updateRegistration(8, vmLoginButtonVpEnabled);


                if (vmLoginButtonVpEnabled != null) {
                    // read vm.loginButtonVp.enabled.get()
                    vmLoginButtonVpEnabledGet = vmLoginButtonVpEnabled.get();
                }
            }
            // Reads orgNameVp once for both of its fields. The inner masks then split the work, so
            // a text change (0x200) does not re-read visibility (0x400), and the reverse.
            if ((dirtyFlags & 0x1e00L) != 0) {

                if (vm != null) {
                    // read vm.orgNameVp
                    vmOrgNameVp = vm.getOrgNameVp();
                }
                if ((dirtyFlags & 0x1a00L) != 0) {

                    if (vmOrgNameVp != null) {
                        // read vm.orgNameVp.textString
                        vmOrgNameVpTextString = vmOrgNameVp.getTextString();
                    }
                    updateRegistration(9, vmOrgNameVpTextString);


                    if (vmOrgNameVpTextString != null) {
                        // read vm.orgNameVp.textString.get()
                        vmOrgNameVpTextStringGet = vmOrgNameVpTextString.get();
                    }
                }
                if ((dirtyFlags & 0x1c00L) != 0) {

                    if (vmOrgNameVp != null) {
                        // read vm.orgNameVp.visibility
                        vmOrgNameVpVisibility = vmOrgNameVp.getVisibility();
                    }
                    updateRegistration(10, vmOrgNameVpVisibility);


                    if (vmOrgNameVpVisibility != null) {
                        // read vm.orgNameVp.visibility.get()
                        vmOrgNameVpVisibilityGet = vmOrgNameVpVisibility.get();
                    }
                }
            }
            // Handles the account text, which drives textView1.
            if ((dirtyFlags & 0x1808L) != 0) {

                if (vm != null) {
                    // read vm.accountInputVp
                    vmAccountInputVp = vm.getAccountInputVp();
                }
                if (vmAccountInputVp != null) {
                    // read vm.accountInputVp.textString
                    vmAccountInputVpTextString = vmAccountInputVp.getTextString();
                }
                updateRegistration(3, vmAccountInputVpTextString);


                if (vmAccountInputVpTextString != null) {
                    // read vm.accountInputVp.textString.get()
                    vmAccountInputVpTextStringGet = vmAccountInputVpTextString.get();
                }
            }
            // 0x1823 gathers the three password bits, 0x1 focus, 0x2 visibility and 0x20 text.
            // passwordVp is fetched once, and each inner mask picks only the part that changed.
            if ((dirtyFlags & 0x1823L) != 0) {

                if (vm != null) {
                    // read vm.passwordVp
                    vmPasswordVp = vm.getPasswordVp();
                }
                if ((dirtyFlags & 0x1801L) != 0) {

                    if (vmPasswordVp != null) {
                        // read vm.passwordVp.requestFocus
                        vmPasswordVpRequestFocus = vmPasswordVp.getRequestFocus();
                    }
                    updateRegistration(0, vmPasswordVpRequestFocus);


                    if (vmPasswordVpRequestFocus != null) {
                        // read vm.passwordVp.requestFocus.get()
                        vmPasswordVpRequestFocusGet = vmPasswordVpRequestFocus.get();
                    }
                }
                if ((dirtyFlags & 0x1802L) != 0) {

                    if (vmPasswordVp != null) {
                        // read vm.passwordVp.visibility
                        vmPasswordVpVisibility = vmPasswordVp.getVisibility();
                    }
                    updateRegistration(1, vmPasswordVpVisibility);


                    if (vmPasswordVpVisibility != null) {
                        // read vm.passwordVp.visibility.get()
                        vmPasswordVpVisibilityGet = vmPasswordVpVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x1820L) != 0) {

                    if (vmPasswordVp != null) {
                        // read vm.passwordVp.textString
                        vmPasswordVpTextString = vmPasswordVp.getTextString();
                    }
                    updateRegistration(5, vmPasswordVpTextString);


                    if (vmPasswordVpTextString != null) {
                        // read vm.passwordVp.textString.get()
                        vmPasswordVpTextStringGet = vmPasswordVpTextString.get();
                    }
                }
            }
        }
        // The apply steps use the same masks as the read steps, so each view gets exactly the
        // value read in this pass. With a null view model it gets the defaults: for example, a
        // full refresh with no vm disables btnComplete and sets etPwd1's visibility to 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x1800L) != 0) {

            this.agreement.setAm(vmAgreementModule);
            // Adds the view model's own watcher to the password field on each view-model change;
            // this is separate from the inverse-binding watcher installed below.
            DataBindingHelper.addTextWatcher(this.etPwd1, vmPasswordTextWatcher);
            this.include3.setModel(vmVerifyCodeModel);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.btnComplete.setEnabled(vmLoginButtonVpEnabledGet);
        }
        // Runs only on a full refresh, so the click listeners and inverse-binding watchers are
        // installed once per invalidateAll, not on every view-model swap.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.btnComplete.setOnClickListener(mCallback9);
            // Passes null for the before, on and after hooks, leaving only the inverse listener,
            // which copies edits back into the view model.
            TextViewBindingAdapter.setTextWatcher(this.etPwd1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwd1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView2androidTextAttrChanged);
            this.tvTip.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // Runs again after the password inverse listener has written the same text, because
            // that write also sets 0x20.
            TextViewBindingAdapter.setText(this.etPwd1, vmPasswordVpTextStringGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            this.etPwd1.setVisibility(vmPasswordVpVisibilityGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // Uses the base-package DataBindingHelper, named in full, for focus; the avatar and
            // text-watcher calls use the imported helper of the same simple name.
            com.nd.sdp.nduc.base.helper.DataBindingHelper.requestFocus(this.etPwd1, vmPasswordVpRequestFocusGet);
        }
        if ((dirtyFlags & 0x1814L) != 0) {

            // Receives 0 and null when the view model or its uid or account-type observables are
            // null, so the helper sees those defaults rather than being skipped.
            DataBindingHelper.loadAvatar(this.loginImg, vmUidGet, vmAccountTypeGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            TextViewBindingAdapter.setText(this.textView1, vmAccountInputVpTextStringGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            TextViewBindingAdapter.setText(this.textView2, vmOrgNameVpTextStringGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            this.textView2.setVisibility(vmOrgNameVpVisibilityGet);
        }
        // Runs the child bindings after this binding has applied setAm and setModel, so the
        // children see the new models in the same pass.
        executeBindingsOn(include3);
        executeBindingsOn(agreement);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor: 1 for
        // btnComplete and 2 for tvTip.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                NdUcHistoryLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {






                    // A click on the complete button before a view model is set is ignored.
                    vm.complete();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                NdUcHistoryLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // Likewise, a tip click with no view model does nothing.
                    vm.switchAccount();
                }
                break;
            }
        }
    }
    @NonNull
    public static NducFragmentHistoryLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent; the overloads below do the same when no
        // component is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentHistoryLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducFragmentHistoryLoginBinding>inflate(inflater, R.layout.nduc_fragment_history_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentHistoryLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentHistoryLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the tag check there
        // applies to this path too.
        return bind(inflater.inflate(R.layout.nduc_fragment_history_login, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentHistoryLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentHistoryLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not mark it as this layout's root, throwing a
        // RuntimeException that includes the tag it found, since the constructor's casts depend on
        // that layout.
        if (!"layout/nduc_fragment_history_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentHistoryLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.passwordVp.requestFocus
        flag 1 (0x2L): vm.passwordVp.visibility
        flag 2 (0x4L): vm.uid
        flag 3 (0x8L): vm.accountInputVp.textString
        flag 4 (0x10L): vm.accountType
        flag 5 (0x20L): vm.passwordVp.textString
        flag 6 (0x40L): include3
        flag 7 (0x80L): agreement
        flag 8 (0x100L): vm.loginButtonVp.enabled
        flag 9 (0x200L): vm.orgNameVp.textString
        flag 10 (0x400L): vm.orgNameVp.visibility
        flag 11 (0x800L): vm
        flag 12 (0x1000L): null
    flag mapping end*/
}
