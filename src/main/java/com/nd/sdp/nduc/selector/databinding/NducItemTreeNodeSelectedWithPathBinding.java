/*
 * Binds one row of a tree-node selection list to an ItemTreeNodeSelectedWithPath model: the name
 * in a TextView, a start padding on the root LinearLayout, a fold or unfold icon beside the text,
 * and a delete icon that is shown or hidden. Setting the model, or a change in either of the
 * model's two observed booleans, ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes those bits and refreshes only the views they touch. Clicks on the text and on the
 * delete icon come back through _internalCallbackOnClick, which forwards them to the model's
 * onClick or onDelete. The static inflate and bind methods build instances, and bind rejects any
 * view whose tag is not this layout's tag.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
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
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeNodeSelectedWithPath;

/**
 * Implements OnClickListener.Listener so the two click wrappers made in the constructor can call
 * back into _internalCallbackOnClick with their source id.
 */
public class NducItemTreeNodeSelectedWithPathBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final TextView tv;

    @Nullable
    private final View.OnClickListener mCallbackDelete;

    @Nullable
    private final View.OnClickListener mCallbackClick;
    @NonNull
    private final ImageView ivDelete;

    @Nullable
    private ItemTreeNodeSelectedWithPath mBinding;
    /**
     * Bits: 1 means folding changed, 2 means canDelete changed, 4 means the model was replaced and
     * 8 means a full refresh; any nonzero value means a rebind is pending. It starts at -1, but
     * the constructor's invalidateAll overwrites it with 8.
     */
    private long mDirtyFlags = -1L;

    public NducItemTreeNodeSelectedWithPathBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of locally watched observables: folding in slot 0 and canDelete in
        // slot 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the layout's three views by binding index: 0 is the root LinearLayout, 1 is the
        // TextView and 2 is the delete ImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ll = (LinearLayout) bindings[0];
        this.ll.setTag(null);
        this.ivDelete = (ImageView) bindings[2];
        this.ivDelete.setTag(null);
        this.tv = (TextView) bindings[1];
        this.tv.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackDelete = new OnClickListener(this, 2);
        mCallbackClick = new OnClickListener(this, 1);
        invalidateAll();
        if (false) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 8 falls inside every mask that executeBindings
                // tests, so every view is refreshed, including the click listeners.
                mDirtyFlags = 8L;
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
        // Only variable id 9, the same id setBinding notifies, is accepted. Any other id returns
        // false and changes nothing.
        boolean variableSet = true;
        switch (variableId) {
        case 9 :
            setBinding((ItemTreeNodeSelectedWithPath) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setBinding(@Nullable ItemTreeNodeSelectedWithPath Binding) {
        // Bit 4 makes executeBindings reread the name, gap, folding and canDelete. It does not
        // reattach the click listeners, which needs bit 8.
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemTreeNodeSelectedWithPath getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // localFieldId is the slot passed to updateRegistration in executeBindings, so 0 is
            // folding and 1 is canDelete; an unknown slot returns false.
            return onChangeBindingFolding((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeBindingCanDelete((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeBindingFolding(ObservableBoolean BindingFolding, int fieldId) {
        // Only fieldId 0 marks the row dirty and returns true; any other id returns false, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingCanDelete(ObservableBoolean BindingCanDelete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock. A change that arrives while the views are
            // updating therefore sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingLevelGapStart = 0;
        java.lang.String bindingName = null;
        int bindingCanDeleteVisibility = 0;
        boolean bindingCanDeleteGet = false;
        boolean bindingFoldingGet = false;
        ItemTreeNodeSelectedWithPath binding = mBinding;
        Drawable bindingFoldingTvAndroidDrawableBindingFoldingFoldingDrawableNducSelectorIconFoldTvAndroidDrawableBindingFoldingFoldingDrawableNducSelectorIconUnfold = null;
        ObservableBoolean bindingCanDelete = null;
        ObservableBoolean bindingFolding = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xc is bit 4 (model replaced) or bit 8 (full refresh). With a null model the
            // name stays null and the gap stays 0.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (binding != null) {
                        // read binding.levelGapStart
                        bindingLevelGapStart = binding.getLevelGapStart();
                        // read binding.name
                        bindingName = binding.getName();
                    }
            }
            // Mask 0xd also catches a folding change. Example: only folding flips, so mDirtyFlags
            // is 1; this block and the drawable update at the end run, while the name, padding and
            // delete-icon blocks are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (binding != null) {
                        // read binding.folding
                        bindingFolding = binding.isFolding();
                    }
                    // Watches the current folding observable in slot 0, so its later changes reach
                    // onChangeBindingFolding. When the model or its field is null, null is passed
                    // and nothing is watched in that slot.
                    updateRegistration(0, bindingFolding);


                    // A null observable counts as false, so the unfold icon is chosen.
                    if (bindingFolding != null) {
                        // read binding.folding.get()
                        bindingFoldingGet = bindingFolding.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(bindingFoldingGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
                    bindingFoldingTvAndroidDrawableBindingFoldingFoldingDrawableNducSelectorIconFoldTvAndroidDrawableBindingFoldingFoldingDrawableNducSelectorIconUnfold = bindingFoldingGet ? getDrawableFromResource(tv, R.drawable.nduc_selector_icon_fold) : getDrawableFromResource(tv, R.drawable.nduc_selector_icon_unfold);
            }
            // Mask 0xe covers a canDelete change, a model replacement or a full refresh. A missing
            // model or field gives false, which hides the delete icon with GONE rather than
            // INVISIBLE, so it takes no space.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (binding != null) {
                        // read binding.canDelete
                        bindingCanDelete = binding.getCanDelete();
                    }
                    // Watches canDelete in slot 1 so that a toggle reaches
                    // onChangeBindingCanDelete and updates only the delete icon's visibility.
                    updateRegistration(1, bindingCanDelete);


                    if (bindingCanDelete != null) {
                        // read binding.canDelete.get()
                        bindingCanDeleteGet = bindingCanDelete.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(bindingCanDeleteGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read binding.canDelete.get() ? View.VISIBLE : View.GONE
                    bindingCanDeleteVisibility = ((bindingCanDeleteGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // The start padding takes the level gap exactly as the model returns it; the name goes
            // through the text adapter and may be null.
            ViewBindingAdapter.setPaddingStart(this.ll, bindingLevelGapStart);
            TextViewBindingAdapter.setText(this.tv, bindingName);
        }
        // Listeners are set only on a full refresh. The two wrappers stay the same objects for the
        // life of the binding and read mBinding at click time, so replacing the model does not
        // require setting them again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivDelete.setOnClickListener(mCallbackDelete);
            this.tv.setOnClickListener(mCallbackClick);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.ivDelete.setVisibility(bindingCanDeleteVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The icon goes on the start side of the text, so it sits before the name.
            TextViewBindingAdapter.setDrawableStart(this.tv, bindingFoldingTvAndroidDrawableBindingFoldingFoldingDrawableNducSelectorIconFoldTvAndroidDrawableBindingFoldingFoldingDrawableNducSelectorIconUnfold);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId comes from the OnClickListener wrappers built in the constructor; any other id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ItemTreeNodeSelectedWithPath binding = mBinding;
                // binding != null
                boolean bindingJavaLangObjectNull = false;



                // The model is read once into a local variable, so a concurrent setBinding cannot
                // swap it between the null check and the call. A click while no model is set does
                // nothing.
                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {



                    binding.onClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ItemTreeNodeSelectedWithPath binding = mBinding;
                // binding != null
                boolean bindingJavaLangObjectNull = false;



                // Same pattern as the text click, but it calls onDelete.
                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {



                    binding.onDelete();
                }
                break;
            }
        }
    }
    @NonNull
    public static NducItemTreeNodeSelectedWithPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeNodeSelectedWithPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemTreeNodeSelectedWithPathBinding>inflate(inflater, R.layout.nduc_item_tree_node_selected_with_path, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTreeNodeSelectedWithPathBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeNodeSelectedWithPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.nduc_item_tree_node_selected_with_path, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTreeNodeSelectedWithPathBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeNodeSelectedWithPathBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the layout's root carries this tag. Any other view, including one with a null tag,
        // throws before a binding is built.
        if (!"layout/nduc_item_tree_node_selected_with_path_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTreeNodeSelectedWithPathBinding(bindingComponent, view);
    }
}
