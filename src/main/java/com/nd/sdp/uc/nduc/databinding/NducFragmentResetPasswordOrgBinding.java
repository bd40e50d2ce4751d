/*
 * Binds a layout of six views (a complete button, a clearable account field, an organisation code
 * field, a progress bar, a subtitle text and the root ConstraintLayout) to an
 * NdUcResetPasswordOrgViewModel. State flows from the view model into the views, and clicks and
 * account-text edits flow back. Changes are tracked in the mDirtyFlags bit mask. Observable
 * callbacks and setVm set bits, requestRebind schedules a pass, and executeBindings snapshots and
 * clears the mask, then reads and applies only the paths whose bits are set. The static inflate
 * and bind methods create instances, and bind rejects a view whose tag does not name this layout.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordOrgViewModel;

public class NducFragmentResetPasswordOrgBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables are passed to mapBindings as null, so it has no included layouts or extra
     * id-mapped views to collect.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.Button btnComplete;
    @NonNull
    public final com.nd.sdp.uc.nduc.custom.ClearEditText etInput;
    /**
     * Root of the bound hierarchy, kept private because callers reach it through the binding's
     * root view.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.EditText orgCodeView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView textView8;
    // Writes the edited account text back into vm.orgAccountVp.textString
    private android.databinding.InverseBindingListener etInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        {
            if (Boolean.FALSE)
                System.out.println(Hack.class);
        }

        // Runs when the account field's text changes, because executeBindings registers this
        // listener on etInput through setTextWatcher. It walks vm, then orgAccountVp, then
        // textString, and stops silently at the first null, so an edit made before a view model is
        // set is simply not stored.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // vm.orgAccountVp
            com.nd.sdp.uc.nduc.bean.CommonViewParams vmOrgAccountVp = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.orgAccountVp != null
            boolean vmOrgAccountVpJavaLangObjectNull = false;
            // vm
            com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordOrgViewModel vm = mVm;
            // vm.orgAccountVp.textString
            android.databinding.ObservableField<java.lang.String> vmOrgAccountVpTextString = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmOrgAccountVp = vm.getOrgAccountVp();

                vmOrgAccountVpJavaLangObjectNull = (vmOrgAccountVp) != (null);
                if (vmOrgAccountVpJavaLangObjectNull) {




                    vmOrgAccountVpTextString = vmOrgAccountVp.getTextString();
                    vmOrgAccountVpJavaLangObjectNull = (vmOrgAccountVpTextString) != (null);
                    if (vmOrgAccountVpJavaLangObjectNull) {


                        // Setting the field notifies its observer, which reaches
                        // onChangeVmOrgAccountVpTextString, sets bit 0x2 and schedules a pass that
                        // writes the value back into etInput.
                        vmOrgAccountVpTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };

    /**
     * May stay null. Every read of it is null-checked, so the views fall back to false, 0 or null
     * values until a view model is set.
     */
    @Nullable
    private NdUcResetPasswordOrgViewModel mVm;
    /**
     * Click source id 2, attached to btnComplete; _internalCallbackOnClick routes it to
     * vm.complete().
     */
    @Nullable
    private final View.OnClickListener mCallback39;
    /**
     * Click source id 1, attached to orgCodeView; _internalCallbackOnClick routes it to
     * vm.chooseOrg().
     */
    @Nullable
    private final View.OnClickListener mCallback38;

    public NducFragmentResetPasswordOrgBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 matches the six observable slots, 0 to 5, that executeBindings registers
        // with updateRegistration and onFieldChange dispatches on.
        super(bindingComponent, root, 6);
        // The array indices follow the layout's tag order: 0 is the root, 1 the progress bar, 2
        // the subtitle, 3 the organisation field, 4 the account field and 5 the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnComplete = (android.widget.Button) bindings[5];
        // Each found view's tag is cleared after lookup so the layout tag is not left on it.
        this.btnComplete.setTag(null);
        this.etInput = (com.nd.sdp.uc.nduc.custom.ClearEditText) bindings[4];
        this.etInput.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orgCodeView = (android.widget.EditText) bindings[3];
        this.orgCodeView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.textView8 = (android.widget.TextView) bindings[2];
        this.textView8.setTag(null);
        // Marks the root as belonging to this binding, so it can be found again from the view.
        setRootTag(root);
        // The integer passed here is the sourceId that _internalCallbackOnClick later switches on.
        mCallback39 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback38 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Forces the first full pass. It overwrites the all-ones initial value of mDirtyFlags with
        // 0x80, which every mask in executeBindings includes.
        invalidateAll();
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 7 is set, not 0xff. This is enough because each block in
                // executeBindings tests a mask containing 0x80, so every value is reread and every
                // view rewritten, including the one-time listener wiring.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, whether from setVm, an observable change
     * or invalidateAll.
     */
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
        // The id 47 is the same one setVm announces through notifyPropertyChanged, so it is the
        // only variable this binding accepts. Any other id returns false and changes nothing.
        if (47 == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordOrgViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting bit 0x40 makes every block of executeBindings run, since all their masks include it.
     * Null is accepted and leaves the views at default values.
     */
    public void setVm(@Nullable NdUcResetPasswordOrgViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public NdUcResetPasswordOrgViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings: 0
        // requestFocusVp, 1 orgAccountVp.textString, 2 drawableRightVp.drawable, 3
        // completeButtonVp.enabled, 4 subtitleVp.text and 5 chooseOrgVp.textString. An unknown
        // slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeVmRequestFocusVp((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmOrgAccountVpTextString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmDrawableRightVpDrawable((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeVmCompleteButtonVpEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmSubtitleVpText((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmChooseOrgVpTextString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to the whole-object notification BR._all by setting its
     * slot's bit and returning true. Any other field id returns false, so no rebind is requested.
     */
    private boolean onChangeVmRequestFocusVp(android.databinding.ObservableBoolean VmRequestFocusVp, int fieldId) {
        if (fieldId == com.nd.sdp.uc.nduc.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrgAccountVpTextString(android.databinding.ObservableField<java.lang.String> VmOrgAccountVpTextString, int fieldId) {
        if (fieldId == com.nd.sdp.uc.nduc.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDrawableRightVpDrawable(android.databinding.ObservableField<android.graphics.drawable.Drawable> VmDrawableRightVpDrawable, int fieldId) {
        if (fieldId == com.nd.sdp.uc.nduc.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCompleteButtonVpEnabled(android.databinding.ObservableBoolean VmCompleteButtonVpEnabled, int fieldId) {
        if (fieldId == com.nd.sdp.uc.nduc.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSubtitleVpText(android.databinding.ObservableInt VmSubtitleVpText, int fieldId) {
        if (fieldId == com.nd.sdp.uc.nduc.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmChooseOrgVpTextString(android.databinding.ObservableField<java.lang.String> VmChooseOrgVpTextString, int fieldId) {
        if (fieldId == com.nd.sdp.uc.nduc.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is snapshotted and cleared under the lock. A change that arrives during this
        // pass therefore sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm
        com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordOrgViewModel vm = mVm;
        // vm.accountTextWatcher
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter vmAccountTextWatcher = null;
        // vm.requestFocusVp
        android.databinding.ObservableBoolean vmRequestFocusVp = null;
        // vm.drawableRightVp.drawable
        android.databinding.ObservableField<android.graphics.drawable.Drawable> vmDrawableRightVpDrawable = null;
        // vm.orgAccountVp.textString
        android.databinding.ObservableField<java.lang.String> vmOrgAccountVpTextString = null;
        // vm.chooseOrgTextWatcher
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter vmChooseOrgTextWatcher = null;
        // vm.maxProgress
        int vmMaxProgress = 0;
        // vm.chooseOrgVp
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmChooseOrgVp = null;
        // vm.chooseOrgVp.textString.get()
        java.lang.String vmChooseOrgVpTextStringGet = null;
        // vm.subtitleVp
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmSubtitleVp = null;
        // vm.progress
        int vmProgress = 0;
        // vm.chooseOrgVp.textString
        android.databinding.ObservableField<java.lang.String> vmChooseOrgVpTextString = null;
        // vm.subtitleVp.text
        android.databinding.ObservableInt vmSubtitleVpText = null;
        // vm.orgAccountVp.textString.get()
        java.lang.String vmOrgAccountVpTextStringGet = null;
        // vm.requestFocusVp.get()
        boolean vmRequestFocusVpGet = false;
        // vm.subtitleVp.text.get()
        int vmSubtitleVpTextGet = 0;
        // vm.completeButtonVp.enabled
        android.databinding.ObservableBoolean vmCompleteButtonVpEnabled = null;
        // vm.drawableRightVp.drawable.get()
        android.graphics.drawable.Drawable vmDrawableRightVpDrawableGet = null;
        // vm.completeButtonVp
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmCompleteButtonVp = null;
        // vm.completeButtonVp.enabled.get()
        boolean vmCompleteButtonVpEnabledGet = false;
        // vm.orgAccountVp
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmOrgAccountVp = null;
        // vm.drawableRightVp
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmDrawableRightVp = null;

        // Read phase, which is skipped entirely when no bit in the low byte is set. Each block
        // below reads one view-model path only if its own bit, the vm bit 0x40 or the full-rebind
        // bit 0x80 is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xe0 is bit 5 (chooseOrgVp.textString), vm or full rebind. For example, a
            // change to the organisation text alone gives dirtyFlags 0x20, so only this block and
            // the matching setText on orgCodeView run.
            if ((dirtyFlags & 0xe0L) != 0) {
                        if (vm != null) {
                            // read vm.chooseOrgVp
                            vmChooseOrgVp = vm.getChooseOrgVp();
                        }


                        if (vmChooseOrgVp != null) {
                            // read vm.chooseOrgVp.textString
                            vmChooseOrgVpTextString = vmChooseOrgVp.getTextString();
                        }
                // The slot is re-registered on whatever observable is current, so a view model
                // with a different ObservableField is watched instead of the previous one.
                updateRegistration(5, vmChooseOrgVpTextString);


                if (vmChooseOrgVpTextString != null) {
                    // read vm.chooseOrgVp.textString.get()
                    vmChooseOrgVpTextStringGet = vmChooseOrgVpTextString.get();
                }
            }
            // The watchers, maxProgress and progress are not observables, so they are refreshed
            // only when vm is replaced or a full rebind is forced (mask 0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {



                        if (vm != null) {
                            // read vm.accountTextWatcher
                            vmAccountTextWatcher = vm.getAccountTextWatcher();
                            // read vm.chooseOrgTextWatcher
                            vmChooseOrgTextWatcher = vm.getChooseOrgTextWatcher();
                            // read vm.maxProgress
                            vmMaxProgress = vm.getMaxProgress();
                            // read vm.progress
                            vmProgress = vm.getProgress();
                        }
            }
            // Mask 0xc8 adds bit 3. For example, enabling the complete button sets only 0x8, so
            // 0x8 & 0xc8 is nonzero and the button is updated, while 0x8 & 0xc0 is zero and the
            // watchers are left alone.
            if ((dirtyFlags & 0xc8L) != 0) {



                        if (vm != null) {
                            // read vm.completeButtonVp
                            vmCompleteButtonVp = vm.getCompleteButtonVp();
                        }


                        if (vmCompleteButtonVp != null) {
                            // read vm.completeButtonVp.enabled
                            vmCompleteButtonVpEnabled = vmCompleteButtonVp.getEnabled();
                        }
                updateRegistration(3, vmCompleteButtonVpEnabled);


                if (vmCompleteButtonVpEnabled != null) {
                    // read vm.completeButtonVp.enabled.get()
                    vmCompleteButtonVpEnabledGet = vmCompleteButtonVpEnabled.get();
                }
            }
            // Mask 0xc1 adds bit 0, the focus request flag, registered in slot 0.
            if ((dirtyFlags & 0xc1L) != 0) {



                        if (vm != null) {
                            // read vm.requestFocusVp
                            vmRequestFocusVp = vm.getRequestFocusVp();
                        }
                updateRegistration(0, vmRequestFocusVp);


                if (vmRequestFocusVp != null) {
                    // read vm.requestFocusVp.get()
                    vmRequestFocusVpGet = vmRequestFocusVp.get();
                }
            }
            // Mask 0xd0 adds bit 4, the subtitle value, registered in slot 4.
            if ((dirtyFlags & 0xd0L) != 0) {



                        if (vm != null) {
                            // read vm.subtitleVp
                            vmSubtitleVp = vm.getSubtitleVp();
                        }


                        if (vmSubtitleVp != null) {
                            // read vm.subtitleVp.text
                            vmSubtitleVpText = vmSubtitleVp.getText();
                        }
                updateRegistration(4, vmSubtitleVpText);


                if (vmSubtitleVpText != null) {
                    // read vm.subtitleVp.text.get()
                    vmSubtitleVpTextGet = vmSubtitleVpText.get();
                }
            }
            // Mask 0xc4 adds bit 2, the trailing drawable for the organisation field, registered
            // in slot 2.
            if ((dirtyFlags & 0xc4L) != 0) {



                        if (vm != null) {
                            // read vm.drawableRightVp
                            vmDrawableRightVp = vm.getDrawableRightVp();
                        }


                        if (vmDrawableRightVp != null) {
                            // read vm.drawableRightVp.drawable
                            vmDrawableRightVpDrawable = vmDrawableRightVp.getDrawable();
                        }
                updateRegistration(2, vmDrawableRightVpDrawable);


                if (vmDrawableRightVpDrawable != null) {
                    // read vm.drawableRightVp.drawable.get()
                    vmDrawableRightVpDrawableGet = vmDrawableRightVpDrawable.get();
                }
            }
            // Mask 0xc2 adds bit 1, the account text, registered in slot 1 and also written by the
            // inverse listener.
            if ((dirtyFlags & 0xc2L) != 0) {



                        if (vm != null) {
                            // read vm.orgAccountVp
                            vmOrgAccountVp = vm.getOrgAccountVp();
                        }


                        if (vmOrgAccountVp != null) {
                            // read vm.orgAccountVp.textString
                            vmOrgAccountVpTextString = vmOrgAccountVp.getTextString();
                        }
                updateRegistration(1, vmOrgAccountVpTextString);


                if (vmOrgAccountVpTextString != null) {
                    // read vm.orgAccountVp.textString.get()
                    vmOrgAccountVpTextStringGet = vmOrgAccountVpTextString.get();
                }
            }
        }
        // Write phase, which uses the same masks as the read phase so each view is touched only
        // when a value it depends on may have changed.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.btnComplete.setEnabled(vmCompleteButtonVpEnabledGet);
        }
        // Bit 7 is set only by invalidateAll, so the click listeners and the inverse text listener
        // are attached once per full rebind rather than on every change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnComplete.setOnClickListener(mCallback39);
            // Only the final after-change hook is supplied, which is what lets
            // etInputandroidTextAttrChanged copy user edits back into the view model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
            this.orgCodeView.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, vmOrgAccountVpTextStringGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // These run again each time vm is replaced. What DataBindingHelper.addTextWatcher does
            // with an earlier watcher on the same field is decided in that helper.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etInput, vmAccountTextWatcher);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.orgCodeView, vmChooseOrgTextWatcher);
            this.progressBar.setMax(vmMaxProgress);
            this.progressBar.setProgress(vmProgress);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The boolean from requestFocusVp is handed to the helper, which decides whether
            // etInput takes focus.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.requestFocus(this.etInput, vmRequestFocusVpGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The same drawable goes to both the end and right positions of orgCodeView; with a
            // null view model or field it is null.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.orgCodeView, vmDrawableRightVpDrawableGet);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.orgCodeView, vmDrawableRightVpDrawableGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.orgCodeView, vmChooseOrgVpTextStringGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The int from subtitleVp.text is passed to TextView.setText(int), which takes it as a
            // string resource id.
            this.textView8.setText(vmSubtitleVpTextGet);
        }
    }
    /**
     * Dispatches on the sourceId fixed when mCallback38 and mCallback39 were created. A click with
     * no view model set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordOrgViewModel vm = mVm;



        switch(sourceId) {
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.chooseOrg();
                }
                break;
            }
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.complete();
                }
                break;
            }
        }
    }
    /**
     * The all-ones start value means everything is dirty, though the constructor's invalidateAll
     * replaces it with 0x80 before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.requestFocusVp
        flag 1 (0x2L): vm.orgAccountVp.textString
        flag 2 (0x4L): vm.drawableRightVp.drawable
        flag 3 (0x8L): vm.completeButtonVp.enabled
        flag 4 (0x10L): vm.subtitleVp.text
        flag 5 (0x20L): vm.chooseOrgVp.textString
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/

    @NonNull
    public static NducFragmentResetPasswordOrgBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the process-wide default binding component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentResetPasswordOrgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and binds the result
        // through bind.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_fragment_reset_password_org, null, false), bindingComponent);
    }

    @NonNull
    public static NducFragmentResetPasswordOrgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentResetPasswordOrgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and build the binding, optionally attaching it
        // to root.
        return android.databinding.DataBindingUtil.<NducFragmentResetPasswordOrgBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_fragment_reset_password_org, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducFragmentResetPasswordOrgBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentResetPasswordOrgBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must be exactly this layout's marker string. Any other tag, including a
        // null one, throws a RuntimeException instead of binding the wrong hierarchy.
        if (!"layout/nduc_fragment_reset_password_org_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentResetPasswordOrgBinding(bindingComponent, view);
    }
}
