/*
 * Ties a screen layout to a GuardianCheckAdultStateViewModel, pushing the model's tip text,
 * age-group text and progress values into the views and sending three views' clicks back to the
 * model. Observable changes and vm swaps set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits and refreshes only the views whose bits are
 * set. Click callbacks arrive through _internalCallbackOnClick with a source id from 1 to 3 and
 * are ignored while no vm is set. Instances come from the static inflate and bind helpers, which
 * accept only the root view of this one layout.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.view.guardian.GuardianCheckAdultStateViewModel;

/**
 * Implements the OnClickListener.Listener interface so that the three callback objects built in
 * the constructor can route clicks back into _internalCallbackOnClick.
 */
public class NducFragmentGuardianCheckAdultStateBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener{

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that mapBindings locates by resource id rather than by tag, paired with their slot in
     * the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Places tv_subtitle at slot 6, the last of the seven slots the constructor reads.
        sViewsWithIds.put(R.id.tv_subtitle, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The private views below are touched only inside executeBindings; progressBar and tvSubtitle
     * are public so callers can reach them directly.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final Button mboundView5;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvSubtitle;
    // variables
    @Nullable
    private GuardianCheckAdultStateViewModel mVm;

    // OnClickListener Callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback112;
    @Nullable
    private final android.view.View.OnClickListener mCallback113;
    @Nullable
    private final android.view.View.OnClickListener mCallback114;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public NducFragmentGuardianCheckAdultStateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots, matching localFieldId 0 to 3 in onFieldChange
        // and in the updateRegistration calls.
        super(bindingComponent, root, 4);
        // Seven slots, 0 to 6, are filled; the casts below depend on each slot holding the view
        // type of its layout position.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's tag is cleared once it has been mapped. tvSubtitle is the exception, because
        // it was found through sViewsWithIds.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.tvSubtitle = (TextView) bindings[6];
        setRootTag(root);
        // listeners
        mCallback112 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback113 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback114 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Makes sure the first executeBindings pass sets the click listeners and every bound
        // value.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 is enough to refresh everything, because every mask tested in
                // executeBindings includes that bit.
                mDirtyFlags = 0x20L;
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
            // The id 50 is the same one setVm announces through notifyPropertyChanged. Any other
            // id leaves the binding unchanged and returns false.
            if (50 == variableId) {
                setVm((GuardianCheckAdultStateViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Swapping the model marks bit 0x10, which sits in all four value masks, so every displayed
     * value is re-read from the new vm.
     */
    public void setVm(@Nullable GuardianCheckAdultStateViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public GuardianCheckAdultStateViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmVpTipTextString((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmVpAgeGroupTextString((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmMaxProgress((ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmProgress((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVpTipTextString(ObservableField<String> VmVpTipTextString, int fieldId) {
        // A fieldId of 0 is what ObservableField and ObservableInt report when their value is set;
        // any other id is ignored. The same rule holds for the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpAgeGroupTextString(ObservableField<String> VmVpAgeGroupTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMaxProgress(ObservableInt VmMaxProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgress(ObservableInt VmProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that lands while the views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null vm every value stays at its default: the texts are null, and the progress
        // and max are 0.
        GuardianCheckAdultStateViewModel vm = mVm;
        int vmMaxProgressGet = 0;
        ObservableField<String> vmVpTipTextString = null;
        CommonViewParams vmVpTip = null;
        ObservableField<String> vmVpAgeGroupTextString = null;
        ObservableInt vmMaxProgress = null;
        CommonViewParams vmVpAgeGroup = null;
        int vmProgressGet = 0;
        java.lang.String vmVpTipTextStringGet = null;
        ObservableInt vmProgress = null;
        java.lang.String vmVpAgeGroupTextStringGet = null;

        // 0x3f is all six flag bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the tip text bit plus the vm and invalidate-all bits. For example, if only
            // progress changed, the flags are 0x8, and 0x8 & 0x31 is 0, so the tip chain is
            // skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.vpTip
                        vmVpTip = vm.getVpTip();
                    }


                    if (vmVpTip != null) {
                        // read vm.vpTip.textString
                        vmVpTipTextString = vmVpTip.getTextString();
                    }
                    // Listens on the current tip ObservableField, so that later sets arrive at
                    // onFieldChange slot 0.
                    updateRegistration(0, vmVpTipTextString);


                    if (vmVpTipTextString != null) {
                        // read vm.vpTip.textString.get()
                        vmVpTipTextStringGet = vmVpTipTextString.get();
                    }
            }
            // 0x34 combines the maxProgress bit 0x4 with 0x10 and 0x20.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.maxProgress
                        vmMaxProgress = vm.getMaxProgress();
                    }
                    updateRegistration(2, vmMaxProgress);


                    if (vmMaxProgress != null) {
                        // read vm.maxProgress.get()
                        vmMaxProgressGet = vmMaxProgress.get();
                    }
            }
            // 0x32 combines the age-group text bit 0x2 with 0x10 and 0x20. The text read here
            // drives both the EditText and the button's enabled state.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.vpAgeGroup
                        vmVpAgeGroup = vm.getVpAgeGroup();
                    }


                    if (vmVpAgeGroup != null) {
                        // read vm.vpAgeGroup.textString
                        vmVpAgeGroupTextString = vmVpAgeGroup.getTextString();
                    }
                    updateRegistration(1, vmVpAgeGroupTextString);


                    if (vmVpAgeGroupTextString != null) {
                        // read vm.vpAgeGroup.textString.get()
                        vmVpAgeGroupTextStringGet = vmVpAgeGroupTextString.get();
                    }
            }
            // 0x38 combines the progress bit 0x8 with 0x10 and 0x20. A progress-only change, 0x8,
            // matches just this block and the setProgress step below.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (vm != null) {
                        // read vm.progress
                        vmProgress = vm.getProgress();
                    }
                    updateRegistration(3, vmProgress);


                    if (vmProgress != null) {
                        // read vm.progress.get()
                        vmProgressGet = vmProgress.get();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, vmVpTipTextStringGet);
        }
        // Listeners are attached only on a full invalidate. They never change, since each one
        // reads mVm when it is clicked.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView3.setOnClickListener(mCallback112);
            this.mboundView4.setOnClickListener(mCallback113);
            this.mboundView5.setOnClickListener(mCallback114);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, vmVpAgeGroupTextStringGet);
            // The button's enabled state follows the age-group text through
            // DataBindingHelper.strToBoolean, and it is updated together with that text.
            this.mboundView5.setEnabled(DataBindingHelper.strToBoolean(vmVpAgeGroupTextStringGet));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Max and progress are updated independently, so a change to one of them leaves the
            // other value on the bar untouched.
            this.progressBar.setMax(vmMaxProgressGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.progressBar.setProgress(vmProgressGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to each callback in the constructor: 1 belongs to the
        // EditText, 2 to the TextView at slot 4 and 3 to the button.
        switch(sourceId) {
                case 1: {
                    // vm != null
                    boolean vmJavaLangObjectNull = false;
                    // vm
                    GuardianCheckAdultStateViewModel vm = mVm;


                    // mVm is read into a local once per click, and the click is dropped when no
                    // model is set.
                    vmJavaLangObjectNull = (vm) != (null);
                    if (vmJavaLangObjectNull) {


                        vm.onChooseAgeGroup();
                    }
                    break;
                }
                case 2: {
                    // vm != null
                    boolean vmJavaLangObjectNull = false;
                    // vm
                    GuardianCheckAdultStateViewModel vm = mVm;


                    vmJavaLangObjectNull = (vm) != (null);
                    if (vmJavaLangObjectNull) {


                        vm.onIsAdult();
                    }
                    break;
                }
                case 3: {
                    // vm != null
                    boolean vmJavaLangObjectNull = false;
                    // vm
                    GuardianCheckAdultStateViewModel vm = mVm;


                    vmJavaLangObjectNull = (vm) != (null);
                    if (vmJavaLangObjectNull) {


                        vm.onComplete();
                    }
                    break;
                }
        }
    }
    @NonNull
    public static NducFragmentGuardianCheckAdultStateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. The root and attachToRoot values are passed
        // through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentGuardianCheckAdultStateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout and returns the binding for its root view.
        return DataBindingUtil.<NducFragmentGuardianCheckAdultStateBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_fragment_guardian_check_adult_state, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentGuardianCheckAdultStateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentGuardianCheckAdultStateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root view is not attached anywhere, then binds it.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_fragment_guardian_check_adult_state, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentGuardianCheckAdultStateBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentGuardianCheckAdultStateBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // tag: layout/nduc_fragment_guardian_check_adult_state_0
        if ("layout/nduc_fragment_guardian_check_adult_state_0".equals(view.getTag())) {
            // The tag matches only the root of this layout, so a view from any other layout falls
            // through to the exception.
            return new NducFragmentGuardianCheckAdultStateBinding(bindingComponent, view);
        }
        // Thrown for any other tag, including a null one, instead of returning a binding whose
        // casts would fail.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /* flag mapping
        flag 0 (0x1L): vm.vpTip.textString
        flag 1 (0x2L): vm.vpAgeGroup.textString
        flag 2 (0x4L): vm.maxProgress
        flag 3 (0x8L): vm.progress
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
