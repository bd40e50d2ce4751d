/*
 * Binds the send-verification-code screen layout to a SendVerificationCodeShowViewModel. It maps
 * the inflated views, pushes the model's mobile text and progress values into them, and routes
 * clicks on the complete button and the switch text back to the model. Every change is recorded as
 * a bit in mDirtyFlags: setVm sets 0x2, a change to the observed mobile field sets 0x1, and
 * invalidateAll sets 0x4. requestRebind then leads to executeBindings, which reads and clears the
 * bits under the lock and updates only the views those bits touch. The static inflate and bind
 * methods create instances, and bind first checks the root view's tag.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeShowViewModel;

public class NducFragmentSendVerificationCodeShowBinding extends ViewDataBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are registered here, so mapBindings still
     * puts them at slots 5 to 7 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_subtitle, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.tv_switch_tip, 7);
    }
    // views
    @NonNull
    public final Button btnComplete;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvMobile;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvSwitch;
    @NonNull
    public final TextView tvSwitchTip;
    @NonNull
    public final TextView tvTip;
    // variables
    @Nullable
    private SendVerificationCodeShowViewModel mVm;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    // Dirty Flag
    private long mDirtyFlags = -1L;

    public NducFragmentSendVerificationCodeShowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable-field slot, local field id 0, which executeBindings
        // registers for vm.mobile.
        super(bindingComponent, root, 1);
        // The 8 slots are the root at 0, the four bound views at 1 to 4 and the id-only views at 5
        // to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnComplete = (Button) bindings[3];
        // Bound views have their tags cleared after mapping; the id-only views at slots 5 to 7 are
        // not touched.
        this.btnComplete.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.tvMobile = (TextView) bindings[2];
        this.tvMobile.setTag(null);
        this.tvSubtitle = (TextView) bindings[5];
        this.tvSwitch = (TextView) bindings[4];
        this.tvSwitch.setTag(null);
        this.tvSwitchTip = (TextView) bindings[7];
        this.tvTip = (TextView) bindings[6];
        setRootTag(root);
        // listeners
        mCallback49 = new OnClickListener(this, 1);
        mCallback50 = new OnClickListener(this, 2);
        // Setting 0x4 makes the first executeBindings attach the listeners. Because 0x4 also lies
        // inside the 0x7 and 0x6 masks, that pass reads every model value too.
        invalidateAll();
        if (false) {System.out.println(ImAppFix.class);}
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the initial -1L and does not OR into it, so only the
                // full-invalidation bit remains.
                mDirtyFlags = 0x4L;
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
        // Variable id 50 is the vm variable; any other id leaves the binding unchanged and returns
        // false.
        if (50 == variableId) {
            setVm((SendVerificationCodeShowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable SendVerificationCodeShowViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read mobile and both progress values from the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public SendVerificationCodeShowViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the vm.mobile field registered in executeBindings.
                return onChangeVmMobile((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMobile(ObservableField<String> VmMobile, int fieldId) {
        // Only fieldId 0, a notice about the whole field value, marks mobile dirty; any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // update sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmMaxProgress = 0;
        ObservableField<String> vmMobile = null;
        String vmMobileGet = null;
        SendVerificationCodeShowViewModel vm = mVm;
        int vmProgress = 0;

        // Mask 0x7 means mobile, vm or a full invalidation. For example, if only mobile changed
        // (0x1), the mobile text is re-read, but the 0x6 checks fail and the progress values are
        // left alone.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.mobile
                    vmMobile = vm.getMobile();
                }
                // The mobile listener is moved to the current model's field, or dropped when it is
                // null. After this, onFieldChange only hears changes to the field of the model
                // that is set now.
                updateRegistration(0, vmMobile);


                if (vmMobile != null) {
                    // read vm.mobile.get()
                    vmMobileGet = vmMobile.get();
                }

            // maxProgress and progress are plain getters with no observer. A change to them shows
            // only after another setVm or invalidateAll.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (vm != null) {
                        // read vm.maxProgress
                        vmMaxProgress = vm.getMaxProgress();
                        // read vm.progress
                        vmProgress = vm.getProgress();
                    }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on full invalidation; because they read mVm when
            // clicked, a later setVm needs no re-attach.
            this.btnComplete.setOnClickListener(mCallback49);
            this.tvSwitch.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The max is set before the progress so the new progress is not clamped against the
            // old max.
            this.progressBar.setMax(vmMaxProgress);
            this.progressBar.setProgress(vmProgress);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model, or no mobile field, vmMobileGet stays null and the text is set to
            // null.
            TextViewBindingAdapter.setText(this.tvMobile, vmMobileGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        SendVerificationCodeShowViewModel vm = mVm;



        // mVm is read once per click, and when no model is set the click does nothing.
        switch(sourceId) {
            case 1: {
                // vm.onComplete()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onComplete();
                }
                break;
            }
            case 2: {
                // vm.onSwitch()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onSwitch();
                }
                break;
            }
        }
    }
    @NonNull
    public static NducFragmentSendVerificationCodeShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSendVerificationCodeShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducFragmentSendVerificationCodeShowBinding)DataBindingUtil.inflate(inflater, R.layout.nduc_fragment_send_verification_code_show, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentSendVerificationCodeShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSendVerificationCodeShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and is not attached, then bind checks its tag.
        return bind(inflater.inflate(R.layout.nduc_fragment_send_verification_code_show, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentSendVerificationCodeShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSendVerificationCodeShowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that was not inflated from this layout, for example one carrying another layout's
        // tag or no tag at all, makes this throw.
        if (!"layout/nduc_fragment_send_verification_code_show_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentSendVerificationCodeShowBinding(bindingComponent, view);
    }
	/* flag mapping
        flag 0 (0x1L): vm.mobile
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
