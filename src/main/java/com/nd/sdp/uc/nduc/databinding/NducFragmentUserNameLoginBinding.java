/*
 * Binds a username-and-password login layout to an NdUcUserNameLoginViewModel held in mVm.
 * Observable fields on the view model mark bits in a dirty mask, and executeBindings reads only
 * the model paths those bits cover before it pushes values into the views. Two-way text binding
 * sends user edits back into the view model's text fields. Clicks on the complete button, the
 * other-login link and the forgot-password link all come through one callback method, which calls
 * the matching view-model action. An included third-login binding is tied in as a child, so its
 * pending state, invalidation and execution follow this one.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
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
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.custom.ClearEditText;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.view.login.username.viewmodel.NdUcUserNameLoginViewModel;

/**
 * Plays two roles: the layout binding, and the receiver for the three OnClickListener instances,
 * whose numeric source ids pick the action in _internalCallbackOnClick.
 */
public class NducFragmentUserNameLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Describes the single included layout at root slot 0, placed at binding index 6, which is
     * where the constructor reads the child binding from.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to a binding index; only textView1 is
     * listed, at index 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 8 to match the eight binding slots (0 to 7) that mapBindings fills in the
        // constructor.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
                new String[] {"nduc_include_third_login"},
                new int[] {6},
                new int[] {R.layout.nduc_include_third_login});
        sViewsWithIds = new SparseIntArray();
        // textView1 is found through this id table rather than through a binding tag, which is why
        // the constructor never clears its tag.
        sViewsWithIds.put(R.id.textView1, 7);
    }
    // views
    @NonNull
    public final Button btnComplete;
    @NonNull
    public final ClearEditText editText1;
    @NonNull
    public final PasswordEditText editText2;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textView1;
    @Nullable
    public final NducIncludeThirdLoginBinding thirdLogin;
    @NonNull
    public final TextView tvForgetPwd;
    @NonNull
    public final TextView tvOtherLogin;
    // variables
    @Nullable
    private NdUcUserNameLoginViewModel mVm;
    // listeners
    private OnClickListener mCallback1;
    private OnClickListener mCallback3;
    private OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private InverseBindingListener editText1InverseBindingListener = new InverseBindingListener() {
        {
            // Boolean.FALSE unboxes to false, so this println never runs.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        // Runs after each text change in editText1, the username field. It reads the current text
        // and writes it into vm.userNameVp.textString. When vm, userNameVp or textString is null
        // the edit is dropped and nothing is stored.
        @Override
        public void onChange() {
            // Inverse of vm.userNameVp.textString.get()
            //         is vm.userNameVp.textString.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText1);
            // localize variables for thread safety
            // vm.userNameVp.textString != null
            boolean vmUserNameVpTextStringJavaLangObjectNull = false;
            // vm.userNameVp.textString
            ObservableField<String> vmUserNameVpTextString = null;
            // vm.userNameVp != null
            boolean vmUserNameVpJavaLangObjectNull = false;
            // vm.userNameVp
            CommonViewParams vmUserNameVp = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            NdUcUserNameLoginViewModel vm = mVm;



            // Each link in the chain is checked before it is used, so a view model that is only
            // partly set up causes no NullPointerException; it just makes the edit a no-op.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmUserNameVp = vm.getUserNameVp();

                vmUserNameVpJavaLangObjectNull = (vmUserNameVp) != (null);
                if (vmUserNameVpJavaLangObjectNull) {


                    vmUserNameVpTextString = vmUserNameVp.getTextString();

                    vmUserNameVpTextStringJavaLangObjectNull = (vmUserNameVpTextString) != (null);
                    if (vmUserNameVpTextStringJavaLangObjectNull) {




                        // Setting the observable also fires onChangeVmUserNameVpTextString (dirty
                        // bit 0x40), so the next executeBindings writes the same text back;
                        // TextViewBindingAdapter.setText is expected to skip text that is
                        // unchanged.
                        vmUserNameVpTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same inverse path as the username listener, but it serves editText2 and
     * vm.passwordVp.textString.
     */
    private InverseBindingListener editText2InverseBindingListener = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        // Pushes the password field's text into vm.passwordVp.textString; a null vm, passwordVp or
        // textString drops the edit without error.
        @Override
        public void onChange() {
            // Inverse of vm.passwordVp.textString.get()
            //         is vm.passwordVp.textString.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText2);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.passwordVp != null
            boolean vmPasswordVpJavaLangObjectNull = false;
            // vm
            NdUcUserNameLoginViewModel vm = mVm;
            // vm.passwordVp.textString != null
            boolean vmPasswordVpTextStringJavaLangObjectNull = false;
            // vm.passwordVp
            CommonViewParams vmPasswordVp = null;
            // vm.passwordVp.textString
            ObservableField<String> vmPasswordVpTextString = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPasswordVp = vm.getPasswordVp();

                vmPasswordVpJavaLangObjectNull = (vmPasswordVp) != (null);
                if (vmPasswordVpJavaLangObjectNull) {


                    vmPasswordVpTextString = vmPasswordVp.getTextString();

                    vmPasswordVpTextStringJavaLangObjectNull = (vmPasswordVpTextString) != (null);
                    if (vmPasswordVpTextStringJavaLangObjectNull) {




                        // This write sets dirty bit 0x2 through the registered listener, and that
                        // bit causes editText2's text to be reapplied on the next pass.
                        vmPasswordVpTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };
    // Multi-Push Binding Properties
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mDirtyFlags holds one bit per source: 0x1 password requestFocus, 0x2 password text, 0x4
     * login-button enabled, 0x8 third-login child, 0x10 username requestFocus, 0x20
     * forgot-password visibility, 0x40 username text, 0x80 vm replaced and 0x100 full
     * invalidation. The all-ones start value is replaced by invalidateAll at the end of this
     * constructor.
     */
    public NducFragmentUserNameLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 reserves local observable slots 0 to 6, the same ids that onFieldChange switches
        // on and that updateRegistration uses.
        super(bindingComponent, root, 7);
        // Walks the view tree and returns an array indexed by binding slot: 0 root, 1 and 2 the
        // edit texts, 3 the button, 4 and 5 the two links, 6 the included binding, 7 textView1.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnComplete = (Button) bindings[3];
        // Clearing the binding tag after lookup stops the tag string from staying on the live
        // view.
        this.btnComplete.setTag(null);
        this.editText1 = (ClearEditText) bindings[1];
        this.editText1.setTag(null);
        this.editText2 = (PasswordEditText) bindings[2];
        this.editText2.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView1 = (TextView) bindings[7];
        // Slot 6 holds the child binding object for the included third-login layout, not a View.
        this.thirdLogin = (NducIncludeThirdLoginBinding) bindings[6];
        // Registers the child so that its changes and lifecycle are tied to this binding.
        setContainedBinding(this.thirdLogin);
        this.tvForgetPwd = (TextView) bindings[5];
        this.tvForgetPwd.setTag(null);
        this.tvOtherLogin = (TextView) bindings[4];
        this.tvOtherLogin.setTag(null);
        // Stores this binding on the root view so that it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The ids passed here are the sourceId values in _internalCallbackOnClick: 1 complete, 2
        // other login, 3 forgot password. Creation order does not matter; the id alone picks the
        // action.
        mCallback3 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 2);
        // Marks everything dirty and schedules the first binding pass, so the views get listeners
        // and values before the first frame.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Assigns 0x100 instead of OR-ing it in. That is enough because every mask tested in
     * executeBindings includes 0x100, so each branch runs regardless of the other bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Cascades to the included layout so that it also rebinds in full.
        thirdLogin.invalidateAll();
        // Only schedules the work; the values are applied later, when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports true while this binding has any dirty bit set, or while the child still has pending
     * work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, because the child binding guards its own dirty state.
        if (thirdLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts one variable id only. For example, setVariable(47, model) goes to setVm and returns
     * true, and any other id returns false with nothing changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setVm((NdUcUserNameLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the view model, then marks bit 0x80, which every model-reading mask includes. On the
     * next pass every observable slot is therefore re-registered against the new model, or cleared
     * when Vm is null.
     */
    public void setVm(@Nullable NdUcUserNameLoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells property-change listeners on this binding that variable 47 changed.
        notifyPropertyChanged(47);
        // Schedules a rebind; the bindings are not applied during this call.
        super.requestRebind();
    }
    @Nullable
    public NdUcUserNameLoginViewModel getVm() {
        return mVm;
    }

    /**
     * Called for a change in one of the 7 registered slots; localFieldId picks the slot and hence
     * the dirty bit. Returning true tells the base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the first argument of each updateRegistration call in
        // executeBindings, and slot 3 belongs to the child binding.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPasswordVpRequestFocus((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmPasswordVpTextString((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmLoginButtonVpEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeThirdLogin((NducIncludeThirdLoginBinding) object, fieldId);
            case 4 :
                return onChangeVmUserNameVpRequestFocus((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmForgetPasswordVpVisibility((ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmUserNameVpTextString((ObservableField<String>) object, fieldId);
        }
        // An unknown slot marks nothing and asks for no rebind.
        return false;
    }
    /**
     * A fieldId of 0 means the observable as a whole changed; any other property id is ignored,
     * returns false and leaves the flags alone.
     */
    private boolean onChangeVmPasswordVpRequestFocus(ObservableBoolean VmPasswordVpRequestFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPasswordVpTextString(ObservableField<String> VmPasswordVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginButtonVpEnabled(ObservableBoolean VmLoginButtonVpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The child's bit 0x8 sits in none of the masks tested in executeBindings; the child refreshes
     * its own views through executeBindingsOn.
     */
    private boolean onChangeThirdLogin(NducIncludeThirdLoginBinding ThirdLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUserNameVpRequestFocus(ObservableBoolean VmUserNameVpRequestFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmForgetPasswordVpVisibility(ObservableInt VmForgetPasswordVpVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is also the path that each inverse edit from editText1 takes, through the
     * ObservableField set call.
     */
    private boolean onChangeVmUserNameVpTextString(ObservableField<String> VmUserNameVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the dirty mask under the lock and resets it to zero, so changes that arrive during the
     * pass are kept for the next one. The first half reads model values for each set bit; the
     * second half writes them into the views.
     */
    @Override
    protected void executeBindings() {
        // Values left at null, false or 0 are what the views receive when part of the model chain
        // is missing.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.passwordVp.requestFocus
        ObservableBoolean vmPasswordVpRequestFocus = null;
        // vm
        NdUcUserNameLoginViewModel vm = mVm;
        // vm.forgetPasswordVp
        CommonViewParams vmForgetPasswordVp = null;
        // vm.loginButtonVp
        CommonViewParams vmLoginButtonVp = null;
        // vm.passwordVp.textString
        ObservableField<String> vmPasswordVpTextString = null;
        // vm.userNameOnFocusChangeListener
        View.OnFocusChangeListener vmUserNameOnFocusChangeListener = null;
        // vm.userNameVp.textString.get()
        String vmUserNameVpTextStringGet = null;
        // vm.userNameVp.requestFocus.get()
        boolean vmUserNameVpRequestFocusGet = false;
        // vm.forgetPasswordVp.visibility.get()
        int vmForgetPasswordVpVisibilityGet = 0;
        // vm.passwordVp.textString.get()
        String vmPasswordVpTextStringGet = null;
        // vm.userNameTextWatcher
        TextWatcherAdapter vmUserNameTextWatcher = null;
        // vm.passwordVp.requestFocus.get()
        boolean vmPasswordVpRequestFocusGet = false;
        // vm.loginButtonVp.enabled.get()
        boolean vmLoginButtonVpEnabledGet = false;
        // vm.loginButtonVp.enabled
        ObservableBoolean vmLoginButtonVpEnabled = null;
        // vm.userNameVp.requestFocus
        ObservableBoolean vmUserNameVpRequestFocus = null;
        // vm.thirdLoginModel
        ThirdLoginModel vmThirdLoginModel = null;
        // vm.passwordTextWatcher
        TextWatcherAdapter vmPasswordTextWatcher = null;
        // vm.forgetPasswordVp.visibility
        ObservableInt vmForgetPasswordVpVisibility = null;
        // vm.userNameVp.textString
        ObservableField<String> vmUserNameVpTextString = null;
        // vm.userNameVp
        CommonViewParams vmUserNameVp = null;
        // vm.passwordVp
        CommonViewParams vmPasswordVp = null;

        // 0x1f7 is every bit except the child bit 0x8. A change that only touches the child
        // therefore skips all model reads.
        if ((dirtyFlags & 0x1f7L) != 0) {

            // Runs on a visibility change (0x20), a new vm (0x80) or full invalidation (0x100).
            // For example, a dirty mask of 0x20 gives 0x20 & 0x1a0 = 0x20, so this runs, while the
            // loginButton block (0x184) does not.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vm != null) {
                        // read vm.forgetPasswordVp
                        vmForgetPasswordVp = vm.getForgetPasswordVp();
                    }
                    if (vmForgetPasswordVp != null) {
                        // read vm.forgetPasswordVp.visibility
                        vmForgetPasswordVpVisibility = vmForgetPasswordVp.getVisibility();
                    }
                    // Moves slot 5's listener onto the current visibility observable. This has to
                    // run even when the chain is null, so that a listener left on an old model's
                    // observable is released.
                    updateRegistration(5, vmForgetPasswordVpVisibility);
                    if (vmForgetPasswordVpVisibility != null) {
                        // read vm.forgetPasswordVp.visibility.get()
                        vmForgetPasswordVpVisibilityGet = vmForgetPasswordVpVisibility.get();
                    }
            }
            // 0x184 covers a login-button enabled change, a new vm, or full invalidation.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (vm != null) {
                        // read vm.loginButtonVp
                        vmLoginButtonVp = vm.getLoginButtonVp();
                    }
                    if (vmLoginButtonVp != null) {
                        // read vm.loginButtonVp.enabled
                        vmLoginButtonVpEnabled = vmLoginButtonVp.getEnabled();
                    }
                    updateRegistration(2, vmLoginButtonVpEnabled);
                    if (vmLoginButtonVpEnabled != null) {
                        // read vm.loginButtonVp.enabled.get()
                        vmLoginButtonVpEnabledGet = vmLoginButtonVpEnabled.get();
                    }
            }
            // The listeners, text watchers and third-login model are plain getters with no
            // observable behind them, so they are read again only when vm changes or everything is
            // invalidated.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (vm != null) {
                        // read vm.userNameOnFocusChangeListener
                        vmUserNameOnFocusChangeListener = vm.getUserNameOnFocusChangeListener();
                        // read vm.userNameTextWatcher
                        vmUserNameTextWatcher = vm.getUserNameTextWatcher();
                        // read vm.thirdLoginModel
                        vmThirdLoginModel = vm.getThirdLoginModel();
                        // read vm.passwordTextWatcher
                        vmPasswordTextWatcher = vm.getPasswordTextWatcher();
                    }
            }
            // 0x1d0 joins both username bits (0x10 focus, 0x40 text) with 0x80 and 0x100, so
            // userNameVp is read once for either child block.
            if ((dirtyFlags & 0x1d0L) != 0) {

                    if (vm != null) {
                        // read vm.userNameVp
                        vmUserNameVp = vm.getUserNameVp();
                    }
                // A username text change alone (0x40) gives 0x40 & 0x190 = 0, so the focus
                // observable is neither read nor re-registered.
                if ((dirtyFlags & 0x190L) != 0) {

                        if (vmUserNameVp != null) {
                            // read vm.userNameVp.requestFocus
                            vmUserNameVpRequestFocus = vmUserNameVp.getRequestFocus();
                        }
                        updateRegistration(4, vmUserNameVpRequestFocus);
                        if (vmUserNameVpRequestFocus != null) {
                            // read vm.userNameVp.requestFocus.get()
                            vmUserNameVpRequestFocusGet = vmUserNameVpRequestFocus.get();
                        }
                }
                // 0x1c0 selects the username text path; the focus flag does not trigger it.
                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (vmUserNameVp != null) {
                            // read vm.userNameVp.textString
                            vmUserNameVpTextString = vmUserNameVp.getTextString();
                        }
                        updateRegistration(6, vmUserNameVpTextString);
                        if (vmUserNameVpTextString != null) {
                            // read vm.userNameVp.textString.get()
                            vmUserNameVpTextStringGet = vmUserNameVpTextString.get();
                        }
                }
            }
            // 0x183 is the password pair of 0x1d0: bits 0x1 focus and 0x2 text, plus vm and full
            // invalidation.
            if ((dirtyFlags & 0x183L) != 0) {

                    if (vm != null) {
                        // read vm.passwordVp
                        vmPasswordVp = vm.getPasswordVp();
                    }
                // The focus slot is 0; a text-only change (0x2) fails this 0x181 test and leaves
                // it alone.
                if ((dirtyFlags & 0x181L) != 0) {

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
                // On the text slot 1, a password text change (0x2) leaves the focus flag unread.
                if ((dirtyFlags & 0x182L) != 0) {

                        if (vmPasswordVp != null) {
                            // read vm.passwordVp.textString
                            vmPasswordVpTextString = vmPasswordVp.getTextString();
                        }
                        updateRegistration(1, vmPasswordVpTextString);
                        if (vmPasswordVpTextString != null) {
                            // read vm.passwordVp.textString.get()
                            vmPasswordVpTextStringGet = vmPasswordVpTextString.get();
                        }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x184L) != 0) {

            // When the chain is null, vmLoginButtonVpEnabledGet stays false, so the button is
            // disabled.
            this.btnComplete.setEnabled(vmLoginButtonVpEnabledGet);
        }
        // Listeners that depend on nothing in the model are attached only on full invalidation,
        // which happens once from the constructor unless invalidateAll is called again.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnComplete.setOnClickListener(mCallback1);
            // Attaches the inverse listener as the after-change watcher, which gives the two-way
            // link from the username field to vm.userNameVp.textString.
            TextViewBindingAdapter.setTextWatcher(this.editText1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText1InverseBindingListener);
            TextViewBindingAdapter.setTextWatcher(this.editText2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText2InverseBindingListener);
            this.tvForgetPwd.setOnClickListener(mCallback3);
            this.tvOtherLogin.setOnClickListener(mCallback2);
        }
        // Writes the username text into the field; a null chain passes null here.
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.editText1, vmUserNameVpTextStringGet);
        }
        // Runs when vm is replaced or everything is invalidated. The watchers and the focus
        // listener from the model go to the edit texts through DataBindingHelper.addTextWatcher,
        // and the third-login model goes to the child binding.
        if ((dirtyFlags & 0x180L) != 0) {

            DataBindingHelper.addTextWatcher(this.editText1, vmUserNameTextWatcher);
            DataBindingHelper.addTextWatcher(this.editText1, vmUserNameOnFocusChangeListener);
            DataBindingHelper.addTextWatcher(this.editText2, vmPasswordTextWatcher);
            // With a null vm this hands null to the included layout.
            this.thirdLogin.setThirdLoginModel(vmThirdLoginModel);
        }
        // Passes the username requestFocus flag to DataBindingHelper.requestFocus; a missing chain
        // passes false.
        if ((dirtyFlags & 0x190L) != 0) {

            DataBindingHelper.requestFocus(this.editText1, vmUserNameVpRequestFocusGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.editText2, vmPasswordVpTextStringGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            DataBindingHelper.requestFocus(this.editText2, vmPasswordVpRequestFocusGet);
        }
        // Applies the forgot-password visibility; when the chain is null the value is 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.tvForgetPwd.setVisibility(vmForgetPasswordVpVisibilityGet);
        }
        // Runs the child's pending bindings after this layout's, so the third-login model set just
        // above is applied in the same pass.
        executeBindingsOn(thirdLogin);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads mVm once per click, so a model replaced in the meantime gets the call, and a null
        // model makes the click do nothing.
        switch(sourceId) {
            // Source id 1 is the complete button and calls vm.complete.
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                NdUcUserNameLoginViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.complete();
                }
                break;
            }
            // Source id 3 is the forgot-password text and calls vm.forgetPassword.
            case 3: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                NdUcUserNameLoginViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.forgetPassword();
                }
                break;
            }
            // Source id 2 is the other-login text and calls vm.switchOtherLogin.
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                NdUcUserNameLoginViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.switchOtherLogin();
                }
                break;
            }
        }
    }
    /**
     * Uses the default component. When a non-null root is given, DataBindingUtil can inflate into
     * it and attach when attachToRoot is true.
     */
    @NonNull
    public static NducFragmentUserNameLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.nduc_fragment_user_name_login through DataBindingUtil, which builds this
     * binding class for that layout.
     */
    @NonNull
    public static NducFragmentUserNameLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducFragmentUserNameLoginBinding>inflate(inflater, R.layout.nduc_fragment_user_name_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentUserNameLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, then checks and binds the result through bind.
     */
    @NonNull
    public static NducFragmentUserNameLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.nduc_fragment_user_name_login, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentUserNameLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Checks that the root view carries the expected layout tag before it builds the binding, so a
     * view from another layout cannot be bound by mistake.
     */
    @NonNull
    public static NducFragmentUserNameLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag, null included, fails the equals test and throws a
        // RuntimeException that shows the tag found.
        if (!"layout/nduc_fragment_user_name_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentUserNameLoginBinding(bindingComponent, view);
    }
}
