/*
 * Binds the org login screen's views to an NdUcOrgLoginViewModel. It looks up the views of the
 * inflated layout, pushes view-model values into them, and routes clicks and typed text back to
 * the view model. Each observed view-model value owns one bit of mDirtyFlags: onFieldChange sets
 * the bit when the value changes, and executeBindings later reads and clears the mask and
 * refreshes only the views tied to set bits. Setting the vm (bit 16) or calling invalidateAll (bit
 * 17) reruns every block, because every refresh mask includes both bits. Instances come from the
 * static inflate and bind methods, which require the layout's root tag.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.custom.ClearEditText;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.model.AgreementModel;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel;

public class NducFragmentOrgLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Describes the two layouts embedded in this one; mapBindings uses it to build child bindings
     * for them instead of plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id of a view that has no binding expression to its slot in the bindings array, so
     * mapBindings can still place it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots, indices 0 to 16, match the array that mapBindings fills in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The root at index 0 embeds the agreement and third-login layouts, which land in slots 14
        // and 15 and become include4 and thirdLogin.
        sIncludes.setIncludes(0,
            new String[] {"nduc_include_agreement", "nduc_include_third_login"},
            new int[] {14, 15},
            new int[] {R.layout.nduc_include_agreement, R.layout.nduc_include_third_login});
        // imageView7 has no binding expression, so it is found by its id and put in the last slot,
        // 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView7, 16);
    }
    // views
    @NonNull
    public final Button btnComplete;
    /**
     * Account input; its text mirrors vm.getOrgAccountVp().getTextString() in both directions,
     * through local slot 2 and etInputandroidTextAttrChanged.
     */
    @NonNull
    public final ClearEditText etInput;
    /**
     * Password input; its text mirrors vm.getPasswordVp().getTextString() in both directions,
     * through local slot 3 and etJobPwdandroidTextAttrChanged.
     */
    @NonNull
    public final PasswordEditText etJobPwd;
    /**
     * Located by id only; nothing in this class binds a value or listener to it.
     */
    @NonNull
    public final ImageView imageView7;
    /**
     * Clicking it calls hideJoinStatusTip on the view model, through source id 7.
     */
    @NonNull
    public final ImageView imageView8;
    /**
     * Agreement include; it receives vm.getAgreementModel() when the vm changes and runs its own
     * bindings through executeBindingsOn at the end of each pass.
     */
    @Nullable
    public final NducIncludeAgreementBinding include4;
    /**
     * Root ConstraintLayout from slot 0; its tag is cleared after lookup like the other bound
     * views.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Container whose visibility follows vm.getJoinStatusTipVp(), local slot 7.
     */
    @NonNull
    private final ConstraintLayout mboundView11;
    /**
     * Field bound to chooseOrgVp. It shows that object's text, takes an arrow or transparent end
     * drawable and its enabled state from chooseOrgVp's enabled flag, and calls chooseOrg when
     * clicked.
     */
    @NonNull
    public final EditText orgCodeView;
    /**
     * textView15 and textView16 share joinOrgVp's visibility; only textView16 gets a click
     * listener, which calls joinOrg.
     */
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    /**
     * Its text comes from joinTipVp as an int, used as a string resource id.
     */
    @NonNull
    public final TextView textView19;
    /**
     * Visibility follows subtitleVp, local slot 1.
     */
    @NonNull
    public final TextView textView8;
    /**
     * Visibility follows chooseOtherOrgVp; clicking it calls chooseBoundOrgAccount.
     */
    @NonNull
    public final TextView textView9;
    /**
     * Third-login include; it receives vm.getThirdLoginModel() when the vm changes and refreshes
     * through executeBindingsOn.
     */
    @Nullable
    public final NducIncludeThirdLoginBinding thirdLogin;
    /**
     * Visibility follows forgetPasswordVp; clicking it calls forgetPassword.
     */
    @NonNull
    public final TextView tvForgetPwd;
    /**
     * Visibility follows otherLoginVp; clicking it calls onSwitchOtherLogin.
     */
    @NonNull
    public final TextView tvOtherLogin;
    // variables
    @Nullable
    private NdUcOrgLoginViewModel mVm;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback43;
    /**
     * Source id 3: attached to tvOtherLogin, routes to onSwitchOtherLogin.
     */
    @Nullable
    private final View.OnClickListener mCallback42;
    /**
     * Source id 5: attached to textView9, routes to chooseBoundOrgAccount.
     */
    @Nullable
    private final View.OnClickListener mCallback44;
    /**
     * Source id 1: attached to orgCodeView, routes to chooseOrg.
     */
    @Nullable
    private final View.OnClickListener mCallback40;
    /**
     * Source id 2: attached to btnComplete, routes to complete.
     */
    @Nullable
    private final View.OnClickListener mCallback41;
    /**
     * Source id 6: attached to textView16, routes to joinOrg.
     */
    @Nullable
    private final View.OnClickListener mCallback45;
    /**
     * Source id 7: attached to imageView8, routes to hideJoinStatusTip.
     */
    @Nullable
    private final View.OnClickListener mCallback46;
    // Inverse Binding Event Handlers
    private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        // Runs when etInput's text changes. It reads the current text and writes it into
        // vm.getOrgAccountVp().getTextString(). If the vm, the params object or the field is null,
        // it stops without writing, so typing before setVm leaves no trace in any model.
        @Override
        public void onChange() {
            // Inverse of vmOrgAccountVpTextString.get()
            //         is vmOrgAccountVpTextString.set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etInput);
            // localize variable for thread safety
            // vm.getOrgAccountVp().getTextString()
            ObservableField<String> vmOrgAccountVpTextString1 = null;
            // vm.getOrgAccountVp()
            CommonViewParams vmOrgAccountVp1 = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getOrgAccountVp() != null
            boolean vmOrgAccountVpJavaLangObjectNull = false;
            // vm
            NdUcOrgLoginViewModel vm = mVm;
            // vmOrgAccountVp.getTextString() != null
            boolean vmOrgAccountVpTextStringJavaLangObjectNull = false;
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmOrgAccountVp1 = vm.getOrgAccountVp();
                vmOrgAccountVpJavaLangObjectNull = (vmOrgAccountVp1) != (null);
                if (vmOrgAccountVpJavaLangObjectNull) {
                    vmOrgAccountVpTextString1 = vmOrgAccountVp1.getTextString();
                    vmOrgAccountVpTextStringJavaLangObjectNull = (vmOrgAccountVpTextString1) != (null);
                    if (vmOrgAccountVpTextStringJavaLangObjectNull) {
                        // The write notifies slot 2, which sets bit 0x4, and the next pass calls
                        // setText on etInput with the same string. TextViewBindingAdapter.setText
                        // leaves the view untouched when the contents are unchanged, so the round
                        // trip does not loop or move the cursor.
                        vmOrgAccountVpTextString1.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same two-way path as the account listener, but for etJobPwd and
     * vm.getPasswordVp().getTextString(), which feeds back through slot 3 and bit 0x8.
     */
    private InverseBindingListener etJobPwdandroidTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        @Override
        public void onChange() {
            // Inverse of vmPasswordVpTextString.get()
            //         is vmPasswordVpTextString.set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etJobPwd);
            // localize variable for thread safety
            // vm
            NdUcOrgLoginViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vmPasswordVp.getTextString()
            ObservableField<String> vmPasswordVpTextString2 = null;
            // vmPasswordVp.getTextString() != null
            boolean vmPasswordVpTextStringJavaLangObjectNull = false;
            // vm.getPasswordVp()
            CommonViewParams vmPasswordVp1 = null;
            // vm.getPasswordVp() != null
            boolean vmPasswordVpJavaLangObjectNull = false;
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmPasswordVp1 = vm.getPasswordVp();
                vmPasswordVpJavaLangObjectNull = (vmPasswordVp1) != (null);
                if (vmPasswordVpJavaLangObjectNull) {
                    vmPasswordVpTextString2 = vmPasswordVp1.getTextString();
                    vmPasswordVpTextStringJavaLangObjectNull = (vmPasswordVpTextString2) != (null);
                    if (vmPasswordVpTextStringJavaLangObjectNull) {
                        vmPasswordVpTextString2.set(callbackArg_0);
                    }
                }
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    /**
     * super receives 16, the number of local observable slots (0 to 15) that onFieldChange
     * switches on. mapBindings walks the view tree once and fills the 17 slots described by
     * sIncludes and sViewsWithIds. The casts below depend on the slot order that mapBindings
     * produces for this layout.
     */
    public NducFragmentOrgLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 16);
        // Slot indices used below: 0 root, 1 to 13 bound views, 14 and 15 the includes, 16
        // imageView7.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnComplete = (Button) bindings[5];
        this.btnComplete.setTag(null);
        this.etInput = (ClearEditText) bindings[3];
        this.etInput.setTag(null);
        this.etJobPwd = (PasswordEditText) bindings[4];
        this.etJobPwd.setTag(null);
        this.imageView7 = (ImageView) bindings[16];
        this.imageView8 = (ImageView) bindings[13];
        this.imageView8.setTag(null);
        this.include4 = (NducIncludeAgreementBinding) bindings[14];
        // Registers the include as contained, so rebind requests from it are handled through this
        // binding.
        setContainedBinding(this.include4);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.orgCodeView = (EditText) bindings[2];
        this.orgCodeView.setTag(null);
        this.textView15 = (TextView) bindings[9];
        this.textView15.setTag(null);
        this.textView16 = (TextView) bindings[10];
        this.textView16.setTag(null);
        this.textView19 = (TextView) bindings[12];
        this.textView19.setTag(null);
        this.textView8 = (TextView) bindings[1];
        this.textView8.setTag(null);
        this.textView9 = (TextView) bindings[8];
        this.textView9.setTag(null);
        this.thirdLogin = (NducIncludeThirdLoginBinding) bindings[15];
        setContainedBinding(this.thirdLogin);
        this.tvForgetPwd = (TextView) bindings[7];
        this.tvForgetPwd.setTag(null);
        this.tvOtherLogin = (TextView) bindings[6];
        this.tvOtherLogin.setTag(null);
        // Tags the root with this binding, so DataBindingUtil can find the binding again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 4);
        // Each listener carries the source id that _internalCallbackOnClick switches on; the
        // listener built just above uses id 4, the forgot-password handler.
        mCallback42 = new OnClickListener(this, 3);
        mCallback44 = new OnClickListener(this, 5);
        mCallback40 = new OnClickListener(this, 1);
        mCallback41 = new OnClickListener(this, 2);
        mCallback45 = new OnClickListener(this, 6);
        mCallback46 = new OnClickListener(this, 7);
        // mDirtyFlags starts at -1, but this call overwrites it with 0x20000, so the first pass
        // attaches the listeners and, because every block's mask contains that bit, also reads and
        // writes every value.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Assigns the mask instead of OR-ing into it. 0x20000 alone is enough for a full pass, since
     * every refresh block tests a mask containing 0x20000. Both includes are invalidated as well,
     * and then a single rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        include4.invalidateAll();
        thirdLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when any own bit is set or either include still has work; the lock guards
        // mDirtyFlags against concurrent setters.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include4.hasPendingBindings()) {
            return true;
        }
        if (thirdLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 47, the vm, is accepted. Any other id leaves state unchanged and returns
     * false so the caller knows it was ignored. A value of the wrong type for id 47 fails with
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            setVm((NdUcOrgLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model without reading it and sets bit 16, so the next pass rereads every vm
     * getter and re-registers every observable. Null is accepted. On the next pass the old
     * observables are dropped, and views take the defaults: visibility 0, which is View.VISIBLE,
     * and enabled false.
     */
    public void setVm(@Nullable NdUcOrgLoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public NdUcOrgLoginViewModel getVm() {
        return mVm;
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot given to
     * updateRegistration, and each handler sets bit 1 << localFieldId. For example, a change to
     * vm.getLoginButtonVp().getText() arrives as slot 6 and sets 0x40, so only the button-text
     * blocks rerun. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmChooseOrgVpEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmSubtitleVpVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmOrgAccountVpTextString((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeVmPasswordVpTextString((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeVmLoginButtonVpVerticalBias((ObservableFloat) object, fieldId);
            case 5 :
                return onChangeVmJoinOrgVpVisibility((ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmLoginButtonVpText((ObservableInt) object, fieldId);
            case 7 :
                return onChangeVmJoinStatusTipVpVisibility((ObservableInt) object, fieldId);
            case 8 :
                return onChangeVmChooseOtherOrgVpVisibility((ObservableInt) object, fieldId);
            case 9 :
                return onChangeVmJoinTipVpText((ObservableInt) object, fieldId);
            case 10 :
                return onChangeVmLoginButtonVpEnabled((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeThirdLogin((NducIncludeThirdLoginBinding) object, fieldId);
            case 12 :
                return onChangeVmOtherLoginVpVisibility((ObservableInt) object, fieldId);
            case 13 :
                return onChangeVmForgetPasswordVpVisibility((ObservableInt) object, fieldId);
            case 14 :
                return onChangeVmChooseOrgVpTextString((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeInclude4((NducIncludeAgreementBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the id for a change of the whole observable value,
     * and ignores other property ids. Returning true makes the base class request a rebind. This
     * one is slot 0, bit 0x1, for chooseOrgVp enabled.
     */
    private boolean onChangeVmChooseOrgVpEnabled(ObservableBoolean VmChooseOrgVpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: subtitle visibility, applied to textView8.
     */
    private boolean onChangeVmSubtitleVpVisibility(ObservableInt VmSubtitleVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: org account text for etInput; edits written by
     * etInputandroidTextAttrChanged also come back through here.
     */
    private boolean onChangeVmOrgAccountVpTextString(ObservableField<String> VmOrgAccountVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: password text for etJobPwd, also the return path of the password inverse
     * listener.
     */
    private boolean onChangeVmPasswordVpTextString(ObservableField<String> VmPasswordVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: vertical bias handed to DataBindingHelper for btnComplete.
     */
    private boolean onChangeVmLoginButtonVpVerticalBias(ObservableFloat VmLoginButtonVpVerticalBias, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: one visibility value shared by textView15 and textView16.
     */
    private boolean onChangeVmJoinOrgVpVisibility(ObservableInt VmJoinOrgVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: btnComplete's text as a string resource id.
     */
    private boolean onChangeVmLoginButtonVpText(ObservableInt VmLoginButtonVpText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: visibility of the mboundView11 container.
     */
    private boolean onChangeVmJoinStatusTipVpVisibility(ObservableInt VmJoinStatusTipVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: textView9 visibility.
     */
    private boolean onChangeVmChooseOtherOrgVpVisibility(ObservableInt VmChooseOtherOrgVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: textView19 text resource id.
     */
    private boolean onChangeVmJoinTipVpText(ObservableInt VmJoinTipVpText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: whether btnComplete is enabled.
     */
    private boolean onChangeVmLoginButtonVpEnabled(ObservableBoolean VmLoginButtonVpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800, for the third-login include; that include refreshes through
     * executeBindingsOn, not through a block keyed on this bit.
     */
    private boolean onChangeThirdLogin(NducIncludeThirdLoginBinding ThirdLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: tvOtherLogin visibility.
     */
    private boolean onChangeVmOtherLoginVpVisibility(ObservableInt VmOtherLoginVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: tvForgetPwd visibility.
     */
    private boolean onChangeVmForgetPasswordVpVisibility(ObservableInt VmForgetPasswordVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: orgCodeView text. Its read sits inside the chooseOrgVp group tested
     * with 0x34001.
     */
    private boolean onChangeVmChooseOrgVpTextString(ObservableField<String> VmChooseOrgVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000, for the agreement include, which is likewise refreshed through
     * executeBindingsOn.
     */
    private boolean onChangeInclude4(NducIncludeAgreementBinding Include4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty mask. A read phase then fetches only the values whose bits are
     * set and re-registers each observable on its slot. A write phase pushes those values into the
     * views under the same masks. Example: a password change sets 0x8; since 0x8 & 0x377ff is
     * nonzero, only the 0x30008 read and write blocks run, and etJobPwd gets the new text.
     */
    @Override
    protected void executeBindings() {
        // The snapshot and reset happen under the lock, so a change that arrives during this pass
        // sets a fresh bit and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        NdUcOrgLoginViewModel vm = mVm;
        // vm.getAccountTextWatcher()
        TextWatcherAdapter vmAccountTextWatcher = null;
        // vm.getChooseOrgTextWatcher()
        TextWatcherAdapter vmChooseOrgTextWatcher = null;
        // vm.getPasswordTextWatcher()
        TextWatcherAdapter vmPasswordTextWatcher = null;
        // vm.getAgreementModel()
        AgreementModel vmAgreementModel = null;
        // vm.getThirdLoginModel()
        ThirdLoginModel vmThirdLoginModel = null;
        // vm.getChooseOrgVp()
        CommonViewParams vmChooseOrgVp = null;
        // vm.getChooseOrgVp().getEnabled()
        ObservableBoolean vmChooseOrgVpEnabled = null;
        // vm.getChooseOrgVp().getEnabled().get()
        boolean chooseOrgEnabled = false;
        // chooseOrgEnabled ? R.drawable.general_arrow_right_icon_pressed : R.drawable.skin_nduc_transparent
        Drawable idGeneralArrowRightIconPressedIdSkinNducTransparent = null;
        // vm.getChooseOrgVp().getTextString()
        ObservableField<String> vmChooseOrgVpTextString = null;
        // vm.getChooseOrgVp().getTextString().get()
        String vmChooseOrgVpTextStringGet = null;
        // vm.getForgetPasswordVp()
        CommonViewParams vmForgetPasswordVp = null;
        // vm.getForgetPasswordVp().getVisibility()
        ObservableInt vmForgetPasswordVpVisibility = null;
        // These value locals keep their defaults when the vm or a params object is null. A
        // visibility of 0 is View.VISIBLE, booleans are false, and text strings stay null.
        int vmForgetPasswordVpVisibilityGet = 0;
        // vm.getJoinOrgVp()
        CommonViewParams vmJoinOrgVp = null;
        // vm.getJoinOrgVp().getVisibility()
        ObservableInt vmJoinOrgVpVisibility = null;
        int vmJoinOrgVpVisibilityGet = 0;
        // vm.getSubtitleVp()
        CommonViewParams vmSubtitleVp = null;
        // vm.getSubtitleVp().getVisibility()
        ObservableInt vmSubtitleVpVisibility = null;
        int vmSubtitleVpVisibilityGet = 0;
        // vm.getLoginButtonVp()
        CommonViewParams vmLoginButtonVp = null;
        // vm.getLoginButtonVp().getVerticalBias()
        ObservableFloat vmLoginButtonVpVerticalBias = null;
        // Bias falls back to 0.0 when no observable is available.
        float vmLoginButtonVpVerticalBiasGet = 0.0F;
        // vm.getLoginButtonVp().getText()
        ObservableInt vmLoginButtonVpText = null;
        int vmLoginButtonVpTextGet = 0;
        // vm.getLoginButtonVp().getEnabled()
        ObservableBoolean vmLoginButtonVpEnabled = null;
        boolean vmLoginButtonVpEnabledGet = false;
        // vm.getChooseOtherOrgVp()
        CommonViewParams vmChooseOtherOrgVp = null;
        // vm.getChooseOtherOrgVp().getVisibility()
        ObservableInt vmChooseOtherOrgVpVisibility = null;
        int vmChooseOtherOrgVpVisibilityGet = 0;
        // vm.getOtherLoginVp()
        CommonViewParams vmOtherLoginVp = null;
        // vm.getOtherLoginVp().getVisibility()
        ObservableInt vmOtherLoginVpVisibility = null;
        int vmOtherLoginVpVisibilityGet = 0;
        // vm.getJoinStatusTipVp()
        CommonViewParams vmJoinStatusTipVp = null;
        // vm.getJoinStatusTipVp().getVisibility()
        ObservableInt vmJoinStatusTipVpVisibility = null;
        int vmJoinStatusTipVpVisibilityGet = 0;
        // vm.getOrgAccountVp()
        CommonViewParams vmOrgAccountVp = null;
        // vm.getOrgAccountVp().getTextString()
        ObservableField<String> vmOrgAccountVpTextString = null;
        String vmOrgAccountVpTextStringGet = null;
        // vm.getJoinTipVp()
        CommonViewParams vmJoinTipVp = null;
        // vm.getJoinTipVp().getText()
        ObservableInt vmJoinTipVpText = null;
        int vmJoinTipVpTextGet = 0;
        // vm.getPasswordVp()
        CommonViewParams vmPasswordVp = null;
        // vm.getPasswordVp().getTextString()
        ObservableField<String> vmPasswordVpTextString = null;
        String vmPasswordVpTextStringGet = null;

        // 0x377ff covers bits 0 to 10, 12 to 14, 16 and 17, which are all the bits that have a
        // read block. Bits 11 and 15 belong to the includes, which need no reads here.
        if ((dirtyFlags & 0x377ffL) != 0) {
            // 0x34001 groups the two chooseOrgVp values, bits 0 and 14, so getChooseOrgVp is
            // called once for both.
            if ((dirtyFlags & 0x34001L) != 0) {
                    if (vm != null) {
                        // read vm.getChooseOrgVp()
                        vmChooseOrgVp = vm.getChooseOrgVp();
                    }
                if ((dirtyFlags & 0x30001L) != 0) {
                        if (vmChooseOrgVp != null) {
                            // read vm.getChooseOrgVp().getEnabled()
                            vmChooseOrgVpEnabled = vmChooseOrgVp.getEnabled();
                        }
                    // Passing the current observable, or null, to slot 0 replaces the previous
                    // registration. After the vm is swapped, its old objects no longer trigger
                    // rebinds. The other updateRegistration calls below do the same for their
                    // slots.
                    updateRegistration(0, vmChooseOrgVpEnabled);
                        if (vmChooseOrgVpEnabled != null) {
                            // read vm.getChooseOrgVp().getEnabled().get()
                            chooseOrgEnabled = vmChooseOrgVpEnabled.get();
                        }
                        if ((dirtyFlags & 0x30001L) != 0) {
                            if (chooseOrgEnabled) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }

                        // read chooseOrgEnabled ? R.drawable.general_arrow_right_icon_pressed : R.drawable.skin_nduc_transparent
                        idGeneralArrowRightIconPressedIdSkinNducTransparent = chooseOrgEnabled ? getDrawableFromResource(orgCodeView, R.drawable.general_arrow_right_icon_pressed) : getDrawableFromResource(orgCodeView, R.drawable.skin_nduc_transparent);
                }
                // chooseOrgVp's text is read only when bit 14 is set or on a vm change or full
                // pass.
                if ((dirtyFlags & 0x34000L) != 0) {
                        if (vmChooseOrgVp != null) {
                            // read vm.getChooseOrgVp().getTextString()
                            vmChooseOrgVpTextString = vmChooseOrgVp.getTextString();
                        }
                    updateRegistration(14, vmChooseOrgVpTextString);
                        if (vmChooseOrgVpTextString != null) {
                            // read vm.getChooseOrgVp().getTextString().get()
                            vmChooseOrgVpTextStringGet = vmChooseOrgVpTextString.get();
                        }
                }
            }
            // The text watchers and the two include models are plain getters, not observables, so
            // they are reread only when the vm changes or on a full pass, and only when a vm is
            // present.
            if (((dirtyFlags & 0x30000L) != 0) && (vm != null)) {
                // read vm.getAccountTextWatcher()
                vmAccountTextWatcher = vm.getAccountTextWatcher();
                // read vm.getChooseOrgTextWatcher()
                vmChooseOrgTextWatcher = vm.getChooseOrgTextWatcher();
                // read vm.getAgreementModel()
                vmAgreementModel = vm.getAgreementModel();
                // read vm.getThirdLoginModel()
                vmThirdLoginModel = vm.getThirdLoginModel();
                // read vm.getPasswordTextWatcher()
                vmPasswordTextWatcher = vm.getPasswordTextWatcher();
            }
            // This block and the ones after it share one shape: fetch the params object from the
            // vm, fetch its observable, register it on its slot, then read its value if present. A
            // null at any step leaves the default.
            if ((dirtyFlags & 0x32000L) != 0) {
                    if (vm != null) {
                        // read vm.getForgetPasswordVp()
                        vmForgetPasswordVp = vm.getForgetPasswordVp();
                    }
                    if (vmForgetPasswordVp != null) {
                        // read vm.getForgetPasswordVp().getVisibility()
                        vmForgetPasswordVpVisibility = vmForgetPasswordVp.getVisibility();
                    }
                updateRegistration(13, vmForgetPasswordVpVisibility);
                    if (vmForgetPasswordVpVisibility != null) {
                        vmForgetPasswordVpVisibilityGet = vmForgetPasswordVpVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                    if (vm != null) {
                        // read vm.getJoinOrgVp()
                        vmJoinOrgVp = vm.getJoinOrgVp();
                    }
                    if (vmJoinOrgVp != null) {
                        // read vm.getJoinOrgVp().getVisibility()
                        vmJoinOrgVpVisibility = vmJoinOrgVp.getVisibility();
                    }
                updateRegistration(5, vmJoinOrgVpVisibility);
                    if (vmJoinOrgVpVisibility != null) {
                        vmJoinOrgVpVisibilityGet = vmJoinOrgVpVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                    if (vm != null) {
                        // read vm.getSubtitleVp()
                        vmSubtitleVp = vm.getSubtitleVp();
                    }
                    if (vmSubtitleVp != null) {
                        // read vm.getSubtitleVp().getVisibility()
                        vmSubtitleVpVisibility = vmSubtitleVp.getVisibility();
                    }
                updateRegistration(1, vmSubtitleVpVisibility);
                    if (vmSubtitleVpVisibility != null) {
                        vmSubtitleVpVisibilityGet = vmSubtitleVpVisibility.get();
                    }
            }
            // 0x30450 joins the three login-button values, bits 4, 6 and 10, so getLoginButtonVp
            // is called once. Each nested mask then reads only its own value.
            if ((dirtyFlags & 0x30450L) != 0) {
                    if (vm != null) {
                        // read vm.getLoginButtonVp()
                        vmLoginButtonVp = vm.getLoginButtonVp();
                    }
                if ((dirtyFlags & 0x30010L) != 0) {
                        if (vmLoginButtonVp != null) {
                            // read vm.getLoginButtonVp().getVerticalBias()
                            vmLoginButtonVpVerticalBias = vmLoginButtonVp.getVerticalBias();
                        }
                    updateRegistration(4, vmLoginButtonVpVerticalBias);
                        if (vmLoginButtonVpVerticalBias != null) {
                            vmLoginButtonVpVerticalBiasGet = vmLoginButtonVpVerticalBias.get();
                        }
                }
                if ((dirtyFlags & 0x30040L) != 0) {
                        if (vmLoginButtonVp != null) {
                            // read vm.getLoginButtonVp().getText()
                            vmLoginButtonVpText = vmLoginButtonVp.getText();
                        }
                    updateRegistration(6, vmLoginButtonVpText);
                        if (vmLoginButtonVpText != null) {
                            vmLoginButtonVpTextGet = vmLoginButtonVpText.get();
                        }
                }
                if ((dirtyFlags & 0x30400L) != 0) {
                        if (vmLoginButtonVp != null) {
                            // read vm.getLoginButtonVp().getEnabled()
                            vmLoginButtonVpEnabled = vmLoginButtonVp.getEnabled();
                        }
                    updateRegistration(10, vmLoginButtonVpEnabled);
                        if (vmLoginButtonVpEnabled != null) {
                            vmLoginButtonVpEnabledGet = vmLoginButtonVpEnabled.get();
                        }
                }
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                    if (vm != null) {
                        // read vm.getChooseOtherOrgVp()
                        vmChooseOtherOrgVp = vm.getChooseOtherOrgVp();
                    }
                    if (vmChooseOtherOrgVp != null) {
                        // read vm.getChooseOtherOrgVp().getVisibility()
                        vmChooseOtherOrgVpVisibility = vmChooseOtherOrgVp.getVisibility();
                    }
                updateRegistration(8, vmChooseOtherOrgVpVisibility);
                    if (vmChooseOtherOrgVpVisibility != null) {
                        vmChooseOtherOrgVpVisibilityGet = vmChooseOtherOrgVpVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                    if (vm != null) {
                        // read vm.getOtherLoginVp()
                        vmOtherLoginVp = vm.getOtherLoginVp();
                    }
                    if (vmOtherLoginVp != null) {
                        // read vm.getOtherLoginVp().getVisibility()
                        vmOtherLoginVpVisibility = vmOtherLoginVp.getVisibility();
                    }
                updateRegistration(12, vmOtherLoginVpVisibility);
                    if (vmOtherLoginVpVisibility != null) {
                        vmOtherLoginVpVisibilityGet = vmOtherLoginVpVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                    if (vm != null) {
                        // read vm.getJoinStatusTipVp()
                        vmJoinStatusTipVp = vm.getJoinStatusTipVp();
                    }
                    if (vmJoinStatusTipVp != null) {
                        // read vm.getJoinStatusTipVp().getVisibility()
                        vmJoinStatusTipVpVisibility = vmJoinStatusTipVp.getVisibility();
                    }
                updateRegistration(7, vmJoinStatusTipVpVisibility);
                    if (vmJoinStatusTipVpVisibility != null) {
                        vmJoinStatusTipVpVisibilityGet = vmJoinStatusTipVpVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                    if (vm != null) {
                        // read vm.getOrgAccountVp()
                        vmOrgAccountVp = vm.getOrgAccountVp();
                    }
                    if (vmOrgAccountVp != null) {
                        // read vm.getOrgAccountVp().getTextString()
                        vmOrgAccountVpTextString = vmOrgAccountVp.getTextString();
                    }
                // Slot 2 is the field that etInputandroidTextAttrChanged writes to, so user typing
                // returns here as bit 0x4.
                updateRegistration(2, vmOrgAccountVpTextString);
                    if (vmOrgAccountVpTextString != null) {
                        vmOrgAccountVpTextStringGet = vmOrgAccountVpTextString.get();
                    }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                    if (vm != null) {
                        // read vm.getJoinTipVp()
                        vmJoinTipVp = vm.getJoinTipVp();
                    }
                    if (vmJoinTipVp != null) {
                        // read vm.getJoinTipVp().getText()
                        vmJoinTipVpText = vmJoinTipVp.getText();
                    }
                updateRegistration(9, vmJoinTipVpText);
                    if (vmJoinTipVpText != null) {
                        vmJoinTipVpTextGet = vmJoinTipVpText.get();
                    }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                    if (vm != null) {
                        // read vm.getPasswordVp()
                        vmPasswordVp = vm.getPasswordVp();
                    }
                    if (vmPasswordVp != null) {
                        // read vm.getPasswordVp().getTextString()
                        vmPasswordVpTextString = vmPasswordVp.getTextString();
                    }
                updateRegistration(3, vmPasswordVpTextString);
                    if (vmPasswordVpTextString != null) {
                        vmPasswordVpTextStringGet = vmPasswordVpTextString.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30400L) != 0) {
            this.btnComplete.setEnabled(vmLoginButtonVpEnabledGet);
        }
        // Bit 17 is set only by invalidateAll, so the click listeners and inverse text watchers
        // are attached on the first pass and after later invalidations; setVm alone does not
        // reattach them.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.btnComplete.setOnClickListener(mCallback41);
            // setTextWatcher installs one watcher whose after-change step calls the inverse
            // listener, and it replaces the watcher it added on an earlier full pass.
            TextViewBindingAdapter.setTextWatcher(this.etInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etJobPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etJobPwdandroidTextAttrChanged);
            this.imageView8.setOnClickListener(mCallback46);
            this.orgCodeView.setOnClickListener(mCallback40);
            this.textView16.setOnClickListener(mCallback45);
            this.textView9.setOnClickListener(mCallback44);
            this.tvForgetPwd.setOnClickListener(mCallback43);
            this.tvOtherLogin.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            // The int is used as a string resource id through TextView.setText(int).
            this.btnComplete.setText(vmLoginButtonVpTextGet);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            DataBindingHelper.constraintVerticalBias(this.btnComplete, vmLoginButtonVpVerticalBiasGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            TextViewBindingAdapter.setText(this.etInput, vmOrgAccountVpTextStringGet);
        }
        // On a vm change or full pass, hands the vm's watchers to DataBindingHelper.addTextWatcher
        // for the three inputs and passes the agreement and third-login models to the includes.
        if ((dirtyFlags & 0x30000L) != 0) {
            DataBindingHelper.addTextWatcher(this.etInput, vmAccountTextWatcher);
            DataBindingHelper.addTextWatcher(this.etJobPwd, vmPasswordTextWatcher);
            this.include4.setAgreementModel(vmAgreementModel);
            DataBindingHelper.addTextWatcher(this.orgCodeView, vmChooseOrgTextWatcher);
            this.thirdLogin.setThirdLoginModel(vmThirdLoginModel);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            TextViewBindingAdapter.setText(this.etJobPwd, vmPasswordVpTextStringGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            this.mboundView11.setVisibility(vmJoinStatusTipVpVisibilityGet);
        }
        // The drawable chosen in the read phase, the arrow when enabled and the transparent skin
        // otherwise, is set on both the end and right sides. The same flag enables orgCodeView,
        // and a disabled view does not deliver its click to chooseOrg.
        if ((dirtyFlags & 0x30001L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.orgCodeView, idGeneralArrowRightIconPressedIdSkinNducTransparent);
            TextViewBindingAdapter.setDrawableRight(this.orgCodeView, idGeneralArrowRightIconPressedIdSkinNducTransparent);
            this.orgCodeView.setEnabled(chooseOrgEnabled);
        }
        // orgCodeView shows chooseOrgVp's text; a null value clears the field.
        if ((dirtyFlags & 0x34000L) != 0) {
            TextViewBindingAdapter.setText(this.orgCodeView, vmChooseOrgVpTextStringGet);
        }
        // textView15 and textView16 share bit 5, so they show and hide together.
        if ((dirtyFlags & 0x30020L) != 0) {
            this.textView15.setVisibility(vmJoinOrgVpVisibilityGet);
            this.textView16.setVisibility(vmJoinOrgVpVisibilityGet);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            this.textView19.setText(vmJoinTipVpTextGet);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            this.textView8.setVisibility(vmSubtitleVpVisibilityGet);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            this.textView9.setVisibility(vmChooseOtherOrgVpVisibilityGet);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            this.tvForgetPwd.setVisibility(vmForgetPasswordVpVisibilityGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            this.tvOtherLogin.setVisibility(vmOtherLoginVpVisibilityGet);
        }
        // The includes execute their own pending bindings after this binding's views are set,
        // including the models just assigned to them.
        executeBindingsOn(include4);
        executeBindingsOn(thirdLogin);
    }

    /**
     * Single entry point for all seven click listeners; sourceId is the number each listener was
     * built with. Every branch reads mVm once and calls the matching view-model method only when
     * it is non-null, so clicks before setVm or after setVm(null) do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Source 1, orgCodeView: asks the view model to choose an org.
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                NdUcOrgLoginViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.chooseOrg();
                }
                break;
            }
            // Source 2, btnComplete: asks the view model to complete.
            case 2: {
                // localize variables for thread safety
                // vm
                NdUcOrgLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.complete();
                }
                break;
            }
            // Source 3, tvOtherLogin.
            case 3: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                NdUcOrgLoginViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onSwitchOtherLogin();
                }
                break;
            }
            // Source 4, tvForgetPwd.
            case 4: {
                // localize variables for thread safety
                // vm
                NdUcOrgLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.forgetPassword();
                }
                break;
            }
            // Source 5, textView9.
            case 5: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                NdUcOrgLoginViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.chooseBoundOrgAccount();
                }
                break;
            }
            // Source 6, textView16.
            case 6: {
                // localize variables for thread safety
                // vm
                NdUcOrgLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.joinOrg();
                }
                break;
            }
            // Source 7, imageView8.
            case 7: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                NdUcOrgLoginViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.hideJoinStatusTip();
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component; the result is the binding that DataBindingUtil creates
     * for the inflated layout.
     */
    @NonNull
    public static NducFragmentOrgLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout params and the view is not added to it.
     */
    @NonNull
    public static NducFragmentOrgLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducFragmentOrgLoginBinding>inflate(inflater, R.layout.nduc_fragment_org_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentOrgLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so no parent layout params apply, and then goes through bind and
     * its tag check.
     */
    @NonNull
    public static NducFragmentOrgLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.nduc_fragment_org_login, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentOrgLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's root tag, throwing RuntimeException that
     * shows the tag found. A matching view gets a new binding built by the constructor, and that
     * constructor schedules a full first pass.
     */
    @NonNull
    public static NducFragmentOrgLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/nduc_fragment_org_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentOrgLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.chooseOrgVp.enabled
        flag 1 (0x2L): vm.subtitleVp.visibility
        flag 2 (0x4L): vm.orgAccountVp.textString
        flag 3 (0x8L): vm.passwordVp.textString
        flag 4 (0x10L): vm.loginButtonVp.verticalBias
        flag 5 (0x20L): vm.joinOrgVp.visibility
        flag 6 (0x40L): vm.loginButtonVp.text
        flag 7 (0x80L): vm.joinStatusTipVp.visibility
        flag 8 (0x100L): vm.chooseOtherOrgVp.visibility
        flag 9 (0x200L): vm.joinTipVp.text
        flag 10 (0x400L): vm.loginButtonVp.enabled
        flag 11 (0x800L): thirdLogin
        flag 12 (0x1000L): vm.otherLoginVp.visibility
        flag 13 (0x2000L): vm.forgetPasswordVp.visibility
        flag 14 (0x4000L): vm.chooseOrgVp.textString
        flag 15 (0x8000L): include4
        flag 16 (0x10000L): vm
        flag 17 (0x20000L): null
        flag 18 (0x40000L): chooseOrgEnabled ? R.drawable.general_arrow_right_icon_pressed : R.drawable.skin_nduc_transparent
        flag 19 (0x80000L): chooseOrgEnabled ? R.drawable.general_arrow_right_icon_pressed : R.drawable.skin_nduc_transparent
    flag mapping end*/
}
