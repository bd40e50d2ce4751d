/*
 * Shows the name of one ItemVsSingleDataWith_Org_Node object in a single TextView, which is also
 * the layout root. setBinding and changes to the observable name only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes those bits, re-reads the name and sets the text.
 * Every dirty bit leads to the same re-read, so the bits only record that some work is pending.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWith_Org_Node;

public class NducItemVsSingleDataWithOrgNodeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    // variables
    @Nullable
    private ItemVsSingleDataWith_Org_Node mBinding;

    public NducItemVsSingleDataWithOrgNodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, 0, for the name; the mapped array has one entry, the root TextView,
        // whose tag is then cleared.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Narrows the -1 from the field initializer to 0x4, the full-refresh bit, and schedules
        // the first bind.
        invalidateAll();
        if (false) {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }
    /**
     * Bits: 0x1 name changed, 0x2 new bound object, 0x4 full refresh; read and written under this
     * object's lock.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the only accepted variable id; any other id returns false.
        if (9 == variableId) {
            setBinding((ItemVsSingleDataWith_Org_Node) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marking 0x2 makes the next pass re-read the name from the new object and register on its
     * name observable.
     */
    public void setBinding(@Nullable ItemVsSingleDataWith_Org_Node Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemVsSingleDataWith_Org_Node getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingName(ObservableField<String> BindingName, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the name dirty; other ids request nothing.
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
            // Taking and clearing the bits together lets changes made during the pass set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> bindingName = null;
        com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWith_Org_Node binding = mBinding;
        java.lang.String bindingNameGet = null;

        // 0x7 covers all three bits, so even a name-only change (0x1) re-reads through
        // binding.getName(); a null object or null name leaves the text null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (binding != null) {
                    // read binding.name
                    bindingName = binding.getName();
                }
                // Moves the slot-0 listener to the current name observable, or drops it when that
                // is null, so the old object's changes stop arriving.
                updateRegistration(0, bindingName);


                if (bindingName != null) {
                    // read binding.name.get()
                    bindingNameGet = bindingName.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The possibly null name is applied through TextViewBindingAdapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, bindingNameGet);
        }
    }
    @NonNull
    public static NducItemVsSingleDataWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsSingleDataWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemVsSingleDataWithOrgNodeBinding>inflate(inflater, R.layout.nduc_item_vs_single_data_with_org_node, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemVsSingleDataWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsSingleDataWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.nduc_item_vs_single_data_with_org_node, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemVsSingleDataWithOrgNodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsSingleDataWithOrgNodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null root tag raises a RuntimeException that names the tag.
        if (!"layout/nduc_item_vs_single_data_with_org_node_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemVsSingleDataWithOrgNodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): binding.name
        flag 1 (0x2L): binding
        flag 2 (0x4L): null
    flag mapping end*/
}
