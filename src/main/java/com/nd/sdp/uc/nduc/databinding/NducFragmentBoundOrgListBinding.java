/*
 * Binds a bound-organization list screen to an NdUcBoundOrgListViewModel: a RecyclerView, a Button
 * whose enabled state follows an ObservableBoolean in the view model, and a TextView, with clicks
 * forwarded to the view model. Changes are recorded as bits in mDirtyFlags by setVm, invalidateAll
 * and the observable callback, and then requestRebind schedules executeBindings. executeBindings
 * takes and clears those bits under the object's lock and updates only the views that depend on
 * them. The static inflate and bind methods are the entry points, and they reject a root view
 * whose tag is not this layout's tag.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBoundOrgListViewModel;

public class NducFragmentBoundOrgListBinding extends ViewDataBinding implements OnClickListener.Listener{

    /**
     * There are no included layouts and no views found by id alone, so mapBindings locates every
     * bound view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.Button btnNext;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView1;
    @NonNull
    public final android.widget.TextView textView10;
    // variables
    @Nullable
    private NdUcBoundOrgListViewModel mVm;

    // View Listeners
    private final android.view.View.OnClickListener mCallbackAddOrg;
    /**
     * Both click listeners forward to _internalCallbackOnClick with their own source id: 1 for
     * adding an organization and 2 for completing. They are attached once, on the pass that
     * carries the invalidate-all bit.
     */
    private final android.view.View.OnClickListener mCallbackComplete;
    // runtime flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Dirty bits used throughout: 0x1 means the completeButtonVp enabled observable changed, 0x2
     * means the vm variable was replaced, and 0x4 means a full invalidation.
     */
    public NducFragmentBoundOrgListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument 1 is the number of observable slots this binding tracks; only slot 0,
        // the Button's enabled flag, is used.
        super(bindingComponent, root, 1);
        // Collects the 4 tagged views into an array indexed by binding position, so index 3 is the
        // Button, 0 the root layout, 1 the RecyclerView and 2 the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnNext = (android.widget.Button) bindings[3];
        // Tags were only needed to locate the views, so each one is cleared after mapping.
        this.btnNext.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.textView10 = (android.widget.TextView) bindings[2];
        this.textView10.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackAddOrg = new OnClickListener(this, 1);
        // The listeners must exist before invalidateAll, because the first executeBindings pass
        // attaches them.
        mCallbackComplete = new OnClickListener(this, 2);
        // This replaces the all-ones initial flag value with exactly 0x4, so the first pass runs
        // every branch of executeBindings.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Sets only 0x4 rather than OR-ing, because 0x4 alone already satisfies every mask checked in
     * executeBindings (0x7, 0x6 and 0x4).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is still set, that is, after a change and before
     * executeBindings has cleared the flags.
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
     * Returns false for any id other than 47, so callers can tell that this layout has no such
     * variable; a null value under id 47 is still accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // 47 is the binding id of the "vm" variable
            if (47 == variableId) {
                setVm((com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBoundOrgListViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Marks bit 0x2, so the next pass rereads the enabled flag and the RecyclerView's adapter,
     * layout manager and decoration, but does not reattach the click listeners.
     */
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBoundOrgListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBoundOrgListViewModel getVm() {
        return mVm;
    }

    /**
     * Slot 0 is the observable registered by updateRegistration(0, ...) in executeBindings; any
     * other slot yields false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCompleteButtonVpEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 (the whole observable's value) sets 0x1; other property ids return false and
     * leave the flags untouched.
     */
    private boolean onChangeVmCompleteButtonVpEnabled(android.databinding.ObservableBoolean VmCompleteButtonVpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: after setVm the snapshot is 0x2. 0x2 & 0x7 is nonzero, so btnNext.setEnabled runs;
     * 0x2 & 0x6 is nonzero, so the RecyclerView is rebound; 0x2 & 0x4 is zero, so the listeners
     * are left alone. After only an enabled change (0x1), setEnabled is the only call made.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the same lock the setters use, so a change that arrives
        // during this pass sets fresh bits and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.completeButtonVp.enabled
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmCompleteButtonVp = null;
        android.databinding.ObservableBoolean vmCompleteButtonVpEnabled = null;
        boolean vmCompleteButtonVpEnabledGet = false;
        // vm
        com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBoundOrgListViewModel vm = mVm;
        // vm.adapter
        RecyclerView.Adapter vmAdapter = null;
        // vm.layoutManager
        RecyclerView.LayoutManager vmLayoutManager = null;
        // vm.dividerItemDecoration
        DividerItemDecoration vmDividerItemDecoration = null;

        // Any dirty bit can change the enabled value, so the chain vm → completeButtonVp → enabled
        // is re-walked. A null at any link leaves the value false.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.completeButtonVp
                    vmCompleteButtonVp = vm.getCompleteButtonVp();
                }


                if (vmCompleteButtonVp != null) {
                    // read vm.completeButtonVp.enabled
                    vmCompleteButtonVpEnabled = vmCompleteButtonVp.getEnabled();
                }
                // Registers the current observable (possibly null) in slot 0, so that later
                // changes to it reach onFieldChange.
                updateRegistration(0, vmCompleteButtonVpEnabled);


                if (vmCompleteButtonVpEnabled != null) {
                    // read vm.completeButtonVp.enabled.get()
                    vmCompleteButtonVpEnabledGet = vmCompleteButtonVpEnabled.get();
                }
            // The adapter, layout manager and decoration are read only when the vm changed or
            // everything was invalidated, since no observable tracks them.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (vm != null) {
                        // read vm.adapter
                        vmAdapter = vm.getAdapter();
                        // read vm.layoutManager
                        vmLayoutManager = vm.getLayoutManager();
                        // read vm.dividerItemDecoration
                        vmDividerItemDecoration = vm.getDividerItemDecoration();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // A null vm or a null chain disables the Button, because the local default is false.
            this.btnNext.setEnabled(vmCompleteButtonVpEnabledGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnNext.setOnClickListener(mCallbackComplete);
            this.textView10.setOnClickListener(mCallbackAddOrg);
        }
        // When the vm is null, the three helpers receive null values.
        if ((dirtyFlags & 0x6L) != 0) {

            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addAdapter(this.mboundView1, vmAdapter);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addItemDecoration(this.mboundView1, vmDividerItemDecoration);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addLayoutManager(this.mboundView1, vmLayoutManager);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mVm into a local so that each click acts on one vm reference; with no vm set, a
        // click does nothing.
        boolean vmNotNull1 = false;
        // localize variables for thread safety
        // vm
        com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBoundOrgListViewModel vm = mVm;
        // vm != null
        boolean vmNotNull2 = false;



        // Source id 1 is mCallbackAddOrg and 2 is mCallbackComplete; any other id is ignored.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmNotNull1 = (vm) != (null);
                if (vmNotNull1) {


                    vm.addOrg();
                }
                break;
            }
            case 2: {
                // vm
                vm = mVm;
                // vm != null
                vmNotNull2 = (vm) != (null);
                if (vmNotNull2) {


                    vm.complete();
                }
                break;
            }
        }
    }

    /**
     * Uses the default DataBindingComponent, which may be null, and forwards to the four-argument
     * overload.
     */
    @SuppressWarnings("unchecked")
    public static NducFragmentBoundOrgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static NducFragmentBoundOrgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                                     @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding through this class's
        // constructor, and the result is cast to this type.
        return (NducFragmentBoundOrgListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_fragment_bound_org_list, root, attachToRoot, bindingComponent);
    }
    @SuppressWarnings("unchecked")
    public static NducFragmentBoundOrgListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static NducFragmentBoundOrgListBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then validates and wraps the view
        // through bind.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_fragment_bound_org_list, null, false), bindingComponent);
    }
    @SuppressWarnings("unchecked")
    public static NducFragmentBoundOrgListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static NducFragmentBoundOrgListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including an untagged one, throws
        // a RuntimeException before the constructor runs.
        if (!"layout/nduc_fragment_bound_org_list_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new NducFragmentBoundOrgListBinding(bindingComponent, view);
    }
}
