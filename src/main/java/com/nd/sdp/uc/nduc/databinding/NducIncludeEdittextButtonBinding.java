/*
 * Data binding for an included row made of a root container, an EditText and a Button, driven by
 * an EditTextButtonModel. Three observables on the model (input text, hint and visibility) sit in
 * slots 0 to 2. Each change sets its own dirty bit, so executeBindings refreshes only the matching
 * view. The binding is two-way: edits in the EditText flow back through
 * mboundView1androidTextAttrChanged into the model's text observable. Button clicks reach the
 * model's onClick. Instances come from inflate or bind, which verify the layout tag.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * As the OnClickListener.Listener, this class receives clicks from mCallback109 in
 * _internalCallbackOnClick.
 */
public class NducIncludeEdittextButtonBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // variables
    @Nullable
    private com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel mBinding;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback109;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onChange() {
            // Inverse of binding.getInputTextObservable()
            //         is binding.getInputTextObservable().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // binding != null
            boolean bindingJavaLangObjectNull = false;
            // binding
            com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel binding = mBinding;
            // binding.getInputTextObservable()
            android.databinding.ObservableField<java.lang.String> bindingInputTextObservable = null;



            // Both null checks are needed, because the model and its observable can each be
            // missing.
            bindingJavaLangObjectNull = (binding) != (null);
            if (bindingJavaLangObjectNull) {




                bindingInputTextObservable = binding.getInputTextObservable();


                boolean bindingInputTextObservableJavaLangObjectNull = false;



                bindingInputTextObservableJavaLangObjectNull = (bindingInputTextObservable) != (null);
                if (bindingInputTextObservableJavaLangObjectNull) {




                    // Setting the observable fires slot 0 and flag 0x1, so the new text comes back
                    // once through executeBindings as a setText.
                    bindingInputTextObservable.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bits follow the flag mapping at the end of the class. The constructor's invalidateAll
     * overwrites the -1 start value with 0x10.
     */
    private long mDirtyFlags = -1;

    public NducIncludeEdittextButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 observable slots: text, hint and visibility.
        super(bindingComponent, root, 3);
        // Slot 0 is the root, 1 the EditText and 2 the Button; the tags are cleared once captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback109 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in each of the 0x19, 0x1a and 0x1c masks and tested alone for
                // listener setup, so one bit forces every branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; other ids return false.
        if (9 == variableId) {
            setBinding((com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinding(@Nullable com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // 0x8 lies in the 0x19, 0x1a and 0x1c masks, so a new model rereads all three
            // observables. It is outside the 0x10-only branch, so the watcher and click listener
            // are not attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateRegistration indexes in executeBindings: 0 is text, 1 is hint
        // and 2 is visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingInputTextObservable((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBindingInputHintObservable((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBindingVisibilityObservable((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingInputTextObservable(android.databinding.ObservableField<java.lang.String> BindingInputTextObservable, int fieldId) {
        // Only fieldId 0, the whole-value change, counts. The same pattern holds for the hint and
        // visibility handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingInputHintObservable(android.databinding.ObservableField<java.lang.String> BindingInputHintObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingVisibilityObservable(android.databinding.ObservableInt BindingVisibilityObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock keeps changes made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bindingInputTextObservableGet = null;
        android.databinding.ObservableField<java.lang.String> bindingInputTextObservable = null;
        com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel binding = mBinding;
        java.lang.String bindingInputHintObservableGet = null;
        android.databinding.ObservableField<java.lang.String> bindingInputHintObservable = null;
        android.databinding.ObservableInt bindingVisibilityObservable = null;
        int bindingVisibilityObservableGet = 0;

        // 0x1f covers all five flags; with none set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is full, model or text. Example: typing sets only 0x1, so this block runs while
            // the hint (0x1a) and visibility (0x1c) blocks are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (binding != null) {
                        // read binding.getInputTextObservable()
                        bindingInputTextObservable = binding.getInputTextObservable();
                    }
                    // Re-registering moves the slot 0 listener to the current observable, or drops
                    // it if null, so an old model's text stops triggering rebinds.
                    updateRegistration(0, bindingInputTextObservable);


                    if (bindingInputTextObservable != null) {
                        // read binding.getInputTextObservable().get()
                        bindingInputTextObservableGet = bindingInputTextObservable.get();
                    }
            }
            // 0x1a is full, model or hint.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (binding != null) {
                        // read binding.getInputHintObservable()
                        bindingInputHintObservable = binding.getInputHintObservable();
                    }
                    updateRegistration(1, bindingInputHintObservable);


                    if (bindingInputHintObservable != null) {
                        // read binding.getInputHintObservable().get()
                        bindingInputHintObservableGet = bindingInputHintObservable.get();
                    }
            }
            // 0x1c is full, model or visibility.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (binding != null) {
                        // read binding.getVisibilityObservable()
                        bindingVisibilityObservable = binding.getVisibilityObservable();
                    }
                    updateRegistration(2, bindingVisibilityObservable);


                    if (bindingVisibilityObservable != null) {
                        // read binding.getVisibilityObservable().get()
                        bindingVisibilityObservableGet = bindingVisibilityObservable.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // With no model or observable, 0 is applied, which equals View.VISIBLE.
            this.mboundView0.setVisibility(bindingVisibilityObservableGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null model leaves a null hint.
            this.mboundView1.setHint(bindingInputHintObservableGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The library's setText adapter is used here rather than a direct setText call on the
            // view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bindingInputTextObservableGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full invalidate, so the inverse text listener is installed once
            // per binding.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            // The click listener is set once; the callback reads mBinding when clicked, so a later
            // model swap needs no rebinding.
            this.mboundView2.setOnClickListener(mCallback109);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is ignored; mCallback109 is the only callback, with id 1. A null model makes
        // the click a no-op.
        com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel binding = mBinding;
        boolean bindingJavaLangObjectNull = false;



        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {




            binding.onClick();
        }
    }
    @NonNull
    public static NducIncludeEdittextButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeEdittextButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the included layout and creates this binding for its root.
        return android.databinding.DataBindingUtil.<NducIncludeEdittextButtonBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_include_edittext_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducIncludeEdittextButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeEdittextButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the result through bind.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_include_edittext_button, null, false), bindingComponent);
    }
    @NonNull
    public static NducIncludeEdittextButtonBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeEdittextButtonBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout has a different tag and triggers an exception.
        if (!"layout/nduc_include_edittext_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducIncludeEdittextButtonBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): binding.inputTextObservable
        flag 1 (0x2L): binding.inputHintObservable
        flag 2 (0x4L): binding.visibilityObservable
        flag 3 (0x8L): binding
        flag 4 (0x10L): null
    flag mapping end*/
}
