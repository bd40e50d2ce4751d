/*
 * Binds a layout made of a FrameLayout and a single view stub to a ConditionSelectorViewModel. The
 * stub's layout resource, visibility and bound item all come from the model's observable
 * conditionModel. setBinding and the two observable callbacks set bits in mDirtyFlags: bit 0 for
 * visibility, bit 1 for the condition item, bit 2 for the model and bit 3 for a full invalidate.
 * executeBindings then applies them, setting layout and visibility on the stub before inflation
 * and passing the item to the inflated binding afterwards.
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
import com.nd.sdp.nduc.selector.viewmodel.ConditionSelectorViewModel;

public class NducSelectorFragmentSelectorConditionBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes; the only mapped id places the stub at slot 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.vs_condition_filter, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final ViewStubProxy vsConditionFilter;
    // variables
    @Nullable
    private ConditionSelectorViewModel mBinding;

    public NducSelectorFragmentSelectorConditionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two listener slots: slot 0 for the item's visibility and slot 1 for the conditionModel
        // field.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vsConditionFilter = new ViewStubProxy((ViewStub) bindings[1]);
        this.vsConditionFilter.setContainingBinding(this);
        setRootTag(root);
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
                // Replaces pending bits with flag 3 alone; both masks in executeBindings contain
                // 0x8, so the next pass applies everything.
                mDirtyFlags = 0x8L;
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
        switch (variableId) {
            case 9 :
                setBinding((ConditionSelectorViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBinding(@Nullable ConditionSelectorViewModel Binding) {
        // Sets flag 2 (0x4), which both masks include, so the full chain is reread and
        // re-registered.
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ConditionSelectorViewModel getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingConditionModelVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeBindingConditionModel((ObservableField<IViewStubDataBindingAdapterItem>) object, fieldId);
        }
        return false;
    }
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so an update arriving during the pass sets fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingConditionModelVisibilityGet = 0;
        android.databinding.ObservableInt bindingConditionModelVisibility = null;
        com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem bindingConditionModelGet = null;
        int bindingConditionModelItemLayoutId = 0;
        android.databinding.ObservableField<IViewStubDataBindingAdapterItem> bindingConditionModel = null;
        com.nd.sdp.nduc.selector.viewmodel.ConditionSelectorViewModel binding = mBinding;

        // Any dirty bit (0xf) rereads the whole chain, from conditionModel through its current
        // item to that item's visibility.
        if ((dirtyFlags & 0xfL) != 0) {


            if (binding != null) {
                // read binding.conditionModel
                bindingConditionModel = binding.getConditionModel();
            }
        // Points slot 1 at the current conditionModel field; when its value is swapped,
        // onFieldChange case 1 fires.
        updateRegistration(1, bindingConditionModel);

            if (bindingConditionModel != null) {
                // read binding.conditionModel.get()
                bindingConditionModelGet = bindingConditionModel.get();
            }
            if (bindingConditionModelGet != null) {
                // read binding.conditionModel.visibility
                bindingConditionModelVisibility = bindingConditionModelGet.getVisibility();
            }
        // Slot 0 follows the visibility of the current item, so swapping the item moves this
        // listener as well.
        updateRegistration(0, bindingConditionModelVisibility);


                if (bindingConditionModelVisibility != null) {
                    // read binding.conditionModel.visibility.get()
                    bindingConditionModelVisibilityGet = bindingConditionModelVisibility.get();
                }
            // 0xe leaves out flag 0. For example, a visibility-only change (dirty 0x1) does not
            // reread itemLayoutId, and the layout step below is skipped.
            if ((dirtyFlags & 0xeL) != 0) {
                if (bindingConditionModelGet != null) {
                    // read binding.conditionModel.itemLayoutId
                    bindingConditionModelItemLayoutId = bindingConditionModelGet.getItemLayoutId();
                }
            }
        }
        // The layout resource applies only to an uninflated stub; after inflation, the inflated
        // binding receives the item through variable 9.
        if ((dirtyFlags & 0xeL) != 0) {

            if (!vsConditionFilter.isInflated()) {
                this.vsConditionFilter.getViewStub().setLayoutResource(bindingConditionModelItemLayoutId);
            }
            if (vsConditionFilter.isInflated()) {
                this.vsConditionFilter.getBinding().setVariable(9, bindingConditionModelGet);
            }
        }
        // Visibility is pushed to the stub only while it is still uninflated.
        if ((dirtyFlags & 0xfL) != 0) {

            if (!vsConditionFilter.isInflated()) {
                this.vsConditionFilter.getViewStub().setVisibility(bindingConditionModelVisibilityGet);
            }
        }
        // Runs the inflated child's bindings after this binding's own; getBinding is null until
        // the stub inflates.
        if (this.vsConditionFilter.getBinding() != null) {
            executeBindingsOn(this.vsConditionFilter.getBinding());
        }
    }

    @NonNull
    public static NducSelectorFragmentSelectorConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducSelectorFragmentSelectorConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with an optional parent and component.
        return (NducSelectorFragmentSelectorConditionBinding) DataBindingUtil.inflate(inflater,
                R.layout.nduc_selector_fragment_selector_condition, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducSelectorFragmentSelectorConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducSelectorFragmentSelectorConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the view through bind.
        return bind(inflater.inflate(R.layout.nduc_selector_fragment_selector_condition, null, false), bindingComponent);
    }

    @NonNull
    public static NducSelectorFragmentSelectorConditionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducSelectorFragmentSelectorConditionBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries this layout's marker tag.
        if (!"layout/nduc_selector_fragment_selector_condition_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducSelectorFragmentSelectorConditionBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binding.conditionModel.visibility
        flag 1 (0x2L): binding.conditionModel
        flag 2 (0x4L): binding
        flag 3 (0x8L): null
    flag mapping end*/
}
