/*
 * Binds a layout that holds a single RecyclerView to an NdUcListViewModel. Every static inflate
 * and bind path ends in the constructor, which takes the RecyclerView from the mapped views and
 * marks the whole binding dirty. setVm stores the model, raises a dirty bit and asks for a rebind.
 * executeBindings later reads and clears those bits under the object's lock, then copies the
 * model's adapter, layout manager and divider onto the RecyclerView. No observable fields are
 * watched, so later changes inside the model reach the view only through another setVm or
 * invalidateAll.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.adapter.binding.recycleview.ViewBindingAdapter;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.view.fragment.adapter.NdUcListAdapter;
import com.nd.sdp.uc.nduc.view.fragment.viewmodel.NdUcListViewModel;

public class NducFragmentListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final RecyclerView recyclerView;
    @Nullable
    private NdUcListViewModel mVm;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation. The field starts at -1 so every
     * bit is set until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        includes = null;
        viewsWithIds = null;
    }

    @NonNull
    public static NducFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducFragmentListBinding)DataBindingUtil.inflate(inflater, R.layout.nduc_fragment_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag check still applies.
        return bind(inflater.inflate(R.layout.nduc_fragment_list, null, false), bindingComponent);
    }

    @NonNull
    public static NducFragmentListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this exact tag; any other view, including
        // one with no tag, ends in a RuntimeException.
        if(!"layout/nduc_fragment_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new NducFragmentListBinding(bindingComponent, view);
        }
    }

    public NducFragmentListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects one tagged view; with no included layouts and no id table, index 0 is the
        // RecyclerView.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.recyclerView = (RecyclerView)bindings[0];
        // Clears the binding tag once the view has been captured.
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        // Makes the first executeBindings push the model even if setVm is never called.
        this.invalidateAll();
        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns 2 instead of OR-ing, which drops a pending bit 1; the mask 3 in
            // executeBindings covers both bits, so the pass still runs.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * True from construction until executeBindings zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 50 is accepted; any other id returns false and leaves the model
        // unchanged, and a value of the wrong type fails at the cast.
        if(50 == variableId) {
            this.setVm((NdUcListViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Null is allowed; executeBindings then passes a null adapter, layout manager and divider to
     * the helpers.
     */
    public void setVm(@Nullable NdUcListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies listeners on this binding of id 50 before scheduling the rebind.
        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Nullable
    public NdUcListViewModel getVm() {
        return this.mVm;
    }

    /**
     * The superclass was given 0 observable slots, so nothing is registered and no field change
     * can mark this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing in one locked block means a setVm that lands during binding
            // sets its bit again and leads to a fresh pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        NdUcListViewModel vm = this.mVm;
        NdUcListAdapter adapterVmGetAdapter = null;
        RecyclerView.LayoutManager vmGetLayoutManager = null;
        DividerItemDecoration vmGetDividerItemDecoration = null;
        // Mask 3 covers both bits: flags 1 after setVm or 2 after invalidateAll both pass, and
        // only 0 skips the work.
        if((dirtyFlags & 3L) != 0L) {
            if(vm != null) {
                adapterVmGetAdapter = vm.getAdapter();
                vmGetLayoutManager = vm.getLayoutManager();
                vmGetDividerItemDecoration = vm.getDividerItemDecoration();
            }
        }

        if((dirtyFlags & 3L) != 0L) {
            DataBindingHelper.addAdapter(this.recyclerView, adapterVmGetAdapter);
            // Null goes in as the adapter argument, so in this pass the model's adapter reaches
            // the view only through addAdapter above.
            ViewBindingAdapter.addRecycleViewAdapter(this.recyclerView, (RecyclerView.Adapter)null, vmGetLayoutManager, vmGetDividerItemDecoration);
        }

    }
}
