/*
 * Binds a RecyclerViewModel to a layout whose only view is a RecyclerView, wiring the model's
 * adapter, layout manager, divider, touch listener, load-more command and visibility onto it.
 * State changes are recorded as bits in mDirtyFlags. setBinding and invalidateAll mark the whole
 * model, while the model's ObservableInt visibility is observed through field slot 0, so its
 * changes set just one bit. executeBindings takes and clears the bits under the lock and reapplies
 * only the groups they select, so a visibility change does not re-add the adapter.
 */
package com.nd.sdp.nduc.base.databinding;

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
import com.nd.sdp.nduc.base.adapter.binding.recycleview.ViewBindingAdapter;
import com.nd.sdp.nduc.base.adapter.recycleview.RecycleViewAdapter;
import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.base.helper.DataBindingHelper;

public class NducBaseRecyclerViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private RecyclerViewModel mBinding;
    /**
     * Bit 0x1 means the observed visibility value changed, 0x2 a new model and 0x4 a full
     * invalidation; -1 makes the first pass update everything.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public NducBaseRecyclerViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable field slot, which executeBindings uses for the
        // visibility ObservableInt.
        super(bindingComponent, root, 1);
        // The RecyclerView is the root itself, so it is the only mapped view, at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        // Clearing the root's tag makes a second bind on this view fail the tag check.
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks used by executeBindings (0x6 and 0x7), so every view
            // property is rewritten.
            this.mDirtyFlags = 0x4l;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setBinding((RecyclerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A new model sets 0x2, which re-reads every model getter and re-registers the visibility
     * observer on the new model's ObservableInt.
     */
    public void setBinding(@Nullable RecyclerViewModel Binding) {
        this.mBinding = Binding;
        synchronized (this) {
            mDirtyFlags |= 0x2l;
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
        // Only slot 0, the visibility field, is ever registered, so any other slot reports no
        // change.
        switch(localFieldId) {
            case 0 :
                return onChangeBindingVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingVisibility(ObservableInt BindingVisibility, int fieldId) {
        // Only field id 0 marks the visibility bit; other ids return false and schedule no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand<Integer> bindingOnLoadMoreCommand = null;
        RecyclerViewModel binding = mBinding;
        RecyclerView.LayoutManager bindingLayoutManager = null;
        ObservableInt bindingVisibility = null;
        View.OnTouchListener bindingOnTouchListener = null;
        int bindingVisibilityGet = 0;
        RecyclerView.ItemDecoration bindingDividerItemDecoration = null;
        RecycleViewAdapter bindingAdapter = null;

        if ((dirtyFlags & 0x7l) != 0) {


                // The heavier getters run only for model-level changes; a visibility-only pass
                // (flags 0x1) skips them and leaves these locals null.
                if ((dirtyFlags & 0x6l) != 0) {

                        if (binding != null) {
                            // read binding.onLoadMoreCommand
                            bindingOnLoadMoreCommand = binding.getOnLoadMoreCommand();
                            // read binding.layoutManager
                            bindingLayoutManager = binding.getLayoutManager();
                            // read binding.onTouchListener
                            bindingOnTouchListener = binding.getOnTouchListener();
                            // read binding.dividerItemDecoration
                            bindingDividerItemDecoration = binding.getDividerItemDecoration();
                            // read binding.adapter
                            bindingAdapter = binding.getAdapter();
                        }
                }

                    if (binding != null) {
                        // read binding.visibility
                        bindingVisibility = binding.getVisibility();
                    }


                    // Runs on every pass so the observer follows the current model's
                    // ObservableInt; when there is no model, null is passed for slot 0.
                    updateRegistration(0, bindingVisibility);


                    // With no model or no visibility object, the value stays 0, which is
                    // View.VISIBLE.
                    if (bindingVisibility != null) {
                        // read binding.visibility.get()
                        bindingVisibilityGet = bindingVisibility.get();
                    }
        }
        // Example: visibility.set(View.GONE) on the model sets bit 0x1 through
        // onChangeBindingVisibility; 0x1 & 0x7 is non-zero so this line runs, but 0x1 & 0x6 is
        // zero, so the adapter calls below are skipped.
        if ((dirtyFlags & 0x7l) != 0) {

            this.recyclerView.setVisibility(bindingVisibilityGet);
        }
        if ((dirtyFlags & 0x6l) != 0) {

            // With a null model these calls still run and receive null values rather than being
            // skipped.
            ViewBindingAdapter.onLoadMoreCommand(this.recyclerView, bindingOnLoadMoreCommand);
            DataBindingHelper.addTouchListener(this.recyclerView, bindingOnTouchListener);
            ViewBindingAdapter.addRecycleViewAdapter(this.recyclerView, bindingAdapter, bindingLayoutManager, bindingDividerItemDecoration);
        }
    }
    @NonNull
    public static NducBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducBaseRecyclerViewBinding>inflate(inflater, R.layout.nduc_base_recycler_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.nduc_base_recycler_view, null, false), bindingComponent);
    }
    @NonNull
    public static NducBaseRecyclerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducBaseRecyclerViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag marks it as this layout's root; otherwise, or if the view
        // was already bound, a RuntimeException is thrown.
        if (!"layout/nduc_base_recycler_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducBaseRecyclerViewBinding(bindingComponent, view);
    }
}
