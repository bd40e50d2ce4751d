/*
 * Binds a layout with one RecyclerView to a DynamicRecycleViewViewModel, adding a touch listener
 * to the adapter, layout manager and divider that are copied over. The static inflate and bind
 * methods all end in the constructor, which takes the RecyclerView from the mapped views and marks
 * everything dirty. setVm records the model and a dirty bit and asks for a rebind. executeBindings
 * snapshots and clears the bits under the object's lock, reads the four values from the model and
 * passes them to three helpers. With no observable fields registered, a change inside the model
 * shows only after another setVm or invalidateAll.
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
import com.nd.sdp.uc.nduc.adapter.recycleview.DataBindingAdapter;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewViewModel;

public class NducFragmentRecycleViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Public, unlike the list binding's field, so callers can reach the RecyclerView directly.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private DynamicRecycleViewViewModel mVm;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation. The initial -1 is overwritten
     * with 2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        includes = null;
        viewsWithIds = null;
    }

    @NonNull
    public static NducFragmentRecycleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentRecycleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducFragmentRecycleViewBinding)DataBindingUtil.inflate(inflater, R.layout.nduc_fragment_recycle_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducFragmentRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentRecycleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind so the tag check still runs.
        return bind(inflater.inflate(R.layout.nduc_fragment_recycle_view, null, false), bindingComponent);
    }

    @NonNull
    public static NducFragmentRecycleViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentRecycleViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag; a view from another layout, or one with no tag,
        // throws a RuntimeException.
        if(!"layout/nduc_fragment_recycle_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new NducFragmentRecycleViewBinding(bindingComponent, view);
        }
    }

    public NducFragmentRecycleViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects a single tagged view, which lands at index 0 because there are no includes and
        // no id table.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.recyclerView = (RecyclerView)bindings[0];
        // Clears the binding tag after the view has been captured.
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        // Guarantees the first binding pass runs even if no model is ever set.
        this.invalidateAll();
        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns 2 rather than OR-ing; a pending bit 1 is dropped, but mask 3 still lets the
            // next pass run.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * Stays true until executeBindings zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 50 is the only variable this binding takes; other ids return false, and a value of
        // the wrong type fails at the cast.
        if(50 == variableId) {
            this.setVm((DynamicRecycleViewViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * A null model is allowed; the next pass then hands null adapter, listener, layout manager and
     * divider to the helpers.
     */
    public void setVm(@Nullable DynamicRecycleViewViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies listeners of id 50, then schedules the rebind.
        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Nullable
    public DynamicRecycleViewViewModel getVm() {
        return this.mVm;
    }

    /**
     * No observable slots were requested from the superclass, so this is never reached with a real
     * change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The locked read-and-clear means bits set while binding is under way start another
            // pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DynamicRecycleViewViewModel vm = this.mVm;
        DataBindingAdapter vmGetAdapter = null;
        RecyclerView.LayoutManager vmGetLayoutManager = null;
        View.OnTouchListener vmGetOnTouchListener = null;
        DividerItemDecoration vmGetDividerItemDecoration = null;
        // For example, setVm leaves flags 1 and 1 & 3 is 1, so all four getters are called; with a
        // null model they stay null.
        if((dirtyFlags & 3L) != 0L) {
            if(vm != null) {
                vmGetAdapter = vm.getAdapter();
                vmGetLayoutManager = vm.getLayoutManager();
                vmGetOnTouchListener = vm.getOnTouchListener();
                vmGetDividerItemDecoration = vm.getDividerItemDecoration();
            }
        }

        if((dirtyFlags & 3L) != 0L) {
            // The adapter goes through this helper, the touch listener through the base package's
            // DataBindingHelper, and the layout manager and divider through the last call.
            DataBindingHelper.addAdapter(this.recyclerView, vmGetAdapter);
            com.nd.sdp.nduc.base.helper.DataBindingHelper.addTouchListener(this.recyclerView, vmGetOnTouchListener);
            // Null is passed as the adapter argument, so the model's adapter reaches the view in
            // this pass only through addAdapter above.
            ViewBindingAdapter.addRecycleViewAdapter(this.recyclerView, (RecyclerView.Adapter)null, vmGetLayoutManager, vmGetDividerItemDecoration);
        }

    }
}
