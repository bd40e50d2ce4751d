/*
 * Binds one ClearEditText to an ItemEditText model. Hint, max length and text come from
 * observables under the model's CVP, and the focus listener and text-watcher adapter come from the
 * model itself. setModel and invalidateAll record what changed as bits in mDirtyFlags and request
 * a rebind, while the onChange* handlers only set a bit and return true. executeBindings takes a
 * snapshot of the bits, clears them and pushes only the affected values into the view. Text the
 * user types goes back the other way through etInputandroidTextAttrChanged into
 * model.CVP.textString, and instances come from the static inflate/bind methods, which check the
 * root view's tag first.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

public class NducItemTextInputBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null, so mapBindings in the constructor is told there are no included layouts and
     * no extra id-only views to collect.
     */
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
    public final com.nd.sdp.uc.nduc.custom.ClearEditText etInput;
    // variables
    @Nullable
    private com.nd.sdp.uc.nduc.bean.databinding.ItemEditText mModel;
    /**
     * Reverse path for the view's text, attached by the text watcher installed on the initial
     * binding. mModel is read once into a local, then model, CVP and textString are walked in
     * turn. The walk stops silently at the first null, so text typed while no model, CVP or field
     * is present is simply not stored anywhere.
     */
    private android.databinding.InverseBindingListener etInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
            }
        }
        @Override
        public void onChange() {
            // Inverse of model.CVP.textString
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // model
            com.nd.sdp.uc.nduc.bean.databinding.ItemEditText model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.CVP
            com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP = null;
            // model.CVP != null
            boolean modelCVPJavaLangObjectNull = false;
            // model.CVP.textString
            android.databinding.ObservableField<java.lang.String> modelCVPTextString = null;
            // model.CVP.textString != null
            boolean modelCVPTextStringJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelCVP = model.getCVP();

                modelCVPJavaLangObjectNull = (modelCVP) != (null);
                if (modelCVPJavaLangObjectNull) {


                    modelCVPTextString = modelCVP.getTextString();

                    modelCVPTextStringJavaLangObjectNull = (modelCVPTextString) != (null);
                    if (modelCVPTextStringJavaLangObjectNull) {


                        // Writing the observable notifies its callback in slot 2 when the stored
                        // value changes. That sets bit 0x4, so the next executeBindings passes the
                        // same text back through setText.
                        modelCVPTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };

    // binding observable flags holding synchronizes
    // 0x1 model.CVP.hintString, 0x2 model.CVP.maxLength, 0x4 model.CVP.textString, 0x8 model, 0x10 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * super gets 3, the number of observable slots used by updateRegistration (0 hint, 1
     * maxLength, 2 textString). mapBindings collects the one tagged view, bindings[0], whose tag
     * is then cleared. The all-ones start value of mDirtyFlags is replaced by invalidateAll before
     * the first pass.
     */
    public NducItemTextInputBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.etInput = (com.nd.sdp.uc.nduc.custom.ClearEditText) bindings[0];
        this.etInput.setTag(null);
        setRootTag(root);
        // Sets only the initial-binding bit 0x10 and schedules the first executeBindings. Every
        // mask tested there includes 0x10, so this single bit refreshes everything.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Assigns rather than ORs, since 0x10 alone already covers every branch of executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. executeBindings resets the flags to 0 at the start of each pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only variable id 30 is accepted; any other id returns false and leaves the model untouched.
     * A value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setModel((com.nd.sdp.uc.nduc.bean.databinding.ItemEditText) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is assigned before bit 0x8 is set, so a pass that sees the bit reads the new
     * model. A null model is allowed: the next pass registers null in every slot, which drops the
     * old subscriptions, and writes a null hint, max length 0 and null text.
     */
    public void setModel(@Nullable com.nd.sdp.uc.nduc.bean.databinding.ItemEditText Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.bean.databinding.ItemEditText getModel() {
        return mModel;
    }

    /**
     * localFieldId is the slot number given to updateRegistration, so each slot maps to the
     * handler for the observable registered there. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCVPHintString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelCVPMaxLength((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelCVPTextString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change an ObservableField reports. Any other id is ignored and
     * returns false, so no bit is set.
     */
    private boolean onChangeModelCVPHintString(android.databinding.ObservableField<java.lang.String> ModelCVPHintString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the hint handler, for the ObservableInt in slot 1.
     */
    private boolean onChangeModelCVPMaxLength(android.databinding.ObservableInt ModelCVPMaxLength, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 2; this is also reached after the reverse listener writes typed text.
     */
    private boolean onChangeModelCVPTextString(android.databinding.ObservableField<java.lang.String> ModelCVPTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a change arriving during the pass sets
     * fresh bits for another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.CVP.hintString.get()
        java.lang.String modelCVPHintStringGet = null;
        // model.CVP.hintString
        android.databinding.ObservableField<java.lang.String> modelCVPHintString = null;
        // model.onFocusChangeListener
        android.view.View.OnFocusChangeListener modelOnFocusChangeListener = null;
        // model.CVP
        com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP = null;
        // model
        com.nd.sdp.uc.nduc.bean.databinding.ItemEditText model = mModel;
        // model.CVP.maxLength
        android.databinding.ObservableInt modelCVPMaxLength = null;
        // model.CVP.maxLength.get()
        int modelCVPMaxLengthGet = 0;
        // model.CVP.textString
        android.databinding.ObservableField<java.lang.String> modelCVPTextString = null;
        // model.CVP.textString.get()
        java.lang.String modelCVPTextStringGet = null;
        // model.textWatcherAdapter
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter modelTextWatcherAdapter = null;

        // 0x1f is all five bits. Example: when only textString changes, dirtyFlags is 0x4. That
        // passes 0x1f and 0x1c but fails 0x18, 0x19 and 0x1a, so only the text is re-read and only
        // setText runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {
                if (model != null) {
                    // read model.onFocusChangeListener
                    modelOnFocusChangeListener = model.getOnFocusChangeListener();
                    // read model.textWatcherAdapter
                    modelTextWatcherAdapter = model.getTextWatcherAdapter();
                }
            }

            // CVP is re-read on any dirty pass, since each of the three observable branches below
            // needs it.
            if (model != null) {
                // read model.CVP
                modelCVP = model.getCVP();
            }
            if((dirtyFlags & 0x19L) != 0) {


                    if (modelCVP != null) {
                        // read model.CVP.hintString
                        modelCVPHintString = modelCVP.getHintString();
                    }
                // Called even with null so that slot 0 is re-pointed: when the model or CVP
                // changes, the old hint observable stops driving this binding.
                updateRegistration(0, modelCVPHintString);
                    if (modelCVPHintString != null) {
                        // read model.CVP.hintString.get()
                        modelCVPHintStringGet = modelCVPHintString.get();
                    }
            }
            if((dirtyFlags & 0x1aL) != 0) {


                    if (modelCVP != null) {
                        // read model.CVP.maxLength
                        modelCVPMaxLength = modelCVP.getMaxLength();
                    }
                updateRegistration(1, modelCVPMaxLength);
                    if (modelCVPMaxLength != null) {
                        // read model.CVP.maxLength.get()
                        modelCVPMaxLengthGet = modelCVPMaxLength.get();
                    }
            }
            if((dirtyFlags & 0x1cL) != 0) {


                    if (modelCVP != null) {
                        // read model.CVP.textString
                        modelCVPTextString = modelCVP.getTextString();
                    }
                updateRegistration(2, modelCVPTextString);
                    if (modelCVPTextString != null) {
                        // read model.CVP.textString.get()
                        modelCVPTextStringGet = modelCVPTextString.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
                // Runs for a hint, model or initial change; a missing hint clears it to null.
                this.etInput.setHint(modelCVPHintStringGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // With no maxLength observable, the value written is the default 0.
                android.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etInput, modelCVPMaxLengthGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, modelCVPTextStringGet);
        }
        // The two helpers run only on model or initial passes (0x18), never for observable
        // changes. They receive the model's focus listener and text-watcher adapter, which may be
        // null.
        if ((dirtyFlags & 0x18L) != 0) {
                com.nd.sdp.nduc.base.helper.DataBindingHelper.addTextWatcher(this.etInput, modelOnFocusChangeListener);
                com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etInput, modelTextWatcherAdapter);
        }
        // The reverse-text watcher is installed only when 0x10 is set, which only invalidateAll
        // and the initial state do. setModel does not reinstall it.
        if ((dirtyFlags & 0x10L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
    }


    /**
     * Uses the default DataBindingComponent; the four-argument overload does the work.
     */
    @NonNull
    public static NducItemTextInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation goes through DataBindingUtil, which returns the binding for this layout and can
     * attach it to root.
     */
    @NonNull
    public static NducItemTextInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NducItemTextInputBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_item_text_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTextInputBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then goes through bind so the tag check still applies.
     */
    @NonNull
    public static NducItemTextInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_item_text_input, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTextInputBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTextInputBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one from a different
        // layout, throws RuntimeException before a binding is built.
        if (!"layout/nduc_item_text_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTextInputBinding(bindingComponent, view);
    }
}
