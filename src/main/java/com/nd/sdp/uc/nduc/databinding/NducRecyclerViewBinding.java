/*
 * Binds one RecyclerView layout to a RecyclerViewModel through Android data binding. Setting the
 * model, a full invalidate, or a change in the model's ObservableInt visibility each sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object's lock and pushes only the matching values onto the view. Bit 0x1 marks a visibility
 * change, 0x2 a new model and 0x4 a full invalidate. Instances come from the static inflate and
 * bind methods, and bind rejects a view whose tag does not match this layout.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.model.RecyclerViewModel;

public class NducRecyclerViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    private RecyclerViewModel mBinding;
    /**
     * Dirty bits, guarded by synchronized(this). executeBindings reads and clears them together,
     * so a mark set while a pass is running is kept for the next pass.
     */
    private long mDirtyFlags = -1;

    public NducRecyclerViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // No included layouts or extra view ids are mapped; the single bound view comes back at
        // index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first executeBindings applies every value, even before any model is set.
        invalidateAll();
        if (false) {
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * Replaces the flags instead of OR-ing them, since 0x4 alone already falls in both masks that
     * executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (9 == variableId) {
            setBinding((RecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 falls in both masks, so the next pass re-reads visibility, adapter, layout manager,
     * divider and touch listener from the new model. Null is allowed and leads to visibility 0 and
     * null values.
     */
    public void setBinding(@Nullable RecyclerViewModel Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public RecyclerViewModel getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingVisibility(ObservableInt BindingVisibility, int fieldId) {
        // Only field id 0 sets bit 0x1, and the true return tells the base class that a rebind is
        // needed.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingVisibilityGet = 0;
        android.support.v7.widget.RecyclerView.LayoutManager bindingLayoutManager = null;
        android.support.v7.widget.RecyclerView.ItemDecoration bindingDividerItemDecoration = null;
        com.nd.sdp.uc.nduc.adapter.recycleview.DataBindingAdapter bindingAdapter = null;
        RecyclerViewModel Binding = mBinding;
        android.view.View.OnTouchListener bindingOnTouchListener = null;
        android.databinding.ObservableInt BindingVisibility = null;

        // Mask 0x7 means any dirty bit re-reads visibility. Example: if only the ObservableInt
        // changed, the flags are 0x1. Then 0x1 & 0x7 is nonzero, so visibility is applied, while
        // 0x1 & 0x6 is zero, so the adapter and listeners are left alone.
        if ((dirtyFlags & 0x7L) != 0) {


                if (Binding != null) {
                    // read Binding.visibility
                    BindingVisibility = Binding.getVisibility();
                }
                // Re-registers local field 0 on the current ObservableInt, or on none when it is
                // null, so later changes to it come back through onFieldChange.
                updateRegistration(0, BindingVisibility);

                // With no model or no ObservableInt the value stays 0, which is View.VISIBLE.
                if (BindingVisibility != null) {
                    // read Binding.visibility.get()
                    bindingVisibilityGet = BindingVisibility.get();
                }
        }
        // Only a new model (0x2) or a full invalidate (0x4) re-reads these four model values.
        if ((dirtyFlags & 0x6L) != 0) {



                if (Binding != null) {
                    // read Binding.layoutManager
                    bindingLayoutManager = Binding.getLayoutManager();
                    // read Binding.onTouchListener
                    bindingOnTouchListener = Binding.getOnTouchListener();
                    // read Binding.dividerItemDecoration
                    bindingDividerItemDecoration = Binding.getDividerItemDecoration();
                    // read Binding.adapter
                    bindingAdapter = Binding.getAdapter();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.recyclerView.setVisibility(bindingVisibilityGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addAdapter(this.recyclerView, bindingAdapter);
            com.nd.sdp.nduc.base.helper.DataBindingHelper.addTouchListener(this.recyclerView, bindingOnTouchListener);
            // The adapter argument here is null; the model's adapter is applied by addAdapter two
            // lines above.
            com.nd.sdp.nduc.base.adapter.binding.recycleview.ViewBindingAdapter.addRecycleViewAdapter(this.recyclerView, (android.support.v7.widget.RecyclerView.Adapter) null, bindingLayoutManager, bindingDividerItemDecoration);
        }
    }
    @NonNull
    public static NducRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class by layout id, so the cast matches this layout.
        return (NducRecyclerViewBinding)DataBindingUtil.inflate(inflater, R.layout.nduc_recycler_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.nduc_recycler_view, null, false), bindingComponent);
    }
    @NonNull
    public static NducRecyclerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducRecyclerViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag, so it makes this throw
        // instead of being bound to the wrong views.
        if (!"layout/nduc_recycler_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducRecyclerViewBinding(bindingComponent, view);
    }
}
