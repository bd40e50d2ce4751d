/*
 * Keeps a tree row, whose root is a single TextView, in step with an
 * ItemTreeNodeSelSingleLeafWith_Org_Node model. The text shows the model's name, and its start
 * padding comes from getLevelGapStart. Its start drawable switches between the fold and unfold
 * icons as the model's folding ObservableBoolean changes. setBinding, invalidateAll and
 * onFieldChange record changes as bits in mDirtyFlags and ask for a rebind; executeBindings then
 * takes and clears those bits and rewrites only the view properties whose inputs changed. A tap on
 * the TextView goes through mCallback117 to _internalCallbackOnClick, which forwards it to the
 * model's onClick.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWith_Org_Node;

public class NducItemTreeNodeSelSingleLeafWithOrgNodeBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView0;
    // variables
    @Nullable
    private ItemTreeNodeSelSingleLeafWith_Org_Node mBinding;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback117;

    public NducItemTreeNodeSelSingleLeafWithOrgNodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots this binding can register; only slot 0 is used,
        // for the folding ObservableBoolean in updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings returns a one-element array here, and index 0 is the root TextView, since no
        // includes or extra view ids are declared.
        this.mboundView0 = (TextView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback117 = new OnClickListener(this, 1);
        // Replaces the all-ones initial mDirtyFlags with just 0x4 and schedules the first
        // executeBindings pass.
        invalidateAll();
        // never runs; only keeps ImAppFix referenced
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // runtime
    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps any bit set during this pass for the next pass
        // instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        int levelGapStart = 0;
        boolean bindingFoldingGet = false;
        android.databinding.ObservableBoolean bindingFolding = null;
        android.graphics.drawable.Drawable bindingFoldingMboundView0AndroidDrawableNducSelectorIconFoldMboundView0AndroidDrawableNducSelectorIconUnfold = null;
        java.lang.String name = null;
        com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWith_Org_Node binding = mBinding;

        // 0x7 covers a folding change (0x1), a new model (0x2) and full invalidation (0x4), so any
        // of them recomputes the icon.
        if ((dirtyFlags & 0x7L) != 0) {


            // Name and padding depend only on the model reference, so a folding-only change skips
            // them; for example dirtyFlags 0x1 gives 0x1 & 0x6 = 0, and only the drawable is
            // rewritten.
            if ((dirtyFlags & 0x6L) != 0) {

                if (binding != null) {
                    // read levelGapStart
                    levelGapStart = binding.getLevelGapStart();
                    // read name
                    name = binding.getName();
                }
            }

            if (binding != null) {
                // read bindingFolding
                bindingFolding = binding.isFolding();
            }

            // Re-registering slot 0 on every pass moves the listener to the current model's
            // folding observable, or drops it when there is none, so its later changes reach
            // onChangeBindingFolding.
            updateRegistration(0, bindingFolding);


            if (bindingFolding != null) {
                // read bindingFolding.get()
                bindingFoldingGet = bindingFolding.get();
            }
            // These bits only record in the local copy which icon branch is taken; the icon itself
            // is chosen from bindingFoldingGet below.
            if ((dirtyFlags & 0x7L) != 0) {
                if (bindingFoldingGet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read bindingFolding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
            bindingFoldingMboundView0AndroidDrawableNducSelectorIconFoldMboundView0AndroidDrawableNducSelectorIconUnfold = bindingFoldingGet ? getDrawableFromResource(mboundView0, R.drawable.nduc_selector_icon_fold) : getDrawableFromResource(mboundView0, R.drawable.nduc_selector_icon_unfold);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Places the chosen icon on the start side of the TextView, next to the name.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView0, bindingFoldingMboundView0AndroidDrawableNducSelectorIconFoldMboundView0AndroidDrawableNducSelectorIconUnfold);
        }
        // The listener is attached only on full invalidation because mCallback117 never changes
        // and doesn't depend on the model.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback117);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Padding and text are set together because both come from the same model read under
            // mask 0x6.
            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, levelGapStart);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, name);
        }
    }
    /**
     * Setting only 0x4 is enough for a full rebind, because 0x4 falls inside every mask
     * executeBindings tests (0x7, 0x4, 0x6).
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means a rebind was requested that executeBindings hasn't yet taken.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 9 is accepted; any other id returns false so the caller knows this layout
     * has no such variable, and an object of the wrong type for id 9 fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWith_Org_Node) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Flag 0x2 makes the next pass reread name, padding and folding from the new model, and
     * notifyPropertyChanged(9) tells property listeners before the rebind is requested.
     */
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWith_Org_Node Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWith_Org_Node getBinding() {
        return mBinding;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingFolding((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingFolding(android.databinding.ObservableBoolean BindingFolding, int fieldId) {
        // Only fieldId 0 marks the icon dirty (0x1); returning true asks the base class to rebind,
        // and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The model is read once into a local before the null check; with no model set the tap does
     * nothing, and sourceId isn't needed because only one callback exists.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Binding
        com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWith_Org_Node Binding = mBinding;
        // Binding != null
        boolean BindingJavaLangObjectNull = false;



        BindingJavaLangObjectNull = (Binding) != (null);
        if (BindingJavaLangObjectNull) {


            Binding.onClick();
        }
    }

    @NonNull
    public static NducItemTreeNodeSelSingleLeafWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemTreeNodeSelSingleLeafWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemTreeNodeSelSingleLeafWithOrgNodeBinding>inflate(inflater, R.layout.nduc_item_tree_node_sel_single_leaf_with_org_node, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducItemTreeNodeSelSingleLeafWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemTreeNodeSelSingleLeafWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the layout tag is checked here as
        // well.
        return bind(inflater.inflate(R.layout.nduc_item_tree_node_sel_single_leaf_with_org_node, null, false), bindingComponent);
    }

    @NonNull
    public static NducItemTreeNodeSelSingleLeafWithOrgNodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemTreeNodeSelSingleLeafWithOrgNodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout fails here, with its tag in the message, before any
        // view is cast.
        if (!"layout/nduc_item_tree_node_sel_single_leaf_with_org_node_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTreeNodeSelSingleLeafWithOrgNodeBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Binding.folding
        flag 1 (0x2L): Binding
        flag 2 (0x4L): null
        flag 3 (0x8L): Binding.folding.get() ? fold : unfold (false)
        flag 4 (0x10L): Binding.folding.get() ? fold : unfold (true)
    flag mapping end*/
}
