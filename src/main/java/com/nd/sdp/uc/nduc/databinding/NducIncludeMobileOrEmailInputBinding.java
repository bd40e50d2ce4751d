/*
 * Binds a layout made of a ConstraintLayout, an org-code EditText, a mobile-or-email auto-complete
 * input and a region-code TextView to a MobileOrEmailInputModel. Setting the model, or a change in
 * any of nine observable fields reached through it, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those flags, re-reads only the model paths whose
 * bits are set, re-registers on the observables it finds, and pushes the values into the views.
 * Text typed into etInput flows back into the model, and clicks on the org-code and region-code
 * views call chooseOrg and chooseMobileRegion on the model.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.helper.DataBindingHelper;

/**
 * Also acts as the click target for the two OnClickListener callbacks, which pass their source id
 * back into _internalCallbackOnClick.
 */
public class NducIncludeMobileOrEmailInputBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both this and sViewsWithIds are passed to mapBindings as null: the layout has no included
     * layouts and no extra id-only views, so the four views are found only through their binding
     * tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Mapped from bindings[2]; it receives hint, input type, padding, text, watchers, email
     * suffixes and focus, and is the only view whose text is written back to the model.
     */
    @NonNull
    public final com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView etInput;
    /**
     * Mapped from bindings[1]; shows the org selector's text, visibility, enabled state and end
     * drawable, and sends clicks to chooseOrg.
     */
    @NonNull
    public final android.widget.EditText orgCodeView;
    /**
     * Mapped from bindings[3]; shows the mobile region code text and visibility, and sends clicks
     * to chooseMobileRegion.
     */
    @NonNull
    public final android.widget.TextView tvMobileRegionCode;
    // variables
    @Nullable
    private com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel mModel;
    // listeners
    private android.databinding.InverseBindingListener etInputTextAttrChanged = new android.databinding.InverseBindingListener() {
        {
            if(Boolean.FALSE){
                System.out.println(ImAppFix.class);
            }
        }

        // Copies etInput's current text into model.vpInput.textString, walking model, vpInput and
        // textString and stopping at the first null, so text typed while no model is set is not
        // stored anywhere.
        @Override
        public void onChange() {
            // Inverse of model.vpInput.textString
            //         is model.vpInput.textString.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // model
            com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // model.vpInput
                com.nd.sdp.uc.nduc.bean.CommonViewParams modelVpInput = null;
                modelVpInput = model.getVpInput();

                // model.vpInput != null
                boolean modelVpInputJavaLangObjectNull1 = false;
                modelVpInputJavaLangObjectNull1 = (modelVpInput) != (null);
                if (modelVpInputJavaLangObjectNull1) {
                    // model.vpInput.textString
                    android.databinding.ObservableField<java.lang.String> modelVpInputTextString = null;
                    modelVpInputTextString = modelVpInput.getTextString();

                    // model.vpInput.textString != null
                    boolean modelVpInputTextStringJavaLangObjectNull = false;
                    modelVpInputTextStringJavaLangObjectNull = (modelVpInputTextString) != (null);
                    if (modelVpInputTextStringJavaLangObjectNull) {


                        // Setting the field notifies its listeners, which reach onInputTextChanged
                        // and set bit 0x40, so the next executeBindings writes this same value
                        // back into etInput.
                        modelVpInputTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };

    // OnClick listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Source id 2, attached to tvMobileRegionCode; selects the chooseMobileRegion branch.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * One bit per pending change, guarded by synchronized(this): 0x1 input focus, 0x2 org enabled,
     * 0x4 input type, 0x8 region text, 0x10 hint, 0x20 region visibility, 0x40 input text, 0x80
     * org visibility, 0x100 org text, 0x200 model, 0x400 everything. The -1 start is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public NducIncludeMobileOrEmailInputBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of observable slots tracked, matching local field ids 0 to 8 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 9);
        // Collects four views by index: 0 the root ConstraintLayout, 1 orgCodeView, 2 etInput, 3
        // tvMobileRegionCode.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etInput = (com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView) bindings[2];
        // Each view's binding tag has been consumed by mapBindings, so it is cleared here.
        this.etInput.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orgCodeView = (android.widget.EditText) bindings[1];
        this.orgCodeView.setTag(null);
        this.tvMobileRegionCode = (android.widget.TextView) bindings[3];
        this.tvMobileRegionCode.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Marks bit 0x400 so the first pass applies every value and also runs the one-time
        // listener setup that only 0x400 triggers.
        invalidateAll();
        if(Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than ORed because every mask tested in executeBindings contains
                // 0x400, so this one bit already stands for all the others.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means some setModel, invalidateAll or field change has not yet been applied
            // to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 30 is the variable id this layout knows, the same id setModel passes to
        // notifyPropertyChanged; any other id returns false so the caller learns the variable does
        // not belong here.
        if (30 == variableId) {
            setModel((com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel Model) {
        // Only the flags are set under the lock; mModel itself is written before it.
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x200 is part of every mask in executeBindings except the 0x400-only block, so a
            // new model re-reads every path but does not repeat the click and inverse-listener
            // setup.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(30);
        // Schedules executeBindings instead of running it now, so several setter calls before the
        // next pass are applied together.
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 focus, 1 org
        // enabled, 2 input type, 3 region text, 4 hint, 5 region visibility, 6 input text, 7 org
        // visibility, 8 org text; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onInputRequestFocusChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onOrgSelectorEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onInputInputTypeChanged((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onRegionCodeTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onInputHintChanged((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onRegionCodeVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onInputTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onOrgSelectorVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onOrgSelectorTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onInputRequestFocusChanged(android.databinding.ObservableBoolean InputRequestFocus, int fieldId) {
        // These observables report fieldId 0 when their value is set; any other id is ignored and
        // false tells the base class nothing needs rebinding.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOrgSelectorEnabledChanged(android.databinding.ObservableBoolean OrgSelectorEnabled, int fieldId) {
        // Sets 0x2, which leads to both the end drawable and the enabled state of orgCodeView
        // being reapplied.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onInputInputTypeChanged(android.databinding.ObservableInt InputInputType, int fieldId) {
        // Sets 0x4, reapplying etInput's input type.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onRegionCodeTextChanged(android.databinding.ObservableField<java.lang.String> RegionCodeText, int fieldId) {
        // Sets 0x8, reapplying the region code text.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onInputHintChanged(android.databinding.ObservableInt InputHint, int fieldId) {
        // Sets 0x10, reapplying etInput's hint.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onRegionCodeVisibilityChanged(android.databinding.ObservableInt RegionCodeVisibility, int fieldId) {
        // Sets 0x20, which reapplies region visibility and, through it, etInput's padding.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onInputTextChanged(android.databinding.ObservableField<java.lang.String> InputText, int fieldId) {
        // Sets 0x40, which also fires after etInputTextAttrChanged writes typed text into the
        // model.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onOrgSelectorVisibilityChanged(android.databinding.ObservableInt OrgSelectorVisibility, int fieldId) {
        // Sets 0x80, reapplying orgCodeView's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onOrgSelectorTextChanged(android.databinding.ObservableField<java.lang.String> OrgSelectorText, int fieldId) {
        // Sets 0x100, reapplying orgCodeView's text.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field commands
        com.nd.sdp.uc.nduc.bean.CommonViewParams vpInput = null;
        java.lang.String regionCodeText = null;
        float inputPadding = 0;
        int inputInputType = 0;
        java.lang.String inputText = null;
        boolean orgSelectorEnabled = false;
        int regionCodeVisibility = 0;
        java.lang.String orgSelectorText = null;
        android.databinding.ObservableBoolean inputRequestFocus1 = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vpOrgSelector = null;
        android.graphics.drawable.Drawable orgSelectorDrawableEnd = null;
        com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel model = mModel;
        android.databinding.ObservableBoolean orgSelectorEnabled2 = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter modelOrgSelectorTextWatcher = null;
        android.databinding.ObservableInt inputInputType1 = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter modelInputTextWatcher = null;
        android.databinding.ObservableField<java.lang.String> regionCodeText2 = null;
        int orgSelectorVisibility = 0;
        int inputHint = 0;
        java.lang.String modelEmailSuffix = null;
        boolean inputRequestFocus = false;
        android.databinding.ObservableInt inputHint1 = null;
        android.databinding.ObservableInt regionCodeVisibility1 = null;
        android.databinding.ObservableField<java.lang.String> inputText1 = null;
        android.databinding.ObservableInt orgSelectorVisibility1 = null;
        android.databinding.ObservableField<java.lang.String> orgSelectorText1 = null;
        android.view.View.OnFocusChangeListener modelInputFocusChangeListener = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vpMobileRegionCode = null;

        // 0x7ff covers all eleven bits from 0x1 to 0x400.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x655 is 0x400, 0x200, 0x40, 0x10, 0x4 and 0x1: everything that depends on vpInput,
            // which is therefore read once for its four observables.
            if ((dirtyFlags & 0x655L) != 0) {

                if (model != null) {
                    // read model.vpInput
                    vpInput = model.getVpInput();
                }

                // If only the focus flag changed, dirtyFlags is 0x1: this block and the one
                // guarding requestFocus run, while the 0x604, 0x610 and 0x640 blocks are skipped
                // and those views keep their values.
                if ((dirtyFlags & 0x601L) != 0) {
                    if (vpInput != null) {
                        // read model.vpInput.requestFocus
                        inputRequestFocus1 = vpInput.getRequestFocus();
                    }
                    // Moves slot 0's listener onto whichever observable the model holds now, null
                    // included, so a replaced observable stops being watched.
                    updateRegistration(0, inputRequestFocus1);


                    if (inputRequestFocus1 != null) {
                        // read model.vpInput.requestFocus.get()
                        inputRequestFocus = inputRequestFocus1.get();
                    }
                }
                if ((dirtyFlags & 0x604L) != 0) {
                    if (vpInput != null) {
                        // read model.vpInput.inputType
                        inputInputType1 = vpInput.getInputType();
                    }
                    updateRegistration(2, inputInputType1);


                    if (inputInputType1 != null) {
                        // read model.vpInput.inputType.get()
                        inputInputType = inputInputType1.get();
                    }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                    if (vpInput != null) {
                        // read model.vpInput.hint
                        inputHint1 = vpInput.getHint();
                    }
                    updateRegistration(4, inputHint1);


                    if (inputHint1 != null) {
                        // read model.vpInput.hint.get()
                        inputHint = inputHint1.get();
                    }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                    if (vpInput != null) {
                        // read model.vpInput.textString
                        inputText1 = vpInput.getTextString();
                    }
                    updateRegistration(6, inputText1);


                    if (inputText1 != null) {
                        // read model.vpInput.textString.get()
                        inputText = inputText1.get();
                    }
                }
            }
            // 0x782 is 0x400, 0x200, 0x100, 0x80 and 0x2: everything that depends on
            // vpOrgSelector.
            if ((dirtyFlags & 0x782L) != 0) {

                if (model != null) {
                    // read model.vpOrgSelector
                    vpOrgSelector = model.getVpOrgSelector();
                }

                if ((dirtyFlags & 0x602L) != 0) {
                    if (vpOrgSelector != null) {
                        // read model.vpOrgSelector.enabled
                        orgSelectorEnabled2 = vpOrgSelector.getEnabled();
                    }
                    updateRegistration(1, orgSelectorEnabled2);


                    if (orgSelectorEnabled2 != null) {
                        // read model.vpOrgSelector.enabled.get()
                        orgSelectorEnabled = orgSelectorEnabled2.get();
                    }
                    if((dirtyFlags & 0x602L) != 0) {
                        if(orgSelectorEnabled) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read model.vpOrgSelector.enabled.get() ? @drawable/general_arrow_right_icon_pressed : @drawable/skin_nduc_transparent
                    if (orgSelectorEnabled) {
                        // Enabled shows the right-arrow drawable at the end of orgCodeView;
                        // disabled, or no observable, shows the transparent one. Both load from
                        // orgCodeView's resources.
                        orgSelectorDrawableEnd = getDrawableFromResource(orgCodeView, R.drawable.general_arrow_right_icon_pressed);
                    }
                    else {
                        orgSelectorDrawableEnd = getDrawableFromResource(orgCodeView, R.drawable.skin_nduc_transparent);
                    }
                }
                if ((dirtyFlags & 0x680L) != 0) {
                    if (vpOrgSelector != null) {
                        // read model.vpOrgSelector.visibility
                        orgSelectorVisibility1 = vpOrgSelector.getVisibility();
                    }
                    updateRegistration(7, orgSelectorVisibility1);


                    if (orgSelectorVisibility1 != null) {
                        // read model.vpOrgSelector.visibility.get()
                        orgSelectorVisibility = orgSelectorVisibility1.get();
                    }
                }
                if ((dirtyFlags & 0x700L) != 0) {
                    if (vpOrgSelector != null) {
                        // read model.vpOrgSelector.textString
                        orgSelectorText1 = vpOrgSelector.getTextString();
                    }
                    updateRegistration(8, orgSelectorText1);


                    if (orgSelectorText1 != null) {
                        // read model.vpOrgSelector.textString.get()
                        orgSelectorText = orgSelectorText1.get();
                    }
                }
            }
            // These four model members are read directly, not observed, so they are refreshed only
            // when the model is set or everything is invalidated.
            if ((dirtyFlags & 0x600L) != 0 && model != null) {
                // read model.orgSelectorTextWatcher
                modelOrgSelectorTextWatcher = model.getOrgSelectorTextWatcher();
                // read model.inputTextWatcher
                modelInputTextWatcher = model.getInputTextWatcher();
                // read model.emailSuffix
                modelEmailSuffix = model.getEmailSuffix();
                // read model.inputFocusChangeListener
                modelInputFocusChangeListener = model.getInputFocusChangeListener();
            }
            // 0x628 is 0x400, 0x200, 0x20 and 0x8: the region code text and visibility paths.
            if ((dirtyFlags & 0x628L) != 0) {

                if (model != null) {
                    // read model.vpMobileRegionCode
                    vpMobileRegionCode = model.getVpMobileRegionCode();
                }

                if ((dirtyFlags & 0x608L) != 0) {
                    if (vpMobileRegionCode != null) {
                        // read model.vpMobileRegionCode.textString
                        regionCodeText2 = vpMobileRegionCode.getTextString();
                    }
                    updateRegistration(3, regionCodeText2);


                    if (regionCodeText2 != null) {
                        // read model.vpMobileRegionCode.textString.get()
                        regionCodeText = regionCodeText2.get();
                    }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    if (vpMobileRegionCode != null) {
                        // read model.vpMobileRegionCode.visibility
                        regionCodeVisibility1 = vpMobileRegionCode.getVisibility();
                    }
                    updateRegistration(5, regionCodeVisibility1);


                    if (regionCodeVisibility1 != null) {
                        // read model.vpMobileRegionCode.visibility.get()
                        regionCodeVisibility = regionCodeVisibility1.get();
                    }


                    // read model.vpMobileRegionCode.visibility.get() == View.VISIBLE
                    boolean regionCodeVisible = (regionCodeVisibility) == (android.view.View.VISIBLE);
                    if((dirtyFlags & 0x620L) != 0) {
                        if(regionCodeVisible) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read model.vpMobileRegionCode.visibility.get() == View.VISIBLE ? @dimen/nd_uc_margin_very_huge : @dimen/nd_uc_margin_tiny
                    if (regionCodeVisible) {
                        // Region code visible gives the very huge margin as etInput's start and
                        // end padding; otherwise the tiny margin is used.
                        inputPadding = etInput.getResources().getDimension(R.dimen.nd_uc_margin_very_huge);
                    }
                    else {
                        inputPadding = etInput.getResources().getDimension(R.dimen.nd_uc_margin_tiny);
                    }
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x610L) != 0) {
            // inputHint is passed as an int, so setHint treats it as a string resource id.
            this.etInput.setHint(inputHint);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            if (getBuildSdkInt() >= 3) {
                this.etInput.setInputType(inputInputType);
            }
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // Start and end padding get the same value, and they are applied together with the
            // region code's visibility because both come from bit 0x20.
            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.etInput, inputPadding);
            android.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.etInput, inputPadding);
            this.tvMobileRegionCode.setVisibility(regionCodeVisibility);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, inputText);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Two helpers with the same class name are used: the imported one takes the focus
            // change listener, the fully named one takes the text watchers and email suffix; all
            // four run on every model set.
            DataBindingHelper.addTextWatcher(this.etInput, modelInputFocusChangeListener);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etInput, modelInputTextWatcher);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addEmailSuffixList(this.etInput, modelEmailSuffix);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.orgCodeView, modelOrgSelectorTextWatcher);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Applies the model's focus request to etInput whenever the focus observable or the
            // model changes.
            DataBindingHelper.requestFocus(this.etInput, inputRequestFocus);
        }
        // Runs only on invalidateAll, in practice once from the constructor: it hooks up the
        // inverse text listener and both click callbacks, which then read mModel on each event.
        if ((dirtyFlags & 0x400L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null,
                    etInputTextAttrChanged);
            this.orgCodeView.setOnClickListener(mCallback1);
            this.tvMobileRegionCode.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // Drawable and enabled state come from the same flag, so the end drawable always
            // matches whether orgCodeView can be clicked.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.orgCodeView, orgSelectorDrawableEnd);
            this.orgCodeView.setEnabled(orgSelectorEnabled);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // Text comes from vpOrgSelector.textString; this binding has no path that writes
            // orgCodeView's text back to the model.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orgCodeView, orgSelectorText);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.orgCodeView.setVisibility(orgSelectorVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // Sets the region code text from vpMobileRegionCode.textString, with null when that
            // path is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobileRegionCode, regionCodeText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each callback was built with in the constructor; a click while mModel
        // is null does nothing.
        switch(sourceId) {
            case 1: {
                // model
                com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel model1 = mModel;
                // model != null
                boolean modelJavaLangObjectNull1 = false;
                modelJavaLangObjectNull1 = (model1) != (null);
                if (modelJavaLangObjectNull1) {

                    model1.chooseOrg();
                    break;
                }
                break;
            }
            case 2: {
                // model
                com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel model2 = mModel;
                // model != null
                boolean modelJavaLangObjectNull2 = false;
                modelJavaLangObjectNull2 = (model2) != (null);
                if (modelJavaLangObjectNull2) {

                    model2.chooseMobileRegion();
                    break;
                }
                break;
            }
        }
    }
    @NonNull
    public static NducIncludeMobileOrEmailInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and hands off to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeMobileOrEmailInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout through DataBindingUtil, optionally attaching it to root, and casts
        // the result to this class.
        return (NducIncludeMobileOrEmailInputBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.nduc_include_mobile_or_email_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducIncludeMobileOrEmailInputBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeMobileOrEmailInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root view's tag check still
        // applies.
        return bind(inflater.inflate(R.layout.nduc_include_mobile_or_email_input, null, false), bindingComponent);
    }
    @NonNull
    public static NducIncludeMobileOrEmailInputBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducIncludeMobileOrEmailInputBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout variant is accepted; any other tag, null
        // included, throws a RuntimeException that reports the tag it found.
        if (!"layout/nduc_include_mobile_or_email_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducIncludeMobileOrEmailInputBinding(bindingComponent, view);
    }
}
