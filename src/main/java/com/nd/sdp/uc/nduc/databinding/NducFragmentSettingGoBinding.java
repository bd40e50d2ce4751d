/*
 * Binds a settings screen of three text fields and three buttons to a SettingGoViewModel in both
 * directions. executeBindings copies the model's goPageUrl, goPageForResultUrl and action strings
 * into editText, editText2 and editText3. The three InverseBindingListener fields write user edits
 * back into those same ObservableFields. One long, mDirtyFlags, records what changed (0x1
 * goPageForResultUrl, 0x2 goPageUrl, 0x4 action, 0x8 a new view model, 0x10 a full rebind), and
 * each binding pass reads and clears it under the object's lock. Button clicks pass through
 * OnClickListener wrappers with ids 1 to 3 into _internalCallbackOnClick, which forwards them to
 * the view model.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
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
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel;

public class NducFragmentSettingGoBinding extends ViewDataBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button button3;
    @NonNull
    public final Button button4;
    @NonNull
    public final Button button5;
    @NonNull
    public final EditText editText;
    @NonNull
    public final EditText editText2;
    @NonNull
    public final EditText editText3;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private SettingGoViewModel mVm;
    /**
     * Runs when editText's text changes and pushes the new string into vm.goPageUrl.
     * executeBindings hooks it up only on a full rebind. If no view model is set, or its goPageUrl
     * field is null, the edit is kept only in the view.
     */
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onChange() {
            // Inverse of vm.goPageUrl
            //         is vm.goPageUrl.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // vm.goPageUrl != null
            boolean vmJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull1 = false;
            // vm
            SettingGoViewModel vm = mVm;
            // vm.goPageUrl
            android.databinding.ObservableField<java.lang.String> vmGoPageUrl = null;


            vmJavaLangObjectNull1 = (vm) != (null);
            if (vmJavaLangObjectNull1) {



                vmGoPageUrl = vm.getGoPageUrl();

                vmJavaLangObjectNull = (vmGoPageUrl) != (null);
                if (vmJavaLangObjectNull) {




                    vmGoPageUrl.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back as above, but from editText2 into vm.goPageForResultUrl. The edit is dropped
     * when the model or that field is null.
     */
    private InverseBindingListener editText2androidTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onChange() {
            // Inverse of vm.goPageForResultUrl
            //         is vm.goPageForResultUrl.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText2);
            // vm.goPageForResultUrl != null
            boolean vmJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull1 = false;
            // vm
            SettingGoViewModel vm = mVm;
            // vm.goPageForResultUrl
            android.databinding.ObservableField<java.lang.String> vmGoPageForResultUrl = null;


            vmJavaLangObjectNull1 = (vm) != (null);
            if (vmJavaLangObjectNull1) {



                vmGoPageForResultUrl = vm.getGoPageForResultUrl();

                vmJavaLangObjectNull = (vmGoPageForResultUrl) != (null);
                if (vmJavaLangObjectNull) {




                    vmGoPageForResultUrl.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back again, from editText3 into vm.action. Note that the model's ObservableField,
     * not this binding, holds the value once it is set.
     */
    private InverseBindingListener editText3androidTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onChange() {
            // Inverse of vm.action
            //         is vm.action.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText3);
            // vm
            SettingGoViewModel vm = mVm;
            // vm.action != null
            boolean vmJavaLangObjectNull = false;
            // vm.action
            android.databinding.ObservableField<java.lang.String> vmAction = null;
            // vm != null
            boolean vmJavaLangObjectNull1 = false;



            vmJavaLangObjectNull1 = (vm) != (null);
            if (vmJavaLangObjectNull1) {




                vmAction = vm.getAction();

                vmJavaLangObjectNull = (vmAction) != (null);
                if (vmJavaLangObjectNull) {




                    vmAction.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings is true from the start. The constructor's
     * invalidateAll then narrows this to 0x10.
     */
    private long mDirtyFlags = -1L;

    public NducFragmentSettingGoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observable slots this binding can watch. It matches local field ids 0
        // to 2 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // mapBindings returns the 7 views indexed by layout position: 0 the root ConstraintLayout,
        // 1/3/5 the EditTexts and 2/4/6 the Buttons. The casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.button3 = (Button) bindings[2];
        this.button3.setTag(null);
        this.button4 = (Button) bindings[4];
        this.button4.setTag(null);
        this.button5 = (Button) bindings[6];
        this.button5.setTag(null);
        this.editText = (EditText) bindings[1];
        this.editText.setTag(null);
        this.editText2 = (EditText) bindings[3];
        this.editText2.setTag(null);
        this.editText3 = (EditText) bindings[5];
        this.editText3.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 2);
        // Together with mCallback23 (id 2) above and mCallback22 (id 1) below, each source id
        // picks one branch in _internalCallbackOnClick: 1 goPage, 2 goPageForResult, 3
        // startActivityByAction.
        mCallback24 = new OnClickListener(this, 3);
        mCallback22 = new OnClickListener(this, 1);
        // Schedules the first pass with only bit 0x10 set. That bit is in every mask in
        // executeBindings, so the first pass fills all three texts and attaches every listener and
        // text watcher.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone already selects every branch of
            // executeBindings, so any pending field bits add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 50 is accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (50 == variableId) {
            setVm((SettingGoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Swaps the model and sets bit 0x8, which is part of masks 0x19, 0x1a and 0x1c. The next pass
     * therefore re-reads all three fields from the new model, and updateRegistration moves the
     * observers onto them.
     */
    public void setVm(@Nullable SettingGoViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public SettingGoViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmGoPageForResultUrl((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmGoPageUrl((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmAction((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmGoPageForResultUrl(ObservableField<java.lang.String> VmGoPageForResultUrl, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports. Any other id
        // leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGoPageUrl(ObservableField<java.lang.String> VmGoPageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAction(ObservableField<java.lang.String> VmAction, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change arriving while the views are being updated
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmGoPageForResultUrlGet = null;
        java.lang.String vmGoPageUrlGet = null;
        java.lang.String vmActionGet = null;
        android.databinding.ObservableField<java.lang.String> vmGoPageForResultUrl = null;
        android.databinding.ObservableField<java.lang.String> vmGoPageUrl = null;
        android.databinding.ObservableField<java.lang.String> vmAction = null;
        com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel vm = mVm;

        // 0x1f is the union of all five bits; with none of them set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1, so this field is refreshed on a full rebind, a new model,
            // or its own change. Example: after only setVm the flags are 0x8, which matches all
            // three masks.
            if ((dirtyFlags & 0x19L) != 0) {

                if (vm != null) {
                    // read vm.goPageForResultUrl
                    vmGoPageForResultUrl = vm.getGoPageForResultUrl();
                }
                // Called even when the field is null, so the previously watched field is released.
                // Slot 0 is the id that onFieldChange later receives.
                updateRegistration(0, vmGoPageForResultUrl);


                if (vmGoPageForResultUrl != null) {
                    // read vm.goPageForResultUrl.get()
                    vmGoPageForResultUrlGet = vmGoPageForResultUrl.get();
                }
            }
            // 0x1a = 0x10 | 0x8 | 0x2: goPageUrl is re-read and re-registered in slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (vm != null) {
                    // read vm.goPageUrl
                    vmGoPageUrl = vm.getGoPageUrl();
                }
                updateRegistration(1, vmGoPageUrl);


                if (vmGoPageUrl != null) {
                    // read vm.goPageUrl.get()
                    vmGoPageUrlGet = vmGoPageUrl.get();
                }
            }
            // 0x1c = 0x10 | 0x8 | 0x4: action is re-read and re-registered in slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // read vm.action
                    vmAction = vm.getAction();
                }
                updateRegistration(2, vmAction);


                if (vmAction != null) {
                    // read vm.action.get()
                    vmActionGet = vmAction.get();
                }
            }
        }
        // Click listeners and text watchers are attached only when invalidateAll has run, not on
        // every field or model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button3.setOnClickListener(mCallback22);
            this.button4.setOnClickListener(mCallback23);
            this.button5.setOnClickListener(mCallback24);
            // The before, on and after callbacks are null, so the watcher only drives the
            // write-back listener.
            TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editText2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editText3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // With a null model or field, vmGoPageUrlGet stays null and is still passed to setText
            // rather than the update being skipped.
            TextViewBindingAdapter.setText(this.editText, vmGoPageUrlGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.editText2, vmGoPageForResultUrlGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.editText3, vmActionGet);
        }
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Every branch ignores the clicked view and does nothing while no view model is set.
        switch(sourceId) {
            case 1: {
                // vm
                com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.goPage();
                }
            }
            break;
            case 2: {
                // vm
                com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.goPageForResult();
                }
            }
            break;
            case 3: {
                // vm
                com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.startActivityByAction();
                }
            }
            break;
        }
    }

    @NonNull
    public static NducFragmentSettingGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSettingGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducFragmentSettingGoBinding>inflate(inflater, R.layout.nduc_fragment_setting_go, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentSettingGoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSettingGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params are applied, then runs the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.nduc_fragment_setting_go, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentSettingGoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSettingGoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag confirms the view came from nduc_fragment_setting_go. A view with any other tag,
        // or none, throws before the constructor casts its children.
        if (!"layout/nduc_fragment_setting_go_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentSettingGoBinding(bindingComponent, view);
    }

}
