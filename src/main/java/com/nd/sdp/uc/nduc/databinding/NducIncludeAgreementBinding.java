/*
 * Connects the agreement row layout (a checkbox and a text view under a linear layout) to an
 * AgreementModel. The checkbox's checked state and both views' visibility follow the model's
 * cbProtocolVp observables, the text view shows agreementText, and the model's checked-change
 * listener is handed to the checkbox. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and re-reads
 * only the chains whose bits are set. User taps flow back through cbProtocolCheckedAttrChanged
 * into the checked observable, which marks bit 0x4 and re-applies the state.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.model.AgreementModel;

public class NducIncludeAgreementBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.CheckBox cbProtocol;
    @NonNull
    private final android.widget.LinearLayout boundLayout;
    @NonNull
    public final android.widget.TextView tvProtocol;
    // variables
    private AgreementModel mAgreementModel;

    public NducIncludeAgreementBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // super receives 3 as the number of observer slots used by updateRegistration (0
        // visibility, 1 text, 2 checked); mapBindings receives 3 for the views found at indices 0
        // to 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cbProtocol = (android.widget.CheckBox) bindings[1];
        // Clearing each view's tag after lookup removes the layout marker, while setRootTag ties
        // the root view to this binding instead.
        this.cbProtocol.setTag(null);
        this.boundLayout = (android.widget.LinearLayout) bindings[0];
        this.boundLayout.setTag(null);
        this.tvProtocol = (android.widget.TextView) bindings[2];
        this.tvProtocol.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag value with 0x10, so the first pass reads every chain
        // and also attaches the inverse listener.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in every mask tested by executeBindings, so this one bit
                // forces a full refresh; it is also the only bit that re-attaches the checkbox
                // listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit still waits for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is agreementModel; any other id changes nothing and returns false, so the
        // caller knows the value was not taken.
        if (3 == variableId) {
            setAgreementModel((AgreementModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is not passed to updateRegistration, so only the nested observables registered in
     * executeBindings report changes. Bit 0x8 sits in every mask except the 0x10-only one, so a
     * new model re-reads all three chains and the listener, but does not re-attach the inverse
     * listener.
     */
    public void setAgreementModel(@Nullable AgreementModel AgreementModel) {
        this.mAgreementModel = AgreementModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public AgreementModel getAgreementModel() {
        return mAgreementModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeAgreementModelCbProtocolVpVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeAgreementModelAgreementText((ObservableField<SpannableStringBuilder>) object, fieldId);
            case 2 :
                return onChangeAgreementModelCbProtocolVpChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAgreementModelCbProtocolVpVisibility(ObservableInt AgreementModelCbProtocolVpVisibility, int fieldId) {
        // Only fieldId 0, the whole-value notification an ObservableInt sends on set, marks the
        // flag; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgreementModelAgreementText(ObservableField<SpannableStringBuilder> AgreementModelAgreementText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgreementModelCbProtocolVpChecked(ObservableBoolean AgreementModelCbProtocolVpChecked, int fieldId) {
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
        // Flags are copied and zeroed under the lock, so a change arriving while views update sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are applied when the model or any link in a chain is null. For example, a
        // null model leaves visibility 0 (View.VISIBLE) on both views, the checkbox unchecked and
        // a null text.
        android.databinding.ObservableInt agreementModelCbProtocolVpVisibility = null;
        boolean agreementModelCbProtocolVpCheckedGet = false;
        android.databinding.ObservableField<SpannableStringBuilder> agreementModelAgreementText = null;
        int agreementModelCbProtocolVpVisibilityGet = 0;
        android.widget.CompoundButton.OnCheckedChangeListener agreementModelCheckedChangeListener = null;
        AgreementModel agreementModel = mAgreementModel;
        com.nd.sdp.uc.nduc.bean.CommonViewParams agreementModelCbProtocolVp = null;
        android.databinding.ObservableBoolean agreementModelCbProtocolVpChecked = null;
        SpannableStringBuilder agreementModelAgreementTextGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x1a covers a text change, a new model or a full invalidate. Re-fetching and
            // calling updateRegistration moves slot 1 to the current observable, and a null value
            // leaves the slot empty.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (agreementModel != null) {
                            // read agreementModel.agreementText
                            agreementModelAgreementText = agreementModel.getAgreementText();
                        }
                updateRegistration(1, agreementModelAgreementText);
            }


            if ((dirtyFlags & 0x1aL) != 0) {

                        if (agreementModelAgreementText != null) {
                            // read agreementModel.agreementText.get()
                            agreementModelAgreementTextGet = agreementModelAgreementText.get();
                        }
            }
        }
        // The listener is re-read only for a new model or a full invalidate, never when one of the
        // three observables fires.
        if ((dirtyFlags & 0x18L) != 0) {

                if (agreementModel != null) {
                    // read agreementModel.checkedChangeListener
                    agreementModelCheckedChangeListener = agreementModel.getCheckedChangeListener();
                }
        }
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x1dL) != 0) {

                        // cbProtocolVp is read once here and shared by the visibility and checked
                        // branches below.
                        if (agreementModel != null) {
                            // read agreementModel.cbProtocolVp
                            agreementModelCbProtocolVp = agreementModel.getCbProtocolVp();
                        }


                // Mask 0x19 covers a visibility change, a new model or a full invalidate; flags of
                // just 0x4 skip this branch and leave visibility untouched.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (agreementModelCbProtocolVp != null) {
                            // read agreementModel.cbProtocolVp.visibility
                            agreementModelCbProtocolVpVisibility = agreementModelCbProtocolVp.getVisibility();
                        }
                updateRegistration(0, agreementModelCbProtocolVpVisibility);
                }


                if ((dirtyFlags & 0x19L) != 0) {

                        // read agreementModel.cbProtocolVp.visibility.get()
                        if (agreementModelCbProtocolVpVisibility != null) {
                            agreementModelCbProtocolVpVisibilityGet = agreementModelCbProtocolVpVisibility.get();
                        }
                }
            }
            // Mask 0x1c covers a checked change, a new model or a full invalidate; the value read
            // here is what setChecked applies below.
            if ((dirtyFlags & 0x1cL) != 0) {


                if ((dirtyFlags & 0x1cL) != 0) {

                        if (agreementModelCbProtocolVp != null) {
                            // read agreementModel.cbProtocolVp.checked
                            agreementModelCbProtocolVpChecked = agreementModelCbProtocolVp.getChecked();
                        }
                updateRegistration(2, agreementModelCbProtocolVpChecked);
                }


                        if (agreementModelCbProtocolVpChecked != null) {
                            // read agreementModel.cbProtocolVp.checked.get()
                            agreementModelCbProtocolVpCheckedGet = agreementModelCbProtocolVpChecked.get();
                        }
            }

        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbProtocol, agreementModelCbProtocolVpCheckedGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both views take the checkbox params' visibility, so the text is shown or hidden
            // together with the box.
            this.cbProtocol.setVisibility(agreementModelCbProtocolVpVisibilityGet);
            this.tvProtocol.setVisibility(agreementModelCbProtocolVpVisibilityGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addCheckedChangeListener(this.cbProtocol, agreementModelCheckedChangeListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on bit 0x10, which only invalidateAll sets, so the inverse listener is
            // attached on construction and on later full invalidates, not on model or observable
            // changes.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbProtocol, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbProtocolCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.nd.sdp.uc.nduc.helper.DataBindingHelper.setAgreementText(this.tvProtocol, agreementModelAgreementTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Two-way path: when the user toggles the checkbox, onChange writes isChecked() into
     * cbProtocolVp.checked. That set fires slot 2, sets flag 0x4 and schedules a rebind that
     * applies the same value to the checkbox.
     */
    private InverseBindingListener cbProtocolCheckedAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        // Walks model, cbProtocolVp and checked in order and stops silently at the first null, so
        // a toggle with nothing bound changes only the view.
        @Override
        public void onChange() {
            // Inverse of agreementModel.cbProtocolVp.checked.get()
            //         is agreementModel.cbProtocolVp.checked.set((boolean) callbackArg_0)
            boolean callbackArg_0 = cbProtocol.isChecked();
            // localize variables for thread safety
            // agreementModel != null
            boolean agreementModelJavaLangObjectNull = false;
            // agreementModel.cbProtocolVp
            com.nd.sdp.uc.nduc.bean.CommonViewParams agreementModelCbProtocolVp = null;
            // agreementModel.cbProtocolVp != null
            boolean agreementModelCbProtocolVpJavaLangObjectNull = false;
            // agreementModel
            AgreementModel agreementModel = mAgreementModel;
            // agreementModel.cbProtocolVp.checked
            android.databinding.ObservableBoolean agreementModelCbProtocolVpChecked = null;
            // agreementModel.cbProtocolVp.checked != null
            boolean agreementModelCbProtocolVpCheckedJavaLangObjectNull = false;



            agreementModelJavaLangObjectNull = (agreementModel) != (null);
            if (agreementModelJavaLangObjectNull) {


                agreementModelCbProtocolVp = agreementModel.getCbProtocolVp();

                agreementModelCbProtocolVpJavaLangObjectNull = (agreementModelCbProtocolVp) != (null);
                if (agreementModelCbProtocolVpJavaLangObjectNull) {




                    agreementModelCbProtocolVpChecked = agreementModelCbProtocolVp.getChecked();

                    agreementModelCbProtocolVpCheckedJavaLangObjectNull = (agreementModelCbProtocolVpChecked) != (null);
                    if (agreementModelCbProtocolVpCheckedJavaLangObjectNull) {


                        agreementModelCbProtocolVpChecked.set(callbackArg_0);
                    }
                }
            }
        }
    };
    @NonNull
    public static NducIncludeAgreementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeAgreementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NducIncludeAgreementBinding>inflate(inflater, R.layout.nduc_include_agreement, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducIncludeAgreementBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeAgreementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.nduc_include_agreement, null, false), bindingComponent);
    }
    @NonNull
    public static NducIncludeAgreementBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeAgreementBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root view carrying this layout's tag; any other view throws a
        // RuntimeException showing the tag found.
        if (!"layout/nduc_include_agreement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducIncludeAgreementBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): agreementModel.cbProtocolVp.visibility
        flag 1 (0x2L): agreementModel.agreementText
        flag 2 (0x4L): agreementModel.cbProtocolVp.checked
        flag 3 (0x8L): agreementModel
        flag 4 (0x10L): null
    flag mapping end*/
}
