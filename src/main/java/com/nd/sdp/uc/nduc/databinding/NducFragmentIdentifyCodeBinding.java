/*
 * Binds a verification-code screen to an IdentifyCodeViewModel. It loads an image from the model's
 * identifyCodeUrl into imageView4, keeps the input field's text in two-way sync with the model's
 * inputCode, attaches the model's text watcher, and calls refreshCode when imageView5 is clicked.
 * Changes are recorded as bits in mDirtyFlags by setVm, by onFieldChange for the observed fields,
 * or by invalidateAll. requestRebind later runs executeBindings, which clears the bits and updates
 * only the views whose masks match. The static inflate and bind methods create the binding, and
 * bind checks the root view's tag first.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel;

public class NducFragmentIdentifyCodeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps textView4's id to slot 4 of the array mapBindings returns, so the constructor can
        // read it from bindings[4].
        sViewsWithIds.put(R.id.textView4, 4);
    }
    // views
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final com.nd.sdp.uc.nduc.custom.ClearEditText inputCodeView;
    @NonNull
    public final TextView textView4;
    // variables
    @Nullable
    private IdentifyCodeViewModel mVm;
    // listeners
    private InverseBindingListener mTextAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        // Runs from the text watcher attached in executeBindings whenever the field's text
        // changes, and pushes the text into vm.inputCode. It does nothing if the model or its
        // inputCode is null. Setting inputCode can report back through onFieldChange as local id
        // 0, marking flag 0x1.
        @Override
        public void onChange() {
            // Inverse of VM.inputCode.get()
            //         is VM.inputCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputCodeView);
            // localize variables for thread safety
            // VM
            com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel vm = mVm;
            // VM.inputCode.set((java.lang.String) callbackArg_0)
            boolean vmInputCodeJavaLangObjectNull = false;
            // VM.inputCode
            android.databinding.ObservableField<java.lang.String> vmInputCode = null;
            // VM != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmInputCode = vm.getInputCode();

                vmInputCodeJavaLangObjectNull = (vmInputCode) != (null);
                if (vmInputCodeJavaLangObjectNull) {




                    vmInputCode.set(callbackArg_0);
                }
            }
        }
    };
    // Dirty flag values
    private long mDirtyFlags = -1L;

    /**
     * Reads five views from the array mapBindings fills, where slot 0 is the root
     * ConstraintLayout, and clears the tags of all of them except textView4. The 2 passed to the
     * superclass is the number of observed fields, matching local ids 0 and 1 used by
     * updateRegistration.
     */
    public NducFragmentIdentifyCodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageView4 = (ImageView) bindings[1];
        this.imageView4.setTag(null);
        this.imageView5 = (ImageView) bindings[2];
        this.imageView5.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.inputCodeView = (com.nd.sdp.uc.nduc.custom.ClearEditText) bindings[3];
        this.inputCodeView.setTag(null);
        this.textView4 = (TextView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // mCallback is assigned just above because the first executeBindings, requested here with
        // flag 0x8, installs it as imageView5's click listener.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone passes every mask tested in executeBindings
                // (0xd, 0xe, 0xc and 0x8), so it requests a full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 held before the
            // constructor calls invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 is the only variable id accepted. Any other id returns false, so the caller learns
        // that this binding has no such variable.
        if (50 == variableId) {
            setVm((IdentifyCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable IdentifyCodeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is part of masks 0xd, 0xe and 0xc, so a new model re-reads inputCode,
            // identifyCodeUrl and textWatcherAdapter. It skips the listener setup that only 0x8
            // triggers.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the property with id 50 changed, the same id
        // setVariable accepts.
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public IdentifyCodeViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the first argument to updateRegistration in executeBindings: 0 for
        // inputCode and 1 for identifyCodeUrl. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmInputCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmIdentifyCodeUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmInputCode(android.databinding.ObservableField<java.lang.String> VmInputCode, int fieldId) {
        // fieldId 0 is what ObservableField.set reports for a whole-value change. Returning true
        // tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIdentifyCodeUrl(android.databinding.ObservableField<java.lang.String> VmIdentifyCodeUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Same pattern as inputCode, but it sets bit 0x2, which only masks 0xe read.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen under one lock, so a change made while the views below
            // update sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // VM
        IdentifyCodeViewModel vm = mVm;
        // VM.identifyCodeUrl
        android.databinding.ObservableField<java.lang.String> vmIdentifyCodeUrl = null;
        // VM.identifyCodeUrl.get()
        java.lang.String vmIdentifyCodeUrlGet = null;
        // VM.inputCode
        android.databinding.ObservableField<java.lang.String> vmInputCode = null;
        // VM.textWatcherAdapter
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter vmTextWatcherAdapter = null;
        // VM.inputCode.get()
        java.lang.String vmInputCodeGet = null;

        // 0xd covers inputCode (0x1), the model (0x4) and a full rebind (0x8). For example, after
        // setVm alone, 0x4 & 0xd = 0x4, so inputCode is re-read.
        if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read VM.inputCode
                    vmInputCode = vm.getInputCode();
                }
                // Runs even when vmInputCode is null, which drops the listener on a previous
                // model's field. It also routes changes of the new field to onFieldChange as local
                // id 0.
                updateRegistration(0, vmInputCode);


                if (vmInputCode != null) {
                    // read VM.inputCode.get()
                    vmInputCodeGet = vmInputCode.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read VM.identifyCodeUrl
                    vmIdentifyCodeUrl = vm.getIdentifyCodeUrl();
                }
                // Registers identifyCodeUrl under local id 1, so its changes set flag 0x2 through
                // onChangeVmIdentifyCodeUrl.
                updateRegistration(1, vmIdentifyCodeUrl);


                if (vmIdentifyCodeUrl != null) {
                    // read VM.identifyCodeUrl.get()
                    vmIdentifyCodeUrlGet = vmIdentifyCodeUrl.get();
                }
        }
        // textWatcherAdapter is read as a plain field with no registration, so it is re-read only
        // when the model is replaced or everything is invalidated (mask 0xc).
        if ((dirtyFlags & 0xcL) != 0) {

                if (vm != null) {
                    // read VM.textWatcherAdapter
                    vmTextWatcherAdapter = vm.textWatcherAdapter;
                }
        }
        // vmIdentifyCodeUrlGet stays null when the model or its field is null, and that null is
        // passed to loadImage unchanged.
        if ((dirtyFlags & 0xeL) != 0) {

            com.nd.sdp.uc.nduc.helper.DataBindingHelper.loadImage(this.imageView4, vmIdentifyCodeUrlGet);
        }
        // Set only on a full rebind, such as the one from the constructor. The click callback and
        // the text listener read mVm when they fire, so a model change needs no new listeners.
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageView5.setOnClickListener(mCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputCodeView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Also runs after the field itself pushed text through mTextAttrChanged, since that
            // can set flag 0x1.
            TextViewBindingAdapter.setText(this.inputCodeView, vmInputCodeGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // On a full rebind this runs after setTextWatcher above, so the model's watcher is
            // added on top of the two-way listener.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.inputCodeView, vmTextWatcherAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // VM != null
        boolean vmJavaLangObjectNull = false;
        // VM
        com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel vm = mVm;


        // imageView5's clicks arrive here through mCallback with source id 1. Without a model the
        // click is ignored.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.refreshCode();
        }
    }
    // callbacks
    @Nullable
    private final View.OnClickListener mCallback;

    @NonNull
    public static NducFragmentIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Both parent-taking overloads inflate through DataBindingUtil with this layout's id. This
        // one only supplies the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducFragmentIdentifyCodeBinding>inflate(inflater, R.layout.nduc_fragment_identify_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducFragmentIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the returned root is not attached to any
        // ViewGroup.
        return bind(inflater.inflate(R.layout.nduc_fragment_identify_code, null, false), bindingComponent);
    }

    @NonNull
    public static NducFragmentIdentifyCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentIdentifyCodeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root view whose tag does not match this layout throws RuntimeException here, before
        // the constructor casts its child views.
        if (!"layout/nduc_fragment_identify_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentIdentifyCodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): VM.inputCode
        flag 1 (0x2L): VM.identifyCodeUrl
        flag 2 (0x4L): VM
        flag 3 (0x8L): null
    flag mapping end*/
}
