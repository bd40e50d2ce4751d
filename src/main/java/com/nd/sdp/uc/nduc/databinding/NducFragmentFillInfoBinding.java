/*
 * Binds a fill-info form to an NdUcFillInfoViewModel: a ClearEditText whose text is two-way bound
 * to an ObservableField<String>, a Button whose enabled state follows an ObservableBoolean, and a
 * click that calls the view model's complete. Edits flow back to the view model through
 * clearEditTextAttrChanged, and model changes flow in through onFieldChange, which sets dirty bits
 * that executeBindings consumes. Two observable slots are tracked: 0 for the text and 1 for the
 * enabled flag. inflate and bind create the binding, and bind verifies the root's layout tag.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.info.NdUcFillInfoViewModel;

public class NducFragmentFillInfoBinding extends ViewDataBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two TextViews are found by their resource id and placed at binding indexes 3 and
        // 4; they take no bound values.
        sViewsWithIds.put(R.id.tv_subtitle, 3);
        sViewsWithIds.put(R.id.textView7, 4);
    }
    // views
    @NonNull
    public final android.widget.Button btnNext;
    @NonNull
    public final com.nd.sdp.uc.nduc.custom.ClearEditText clearEditText;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView7;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    // variables
    @Nullable
    private NdUcFillInfoViewModel mVm;
    // Inverse Binding Event Handlers
    private InverseBindingListener clearEditTextAttrChanged = new InverseBindingListener() {
        {
            // Runs in the listener's instance initializer, so it executes once when the binding
            // object is built.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        // Called when the ClearEditText's text changes. It copies the current text into
        // vm.inputNameVp.textString and stops silently if the vm, inputNameVp or textString is
        // null.
        @Override
        public void onChange() {
            // Inverse of vm.inputNameVp.textString.get()
            //         is vm.inputNameVp.textString.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(clearEditText);
            // localize variables for thread safety
            // vm
            com.nd.sdp.uc.nduc.view.info.NdUcFillInfoViewModel vm = mVm;
            // vm != null
            boolean vmNotNull1 = false;
            // vm.inputNameVp
            com.nd.sdp.uc.nduc.bean.CommonViewParams vmInputNameVp = null;
            // vm.inputNameVp != null
            boolean vmInputNameVpNotNull2 = false;
            // vm.inputNameVp.textString
            android.databinding.ObservableField<java.lang.String> vmInputNameVpTextString = null;
            // vm.inputNameVp.textString != null
            boolean vmInputNameVpTextStringNotNull3 = false;



            vmNotNull1 = (vm) != (null);
            if (vmNotNull1) {


                vmInputNameVp = vm.getInputNameVp();

                vmInputNameVpNotNull2 = (vmInputNameVp) != (null);
                if (vmInputNameVpNotNull2) {


                    vmInputNameVpTextString = vmInputNameVp.getTextString();

                    vmInputNameVpTextStringNotNull3 = (vmInputNameVpTextString) != (null);
                    if (vmInputNameVpTextStringNotNull3) {

                        // Setting the observable notifies this binding through slot 0, which marks
                        // 0x1 and schedules a pass that writes the same text back through setText.
                        vmInputNameVpTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };
    // View Listeners
    private final android.view.View.OnClickListener mCallbackComplete;
    // runtime flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Dirty bits used throughout: 0x1 is a text observable change, 0x2 is an enabled observable
     * change, 0x4 is a replaced vm, and 0x8 is a full invalidation.
     */
    public NducFragmentFillInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The argument 2 gives two observable slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Indexes 0 to 2 hold the tagged views and indexes 3 and 4 hold the views found through
        // sViewsWithIds, for 5 entries in total.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnNext = (android.widget.Button) bindings[2];
        this.btnNext.setTag(null);
        this.clearEditText = (com.nd.sdp.uc.nduc.custom.ClearEditText) bindings[1];
        this.clearEditText.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView7 = (android.widget.TextView) bindings[4];
        // Views located by id had no binding tag, so unlike the three views above they need no
        // setTag(null).
        this.tvSubtitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // listeners
        mCallbackComplete = new OnClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x8, which alone satisfies every mask in
        // executeBindings (0xf, 0xe, 0xc, 0xd and 0x8).
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any change until executeBindings takes and clears the flags.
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

    /**
     * Only id 47 is recognised; anything else returns false and leaves mVm unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // 47 is the binding id of the "vm" variable
            if (47 == variableId) {
                setVm((com.nd.sdp.uc.nduc.view.info.NdUcFillInfoViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x4 falls inside masks 0xe, 0xc and 0xd, so a new vm rereads the enabled flag, the text
     * watcher and the text, while the click listener and two-way watcher stay attached.
     */
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.info.NdUcFillInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.info.NdUcFillInfoViewModel getVm() {
        return mVm;
    }

    /**
     * The slot numbers match the first argument of the updateRegistration calls in
     * executeBindings: 0 for textString and 1 for enabled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmGetInputNameVpTextString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCompleteButtonVpEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (fieldId 0) marks the text dirty; other ids return false and
     * trigger nothing.
     */
    private boolean onChangeVmGetInputNameVpTextString(android.databinding.ObservableField<java.lang.String> VmGetInputNameVpTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which is checked only by mask 0xe, so the next pass calls setEnabled and
     * leaves the text alone.
     */
    private boolean onChangeVmCompleteButtonVpEnabled(android.databinding.ObservableBoolean VmCompleteButtonVpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: an enabled change alone gives a snapshot of 0x2. 0x2 & 0xe is nonzero, so
     * setEnabled runs, while 0x2 & 0xd, 0x2 & 0xc and 0x2 & 0x8 are all zero. A text change (0x1)
     * matches only 0xd, so only setText runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset share the setters' lock, so a change made during this pass
        // survives into the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.inputNameVp.textString
        android.databinding.ObservableField<java.lang.String> vmInputNameVpTextString = null;
        // vm.inputNameVp.textString.get()
        java.lang.String vmInputNameVpTextStringGet = null;
        // vm
        com.nd.sdp.uc.nduc.view.info.NdUcFillInfoViewModel vm = mVm;
        // vm.completeButtonVp.enabled
        android.databinding.ObservableBoolean vmCompleteButtonVpEnabled = null;
        // vm.inputNameVp
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmInputNameVp = null;
        // vm.nameTextWatcher
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter vmNameTextWatcher = null;
        // vm.completeButtonVp
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmCompleteButtonVp = null;
        // vm.completeButtonVp.enabled.get()
        boolean vmCompleteButtonVpEnabledGet = false;

        // Skips all reads when no bit is set; each nested mask then reloads only what the dirty
        // bits affect.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.completeButtonVp
                    vmCompleteButtonVp = vm.getCompleteButtonVp();
                }
                if (vmCompleteButtonVp != null) {
                    // read vm.completeButtonVp.enabled
                    vmCompleteButtonVpEnabled = vmCompleteButtonVp.getEnabled();
                }
                // Slot 1 follows whichever enabled observable the current vm exposes, including
                // null when the chain is broken.
                updateRegistration(1, vmCompleteButtonVpEnabled);

                if (vmCompleteButtonVpEnabled != null) {
                    // read vm.completeButtonVp.enabled.get()
                    vmCompleteButtonVpEnabledGet = vmCompleteButtonVpEnabled.get();
                }
            }
            // The name text watcher is not observable, so it is refetched only when the vm changed
            // or everything was invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                        if (vm != null) {
                            // read vm.nameTextWatcher
                            vmNameTextWatcher = vm.getNameTextWatcher();
                        }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.inputNameVp
                    vmInputNameVp = vm.getInputNameVp();
                }
                if (vmInputNameVp != null) {
                    // read vm.inputNameVp.textString
                    vmInputNameVpTextString = vmInputNameVp.getTextString();
                }
                // Re-registering slot 0 on each vm change makes later edits to the new vm's
                // textString reach onFieldChange.
                updateRegistration(0, vmInputNameVpTextString);

                if (vmInputNameVpTextString != null) {
                    // read vm.inputNameVp.textString.get()
                    vmInputNameVpTextStringGet = vmInputNameVpTextString.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // A null link anywhere in the chain disables the Button.
            this.btnNext.setEnabled(vmCompleteButtonVpEnabledGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnNext.setOnClickListener(mCallbackComplete);
            // The two-way listener and the click handler are installed only on a full
            // invalidation; the three before, on and after callbacks are null, so only
            // clearEditTextAttrChanged is notified.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clearEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, clearEditTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The library adapter leaves the view untouched when the new text matches what it
            // already shows, so the echo from clearEditTextAttrChanged does not retype the field;
            // a null string is also passed through.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.clearEditText, vmInputNameVpTextStringGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The view model's own watcher is handed to the helper each time the vm changes or
            // everything is invalidated, even if it is null.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.clearEditText, vmNameTextWatcher);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only one click listener exists, so sourceId is not examined; with no vm set, the click
        // is ignored.
        boolean vmNotNull1 = false;
        com.nd.sdp.uc.nduc.view.info.NdUcFillInfoViewModel vm = mVm;
        vmNotNull1 = (vm) != (null);
        if (vmNotNull1) {


            vm.complete();
        }
    }

    /**
     * Forwards with the default DataBindingComponent, which may be null.
     */
    @SuppressWarnings("unchecked")
    public static NducFragmentFillInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static NducFragmentFillInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                                     @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil building this class for this layout id.
        return (NducFragmentFillInfoBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_fragment_fill_info, root, attachToRoot, bindingComponent);
    }
    @SuppressWarnings("unchecked")
    public static NducFragmentFillInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static NducFragmentFillInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the layout tag is checked.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_fragment_fill_info, null, false), bindingComponent);
    }
    @SuppressWarnings("unchecked")
    public static NducFragmentFillInfoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static NducFragmentFillInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without the expected tag, such as one from another layout or one whose tag was
        // already cleared, throws a RuntimeException instead of being bound.
        if (!"layout/nduc_fragment_fill_info_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new NducFragmentFillInfoBinding(bindingComponent, view);
    }
}
