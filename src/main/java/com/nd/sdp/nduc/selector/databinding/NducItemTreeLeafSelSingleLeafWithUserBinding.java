/*
 * Binds one row of a single-select tree to an ItemTreeLeafSelSingleLeafWithUser: the root
 * LinearLayout takes the level gap as start padding, an ImageView shows an avatar looked up by the
 * item's id, and two TextViews show the name and the org user code. The name is blue only while
 * the checked state equals 1. Setting the item, invalidateAll and a change of the observed
 * checked-state value each set a bit in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the bits and updates only the views those bits cover, and a click anywhere on
 * the row calls the item's onClick.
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
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleLeafWithUser;

/**
 * Implements the click listener interface so that its single OnClickListener, source id 1, comes
 * back to _internalCallbackOnClick.
 */
public class NducItemTreeLeafSelSingleLeafWithUserBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Four views are taken by index in the constructor: 0 the row root, 1 the avatar image, 2 the
     * name, 3 the org user code.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private ItemTreeLeafSelSingleLeafWithUser mBinding;

    // StateFields
    private long mDirtyFlags = -1L;
    /**
     * Attached to the row root rather than to a text view, so the whole row is clickable.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public NducItemTreeLeafSelSingleLeafWithUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local field id 0, for the item's checked-state
        // ObservableInt.
        super(bindingComponent, root, 1);
        // Collects the four views from the inflated layout and clears each one's tag after taking
        // it.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first pass attaches the click listener along with the
        // data.
        invalidateAll();
        if(false){
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 outright; both masks in executeBindings include it, so no earlier
                // bit needs keeping.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a set item, a state change or a full invalidation is still
            // waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; other ids return false and change nothing.
        if (9 == variableId) {
            setBinding((ItemTreeLeafSelSingleLeafWithUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null item is allowed: the next pass writes padding 0, id 0 to the avatar helper, null
     * texts, and black for the name.
     */
    public void setBinding(@Nullable ItemTreeLeafSelSingleLeafWithUser Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding of variable 9, then schedules the rebind rather than
        // binding now.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemTreeLeafSelSingleLeafWithUser getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the checked-state ObservableInt, is the only field this binding observes.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckedState((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckedState(android.databinding.ObservableInt checkedState, int fieldId) {
        // ObservableInt signals a new value with field id 0; bit 0x1 then recolors the name
        // without rereading padding, avatar or texts.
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
        // Copies and clears the pending bits in one locked step, so changes made during the pass
        // set fresh bits and lead to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checkedStateCheckStateChecked = false;
        int levelGapStart = 0;
        int checkedStateCheckState = 0;
        android.databinding.ObservableInt checkedState = null;
        java.lang.String name = null;
        int checkedStateTextColor = 0;
        long id = 0;
        java.lang.String orgUserCode = null;
        // Reads mBinding once so that every value in this pass comes from one item.
        com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleLeafWithUser binding = mBinding;

        if ((dirtyFlags & 0x7L) != 0) {

            // Padding, name, org user code and id are read only when the item was set or
            // everything is invalid; a state-only change keeps them.
            if ((dirtyFlags & 0x6L) != 0) {

                if (binding != null) {
                    // read binding.levelGapStart
                    levelGapStart = binding.getLevelGapStart();
                    // read binding.name
                    name = binding.getName();
                    // read binding.orgUserCode
                    orgUserCode = binding.getOrgUserCode();
                    // read binding.id
                    id = binding.getId();
                }
            }

                if (binding != null) {
                    // read binding.checkedState
                    checkedState = binding.getCheckedState();
                }
                // Moves the slot-0 listener to this item's ObservableInt, or drops it when the
                // item or its state is null, in which case the state counts as 0.
                updateRegistration(0, checkedState);


                if (checkedState != null) {
                    // read binding.checkedState.get()
                    checkedStateCheckState = checkedState.get();
                }


                // read binding.checkedState.get() == CHECKED
                checkedStateCheckStateChecked = (checkedStateCheckState) == (1);
                // Bits 0x10 and 0x8 are set only in the local copy and are not read afterwards.
                // Example: state 1 gives blue; 0, 2, 3 or any other value gives black.
                if((dirtyFlags & 0x7L) != 0) {
                    if(checkedStateCheckStateChecked) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // checked ? @color/nduc_base_blue : @color/nduc_base_text_black
                checkedStateTextColor = ((checkedStateCheckStateChecked) ? (getColorFromResource(mboundView2, R.color.nduc_base_blue)) : (getColorFromResource(mboundView2, R.color.nduc_base_text_black)));
        }
        // The row's click listener is attached only on a full rebind; the callback reads mBinding
        // when clicked, so a later item still gets the click.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback21);
        }
        // Gated like the reads, so the defaults 0 and null never overwrite shown values on a
        // state-only pass.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, levelGapStart);
            // The avatar is chosen from the item's numeric id, not from its name or org user code.
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setAvatar(this.mboundView1, id);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, orgUserCode);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every pass that has any bit set, since the color depends only on the checked
            // state.
            this.mboundView2.setTextColor(checkedStateTextColor);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding
        com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleLeafWithUser binding = mBinding;
        // binding != null
        boolean bindingJavaLangObjectNull = false;



        // With no item bound a click does nothing; sourceId is ignored because only one callback
        // exists.
        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {


            binding.onClick();
        }
    }

    @NonNull
    public static NducItemTreeLeafSelSingleLeafWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; DataBindingUtil inflates the layout into root and
        // returns its binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelSingleLeafWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemTreeLeafSelSingleLeafWithUserBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_item_tree_leaf_sel_single_leaf_with_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelSingleLeafWithUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelSingleLeafWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then runs bind so the tag check still applies.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_item_tree_leaf_sel_single_leaf_with_user, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelSingleLeafWithUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelSingleLeafWithUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; a view inflated from any other layout is
        // rejected with a RuntimeException.
        if (!"layout/nduc_item_tree_leaf_sel_single_leaf_with_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTreeLeafSelSingleLeafWithUserBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): binding.checkedState
    flag mapping end*/
}
