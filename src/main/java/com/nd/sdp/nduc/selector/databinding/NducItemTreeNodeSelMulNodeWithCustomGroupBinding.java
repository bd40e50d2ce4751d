/*
 * Binds one row of a multi-select tree list to an ItemTreeNodeSelMulNodeWithCustomGroup model,
 * filling an indent layout, a check icon, a fold icon and a name text from it. setBinding,
 * invalidateAll and onFieldChange record what changed as bits in mDirtyFlags. onFieldChange fires
 * when the model's folding, leaf-state or node-state observables change. The next executeBindings
 * copies and clears those bits and re-reads only the values their masks cover. Clicks on the two
 * icons return through _internalCallbackOnClick and go to the bound model. The static inflate and
 * bind methods build an instance from the row layout, and bind rejects a view whose tag does not
 * match it.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithCustomGroup;
import com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper;

/**
 * Implements the click callback interface so that both icon listeners call back into this one
 * object, told apart by the source id each was created with.
 */
public class NducItemTreeNodeSelMulNodeWithCustomGroupBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mIndentLayout;
    @NonNull
    private final ImageView mCheckIcon;
    /**
     * Created with source id 1, so a click on the check icon reaches case 1 of
     * _internalCallbackOnClick and calls the model's onChangeNodeState.
     */
    @Nullable
    private final android.view.View.OnClickListener mCheckClickListener;
    @NonNull
    private final ImageView mFoldIcon;

    /**
     * Created with source id 2, so a click on the fold icon reaches case 2 of
     * _internalCallbackOnClick and calls the model's onClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mFoldClickListener;

    @NonNull
    private final TextView mNameText;
    // variables

    @Nullable
    private ItemTreeNodeSelMulNodeWithCustomGroup mBinding;

    /**
     * Bit meanings: 0x1 folding changed, 0x2 leafState changed, 0x4 nodeStated changed, 0x8 model
     * object replaced, 0x10 full invalidation. It starts with every bit set until the
     * constructor's invalidateAll replaces it with 0x10. Bits above 0x10 are only ever set on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public NducItemTreeNodeSelMulNodeWithCustomGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots this binding listens to, matching localFieldId 0
        // to 2 in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 3);
        // Collects the four tagged views of the layout into an array whose indices 0 to 3 are then
        // cast to the indent layout, check icon, fold icon and name text in that order.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mIndentLayout = (LinearLayout) bindings[0];
        this.mIndentLayout.setTag(null);
        this.mCheckIcon = (ImageView) bindings[1];
        this.mCheckIcon.setTag(null);
        this.mFoldIcon = (ImageView) bindings[2];
        this.mFoldIcon.setTag(null);
        this.mNameText = (TextView) bindings[3];
        this.mNameText.setTag(null);
        this.setRootTag(root);
        // listeners
        mCheckClickListener = new OnClickListener(this, 1);
        mFoldClickListener = new OnClickListener(this, 2);
        // Schedules the first full bind, which is also the only pass that attaches the two click
        // listeners.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x10 alone is enough because every mask tested in executeBindings (0x1f,
                // 0x18, 0x19, 0x1a, 0x1c, 0x10) contains it, so a full invalidation recomputes
                // every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 9 is this layout's only variable. Any other id leaves the row untouched and
            // returns false so the caller knows the variable does not belong here.
            if (9 == variableId) {
                setBinding((ItemTreeNodeSelMulNodeWithCustomGroup) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setBinding(@Nullable ItemTreeNodeSelMulNodeWithCustomGroup Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x8 lies in every model-dependent mask, so a new model, or null, makes the next
            // pass re-read all its values and re-register all three observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemTreeNodeSelMulNodeWithCustomGroup getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is folding,
        // 1 is leafState, 2 is nodeStated. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFolding((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLeafState((ObservableInt) object, fieldId);
            case 2 :
                return onChangeNodeState((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFolding(ObservableBoolean Folding, int fieldId) {
        // Field id 0 means the observable's value as a whole changed. Returning true makes the
        // base class schedule a rebind with the new dirty bit set.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeafState(ObservableInt LeafState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNodeState(ObservableInt NodeStated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means any change that arrives while views are
            // being updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean javaLangBooleanFolding = false;
        int mBindingLeafState = 0;
        int mBindingLevelGapStart = 0;
        boolean mBindingLeafStateInt3ItemTreeNodeLeafStatusCanNotMulCheck = false;
        int mBindingNodeState = 0;
        ObservableInt MBindingLeafState = null;
        ObservableBoolean MBindingFolding = null;
        ItemTreeNodeSelMulNodeWithCustomGroup binding = mBinding;
        boolean mBindingLeafStateInt1ItemTreeNodeLeafStatusCanNotMulCheckMBindingLeafStateInt1 = false;
        ObservableInt MBindingNodeStated = null;
        java.lang.String mBindingName = null;
        android.graphics.drawable.Drawable mFoldIconAndroidDrawableJavaLangObjectNullMFoldIconAndroidDrawableJavaLangObjectMBindingBooleanTrueMBinding7 = null;
        int mNameTextAndroidColorMBindingIntLeafStateAndroidColor = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

                // levelGapStart and name are plain reads from the model, so they are only
                // refreshed when the model is replaced (0x8) or everything is invalidated (0x10).
                if ((dirtyFlags & 0x18L) != 0) {

                        if (binding != null) {
                            // read binding.levelGapStart
                            mBindingLevelGapStart = binding.getLevelGapStart();
                            // read binding.name
                            mBindingName = binding.getName();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        if (binding != null) {
                            // read binding.folding
                            MBindingFolding = binding.isFolding();
                        }
                        // Moves slot 0's listener onto the current model's folding observable, so
                        // its later changes come back as onFieldChange with localFieldId 0.
                        updateRegistration(0, MBindingFolding);

                        if (MBindingFolding != null) {
                            // read binding.folding.get()
                            javaLangBooleanFolding = MBindingFolding.get();
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(javaLangBooleanFolding) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
                        mFoldIconAndroidDrawableJavaLangObjectNullMFoldIconAndroidDrawableJavaLangObjectMBindingBooleanTrueMBinding7 = javaLangBooleanFolding ? getDrawableFromResource(mFoldIcon, R.drawable.nduc_selector_icon_fold) : getDrawableFromResource(mFoldIcon, R.drawable.nduc_selector_icon_unfold);
                }
                // With no model, leafState stays 0, which is neither 1 nor 3, so the name falls
                // back to black.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (binding != null) {
                            // read binding.leafState
                            MBindingLeafState = binding.getLeafState();
                        }
                        updateRegistration(1, MBindingLeafState);

                        if (MBindingLeafState != null) {
                            // read binding.leafState.get()
                            mBindingLeafState = MBindingLeafState.get();
                        }


                        // leaf state 1: checked
                        mBindingLeafStateInt1ItemTreeNodeLeafStatusCanNotMulCheckMBindingLeafStateInt1 = (mBindingLeafState) == (1);
                    // Bit 0x200 is set only when leafState is not 1, and it gates the test against
                    // 3 below, so that test runs only when the first one failed.
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(mBindingLeafStateInt1ItemTreeNodeLeafStatusCanNotMulCheckMBindingLeafStateInt1) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
                // nodeStated is passed as a raw int to SelectorDataBindingHelper.setCheckedState.
                // A missing model or observable yields 0.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (binding != null) {
                            // read binding.nodeStated
                            MBindingNodeStated = binding.getNodeStated();
                        }
                        updateRegistration(2, MBindingNodeStated);

                        if (MBindingNodeStated != null) {
                            // read binding.nodeStated.get()
                            mBindingNodeState = MBindingNodeStated.get();
                        }
                }
        }

        // Example: leafState 3 gives false for the test against 1, sets 0x200, then true here, so
        // the name turns blue. leafState 1 skips this test and is blue through the first test. 0
        // or 2 stays black.
        if ((dirtyFlags & 0x200L) != 0) {

                // leaf state 3: checked and not cancelable
                mBindingLeafStateInt3ItemTreeNodeLeafStatusCanNotMulCheck = (mBindingLeafState) == (3);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // Highlighted when leafState is 1 or 3. The second test is only consulted when the
                // first is false.
                boolean leafStateHighlighted = mBindingLeafStateInt1ItemTreeNodeLeafStatusCanNotMulCheckMBindingLeafStateInt1 ? true : mBindingLeafStateInt3ItemTreeNodeLeafStatusCanNotMulCheck;
            if((dirtyFlags & 0x1aL) != 0) {
                if(leafStateHighlighted) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // checked leaves are shown in blue, others in black
                mNameTextAndroidColorMBindingIntLeafStateAndroidColor = leafStateHighlighted ? getColorFromResource(mNameText, R.color.nduc_base_blue) : getColorFromResource(mNameText, R.color.nduc_base_text_black);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // Indents the row by levelGapStart, so deeper nodes start further in. A missing
                // model gives 0.
                ViewBindingAdapter.setPaddingStart(this.mIndentLayout, mBindingLevelGapStart);
                TextViewBindingAdapter.setText(this.mNameText, mBindingName);
        }
        // The listeners do not depend on model values because they read mBinding when clicked, so
        // they are attached only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mCheckIcon.setOnClickListener(mCheckClickListener);
            this.mFoldIcon.setOnClickListener(mFoldClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            SelectorDataBindingHelper.setCheckedState(this.mCheckIcon, mBindingNodeState);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The drawable was chosen in the 0x19 block: the fold icon when folding is true, the
            // unfold icon otherwise, including when no model is set.
            ImageViewBindingAdapter.setImageDrawable(this.mFoldIcon, mFoldIconAndroidDrawableJavaLangObjectNullMFoldIconAndroidDrawableJavaLangObjectMBindingBooleanTrueMBinding7);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mNameText.setTextColor(mNameTextAndroidColorMBindingIntLeafStateAndroidColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source id 1 is the check icon and 2 is the fold icon. mBinding is read at click time, so
        // a click with no model bound does nothing.
        switch(sourceId) {
            case 1: {
                ItemTreeNodeSelMulNodeWithCustomGroup binding = mBinding;
                // binding != null
                boolean mBindingJavaLangObjectNull = false;



                mBindingJavaLangObjectNull = (binding) != (null);
                if (mBindingJavaLangObjectNull) {


                    binding.onChangeNodeState();
                }
                break;
            }
            case 2: {
                ItemTreeNodeSelMulNodeWithCustomGroup binding = mBinding;
                // binding != null
                boolean mBindingJavaLangObjectNull = false;



                mBindingJavaLangObjectNull = (binding) != (null);
                if (mBindingJavaLangObjectNull) {


                    binding.onClick();
                }
                break;
            }
        }
    }
    @NonNull
    public static com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulNodeWithCustomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent for any custom adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulNodeWithCustomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulNodeWithCustomGroupBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_item_tree_node_sel_mul_node_with_custom_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulNodeWithCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulNodeWithCustomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the row with no parent and then goes through bind, so the same tag check
        // applies.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_item_tree_node_sel_mul_node_with_custom_group, null, false), bindingComponent);
    }
    @NonNull
    public static com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulNodeWithCustomGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulNodeWithCustomGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of the expected layout carries this tag. Any other view, or one with no tag,
        // throws a RuntimeException that shows the tag it actually found.
        if (!"layout/nduc_item_tree_node_sel_mul_node_with_custom_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulNodeWithCustomGroupBinding(bindingComponent, view);
    }
}
