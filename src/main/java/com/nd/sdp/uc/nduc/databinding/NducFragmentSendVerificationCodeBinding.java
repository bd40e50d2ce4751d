/*
 * Binds a send-verification-code screen to a SendVerificationCodeViewModel: it keeps typed
 * references to the root view, a button, a progress bar, three text views and two included layout
 * bindings, and pushes view-model values into them. Changes arrive through onFieldChange or setVm,
 * and each one sets a bit in mDirtyFlags; the bit meanings are listed at the end of the class.
 * requestRebind later runs executeBindings, which reads only the view-model paths whose bits are
 * set and writes only the views that depend on them. Clicks on the complete button and the switch
 * text go through _internalCallbackOnClick to the view model's onComplete and onSwitch. The
 * constructor ends with invalidateAll, so the first pass writes everything.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Implements the click-callback Listener interface so that the two OnClickListener objects built
 * in the constructor can call back into _internalCallbackOnClick, each with its own source id.
 */
public class NducFragmentSendVerificationCodeBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 8 matches the count passed to mapBindings. Index 0 is the root view, which
        // declares the two includes, and their bindings go into binding slots 6 and 7; the
        // constructor casts those slots to the two included binding types.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                        new String[] {"nduc_include_mobile_or_email_input", "nduc_include_third_login"},
                        new int[] {6, 7},
                        new int[] {R.layout.nduc_include_mobile_or_email_input,
                                R.layout.nduc_include_third_login});
        // With no id table, mapBindings places views only by their binding tags and the include
        // slots above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.Button btnComplete;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Filled from binding slot 6. Its model is set from vm.mobileOrEmailInputModel only on a pass
     * that has the vm bit or the full-invalidation bit set.
     */
    @Nullable
    public final com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding mobileRegion;
    /**
     * Filled from binding slot 7. Its model is vm.thirdLoginModel, set under the same 0x600
     * condition as mobileRegion.
     */
    @Nullable
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding mboundView01;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvSwitch;
    @NonNull
    public final android.widget.TextView tvTip;
    // variables
    @Nullable
    private com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel mVm;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    /**
     * mCallback60 (above) and mCallback61 forward clicks with source ids 1 and 2. They are
     * attached to views only on a full-invalidation pass, because they do not depend on vm.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    public NducFragmentSendVerificationCodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of observable slots, and it matches local field ids 0 to 8, which
        // onFieldChange handles and executeBindings registers.
        super(bindingComponent, root, 9);
        // Returns views by slot: 0 root, 1 progress bar, 2 subtitle, 3 tip, 4 button, 5 switch,
        // and 6 and 7 the included bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnComplete = (android.widget.Button) bindings[4];
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.btnComplete.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding) bindings[7];
        // Links the included binding to this one as its containing binding.
        setContainedBinding(this.mboundView01);
        this.mobileRegion = (com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding) bindings[6];
        setContainedBinding(this.mobileRegion);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        this.tvSwitch = (android.widget.TextView) bindings[5];
        this.tvSwitch.setTag(null);
        this.tvTip = (android.widget.TextView) bindings[3];
        this.tvTip.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback60 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 are the values _internalCallbackOnClick switches on: 1 for the
        // complete button and 2 for the switch text.
        mCallback61 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with 0x400 and schedules the first
        // executeBindings pass, which writes every view and attaches the click listeners.
        invalidateAll();
        if (false) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings includes 0x400, so
                // this single bit makes the next pass read and write everything.
                mDirtyFlags = 0x400L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately;
        // executeBindings applies them later through executeBindingsOn.
        mobileRegion.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads its own flags under the same lock the setters use, then asks each included binding
        // in turn. The method is true if any of the three has unapplied changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mobileRegion.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 50 is the only variable id this binding accepts, the same id setVm notifies with.
            // Any other id returns false, telling the caller the variable does not belong to this
            // layout.
            if (50 == variableId) {
                setVm((com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel Vm) {
        // The field is assigned before bit 0x200 is set. The next pass then reads the new vm and
        // re-registers every observable path under it, which replaces the listeners held on the
        // old vm's observables.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each case
        // casts to the type registered in that slot. A true return makes the base class request a
        // rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmVpTipVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmVpSubtitleVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmVpSwitchVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmVpCompleteText((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmVpSubtitleText((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmVpTipText((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeMobileRegion((com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding) object, fieldId);
            case 7 :
                return onChangeVmVpCompleteEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVmVpSwitchTextCharSequence((android.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVpTipVisibility(android.databinding.ObservableInt VmVpTipVisibility, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Any other property id from the observable is
        // ignored and returns false, so no rebind is requested. The eight methods that follow
        // repeat this pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpSubtitleVisibility(android.databinding.ObservableInt VmVpSubtitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpSwitchVisibility(android.databinding.ObservableInt VmVpSwitchVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpCompleteText(android.databinding.ObservableInt VmVpCompleteText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpSubtitleText(android.databinding.ObservableInt VmVpSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpTipText(android.databinding.ObservableInt VmVpTipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMobileRegion(com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding MobileRegion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpCompleteEnabled(android.databinding.ObservableBoolean VmVpCompleteEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpSwitchTextCharSequence(android.databinding.ObservableField<java.lang.CharSequence> VmVpSwitchTextCharSequence, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes reported while this pass runs set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm is read once into a local, so a concurrent setVm cannot swap it mid-pass. Every value
        // below stays 0, false or null when vm or a nested object is null.
        com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel vm = mVm;
        android.databinding.ObservableInt vmVpSubtitleText = null;
        int vmMaxProgress = 0;
        int vmProgress = 0;
        int vmVpCompleteTextGet = 0;
        android.databinding.ObservableInt vmVpSubtitleVisibility = null;
        int vmVpSubtitleTextGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpTip = null;
        boolean vmVpCompleteEnabledGet = false;
        java.lang.CharSequence vmVpSwitchTextCharSequenceGet = null;
        com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel vmMobileOrEmailInputModel = null;
        int vmVpTipVisibilityGet = 0;
        android.databinding.ObservableInt vmVpTipVisibility = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpSwitch = null;
        com.nd.sdp.uc.nduc.model.ThirdLoginModel vmThirdLoginModel = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpComplete = null;
        android.databinding.ObservableBoolean vmVpCompleteEnabled = null;
        int vmVpSwitchVisibilityGet = 0;
        android.databinding.ObservableInt vmVpCompleteText = null;
        int vmVpTipTextGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpSubtitle = null;
        android.databinding.ObservableField<java.lang.CharSequence> vmVpSwitchTextCharSequence = null;
        int vmVpSubtitleVisibilityGet = 0;
        android.databinding.ObservableInt vmVpSwitchVisibility = null;
        android.databinding.ObservableInt vmVpTipText = null;

        // 0x7bf is every bit except 0x40 (mobileRegion). A pass that has only 0x40 set skips all
        // view-model reads and view writes and reaches only the executeBindingsOn calls at the
        // end.
        if ((dirtyFlags & 0x7bfL) != 0) {


            // 0x704 = 0x400 | 0x200 | 0x100 | 0x4, so vpSwitch is fetched when either of its two
            // observables changed, vm changed, or the pass is a full one.
            if ((dirtyFlags & 0x704L) != 0) {
                    if (vm != null) {
                        // read vm.vpSwitch
                        vmVpSwitch = vm.getVpSwitch();
                    }


                    if ((dirtyFlags & 0x604L) != 0) {

                            if (vmVpSwitch != null) {
                                // read vm.vpSwitch.visibility
                                vmVpSwitchVisibility = vmVpSwitch.getVisibility();
                            }
                            // Listens to the current visibility observable in slot 2 and replaces
                            // any earlier registration there, so a later change reaches
                            // onFieldChange case 2. Passing null stops listening.
                            updateRegistration(2, vmVpSwitchVisibility);


                            if (vmVpSwitchVisibility != null) {
                                // read vm.vpSwitch.visibility.get()
                                vmVpSwitchVisibilityGet = vmVpSwitchVisibility.get();
                            }
                    }
                    if ((dirtyFlags & 0x700L) != 0) {

                            if (vmVpSwitch != null) {
                                // read vm.vpSwitch.textCharSequence
                                vmVpSwitchTextCharSequence = vmVpSwitch.getTextCharSequence();
                            }
                            // Slot 8 registers the switch text field, so its changes come back as
                            // bit 0x100 through onFieldChange case 8.
                            updateRegistration(8, vmVpSwitchTextCharSequence);


                            if (vmVpSwitchTextCharSequence != null) {
                                // read vm.vpSwitch.textCharSequence.get()
                                vmVpSwitchTextCharSequenceGet = vmVpSwitchTextCharSequence.get();
                            }
                    }
            }
                // 0x600 covers only vm replacement and full invalidation. The input model,
                // third-login model and progress values are plain reads with no registration, so
                // they are re-read only after setVm or invalidateAll.
                if ((dirtyFlags & 0x600L) != 0) {


                        if (vm != null) {
                            // read vm.mobileOrEmailInputModel
                            vmMobileOrEmailInputModel = vm.getMobileOrEmailInputModel();
                            // read vm.maxProgress
                            vmMaxProgress = vm.getMaxProgress();
                            // read vm.progress
                            vmProgress = vm.getProgress();
                            // read vm.thirdLoginModel
                            vmThirdLoginModel = vm.getThirdLoginModel();
                        }
                }
                // 0x621 joins vpTip's bits 0x1 (visibility) and 0x20 (text) with 0x600. Example: a
                // tip text change sets 0x20. 0x20 masked with 0x704, 0x600, 0x612 and 0x688 is 0
                // each time, so only this branch runs; 0x601 is skipped, 0x620 reads the text, and
                // tvTip.setText is the only write below.
                if ((dirtyFlags & 0x621L) != 0) {

                        if (vm != null) {
                            // read vm.vpTip
                            vmVpTip = vm.getVpTip();
                        }


                        if ((dirtyFlags & 0x601L) != 0) {

                                if (vmVpTip != null) {
                                    // read vm.vpTip.visibility
                                    vmVpTipVisibility = vmVpTip.getVisibility();
                                }
                                updateRegistration(0, vmVpTipVisibility);


                                if (vmVpTipVisibility != null) {
                                    // read vm.vpTip.visibility.get()
                                    vmVpTipVisibilityGet = vmVpTipVisibility.get();
                                }
                        }
                        if ((dirtyFlags & 0x620L) != 0) {

                                if (vmVpTip != null) {
                                    // read vm.vpTip.text
                                    vmVpTipText = vmVpTip.getText();
                                }
                                updateRegistration(5, vmVpTipText);


                                if (vmVpTipText != null) {
                                    // read vm.vpTip.text.get()
                                    vmVpTipTextGet = vmVpTipText.get();
                                }
                        }
                }
                // 0x612 = 0x600 | 0x10 (subtitle text) | 0x2 (subtitle visibility).
                if ((dirtyFlags & 0x612L) != 0) {

                        if (vm != null) {
                            // read vm.vpSubtitle
                            vmVpSubtitle = vm.getVpSubtitle();
                        }


                        if ((dirtyFlags & 0x602L) != 0) {

                                if (vmVpSubtitle != null) {
                                    // read vm.vpSubtitle.visibility
                                    vmVpSubtitleVisibility = vmVpSubtitle.getVisibility();
                                }
                                updateRegistration(1, vmVpSubtitleVisibility);


                                if (vmVpSubtitleVisibility != null) {
                                    // read vm.vpSubtitle.visibility.get()
                                    vmVpSubtitleVisibilityGet = vmVpSubtitleVisibility.get();
                                }
                        }
                        if ((dirtyFlags & 0x610L) != 0) {

                                if (vmVpSubtitle != null) {
                                    // read vm.vpSubtitle.text
                                    vmVpSubtitleText = vmVpSubtitle.getText();
                                }
                                updateRegistration(4, vmVpSubtitleText);


                                if (vmVpSubtitleText != null) {
                                    // read vm.vpSubtitle.text.get()
                                    vmVpSubtitleTextGet = vmVpSubtitleText.get();
                                }
                        }
                }
                // 0x688 = 0x600 | 0x80 (enabled) | 0x8 (text) for vpComplete.
                if ((dirtyFlags & 0x688L) != 0) {

                        if (vm != null) {
                            // read vm.vpComplete
                            vmVpComplete = vm.getVpComplete();
                        }


                        if ((dirtyFlags & 0x608L) != 0) {

                                if (vmVpComplete != null) {
                                    // read vm.vpComplete.text
                                    vmVpCompleteText = vmVpComplete.getText();
                                }
                                updateRegistration(3, vmVpCompleteText);


                                if (vmVpCompleteText != null) {
                                    // read vm.vpComplete.text.get()
                                    vmVpCompleteTextGet = vmVpCompleteText.get();
                                }
                        }
                        if ((dirtyFlags & 0x680L) != 0) {

                                if (vmVpComplete != null) {
                                    // read vm.vpComplete.enabled
                                    vmVpCompleteEnabled = vmVpComplete.getEnabled();
                                }
                                updateRegistration(7, vmVpCompleteEnabled);


                                if (vmVpCompleteEnabled != null) {
                                    // read vm.vpComplete.enabled.get()
                                    vmVpCompleteEnabledGet = vmVpCompleteEnabled.get();
                                }
                        }
                }
        }

        // Writes come after all reads, and each uses the same mask as the read that produced its
        // value, so a view is touched only when its source changed or on a full pass.
        if ((dirtyFlags & 0x680L) != 0) {

            // With no vm or no vpComplete, enabled stays false and the button is disabled.
            this.btnComplete.setEnabled(vmVpCompleteEnabledGet);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // mCallback60 and mCallback61 read mVm at click time, so they need no rebinding when
            // vm changes and are attached only under 0x400.
            this.btnComplete.setOnClickListener(mCallback60);
            this.tvSwitch.setOnClickListener(mCallback61);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // The value is an int from an ObservableInt, so this calls the TextView overload that
            // takes a string resource id. The subtitle and tip writes below use the same overload.
            this.btnComplete.setText(vmVpCompleteTextGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Setting a model on an included binding marks it dirty; the change is applied by the
            // executeBindingsOn calls at the end of this pass.
            this.mboundView01.setThirdLoginModel(vmThirdLoginModel);
            this.mobileRegion.setModel(vmMobileOrEmailInputModel);
            // Max is set before progress so that the progress value is clamped against the new
            // maximum rather than the old one.
            this.progressBar.setMax(vmMaxProgress);
            this.progressBar.setProgress(vmProgress);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.tvSubtitle.setText(vmVpSubtitleTextGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The ObservableInt is used as View.VISIBLE, INVISIBLE or GONE. Its default of 0, used
            // when vm or vpSubtitle is null, equals View.VISIBLE.
            this.tvSubtitle.setVisibility(vmVpSubtitleVisibilityGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Goes through TextViewBindingAdapter.setText, which skips the write when the new text
            // equals the current text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSwitch, vmVpSwitchTextCharSequenceGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.tvSwitch.setVisibility(vmVpSwitchVisibilityGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.tvTip.setText(vmVpTipTextGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.tvTip.setVisibility(vmVpTipVisibilityGet);
        }
        // Each included binding runs its own pending changes only after this binding has pushed
        // new models into it.
        executeBindingsOn(mobileRegion);
        executeBindingsOn(mboundView01);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from mCallback60 on btnComplete, and 2 comes from mCallback61 on
        // tvSwitch.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // A click while no vm is set is ignored rather than throwing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onComplete();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // The same null guard applies to the switch text click, which calls onSwitch.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onSwitch();
                }
                break;
            }
        }
    }
    @NonNull
    public static NducFragmentSendVerificationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSendVerificationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout under root and returns its binding. With
        // attachToRoot false, root still supplies layout parameters but the view is not added to
        // it.
        return (NducFragmentSendVerificationCodeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.nduc_fragment_send_verification_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentSendVerificationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSendVerificationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the new root gets no layout parameters from a container,
        // then binds it directly.
        return bind(inflater.inflate(R.layout.nduc_fragment_send_verification_code, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentSendVerificationCodeBinding bind(@NonNull android.view.View view) {
        // Uses the default component, the same as the inflate overloads without one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSendVerificationCodeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view of this layout carries this tag. A view with any other tag, including
        // null, throws RuntimeException before the constructor casts its binding slots.
        if (!"layout/nduc_fragment_send_verification_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentSendVerificationCodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.vpTip.visibility
        flag 1 (0x2L): vm.vpSubtitle.visibility
        flag 2 (0x4L): vm.vpSwitch.visibility
        flag 3 (0x8L): vm.vpComplete.text
        flag 4 (0x10L): vm.vpSubtitle.text
        flag 5 (0x20L): vm.vpTip.text
        flag 6 (0x40L): mobileRegion
        flag 7 (0x80L): vm.vpComplete.enabled
        flag 8 (0x100L): vm.vpSwitch.textCharSequence
        flag 9 (0x200L): vm
        flag 10 (0x400L): null
    flag mapping end*/
}
