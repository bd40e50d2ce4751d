/*
 * Binds an ItemCheckButton model to a single CheckBox, reading its text and checked state from the
 * model's CVP object, and sends user input back two ways. A click runs through mCallback36 into
 * _internalCallbackOnClick, which calls model.onItemClick. A check toggle runs through
 * radioButtonandroidCheckedAttrChanged, which copies isChecked() into CVP.checked. Dirty bits are
 * 0x1 for checked, 0x2 for textString, 0x4 for the model and 0x8 for a full refresh.
 * executeBindings reads CVP once, re-registers whichever observables are dirty and updates only
 * the matching view properties.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NducItemCheckBoxBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No extra id lookup is needed: the CheckBox is the root and takes slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.CheckBox radioButton;
    // variables
    @Nullable
    private com.nd.sdp.uc.nduc.bean.databinding.ItemCheckButton mModel;

    // each bit record the state of certain property
    private long mDirtyFlags = -1L;

    /**
     * Created once in the constructor with source id 1 and attached to the CheckBox only on a full
     * refresh; it forwards clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public NducItemCheckBoxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // Only one slot exists, the root CheckBox itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.radioButton = (android.widget.CheckBox) bindings[0];
        this.radioButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that installs the click and inverse listeners, so they are
                // attached on the first pass and again only after another invalidateAll.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 30 is the model; any other id returns false.
        if (30 == variableId) {
            setModel((com.nd.sdp.uc.nduc.bean.databinding.ItemCheckButton) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.nd.sdp.uc.nduc.bean.databinding.ItemCheckButton Model) {
        this.mModel = Model;
        synchronized(this) {
            // A new model re-reads checked and text, since 0x4 is in both 0xd and 0xe, but it does
            // not re-attach listeners: 0x4 & 0x8 = 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.bean.databinding.ItemCheckButton getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is CVP.checked and 1 is CVP.textString, matching the slots given to
        // updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCVPChecked((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCVPTextString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCVPChecked(android.databinding.ObservableBoolean ModelCVPChecked, int fieldId) {
        // Only fieldId 0, the whole-value change of the observable, marks work; other ids return
        // false so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCVPTextString(android.databinding.ObservableField<java.lang.String> ModelCVPTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed under the lock so changes made during binding set new bits
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelCVPCheckedGet = false;
        com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP = null;
        com.nd.sdp.uc.nduc.bean.databinding.ItemCheckButton model = mModel;
        android.databinding.ObservableBoolean modelCVPChecked = null;
        android.databinding.ObservableField<java.lang.String> modelCVPTextString = null;
        java.lang.String modelCVPTextStringGet = null;

        // Any bit at all reads CVP once, and both inner branches then share that one value.
        if ((dirtyFlags & 0xfL) != 0) {


                if (model != null) {
                    // read model.CVP
                    modelCVP = model.getCVP();
                }


                // A text-only change gives 0x2 & 0xd = 0, so the checked observable is neither
                // re-read nor re-registered.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (modelCVP != null) {
                            // read model.CVP.checked
                            modelCVPChecked = modelCVP.getChecked();
                        }
                        // Slot 0 now follows the current CVP's ObservableBoolean, so its set()
                        // calls arrive at onFieldChange case 0; null leaves the slot without a
                        // listener.
                        updateRegistration(0, modelCVPChecked);


                        if (modelCVPChecked != null) {
                            // read model.CVP.checked.get()
                            modelCVPCheckedGet = modelCVPChecked.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (modelCVP != null) {
                            // read model.CVP.textString
                            modelCVPTextString = modelCVP.getTextString();
                        }
                        // Slot 1 likewise follows the current textString field.
                        updateRegistration(1, modelCVPTextString);


                        if (modelCVPTextString != null) {
                            // read model.CVP.textString.get()
                            modelCVPTextStringGet = modelCVPTextString.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null model, CVP or observable the box is unchecked (false).
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, modelCVPCheckedGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.radioButton.setOnClickListener(mCallback36);
            // No separate OnCheckedChangeListener is set; the only reaction to a toggle is the
            // inverse listener that writes the state back to the model.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, radioButtonandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The label becomes null, clearing the text, whenever the model, CVP or textString is
            // missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, modelCVPTextStringGet);
        }
    }
    /**
     * sourceId and the clicked view are not used, since a single callback exists; with no model
     * set a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.nd.sdp.uc.nduc.bean.databinding.ItemCheckButton model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.onItemClick();
        }
    }
    @NonNull
    public static NducItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NducItemCheckBoxBinding>inflate(inflater, R.layout.nduc_item_check_box, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.nduc_item_check_box, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemCheckBoxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemCheckBoxBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from nduc_item_check_box is rejected with an exception instead of
        // being bound to the wrong slots.
        if ("layout/nduc_item_check_box_0".equals(view.getTag())) {
            return new NducItemCheckBoxBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /* flag mapping
        flag 0 (0x1L): model.CVP.checked
        flag 1 (0x2L): model.CVP.textString
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
    private android.databinding.InverseBindingListener radioButtonandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
        // Copies the box's current state into model.CVP.checked, dropping the write if any link in
        // that chain is null; a real change then fires onFieldChange case 0, sets 0x1, and the
        // rebind pushes that same state back to the box.
        @Override
        public void onChange() {
            // Inverse of model.CVP.checked
            // is model.CVP.checked.set((boolean) callbackArg_0)
            boolean callbackArg_0 = radioButton.isChecked();
            com.nd.sdp.uc.nduc.bean.databinding.ItemCheckButton model = mModel;
            boolean modelJavaLangObjectNull = false;
            com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVPObject = null;
            boolean modelCVPJavaLangObjectNull = false;
            android.databinding.ObservableBoolean modelCVPChecked = null;
            boolean modelCVPCheckedJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelCVPObject = (model.getCVP());
                modelCVPJavaLangObjectNull = (modelCVPObject) != (null);
                if (modelCVPJavaLangObjectNull) {



                    modelCVPChecked = modelCVPObject.getChecked();
                    modelCVPCheckedJavaLangObjectNull = (modelCVPChecked) != (null);
                    if (modelCVPCheckedJavaLangObjectNull) {
                        // ObservableBoolean.set notifies only when the value differs, so
                        // re-applying the same state does not start another round.
                        modelCVPChecked.set(callbackArg_0);
                    }
                }
            }
        }
    };
}
