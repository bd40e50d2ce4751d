/*
 * Binds a multi-select tree row (a LinearLayout with an ImageView check mark and a TextView label)
 * to an ItemTreeNodeSelMulLeafWith_Org_Node item. Changes only set bits in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits, reads just the values the set bits
 * call for, and updates the matching views. The folding flag and check-box state are observed in
 * two slots so the row follows them live, and clicks on either view are forwarded to the item
 * through numbered callbacks.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWith_Org_Node;
import com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper;

/**
 * Receives clicks from both OnClickListener instances and tells them apart by callback id.
 */
public class NducItemTreeNodeSelMulLeafWithOrgNodeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
 
    /**
     * Both are null because the row has no includes and no id-bearing views; views are found by
     * binding tag.
     */
    @Nullable
    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final  SparseIntArray sViewsWithIds = null;
    /**
     * Filled from mapBindings entries 0 to 2: container, check image, label.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Holds the bound item. A null item gives padding 0, a null name, check state 0 and the unfold
     * icon, and clicks are ignored.
     */
    @Nullable
    private  ItemTreeNodeSelMulLeafWith_Org_Node mBinding;

    public NducItemTreeNodeSelMulLeafWithOrgNodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 is the folding flag, 1 is the check-box state.
        super(bindingComponent, root, 2);
        // Three bound views are expected; changing the layout's tagged views breaks the casts
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback110 = new OnClickListener(this, 1);
        // The image gets mCallback110 with id 1 and the label gets this one with id 2; the ids
        // select the branch in _internalCallbackOnClick.
        mCallback111 = new OnClickListener(this, 2);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Sets the flags to exactly 0x8, which passes masks 0xc, 0xd and 0xe and also reattaches
     * listeners, so earlier pending bits are covered.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; executeBindings clears them to 0.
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
     * Only id 9 is handled; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setBinding((ItemTreeNodeSelMulLeafWith_Org_Node) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 passes masks 0xc, 0xd and 0xe but not 0x8, so all values are reread while the
     * listeners stay as they are.
     */
    public void setBinding(@Nullable ItemTreeNodeSelMulLeafWith_Org_Node Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemTreeNodeSelMulLeafWith_Org_Node getBinding() {
        return mBinding;
    }

    /**
     * localFieldId matches the slot used in updateRegistration; true means a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingFolding((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBindingCheckBoxState((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 (the value itself) counts; bit 0x1 then redraws only the fold icon under
     * mask 0xd.
     */
    private boolean onChangeBindingFolding(ObservableBoolean BindingFolding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches only mask 0xe, the check image update.
     */
    private boolean onChangeBindingCheckBoxState(ObservableInt BindingCheckBoxState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * For example, if setBinding and a check-box change both happen before a pass, dirtyFlags is
     * 0x6, and 0x6 is nonzero against 0xc, 0xd and 0xe but zero against 0x8.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means any change during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int BindingLevelGapStart = 0;
        android.graphics.drawable.Drawable invalAndroidDrawableDrawableFromTextviewAndroidDrawableNdDrawableNducSelectorIconFoldInvalAndroidDrawableDrawableFromTextviewAndroidDrawableNdDrawableNducSelectorIconUnfoldAndroidDrawableNdDrawableNducSelectorIconFold = null;
        boolean BindingFoldingGet = false;
        int BindingCheckBoxStateGet = 0;
        ItemTreeNodeSelMulLeafWith_Org_Node binding = mBinding;
        java.lang.String BindingName = null;
        android.databinding.ObservableBoolean BindingFolding = null;
        android.databinding.ObservableInt BindingCheckBoxState = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xcL) != 0)) {

                    if (binding != null) {
                        // read binding.levelGapStart
                        BindingLevelGapStart = binding.getLevelGapStart();
                        // read binding.name
                        BindingName = binding.getName();
                    }
            }
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (binding != null) {
                        // read binding.isFolding
                        BindingFolding = binding.isFolding();
                    }
                    // Also called with null, which drops the registration left from an earlier
                    // item.
                    updateRegistration(0, BindingFolding);


                    // If there is no observable, the fold value stays false.
                    if (BindingFolding != null) {
                        // read binding.isFolding.get()
                        BindingFoldingGet = BindingFolding.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(BindingFoldingGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // A true fold value selects nduc_selector_icon_fold and false selects
                // nduc_selector_icon_unfold, loaded through the label's resources.
                if(BindingFoldingGet) {
                        invalAndroidDrawableDrawableFromTextviewAndroidDrawableNdDrawableNducSelectorIconFoldInvalAndroidDrawableDrawableFromTextviewAndroidDrawableNdDrawableNducSelectorIconUnfoldAndroidDrawableNdDrawableNducSelectorIconFold = getDrawableFromResource(mboundView2, R.drawable.nduc_selector_icon_fold);
                }
                else {
                        invalAndroidDrawableDrawableFromTextviewAndroidDrawableNdDrawableNducSelectorIconFoldInvalAndroidDrawableDrawableFromTextviewAndroidDrawableNdDrawableNducSelectorIconUnfoldAndroidDrawableNdDrawableNducSelectorIconFold = getDrawableFromResource(mboundView2, R.drawable.nduc_selector_icon_unfold);
                }
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                    if (binding != null) {
                        // read binding.checkBoxState
                        BindingCheckBoxState = binding.getCheckBoxState();
                    }
                    // Slot 1 tracks the state observable; when it is missing, the value sent to
                    // the image is 0.
                    updateRegistration(1, BindingCheckBoxState);


                    if (BindingCheckBoxState != null) {
                        // read binding.checkBoxState.get()
                        BindingCheckBoxStateGet = BindingCheckBoxState.get();
                    }
            }
        }
        // Skipped when only 0x1 or 0x2 is set, since neither padding nor name depends on the
        // observables.
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingAdapter.setPaddingStart(this.mboundView0, BindingLevelGapStart);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, BindingName);
        }
        // Runs only on a full refresh; the callbacks look up mBinding when clicked, so swapping
        // items needs no new listeners.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback110);
            this.mboundView2.setOnClickListener(mCallback111);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // How the int becomes an image state is up to SelectorDataBindingHelper.
            SelectorDataBindingHelper.setCheckedState(this.mboundView1, BindingCheckBoxStateGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView2, invalAndroidDrawableDrawableFromTextviewAndroidDrawableNdDrawableNducSelectorIconFoldInvalAndroidDrawableDrawableFromTextviewAndroidDrawableNdDrawableNducSelectorIconUnfoldAndroidDrawableNdDrawableNducSelectorIconFold);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Uses mBinding as it is at click time; with no item bound, the click is ignored.
        switch(sourceId) {
            // Callback id 2, from the label, goes to onClick.
            case 2: {
                // binding != null
                boolean bindingJavaLangObjectNull = false;
                ItemTreeNodeSelMulLeafWith_Org_Node binding = mBinding;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {



                    binding.onClick();
                }
                break;
            }
            // Callback id 1, from the check image, goes to onClickChildrenChecked.
            case 1: {
                // binding != null
                boolean bindingJavaLangObjectNull = false;
                ItemTreeNodeSelMulLeafWith_Org_Node binding = mBinding;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {



                    binding.onClickChildrenChecked();
                }
                break;
            }
        }
    }
    // Listeners
    @Nullable
    private final View.OnClickListener mCallback110;
    /**
     * Created once in the constructor and kept for the binding's lifetime.
     */
    @Nullable
    private final View.OnClickListener mCallback111;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static NducItemTreeNodeSelMulLeafWithOrgNodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates and binds in one step; attachToRoot decides whether the row joins
     * root.
     */
    @NonNull
    public static NducItemTreeNodeSelMulLeafWithOrgNodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemTreeNodeSelMulLeafWithOrgNodeBinding>inflate(inflater, R.layout.nduc_item_tree_node_sel_mul_leaf_with_org_node, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTreeNodeSelMulLeafWithOrgNodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so no parent layout params are applied, and then validates the
     * tag through bind.
     */
    @NonNull
    public static NducItemTreeNodeSelMulLeafWithOrgNodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.nduc_item_tree_node_sel_mul_leaf_with_org_node, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTreeNodeSelMulLeafWithOrgNodeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the root's tag equals this layout's tag string, so only a
     * view inflated from this layout can be bound.
     */
    @NonNull
    public static NducItemTreeNodeSelMulLeafWithOrgNodeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/nduc_item_tree_node_sel_mul_leaf_with_org_node_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTreeNodeSelMulLeafWithOrgNodeBinding(bindingComponent, view);
    }
   
}
