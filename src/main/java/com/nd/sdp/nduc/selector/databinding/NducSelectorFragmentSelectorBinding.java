/*
 * Binds the selector fragment layout to a SelectorViewModel. The constructor maps the layout's
 * views into fields: a guideline, a toolbar view, two included recycler-view bindings and three
 * view stubs. It then marks everything dirty. Changes arrive either through setBinding or through
 * observable callbacks routed by onFieldChange, and each one sets a single bit in mDirtyFlags.
 * executeBindings takes those bits under the lock, reads only the view-model paths they cover and
 * pushes the values into the views. A stub that is not yet inflated gets its layout and visibility
 * set on the ViewStub; once it is inflated, its own binding receives the model as variable 9.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding;
import com.nd.sdp.nduc.selector.viewmodel.SelectorViewModel;

public class NducSelectorFragmentSelectorBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all; slots 5 and 6 hold two includes of the same recycler layout,
        // both placed under the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"nduc_base_recycler_view", "nduc_base_recycler_view"},
            new int[] {5, 6},
            new int[] {com.nd.app.factory.goodquestion.R.layout.nduc_base_recycler_view,
                com.nd.app.factory.goodquestion.R.layout.nduc_base_recycler_view});
        // Maps view ids to their slots in the bindings array: the search, condition and selected
        // stubs take slots 1–3, the toolbar 4 and the guideline 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.include_toolbar, 4);
        sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.include_rv_search, 1);
        sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.vs_condition_filter, 2);
        sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.vs_selected_item, 3);
        sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.guideline, 7);
    }
    // views
    @NonNull
    public final android.support.constraint.Guideline guideline;
    /**
     * Included recycler binding at slot 6; it is registered as contained so that invalidating and
     * executing this binding also reaches it.
     */
    @Nullable
    public final NducBaseRecyclerViewBinding includeRvContent;
    @NonNull
    public final ViewStubProxy includeRvSearch;
    @Nullable
    public final NducBaseRecyclerViewBinding includeRvTab;
    @Nullable
    public final android.view.View includeToolbar;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final ViewStubProxy vsConditionFilter;
    @NonNull
    public final ViewStubProxy vsSelectedItem;
    // variables
    @Nullable
    private SelectorViewModel mBinding;

    public NducSelectorFragmentSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of observable listener slots, matching cases 0–5 in onFieldChange.
        super(bindingComponent, root, 6);
        // Walks the root view and returns an 8-element array indexed by the slots set up in the
        // static block.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.guideline = (android.support.constraint.Guideline) bindings[7];
        this.includeRvContent = (NducBaseRecyclerViewBinding) bindings[6];
        setContainedBinding(this.includeRvContent);
        // Wrapping each stub in a ViewStubProxy lets later passes ask whether it is inflated and
        // reach the binding of whatever layout it inflated into.
        this.includeRvSearch = new ViewStubProxy((ViewStub) bindings[1]);
        this.includeRvSearch.setContainingBinding(this);
        this.includeRvTab = (NducBaseRecyclerViewBinding) bindings[5];
        setContainedBinding(this.includeRvTab);
        this.includeToolbar = (android.view.View) bindings[4];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the layout marker tag that bind checked; setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.vsConditionFilter = new ViewStubProxy((ViewStub) bindings[2]);
        this.vsConditionFilter.setContainingBinding(this);
        this.vsSelectedItem = new ViewStubProxy((ViewStub) bindings[3]);
        this.vsSelectedItem.setContainingBinding(this);
        setRootTag(root);
        // Sets flag 7 so that the first executeBindings pass runs every branch.
        invalidateAll();
        dynamicFix();
    }

    private void dynamicFix() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with flag 7 alone, which every mask in executeBindings
                // contains, so the next pass recomputes everything. The two included bindings are
                // invalidated as well.
                mDirtyFlags = 0x80L;
        }
        includeRvTab.invalidateAll();
        includeRvContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeRvTab.hasPendingBindings()) {
            return true;
        }
        if (includeRvContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 9 :
                setBinding((SelectorViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBinding(@Nullable SelectorViewModel Binding) {
        // Sets flag 6 (0x40). Every mask in executeBindings includes it, so a new model rereads
        // all paths and re-registers every observer.
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public SelectorViewModel getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingConditionModelVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeBindingConditionModel((ObservableField<IViewStubDataBindingAdapterItem>) object, fieldId);
            case 2 :
                return onChangeBindingSearchRecycleViewViewUnitVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeIncludeRvContent((NducBaseRecyclerViewBinding) object, fieldId);
            case 4 :
                return onChangeIncludeRvTab((NducBaseRecyclerViewBinding) object, fieldId);
            case 5 :
                return onChangeBindingSelectedModelVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 sets flag 0. The five handlers below follow the same pattern, each with its own bit:
     * 0x2, 0x4, 0x8, 0x10 and 0x20.
     */
    private boolean onChangeBindingConditionModelVisibility(ObservableInt BindingConditionModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingConditionModel(ObservableField<IViewStubDataBindingAdapterItem> BindingConditionModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingSearchRecycleViewViewUnitVisibility(ObservableInt BindingSearchRecycleViewViewUnitVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeRvContent(NducBaseRecyclerViewBinding IncludeRvContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeRvTab(NducBaseRecyclerViewBinding IncludeRvTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingSelectedModelVisibility(ObservableInt BindingSelectedModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingConditionModelVisibilityGet = 0;
        com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem bindingConditionModelGet = null;
        android.databinding.ObservableInt bindingConditionModelVisibility = null;
        android.databinding.ObservableField<IViewStubDataBindingAdapterItem> bindingConditionModel = null;
        com.nd.sdp.nduc.base.frame.RecyclerViewModel bindingTabRecycleViewModel = null;
        int bindingSearchRecycleViewViewUnitVisibilityGet = 0;
        android.databinding.ObservableInt bindingSelectedModelVisibility = null;
        int bindingSelectedModelItemLayoutId = 0;
        com.nd.sdp.nduc.base.frame.RecyclerViewModel bindingSearchRecycleViewViewUnit = null;
        com.nd.sdp.nduc.base.frame.RecyclerViewModel bindingContentRecycleViewModel = null;
        int bindingSelectedModelVisibilityGet = 0;
        int bindingConditionModelItemLayoutId = 0;
        android.databinding.ObservableInt bindingSearchRecycleViewViewUnitVisibility = null;
        com.nd.sdp.nduc.selector.viewmodel.SelectorViewModel binding = mBinding;
        com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem bindingSelectedModel = null;

        // 0xe7 covers flags 0, 1, 2, 5, 6 and 7; if only flags 3 or 4 (0x18, the included
        // bindings) are dirty, nothing from the model is reread.
        if ((dirtyFlags & 0xe7L) != 0) {


            // Runs on flag 2, flag 6 or flag 7. For example, if only the search visibility
            // changed, the dirty value 0x4 enters here, rereads the chain and re-registers slot 2.
            if ((dirtyFlags & 0xc4L) != 0) {

                if (binding != null) {
                    // read binding.searchRecycleViewViewUnit
                    bindingSearchRecycleViewViewUnit = binding.getSearchRecycleViewViewUnit();
                }
                if (bindingSearchRecycleViewViewUnit != null) {
                    // read binding.searchRecycleViewViewUnit.visibility
                    bindingSearchRecycleViewViewUnitVisibility = bindingSearchRecycleViewViewUnit.getVisibility();
                }
            // Points listener slot 2 at the current visibility ObservableInt, so later changes to
            // it come back through onFieldChange case 2.
            updateRegistration(2, bindingSearchRecycleViewViewUnitVisibility);

                if (bindingSearchRecycleViewViewUnitVisibility != null) {
                    // read binding.searchRecycleViewViewUnit.visibility.get()
                    bindingSearchRecycleViewViewUnitVisibilityGet = bindingSearchRecycleViewViewUnitVisibility.get();
                }
            }
            // Runs on flag 0, flag 1, flag 6 or flag 7. The visibility lives inside the current
            // conditionModel item, so when the item changes, slot 0 is moved to the new item's
            // visibility.
            if ((dirtyFlags & 0xc3L) != 0) {

                if (binding != null) {
                    // read binding.conditionModel
                    bindingConditionModel = binding.getConditionModel();
                }
            updateRegistration(1, bindingConditionModel);

                if (bindingConditionModel != null) {
                    // read binding.conditionModel.get()
                    bindingConditionModelGet = bindingConditionModel.get();
                }
                if (bindingConditionModelGet != null) {
                    // read binding.conditionModel.visibility
                    bindingConditionModelVisibility = bindingConditionModelGet.getVisibility();
                }
            updateRegistration(0, bindingConditionModelVisibility);


                if (bindingConditionModelVisibility != null) {
                    // read binding.conditionModel.visibility.get()
                    bindingConditionModelVisibilityGet = bindingConditionModelVisibility.get();
                }
            }
            // The tab and content models are not observed; they are reread only on a new model or
            // a full invalidate (0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {

                if (binding != null) {
                    // read binding.tabRecycleViewModel
                    bindingTabRecycleViewModel = binding.getTabRecycleViewModel();
                    // read binding.contentRecycleViewModel
                    bindingContentRecycleViewModel = binding.getContentRecycleViewModel();
                }
            }
            // itemLayoutId is reread when the condition item changes (flag 1) but not on a
            // visibility-only change (flag 0). 0xc2 is a subset of 0xc3, so
            // bindingConditionModelGet was already filled above.
            if ((dirtyFlags & 0xc2L) != 0) {


                if (bindingConditionModelGet != null) {
                    // read binding.conditionModel.itemLayoutId
                    bindingConditionModelItemLayoutId = bindingConditionModelGet.getItemLayoutId();
                }
            }
            // Runs on flag 5, flag 6 or flag 7. selectedModel itself is not observable, so its
            // itemLayoutId is refreshed only on a new model or a full invalidate (the nested 0xc0
            // check).
            if ((dirtyFlags & 0xe0L) != 0) {

                if (binding != null) {
                    // read binding.selectedModel
                    bindingSelectedModel = binding.getSelectedModel();
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (bindingSelectedModel != null) {
                        // read binding.selectedModel.itemLayoutId
                        bindingSelectedModelItemLayoutId = bindingSelectedModel.getItemLayoutId();
                    }
                }
                if (bindingSelectedModel != null) {
                    // read binding.selectedModel.visibility
                    bindingSelectedModelVisibility = bindingSelectedModel.getVisibility();
                }
            updateRegistration(5, bindingSelectedModelVisibility);


                if (bindingSelectedModelVisibility != null) {
                    // read binding.selectedModel.visibility.get()
                    bindingSelectedModelVisibilityGet = bindingSelectedModelVisibility.get();
                }
            }
        }
        // A stub's layout resource can only be set before inflation; after inflation, the inflated
        // binding gets the item through variable 9 instead.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.includeRvContent.setBinding(bindingContentRecycleViewModel);
            if (includeRvSearch.isInflated()) {
                // bindingSearchRecycleViewViewUnit is filled here because 0xc0 implies the 0xc4
                // block ran.
                this.includeRvSearch.getBinding().setVariable(9, bindingSearchRecycleViewViewUnit);
            }
            this.includeRvTab.setBinding(bindingTabRecycleViewModel);
            if (!vsSelectedItem.isInflated()) {
                this.vsSelectedItem.getViewStub().setLayoutResource(bindingSelectedModelItemLayoutId);
            }
            if (vsSelectedItem.isInflated()) {
                this.vsSelectedItem.getBinding().setVariable(9, bindingSelectedModel);
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Visibility is applied to the stub only while it is uninflated; once it is inflated,
            // this pass no longer changes visibility.
            if (!includeRvSearch.isInflated()) {
                this.includeRvSearch.getViewStub().setVisibility(bindingSearchRecycleViewViewUnitVisibilityGet);
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Example: the condition item is swapped (dirty 0x2). Before inflation, the stub's
            // layout becomes the new item's itemLayoutId; after inflation, the existing inflated
            // binding receives the new item.
            if (!vsConditionFilter.isInflated()) {
                this.vsConditionFilter.getViewStub().setLayoutResource(bindingConditionModelItemLayoutId);
            }
            if (vsConditionFilter.isInflated()) {
                this.vsConditionFilter.getBinding().setVariable(9, bindingConditionModelGet);
            }
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            if (!vsConditionFilter.isInflated()) {
                this.vsConditionFilter.getViewStub().setVisibility(bindingConditionModelVisibilityGet);
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            if (!vsSelectedItem.isInflated()) {
                this.vsSelectedItem.getViewStub().setVisibility(bindingSelectedModelVisibilityGet);
            }
        }
        // Child bindings run after this binding's own views are updated; the stub bindings run
        // only once inflated, because getBinding is null before that.
        executeBindingsOn(includeRvTab);
        executeBindingsOn(includeRvContent);
        if (this.includeRvSearch.getBinding() != null) {
            executeBindingsOn(this.includeRvSearch.getBinding());
        }
        if (this.vsConditionFilter.getBinding() != null) {
            executeBindingsOn(this.vsConditionFilter.getBinding());
        }
        if (this.vsSelectedItem.getBinding() != null) {
            executeBindingsOn(this.vsSelectedItem.getBinding());
        }
    }

    @NonNull
    public static NducSelectorFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the next overload inflates through
        // DataBindingUtil with an optional parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducSelectorFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducSelectorFragmentSelectorBinding) DataBindingUtil.inflate(inflater,
                R.layout.nduc_selector_fragment_selector, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducSelectorFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducSelectorFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the view through bind.
        return bind(inflater.inflate(R.layout.nduc_selector_fragment_selector, null, false), bindingComponent);
    }

    @NonNull
    public static NducSelectorFragmentSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducSelectorFragmentSelectorBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including untagged views, by
        // throwing RuntimeException.
        if (!"layout/nduc_selector_fragment_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducSelectorFragmentSelectorBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binding.conditionModel.visibility
        flag 1 (0x2L): binding.conditionModel
        flag 2 (0x4L): binding.searchRecycleViewViewUnit.visibility
        flag 3 (0x8L): includeRvContent
        flag 4 (0x10L): includeRvTab
        flag 5 (0x20L): binding.selectedModel.visibility
        flag 6 (0x40L): binding
        flag 7 (0x80L): null
    flag mapping end*/
}
