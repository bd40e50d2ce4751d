/*
 * Binds a titled multi-line text input made of a LinearLayout, a title TextView, an EditText and a
 * tip TextView to an ItemTextInputMulti model. Five observables are watched: hint, row count, max
 * length and text under the model's CVP, and numbersTip on the model itself. Title, focus listener
 * and text-watcher adapter are read only when the model is replaced. Changes set bits in
 * mDirtyFlags, and executeBindings clears them and updates only the views whose bits were set.
 * Typed text goes back through etInputandroidTextAttrChanged into model.CVP.textString, and the
 * static inflate/bind methods check the root view's tag before constructing.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

public class NducItemTextInputMultiBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null, so mapBindings is told there are no included layouts and no extra id-only
     * views.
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
    public final android.widget.EditText etInput;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView numbersTipView;
    // variables
    @Nullable
    private com.nd.sdp.uc.nduc.bean.databinding.authinfo.ItemTextInputMulti mModel;
    /**
     * Reverse path for the EditText's text. It walks model, CVP and textString from a single read
     * of mModel and stops silently at the first null, so typed text is stored only when all three
     * are present.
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
            com.nd.sdp.uc.nduc.bean.databinding.authinfo.ItemTextInputMulti model = mModel;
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


                        // When the value changes, the slot-4 callback sets bit 0x10, so the next
                        // pass writes the text back through setText.
                        modelCVPTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };

    // binding observable flags holding synchronizes
    // 0x1 model.CVP.hintString, 0x2 model.CVP.row, 0x4 model.numbersTip, 0x8 model.CVP.maxLength,
    // 0x10 model.CVP.textString, 0x20 model, 0x40 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * super gets 5 observable slots: 0 hint, 1 row, 2 numbersTip, 3 maxLength, 4 textString.
     * mapBindings collects 4 tagged views: index 0 is the root layout, 1 the title, 2 the input
     * and 3 the tip. Each tag is cleared after lookup.
     */
    public NducItemTextInputMultiBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etInput = (android.widget.EditText) bindings[2];
        this.etInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.numbersTipView = (android.widget.TextView) bindings[3];
        this.numbersTipView.setTag(null);
        setRootTag(root);
        // Leaves only the initial-binding bit 0x40 set. Every mask tested in executeBindings
        // includes it, so the first pass fills every view.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Assigns 0x40 rather than ORing, since that bit alone triggers every branch.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit remains; executeBindings clears all bits at the start of a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only variable id 30 is accepted; any other id returns false and leaves the model unchanged.
     * A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setModel((com.nd.sdp.uc.nduc.bean.databinding.authinfo.ItemTextInputMulti) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Assigns the field before setting bit 0x20, so the pass reads the new model. A null model
     * makes the next pass register null in all five slots and write null text, 0 lines and max
     * length 0.
     */
    public void setModel(@Nullable com.nd.sdp.uc.nduc.bean.databinding.authinfo.ItemTextInputMulti Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.bean.databinding.authinfo.ItemTextInputMulti getModel() {
        return mModel;
    }

    /**
     * Maps the slot number used in updateRegistration to its handler. Unknown slots return false
     * and mark nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCVPHintString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelCVPRow((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelNumbersTip((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelCVPMaxLength((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelCVPTextString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an observable reports, sets a bit and returns true;
     * other ids are ignored.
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
     * Same rule for the row ObservableInt in slot 1.
     */
    private boolean onChangeModelCVPRow(android.databinding.ObservableInt ModelCVPRow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 2. numbersTip hangs off the model, not CVP, so its branch is separate.
     */
    private boolean onChangeModelNumbersTip(android.databinding.ObservableField<java.lang.String> ModelNumbersTip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the maxLength ObservableInt in slot 3.
     */
    private boolean onChangeModelCVPMaxLength(android.databinding.ObservableInt ModelCVPMaxLength, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 4, also reached after the reverse listener stores typed text.
     */
    private boolean onChangeModelCVPTextString(android.databinding.ObservableField<java.lang.String> ModelCVPTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock, so a change arriving mid-pass sets new bits
     * for a later pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.CVP.row.get()
        int modelCVPRowGet = 0;
        // model.CVP.hintString.get()
        java.lang.String modelCVPHintStringGet = null;
        // model.CVP.hintString
        android.databinding.ObservableField<java.lang.String> modelCVPHintString = null;
        // model.onFocusChangeListener
        android.view.View.OnFocusChangeListener modelOnFocusChangeListener = null;
        // model.CVP
        com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP = null;
        // model.title
        java.lang.String modelTitle = null;
        // model.CVP.row
        android.databinding.ObservableInt modelCVPRow = null;
        // model
        com.nd.sdp.uc.nduc.bean.databinding.authinfo.ItemTextInputMulti model = mModel;
        // model.numbersTip.get()
        java.lang.String modelNumbersTipGet = null;
        // model.numbersTip
        android.databinding.ObservableField<java.lang.String> modelNumbersTip = null;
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

        // 0x7f covers all seven bits, so any pending change enters this block.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Title, focus listener and text-watcher adapter are not observable. They are
            // refreshed only on a model or initial pass (0x60), so changing them inside a model
            // already bound has no effect until setModel is called again.
            if ((dirtyFlags & 0x60L) != 0) {
                    if (model != null) {
                        // read model.onFocusChangeListener
                        modelOnFocusChangeListener = model.getOnFocusChangeListener();
                        // read model.title
                        modelTitle = model.getTitle();
                        // read model.textWatcherAdapter
                        modelTextWatcherAdapter = model.getTextWatcherAdapter();
                    }
            }
            // 0x7b is every bit except numbersTip's 0x4. Example: when only numbersTip changes,
            // dirtyFlags is 0x4 and 0x4 & 0x7b is 0, so CVP is not read at all. Only the 0x64
            // branch below runs.
            if((dirtyFlags & 0x7bL) != 0) {


                    if (model != null) {
                        // read model.CVP
                        modelCVP = model.getCVP();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                        if (modelCVP != null) {
                            // read model.CVP.hintString
                            modelCVPHintString = modelCVP.getHintString();
                        }
                    // Registers even when null so slot 0 drops the previous hint observable after
                    // the model or CVP changes.
                    updateRegistration(0, modelCVPHintString);
                        if (modelCVPHintString != null) {
                            // read model.CVP.hintString.get()
                            modelCVPHintStringGet = modelCVPHintString.get();
                        }
                }
                if((dirtyFlags & 0x62L) != 0) {
                        if (modelCVP != null) {
                            // read model.CVP.row
                            modelCVPRow = modelCVP.getRow();
                        }
                    // A missing row observable leaves the count at 0, which is what setLines later
                    // receives.
                    updateRegistration(1, modelCVPRow);
                        if (modelCVPRow != null) {
                            // read model.CVP.row.get()
                            modelCVPRowGet = modelCVPRow.get();
                        }
                }
                if((dirtyFlags & 0x68L) != 0) {
                        if (modelCVP != null) {
                            // read model.CVP.maxLength
                            modelCVPMaxLength = modelCVP.getMaxLength();
                        }
                    updateRegistration(3, modelCVPMaxLength);
                        if (modelCVPMaxLength != null) {
                            // read model.CVP.maxLength.get()
                            modelCVPMaxLengthGet = modelCVPMaxLength.get();
                        }
                }
                // 0x70 is the text bit plus model and initial. Example: dirtyFlags 0x10 passes
                // 0x7b and 0x70 but fails 0x61, 0x62 and 0x68, so only the text is re-read.
                if((dirtyFlags & 0x70L) != 0) {
                        if (modelCVP != null) {
                            // read model.CVP.textString
                            modelCVPTextString = modelCVP.getTextString();
                        }
                    updateRegistration(4, modelCVPTextString);
                        if (modelCVPTextString != null) {
                            // read model.CVP.textString.get()
                            modelCVPTextStringGet = modelCVPTextString.get();
                        }
                }
            }
            // 0x64 is numbersTip, model and initial. Its read depends only on the model, not on
            // CVP.
            if((dirtyFlags & 0x64L) != 0) {


                    if (model != null) {
                        // read model.numbersTip
                        modelNumbersTip = model.getNumbersTip();
                    }


                // Re-pointing slot 2 even to null stops an old model's tip from updating this
                // view.
                updateRegistration(2, modelNumbersTip);


                    if (modelNumbersTip != null) {
                        // read model.numbersTip.get()
                        modelNumbersTipGet = modelNumbersTip.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // A missing hint clears it to null.
            this.etInput.setHint(modelCVPHintStringGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // A missing row observable passes 0 to setLines.
            this.etInput.setLines(modelCVPRowGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // A missing maxLength observable writes the default 0.
            android.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etInput, modelCVPMaxLengthGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, modelCVPTextStringGet);
        }
        // Runs on model or initial passes only: both helpers receive the model's listener and
        // adapter, and the title is written as plain text.
        if ((dirtyFlags & 0x60L) != 0) {
            com.nd.sdp.nduc.base.helper.DataBindingHelper.addTextWatcher(this.etInput, modelOnFocusChangeListener);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etInput, modelTextWatcherAdapter);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTitle);
        }
        // The reverse-text watcher is installed only on the initial pass, not when setModel
        // replaces the model.
        if ((dirtyFlags & 0x40L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
        // The tip is rewritten for numbersTip, model or initial changes; a missing tip gives null
        // text.
        if ((dirtyFlags & 0x64L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.numbersTipView, modelNumbersTipGet);
        }
    }


    /**
     * Uses the default DataBindingComponent and delegates to the four-argument overload.
     */
    @NonNull
    public static NducItemTextInputMultiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTextInputMultiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NducItemTextInputMultiBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_item_text_input_multi, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTextInputMultiBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then runs bind, so the tag check applies.
     */
    @NonNull
    public static NducItemTextInputMultiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_item_text_input_multi, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTextInputMultiBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry this layout's tag, or a RuntimeException naming the actual tag is thrown
     * before construction.
     */
    @NonNull
    public static NducItemTextInputMultiBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/nduc_item_text_input_multi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTextInputMultiBinding(bindingComponent, view);
    }
}
