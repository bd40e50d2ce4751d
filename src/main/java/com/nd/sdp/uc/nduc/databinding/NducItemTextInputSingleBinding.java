/*
 * Binds a single-line EditText to an ItemEditText model in both directions. Model values reach the
 * view through executeBindings, which reads the hint, max length and text observables of the
 * model's CVP, along with the model's focus listener and text watcher. Typed edits flow back
 * through etInputandroidTextAttrChanged into the CVP text observable. The three observables are
 * watched in slots 0 to 2, and onFieldChange turns their changes into bits of mDirtyFlags, which
 * setModel and invalidateAll also set. Each rebind reads and clears those bits under the instance
 * lock and updates only the view properties whose bits are set.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.databinding.ItemEditText;

public class NducItemTextInputSingleBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final EditText etInput;
    // variables
    @Nullable
    private ItemEditText mModel;
    // listeners
    private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {

        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        // Runs on each text change once executeBindings has installed this listener, and copies
        // the current EditText text into model.getCVP().getTextString(). It stops without effect
        // if the model, its CVP or that observable is null. Setting the observable fires
        // onFieldChange for slot 2, so a rebind follows, and TextViewBindingAdapter.setText then
        // finds equal text and leaves the view alone.
        @Override
        public void onChange() {
            // Inverse of model.getCVP().getTextString()
            //         is model.getCVP().getTextString().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            ItemEditText model = mModel;
            // model.getCVP()
            CommonViewParams modelCVP = null;
            // model.getCVP() != null
            boolean modelCVPJavaLangObjectNull = false;
            // model.getCVP().getTextString()
            android.databinding.ObservableField<java.lang.String> modelCVPTextString = null;
            // model.getCVP().getTextString() != null
            boolean modelCVPTextStringJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelCVP = model.getCVP();

                modelCVPJavaLangObjectNull = (modelCVP) != (null);
                if (modelCVPJavaLangObjectNull) {


                    modelCVPTextString = modelCVP.getTextString();

                    modelCVPTextStringJavaLangObjectNull = (modelCVPTextString) != (null);
                    if (modelCVPTextStringJavaLangObjectNull) {




                        modelCVPTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };

    /**
     * Bits are 0x1 for the hint observable, 0x2 for the max-length observable, 0x4 for the text
     * observable, 0x8 for a replaced model and 0x10 for a full refresh that also installs the text
     * watcher. The starting -1 is overwritten with 0x10 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public NducItemTextInputSingleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots and matches updateRegistration ids 0 to 2.
        // mapBindings collects the layout's single view, the root EditText, at index 0.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.etInput = (EditText) bindings[0];
        // The EditText is also the root, so its layout tag, already checked by bind, is cleared
        // here and a second bind on the same view fails. setRootTag then ties this binding to the
        // root.
        this.etInput.setTag(null);
        setRootTag(root);
        // Sets 0x10 so the first executeBindings pushes every model value and installs the inverse
        // text watcher.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone is enough: every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the variable id this binding uses for the model. Any other id is left unset and
        // reported with false, so the caller can tell it was not applied.
        if (30 == variableId) {
            setModel((ItemEditText) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ItemEditText Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 makes the next rebind read the CVP observables, focus listener and text
            // watcher from the new model, and re-register slots 0 to 2 against the new
            // observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public @Nullable ItemEditText getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is the hint,
        // 1 the max length and 2 the text. Returning true has the base class schedule a rebind.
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
    private boolean onChangeModelCVPHintString(android.databinding.ObservableField<java.lang.String> ModelCVPHintString, int fieldId) {
        // fieldId 0 signals that the observable's whole value changed. Any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCVPMaxLength(android.databinding.ObservableInt ModelCVPMaxLength, int fieldId) {
        // Same rule as the hint, recorded in bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCVPTextString(android.databinding.ObservableField<java.lang.String> ModelCVPTextString, int fieldId) {
        // Same rule again, recorded in bit 0x4, which is also how edits written back by onChange
        // come round.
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
            // Taking the snapshot and clearing it under the lock means a change that lands while
            // this pass runs sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.CVP.hintString
        java.lang.String modelCVPHintStringGet = null;
        // model
        ItemEditText model = mModel;
        // model.CVP.maxLength
        int modelCVPMaxLengthGet = 0;
        // model.CVP.textString
        java.lang.String modelCVPTextStringGet = null;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.CVP
        CommonViewParams modelCVP = null;
        // model.CVP.textString
        android.databinding.ObservableField<java.lang.String> modelCVPTextString = null;
        // model.textWatcherAdapter
        TextWatcherAdapter modelTextWatcherAdapter = null;
        // model.onFocusChangeListener
        android.view.View.OnFocusChangeListener modelOnFocusChangeListener = null;
        // model.CVP.hintString
        android.databinding.ObservableField<java.lang.String> modelCVPHintString = null;
        // model.CVP.maxLength
        android.databinding.ObservableInt modelCVPMaxLength = null;



        modelJavaLangObjectNull = (model) != (null);
        // 0x1f covers every bit, so this block runs on any change. With a null model every read
        // keeps its default, null for strings and listeners and 0 for the max length, and those
        // defaults are what reach the view.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 is the model bit plus the full-refresh bit. Changes to the observables alone
            // never re-read the two listener objects.
            if ((dirtyFlags & 0x18L) != 0) {
                if (modelJavaLangObjectNull) {


                    modelOnFocusChangeListener = model.getOnFocusChangeListener();
                    modelTextWatcherAdapter = model.getTextWatcherAdapter();
                }
            }
            if (modelJavaLangObjectNull) {


                modelCVP = model.getCVP();
            }

                // 0x19 is the hint bit, model bit and full-refresh bit. Example: when only the
                // text observable fires, dirtyFlags is 0x4; 0x4 & 0x19 is 0, so the hint is
                // neither re-read nor re-set, while 0x4 & 0x1c is 0x4, so the text is.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (modelCVP != null) {
                            // read model.CVP.hintString
                            modelCVPHintString = modelCVP.getHintString();
                        }
                        // Points slot 0 at the current hint observable and replaces any earlier
                        // registration. With null it only drops the old one, so an observable from
                        // a previous model stops triggering rebinds.
                        updateRegistration(0, modelCVPHintString);


                        if (modelCVPHintString != null) {
                            // read model.CVP.hintString.get()
                            modelCVPHintStringGet = modelCVPHintString.get();
                        }
            }
            // 0x1a is the max-length bit with the model and full-refresh bits, and it drives slot
            // 1 the same way.
            if ((dirtyFlags & 0x1aL) != 0) {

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
            // 0x1c is the text bit with the model and full-refresh bits, and it drives slot 2 the
            // same way.
            if ((dirtyFlags & 0x1cL) != 0) {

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

            this.etInput.setHint(modelCVPHintStringGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setMaxLength(this.etInput, modelCVPMaxLengthGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // TextViewBindingAdapter.setText skips the update when the view already shows equal
            // text, so a round trip through onChange does not reset the text or the cursor.
            TextViewBindingAdapter.setText(this.etInput, modelCVPTextStringGet);
        }
        // Both listeners are handed over only on a new model or a full refresh, one through each
        // helper. With a null model each helper receives null.
        if ((dirtyFlags & 0x18L) != 0) {

            DataBindingHelper.addTextWatcher(this.etInput, modelOnFocusChangeListener);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etInput, modelTextWatcherAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Installs the inverse listener only under 0x10, that is after invalidateAll, so
            // setModel alone does not re-install it. The three null callbacks leave only the
            // text-change notification wired to onChange.
            TextViewBindingAdapter.setTextWatcher(this.etInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.etInputandroidTextAttrChanged);
        }
    }

    @NonNull
    public static NducItemTextInputSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTextInputSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding, with attachToRoot
        // following LayoutInflater rules.
        return DataBindingUtil.<NducItemTextInputSingleBinding>inflate(inflater, R.layout.nduc_item_text_input_single, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTextInputSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTextInputSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds the result, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.nduc_item_text_input_single, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTextInputSingleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTextInputSingleBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/nduc_item_text_input_single_0 from this layout. Any
        // other view, or a view whose tag a previous binding has cleared, throws a
        // RuntimeException.
        Object tag = view.getTag();
        if (!"layout/nduc_item_text_input_single_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new NducItemTextInputSingleBinding(bindingComponent, view);
    }
}
