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
import com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulNode;
import com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper;

/**
 * Binds one RootItemTreeNodeSelMulNode to a tree row made of a check box, a fold icon, a name and a
 * leaf check icon. Its state is held in the dirty bits listed in the flag mapping near the end of
 * the class.
 */
public class NducRootItemTreeNodeSelMulNodeBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final ImageView mCheckBox;
    @NonNull
    private final ImageView mFoldIcon;
    @NonNull
    private final TextView mNameText;
    @NonNull
    private final ImageView mLeafCheckIcon;
    // variables
    @Nullable
    private RootItemTreeNodeSelMulNode mBinding;

    // callbacks
    @Nullable
    private final View.OnClickListener mNodeStateCallback;
    @Nullable
    private final View.OnClickListener mClickCallback;
    @Nullable
    private final View.OnClickListener mNodeCheckedCallback;
    // dirty flag
    private long mDirtyFlags = -1L;

    public NducRootItemTreeNodeSelMulNodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observables this binding listens to: folding, leafState and
        // nodeStated. They use the local ids 0 to 2 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // The layout holds 5 bound views, at indices 0 to 4 of the returned array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mCheckBox = (ImageView) bindings[1];
        this.mCheckBox.setTag(null);
        this.mFoldIcon = (ImageView) bindings[2];
        this.mFoldIcon.setTag(null);
        this.mNameText = (TextView) bindings[3];
        this.mNameText.setTag(null);
        this.mLeafCheckIcon = (ImageView) bindings[4];
        this.mLeafCheckIcon.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new OnClickListener(this, 2);
        mNodeCheckedCallback = new OnClickListener(this, 3);
        mNodeStateCallback = new OnClickListener(this, 1);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x10, but every mask tested in executeBindings includes 0x10, so a full
            // pass refreshes every view and reattaches the listeners.
            mDirtyFlags = 0x10L;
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
        // Only id 9 is accepted. Any other id returns false, so the caller knows this layout has
        // no such variable.
        boolean variableSet = true;
        // 9 is the id of the "binding" variable
        if (9 == variableId) {
            setBinding((RootItemTreeNodeSelMulNode) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBinding(@Nullable RootItemTreeNodeSelMulNode Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // A new node makes every value it feeds stale. Each mask that reads from Binding
            // includes 0x8.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public RootItemTreeNodeSelMulNode getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other id returns false, which means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingFolding((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBindingLeafState((ObservableInt) object, fieldId);
            case 2 :
                return onChangeBindingNodeStated((ObservableInt) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeBindingFolding(ObservableBoolean BindingFolding, int fieldId) {
        // Only then is the bit set. Returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingLeafState(ObservableInt BindingLeafState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingNodeStated(ObservableInt BindingNodeStated, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock. A change that arrives during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        String name = null;
        Drawable bindingFoldingInt0FoldIconUnFold = null;
        int nameAndroidColorColorPrimaryLeafStateInt1NameAndroidColorTextPrimary = 0;
        boolean bindingLeafStateInt2 = false;
        boolean bindingFolding = false;
        int levelGapStart = 0;
        int bindingNodeStated = 0;
        ObservableBoolean BindingFolding = null;
        ObservableInt BindingLeafState = null;
        int bindingLeafState = 0;
        int bindingLeafStateInt3 = 0;
        ObservableInt BindingNodeStated = null;
        RootItemTreeNodeSelMulNode Binding = mBinding;
        boolean bindingLeafStateInt2LeafStateInt30 = false;

        // 0x1f covers all five flags. If none is set, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Name and padding are not observable, so they are read only when the node is replaced
            // (0x8) or on a full pass (0x10).
            if (((dirtyFlags & 0x18L) != 0)) {

                    if (Binding != null) {
                        // read BindingLevelGapStart
                        levelGapStart = Binding.getLevelGapStart();
                        // read BindingName
                        name = Binding.getName();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (Binding != null) {
                        // read Binding.folding
                        BindingFolding = Binding.isFolding();
                    }
                    // This must run even when BindingFolding is null, so the listener on a
                    // previous node's observable is dropped. Id 0 routes changes to case 0 of
                    // onFieldChange.
                    updateRegistration(0, BindingFolding);


                    if (BindingFolding != null) {
                        // read Binding.folding.get()
                        bindingFolding = BindingFolding.get();
                    }
                // 0x40 and 0x20 record which branch folding took. Nothing later reads them.
                if((dirtyFlags & 0x19L) != 0) {
                    if(bindingFolding) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read Binding.folding ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
                    bindingFoldingInt0FoldIconUnFold = bindingFolding ? getDrawableFromResource(mFoldIcon, R.drawable.nduc_selector_icon_fold) : getDrawableFromResource(mFoldIcon, R.drawable.nduc_selector_icon_unfold);
            }
            if (((dirtyFlags & 0x1aL) != 0)) {

                    if (Binding != null) {
                        // read Binding.leafState
                        BindingLeafState = Binding.getLeafState();
                    }
                    updateRegistration(1, BindingLeafState);


                    if (BindingLeafState != null) {
                        // read Binding.leafState.get()
                        bindingLeafState = BindingLeafState.get();
                    }


                    // read Binding.leafState.get() == 1
                    bindingLeafStateInt2 = (bindingLeafState) == (1);
                // 0x200 is set only when leafState is not 1, so the later test for 3 runs only in
                // that case.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(bindingLeafStateInt2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if (((dirtyFlags & 0x1cL) != 0)) {

                    if (Binding != null) {
                        // read Binding.nodeStated
                        BindingNodeStated = Binding.getNodeStated();
                    }
                    // With id 2, a change to nodeStated sets 0x4 and refreshes only the check box.
                    updateRegistration(2, BindingNodeStated);


                    if (BindingNodeStated != null) {
                        // read Binding.nodeStated.get()
                        bindingNodeStated = BindingNodeStated.get();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x200L) != 0) {

                // read Binding.leafState.get()
                bindingLeafStateInt3 = bindingLeafState;


                // read Binding.leafState.get() == 3
                bindingLeafStateInt2LeafStateInt30 = (bindingLeafStateInt3) == (3);
        }
        // The name turns blue when leafState is 1 or 3 and black otherwise. For example, 3 fails
        // the first test, sets 0x200, passes the second test and gives blue, while 2 gives black.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read Binding.leafState.get() == 1 ? true : (Binding.leafState.get() == 3)
                bindingLeafStateInt2 = bindingLeafStateInt2 ? true : bindingLeafStateInt2LeafStateInt30;
                // read (Binding.leafState.get() == 1 || Binding.leafState.get() == 3) ? @color/nduc_base_blue : @color/nduc_base_text_black
                nameAndroidColorColorPrimaryLeafStateInt1NameAndroidColorTextPrimary = bindingLeafStateInt2 ? getColorFromResource(mNameText, R.color.nduc_base_blue) : getColorFromResource(mNameText, R.color.nduc_base_text_black);
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindingAdapter.setPaddingStart(this.mContainer, levelGapStart);
            TextViewBindingAdapter.setText(this.mNameText, name);
        }
        // The callbacks are final and read mBinding only when clicked, so they are attached only
        // on a full pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mCheckBox.setOnClickListener(mNodeStateCallback);
            this.mFoldIcon.setOnClickListener(mClickCallback);
            this.mNameText.setOnClickListener(mNodeCheckedCallback);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            SelectorDataBindingHelper.setCheckedState(this.mCheckBox, bindingNodeStated);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // If folding is true the fold drawable is shown, otherwise the unfold drawable.
            ImageViewBindingAdapter.setImageDrawable(this.mFoldIcon, bindingFoldingInt0FoldIconUnFold);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mNameText.setTextColor(nameAndroidColorColorPrimaryLeafStateInt1NameAndroidColorTextPrimary);
            SelectorDataBindingHelper.setNodeCheckedState(this.mLeafCheckIcon, bindingLeafState);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case reads mBinding at click time. A click while no node is set does nothing.
        switch(sourceId) {
            case 1: {
                // Binding != null
                boolean javaLangObjectNull = false;
                // Binding
                RootItemTreeNodeSelMulNode Binding = mBinding;
                javaLangObjectNull = (Binding) != (null);
                if (javaLangObjectNull) {
                    Binding.onChangeNodeState();
                }
                break;
            }
            case 2: {
                // Binding != null
                boolean javaLangObjectNull = false;
                // Binding
                RootItemTreeNodeSelMulNode Binding = mBinding;
                javaLangObjectNull = (Binding) != (null);
                if (javaLangObjectNull) {
                    Binding.onClick();
                }
                break;
            }
            case 3: {
                // Binding != null
                boolean javaLangObjectNull = false;
                // Binding
                RootItemTreeNodeSelMulNode Binding = mBinding;
                javaLangObjectNull = (Binding) != (null);
                if (javaLangObjectNull) {
                    Binding.onClickNodeChecked();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): Binding.folding
        flag 1 (0x2L): Binding.leafState
        flag 2 (0x4L): Binding.nodeStated
        flag 3 (0x8L): Binding
        flag 4 (0x10L): null
    flag mapping end*/
    @NonNull
    public static NducRootItemTreeNodeSelMulNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducRootItemTreeNodeSelMulNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducRootItemTreeNodeSelMulNodeBinding>inflate(inflater, R.layout.nduc_root_item_tree_node_sel_mul_node, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducRootItemTreeNodeSelMulNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducRootItemTreeNodeSelMulNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent given, the layout_* attributes of the root view are not applied.
        return bind(inflater.inflate(R.layout.nduc_root_item_tree_node_sel_mul_node, null, false), bindingComponent);
    }
    @NonNull
    public static NducRootItemTreeNodeSelMulNodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducRootItemTreeNodeSelMulNodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag is this layout's root tag is accepted. A view inflated from any
        // other layout throws.
        if (!"layout/nduc_root_item_tree_node_sel_mul_node_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducRootItemTreeNodeSelMulNodeBinding(bindingComponent, view);
    }
}
