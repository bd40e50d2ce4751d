/*
 * Binds one row of a single-select tree list to an ItemTreeNode, using one TextView for the node
 * name. The view is indented by levelGapStart and shows a fold or unfold drawable at its start
 * side, chosen from the node's folding observable. setBinding, invalidateAll and folding changes
 * set bits in mDirtyFlags, and executeBindings copies and clears them before updating the text
 * view. A click on the text is sent to the model's onClick. The static inflate and bind methods
 * create instances from the single-select row layout after checking the root view's tag.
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
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

public class NducItemTreeNodeSelSingleBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mNameText;
    @Nullable
    private final android.view.View.OnClickListener mClickListener;
    // variables

    @Nullable
    private ItemTreeNode mBinding;

    /**
     * Bit meanings: 0x1 folding changed, 0x2 model replaced, 0x4 full invalidation. It starts with
     * every bit set until invalidateAll in the constructor replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public NducItemTreeNodeSelSingleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one observable slot is needed, slot 0 for the model's folding flag.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mNameText = (TextView) bindings[0];
        this.mNameText.setTag(null);
        this.setRootTag(root);
        // listeners
        mClickListener = new OnClickListener(this, 1);
        // The first pass runs with bit 0x4, which is the only pass that attaches the click
        // listener.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in both the 0x7 and 0x6 masks, so a full invalidation refreshes
                // text, padding, drawable and listener.
                mDirtyFlags = 0x4L;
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
            // Id 9 is the only variable accepted. Other ids return false and change nothing.
            if (9 == variableId) {
                setBinding((ItemTreeNode) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setBinding(@Nullable ItemTreeNode Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read name, level gap and folding from the new model,
            // or reset them if it is null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemTreeNode getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the folding observable registered in executeBindings. Other slots
                // report no change.
                return onChangeFolding((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFolding(ObservableBoolean Folding, int fieldId) {
        // Returning true for field id 0 makes the base class schedule a rebind with bit 0x1 set.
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
            // The copy-and-clear under the lock keeps changes made during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mBindingLevelGapStart = 0;
        boolean javaLangBooleanFolding = false;
        ObservableBoolean MBindingFolding = null;
        ItemTreeNode binding = mBinding;
        android.graphics.drawable.Drawable mNameTextAndroidDrawableJavaLangObjectNullMNameTextAndroidDrawableJavaLangObjectMBindingBooleanTrueMBinding6 = null;
        java.lang.String mBindingName = null;


        if ((dirtyFlags & 0x7L) != 0) {


                // Name and level gap change only with a new model or full invalidation, so a
                // folding-only change (0x1) skips these reads.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (binding != null) {
                            // read binding.levelGapStart
                            mBindingLevelGapStart = binding.getLevelGapStart();
                            // read binding.name
                            mBindingName = binding.getName();
                        }
                }

                // The folding read sits directly under the 0x7 test, so it runs on any change,
                // including a model swap.
                if (binding != null) {
                    // read binding.folding
                    MBindingFolding = binding.isFolding();
                }
                // Points slot 0's listener at the current folding observable, or at nothing when
                // there is no model.
                updateRegistration(0, MBindingFolding);

                        if (MBindingFolding != null) {
                            // read binding.folding.get()
                            javaLangBooleanFolding = MBindingFolding.get();
                        }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(javaLangBooleanFolding) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                        // read binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
                        mNameTextAndroidDrawableJavaLangObjectNullMNameTextAndroidDrawableJavaLangObjectMBindingBooleanTrueMBinding6 = javaLangBooleanFolding ? getDrawableFromResource(mNameText, R.drawable.nduc_selector_icon_fold) : getDrawableFromResource(mNameText, R.drawable.nduc_selector_icon_unfold);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The fold drawable is shown when folding is true. With no model, folding stays
                // false and the unfold drawable is used.
                TextViewBindingAdapter.setDrawableStart(this.mNameText, mNameTextAndroidDrawableJavaLangObjectNullMNameTextAndroidDrawableJavaLangObjectMBindingBooleanTrueMBinding6);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener reads mBinding only when clicked, so attaching it once on full
            // invalidation is enough.
            this.mNameText.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Padding and text go on the same TextView that holds the drawable, so the indent
            // shifts icon and name together.
            ViewBindingAdapter.setPaddingStart(this.mNameText, mBindingLevelGapStart);
            TextViewBindingAdapter.setText(this.mNameText, mBindingName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Only one listener exists here, so the source id is not checked. A click with no model
        // bound is ignored.
        ItemTreeNode binding = mBinding;
        // binding != null
        boolean mBindingJavaLangObjectNull = false;



        mBindingJavaLangObjectNull = (binding) != (null);
        if (mBindingJavaLangObjectNull) {


            binding.onClick();
        }
    }
    @NonNull
    public static com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_item_tree_node_sel_single, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_item_tree_node_sel_single, null, false), bindingComponent);
    }
    @NonNull
    public static com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from the single-select row layout lacks this tag, and bind throws a
        // RuntimeException that reports the tag found.
        if (!"layout/nduc_item_tree_node_sel_single_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleBinding(bindingComponent, view);
    }
}
