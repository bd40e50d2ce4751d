package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulLeaf;

/**
 * Binds one multi-select tree leaf row (ll, its check image and the name text tv) to an
 * RootItemTreeNodeSelMulLeaf. mDirtyFlags bits: 0x1 folding changed, 0x2 checkBoxState
 * changed, 0x4 binding replaced, 0x8 full rebind. Each view group is refreshed when any bit in its
 * mask is set, e.g. 0xd = 0x1|0x4|0x8.
 */
public class NducRootItemTreeNodeSelMulLeafBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout ll;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    public final TextView tv;
    // variables
    @Nullable
    private RootItemTreeNodeSelMulLeaf mBinding;

    // OnClickListener Callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    // Dirty Flag
    private  long mDirtyFlags = -1L ;

    public NducRootItemTreeNodeSelMulLeafBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 2 is the number of observable fields watched; it must match local ids 0 (folding)
        // and 1 (checkBoxState) used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ll = (LinearLayout) bindings[0];
        this.ll.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tv = (TextView) bindings[2];
        this.tv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback106 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Source ids 1 and 2 select the case in _internalCallbackOnClick, so the image triggers
        // onClickChildrenChecked and the text triggers onClick.
        mCallback105 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
        if (Boolean.FALSE)System.out.println(ImAppFix.class);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; this is enough because 0x8 is in every mask in
                // executeBindings, so all views are refreshed.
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
        // 9 is the only variable id this layout accepts, the same id notified in setBinding; any
        // other id returns false and changes nothing.
        if (9 == variableId) {
            setBinding((RootItemTreeNodeSelMulLeaf) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinding(@Nullable RootItemTreeNodeSelMulLeaf Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Marks only the views that read the binding; the listeners (0x8 only) are not
            // reattached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public RootItemTreeNodeSelMulLeaf getBinding() {
        return mBinding;
    }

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
    private boolean onChangeBindingFolding(ObservableBoolean BindingFolding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingCheckBoxState(ObservableInt BindingCheckBoxState, int fieldId) {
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
            // Flags are copied and cleared under the lock, so a change arriving while views are
            // being set adds new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingLevelGapStart = 0;
        java.lang.String bindingName = null;
        com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulLeaf binding = mBinding;
        android.databinding.ObservableInt bindingCheckBoxState = null;
        int androidxDatabindingViewDataBindingSafeUnboxBindingCheckBoxState = 0;
        android.graphics.drawable.Drawable bindingFoldingTvAndroidDrawableNducSelectorIconFoldTvAndroidDrawableNducSelectorIconUnfold = null;
        boolean bindingFolding = false;
        android.databinding.ObservableBoolean bindingFolding1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // With a null binding the row gets no text and zero start padding.
                if ((dirtyFlags & 0xcL) != 0) {
                    if(binding != null) {
                        // read binding.levelGapStart
                        bindingLevelGapStart = binding.getLevelGapStart();
                        // read binding.name
                        bindingName = binding.getName();
                    }
                }
                // A null binding or null folding field counts as false and shows the unfold icon.
                if ((dirtyFlags & 0xdL) != 0) {
                        if(binding != null) {
                            // read binding.folding
                            bindingFolding1 = binding.isFolding();
                        }
                        // Runs even when the observable is null, so a replaced binding stops
                        // notifying this row about its old folding field.
                        updateRegistration(0, bindingFolding1);

                        if (bindingFolding1 != null) {
                            // read binding.folding.get()
                            bindingFolding = bindingFolding1.get();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(bindingFolding) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read binding.folding ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
                    bindingFoldingTvAndroidDrawableNducSelectorIconFoldTvAndroidDrawableNducSelectorIconUnfold = bindingFolding ? getDrawableFromResource(tv, R.drawable.nduc_selector_icon_fold) : getDrawableFromResource(tv, R.drawable.nduc_selector_icon_unfold);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if(binding != null) {
                            // read binding.checkBoxState
                            bindingCheckBoxState = binding.getCheckBoxState();
                        }
                        // Same re-registration as for folding; a null checkBoxState binds state 0.
                        updateRegistration(1, bindingCheckBoxState);


                        if (bindingCheckBoxState != null) {
                            // read binding.checkBoxState.get()
                            androidxDatabindingViewDataBindingSafeUnboxBindingCheckBoxState = bindingCheckBoxState.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.ll, bindingLevelGapStart);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv, bindingName);
        }
        // Listeners do not depend on data, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback105);
            this.tv.setOnClickListener(mCallback106);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setCheckedState(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxBindingCheckBoxState);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tv, bindingFoldingTvAndroidDrawableNducSelectorIconFoldTvAndroidDrawableNducSelectorIconUnfold);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // The binding is read into a local once, so a concurrent setBinding cannot null it
            // between the check and the call; clicks with no binding are ignored.
            case 1: {
                // localize variables for thread safety
                // binding != null
                boolean bindingJavaLangObjectNull = false;
                // binding
                com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulLeaf binding = mBinding;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {




                    binding.onClickChildrenChecked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // binding != null
                boolean bindingJavaLangObjectNull = false;
                // binding
                com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulLeaf binding = mBinding;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {




                    binding.onClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static NducRootItemTreeNodeSelMulLeafBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducRootItemTreeNodeSelMulLeafBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducRootItemTreeNodeSelMulLeafBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.nduc_root_item_tree_node_sel_mul_leaf, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducRootItemTreeNodeSelMulLeafBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducRootItemTreeNodeSelMulLeafBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params are not resolved against any
        // container.
        return bind(inflater.inflate(R.layout.nduc_root_item_tree_node_sel_mul_leaf, null, false), bindingComponent);
    }
    @NonNull
    public static NducRootItemTreeNodeSelMulLeafBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducRootItemTreeNodeSelMulLeafBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view inflated from another layout is rejected
        // with a RuntimeException rather than being cast to the wrong views.
        if (!"layout/nduc_root_item_tree_node_sel_mul_leaf_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducRootItemTreeNodeSelMulLeafBinding(bindingComponent, view);
    }
}
