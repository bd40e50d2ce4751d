/*
 * Binds one row of a multi-select tree to an ItemTreeLeafSelMulNodeWith_Org_Node: the root
 * LinearLayout takes the item's level gap as start padding, a TextView shows the name in blue or
 * black by checked state, and an ImageView is driven by the same state. setBinding, invalidateAll
 * and a change of the observed checked-state value each OR a bit into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and rewrites only the views they
 * cover. Clicks on the TextView go back to the item's onSelectNode.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWith_Org_Node;

/**
 * Implements the click listener interface so that the one OnClickListener it creates can route
 * clicks back to _internalCallbackOnClick with source id 1.
 */
public class NducItemTreeLeafSelMulNodeWithOrgNodeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The three views are taken from the layout by index in the constructor: 0 is the row root, 1
     * the name text, 2 the image handed to setNodeCheckedState.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // variables
    @Nullable
    private ItemTreeLeafSelMulNodeWith_Org_Node mBinding;

    // StateFields
    private long mDirtyFlags = -1L;
    /**
     * Created once in the constructor and attached to the TextView only on a full rebind; it reads
     * mBinding at click time, so swapping the item later needs no new listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public NducItemTreeLeafSelMulNodeWithOrgNodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed up reserves one observable slot, local field id 0, which holds the item's
        // checked-state ObservableInt.
        super(bindingComponent, root, 1);
        // Collects the three views from the inflated layout; each view's tag is cleared right
        // after it is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings also attaches the click
        // listener, not just the data views.
        invalidateAll();
        if(false){
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 is a full rebind, and both masks used in
                // executeBindings (0x7 and 0x6) include it, so any earlier bits are covered
                // anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left from a set item, a state change or invalidateAll means executeBindings
            // has not yet run for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is handled; any other id returns false and leaves the binding
        // untouched.
        if (9 == variableId) {
            setBinding((ItemTreeLeafSelMulNodeWith_Org_Node) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null item is allowed: the next pass writes padding 0, null text, black color and state 0
     * to the image.
     */
    public void setBinding(@Nullable ItemTreeLeafSelMulNodeWith_Org_Node Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding that variable 9 changed, then schedules the rebind
        // instead of running it now.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemTreeLeafSelMulNodeWith_Org_Node getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only registration this binding makes, the checked-state
        // ObservableInt.
        switch (localFieldId) {
            case 0 :
                return onChangeNodeCheckedState((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNodeCheckedState(android.databinding.ObservableInt nodeCheckedState, int fieldId) {
        // ObservableInt reports a new value with field id 0; only then is bit 0x1 set, which
        // redoes the color and image but not the padding or name.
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
        // Copies and clears the pending bits in one locked step, so a change arriving while views
        // are written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int levelGapStart = 0;
        android.databinding.ObservableInt nodeCheckedState = null;
        int nodeCheckedStateGet = 0;
        boolean nodeCheckedStateChecked = false;
        boolean nodeCheckedStateCheckedNonCancelable = false;
        boolean nodeCheckedStateCheckedOrNonCancelable = false;
        int nodeCheckedStateTextColor = 0;
        // Reads mBinding once so the whole pass works on one item even if setBinding runs
        // meanwhile.
        com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWith_Org_Node binding = mBinding;
        java.lang.String name = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (binding != null) {
                    // read binding.nodeCheckedState
                    nodeCheckedState = binding.getNodeCheckedState();
                }
                // Moves the slot-0 listener to the current item's ObservableInt; with a null item
                // or null state the registration is dropped and the state counts as 0.
                updateRegistration(0, nodeCheckedState);


                if (nodeCheckedState != null) {
                    // read binding.nodeCheckedState.get()
                    nodeCheckedStateGet = nodeCheckedState.get();
                }

                // read binding.nodeCheckedState.get() == CHECKED
                nodeCheckedStateChecked = (nodeCheckedStateGet) == (1);
                // Bits 0x40 and 0x20 live only in the local copy; 0x20, meaning not checked, gates
                // the CHECKED_NON_CANCELABLE test below, so that test is skipped when the state is
                // already 1.
                if((dirtyFlags & 0x7L) != 0) {
                    if(nodeCheckedStateChecked) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            // Level gap and name are read only when the item was set or everything is invalid; a
            // state-only change (0x1) keeps what the views already show.
            if((dirtyFlags & 0x6L) != 0) {

                if (binding != null) {
                    // read binding.levelGapStart
                    levelGapStart = binding.getLevelGapStart();
                    // read binding.name
                    name = binding.getName();
                }
            }
        }

        if ((dirtyFlags & 0x20L) != 0) {

                // read binding.nodeCheckedState.get() == CHECKED_NON_CANCELABLE
                nodeCheckedStateCheckedNonCancelable = (nodeCheckedStateGet) == (3);
        }

        // Example: state 3 is not 1, so 0x20 is set, the non-cancelable test gives true and the
        // text turns blue; state 1 is blue directly; state 0 or 2 gives black.
        if ((dirtyFlags & 0x7L) != 0) {

                // checked ? true : checked non-cancelable
                nodeCheckedStateCheckedOrNonCancelable = ((nodeCheckedStateChecked) ? (true) : (nodeCheckedStateCheckedNonCancelable));
                if((dirtyFlags & 0x7L) != 0) {
                    if(nodeCheckedStateCheckedOrNonCancelable) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // checked or checked non-cancelable ? @color/nduc_base_blue : @color/nduc_base_text_black
                nodeCheckedStateTextColor = ((nodeCheckedStateCheckedOrNonCancelable) ? (getColorFromResource(mboundView1, R.color.nduc_base_blue)) : (getColorFromResource(mboundView1, R.color.nduc_base_text_black)));
        }
        // Gated like the reads above, so the default 0 and null are never written on a state-only
        // pass.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, levelGapStart);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        // The listener is attached only on a full rebind; an item set later is still reached
        // because the callback reads mBinding itself.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setTextColor(nodeCheckedStateTextColor);
            // The helper receives the raw state value, not the boolean that picked the text color.
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setNodeCheckedState(this.mboundView2, nodeCheckedStateGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding
        com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWith_Org_Node binding = mBinding;
        // binding != null
        boolean bindingJavaLangObjectNull = false;



        // A click with no item bound does nothing; sourceId is not checked because this binding
        // creates only one callback.
        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {


            binding.onSelectNode();
        }
    }

    @NonNull
    public static NducItemTreeLeafSelMulNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument form lets DataBindingUtil inflate
        // the layout into root and return its binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelMulNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemTreeLeafSelMulNodeWithOrgNodeBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_item_tree_leaf_sel_mul_node_with_org_node, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelMulNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelMulNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_item_tree_leaf_sel_mul_node_with_org_node, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelMulNodeWithOrgNodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelMulNodeWithOrgNodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; a view from any other layout fails here
        // with a RuntimeException.
        if (!"layout/nduc_item_tree_leaf_sel_mul_node_with_org_node_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTreeLeafSelMulNodeWithOrgNodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): binding.nodeCheckedState
    flag mapping end*/
}
