/*
 * Data binding for a layout with a vertical root, a RecyclerView and a "next" button, driven by a
 * DynamicRecycleViewWithButtonViewModel. setVm and the change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits under the lock and
 * pushes only the affected values into the views. Clicks go through mCallback33 into
 * _internalCallbackOnClick, which calls vm.onComplete(). Build instances only through inflate or
 * bind, which check the layout tag first.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Implementing the generated Listener lets the single OnClickListener instance route its clicks
 * back into _internalCallbackOnClick.
 */
public class NducFragmnetRecycleViewWithButtonBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.Button btnNext;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView1;
    // variables
    @Nullable
    private com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewWithButtonViewModel mVm;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    /**
     * Bits follow the flag mapping at the end of the class. The -1 start value only lasts until
     * the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public NducFragmnetRecycleViewWithButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; only slot 0 is used, holding
        // vm.vpComplete.enabled.
        super(bindingComponent, root, 1);
        // Collects the three tagged views into slots 0 to 2, matching the casts below; clearing
        // each tag afterwards removes the binding markers.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnNext = (android.widget.Button) bindings[2];
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x4, so the first executeBindings runs every branch, including the one-time
        // click listener setup.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x4 already falls inside every mask tested in
                // executeBindings, so the other bits add nothing.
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
        // Only variable id 50 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (50 == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewWithButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewWithButtonViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // With only 0x2 set, the adapter, layout manager, divider and enabled state are
            // rebound, but the click listener is not, because 0x2 & 0x4 == 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewWithButtonViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one registered by updateRegistration(0, ...) in executeBindings; unknown
        // slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmVpCompleteEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVpCompleteEnabled(android.databinding.ObservableBoolean VmVpCompleteEnabled, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the enabled state dirty; other ids return
        // false.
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
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a change arriving mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmVpCompleteEnabledGet = false;
        com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewWithButtonViewModel vm = mVm;
        com.nd.sdp.uc.nduc.adapter.recycleview.DataBindingAdapter vmAdapter = null;
        android.databinding.ObservableBoolean vmVpCompleteEnabled = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpComplete = null;
        android.support.v7.widget.RecyclerView.LayoutManager vmLayoutManager = null;
        android.support.v7.widget.DividerItemDecoration vmDividerItemDecoration = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // An enabled-only change (0x1) skips these reads, so the RecyclerView setup is not
                // redone.
                if ((dirtyFlags & 0x6L) != 0 && vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                    // read vm.layoutManager
                    vmLayoutManager = vm.getLayoutManager();
                    // read vm.dividerItemDecoration
                    vmDividerItemDecoration = vm.getDividerItemDecoration();
                }
                // vpComplete is read on every pass, because the enabled observable is reached
                // through it.
                if (vm != null) {
                    // read vm.vpComplete
                    vmVpComplete = vm.getVpComplete();
                }
                if (vmVpComplete != null) {
                    // read vm.vpComplete.enabled
                    vmVpCompleteEnabled = vmVpComplete.getEnabled();
                }
                // Re-registering slot 0 each pass moves the listener to the current observable; a
                // null argument drops the old one.
                updateRegistration(0, vmVpCompleteEnabled);


                if (vmVpCompleteEnabled != null) {
                    // read vm.vpComplete.enabled.get()
                    vmVpCompleteEnabledGet = vmVpCompleteEnabled.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // If vm, vpComplete or enabled is null, the default false disables the button.
            this.btnNext.setEnabled(vmVpCompleteEnabledGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This runs only on a full invalidate. No reattach is needed when vm changes, because
            // the click handler reads mVm at click time.
            this.btnNext.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // After setVm(null), the 0x2 branch passes a null adapter, layout manager and divider
            // to both helpers.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addAdapter(this.mboundView1, vmAdapter);
            com.nd.sdp.nduc.base.adapter.binding.recycleview.ViewBindingAdapter.addRecycleViewAdapter(this.mboundView1, (android.support.v7.widget.RecyclerView.Adapter) null, vmLayoutManager, vmDividerItemDecoration);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is not checked, since the only callback created here has id 1. With a null vm
        // the click does nothing.
        com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewWithButtonViewModel vm = mVm;
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onComplete();
        }
    }
    @NonNull
    public static NducFragmnetRecycleViewWithButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmnetRecycleViewWithButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for the root view.
        return android.databinding.DataBindingUtil.<NducFragmnetRecycleViewWithButtonBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_fragmnet_recycle_view_with_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmnetRecycleViewWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmnetRecycleViewWithButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind for the tag check.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_fragmnet_recycle_view_with_button, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmnetRecycleViewWithButtonBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmnetRecycleViewWithButtonBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from this layout carries a different tag and is rejected with an
        // exception.
        if (!"layout/nduc_fragmnet_recycle_view_with_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmnetRecycleViewWithButtonBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.vpComplete.enabled
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
