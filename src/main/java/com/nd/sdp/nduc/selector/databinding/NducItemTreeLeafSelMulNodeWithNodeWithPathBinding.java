/*
 * Binds one tree-node row, a ConstraintLayout with a check icon, a name and a path line, to an
 * ItemTreeLeafSelMulNodeWithNodeWithPath model. setBinding or setVariable stores the model and
 * raises bits in mDirtyFlags. executeBindings later copies those bits, adds branch bits of its own
 * to the local copy, and refreshes only the views they cover. The model's nodeCheckedState
 * ObservableInt is watched in slot 0 and drives both the check icon and the name color, and a null
 * path hides the path line. A row click calls the model's onSelectNode.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithNodeWithPath;

public class NducItemTreeLeafSelMulNodeWithNodeWithPathBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The three child views are public so callers can reach them, but executeBindings overwrites
     * their bound text, color, icon and visibility on each matching pass.
     */
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView tvName;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Attached to the root only on passes with bit 0x4, which means the first pass and any full
     * invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * May be null; the state then reads 0, both texts are null, padding is 0 and the path line is
     * GONE.
     */
    @Nullable
    private ItemTreeLeafSelMulNodeWithNodeWithPath mBinding;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public NducItemTreeLeafSelMulNodeWithNodeWithPathBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Index order is fixed by the layout tags: root 0, tvName 1, the path TextView 2 and
        // ivCheck 3, and each cast must match its index.
        this.ivCheck = (ImageView) bindings[3];
        this.ivCheck.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView4 = (TextView) bindings[2];
        this.textView4.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        this.mCallback2 = new OnClickListener(this, 1);
        // Replaces the initial -1 with 0x4 so the first pass computes every value and installs the
        // click listener.
        invalidateAll();

        if (false) {
            System.out.println(ImAppFix.class);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only id 9 is accepted; other ids return false and the model is left as it was.
        if (9 == variableId) {
            setBinding((ItemTreeLeafSelMulNodeWithNodeWithPath) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBinding(@Nullable ItemTreeLeafSelMulNodeWithNodeWithPath Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // 0x2 re-reads path, padding and name and re-registers on the new model's observable,
            // but leaves the click listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemTreeLeafSelMulNodeWithNodeWithPath getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingNodeCheckedState((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingNodeCheckedState(ObservableInt BindingNodeCheckedState, int fieldId) {
        // Only a whole-value change, field id 0 as ObservableInt.set reports, marks bit 0x1;
        // returning true requests a rebind.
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
        // Bits raised by another thread while this pass runs stay in mDirtyFlags for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingNodeCheckedStateGet = 0;
        int tvNameTextColor = 0;
        int bindingLevelGapStart = 0;
        android.databinding.ObservableInt bindingNodeCheckedState = null;
        com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithNodeWithPath binding = mBinding;
        java.lang.String bindingName = null;
        java.lang.String bindingPath = null;
        int bindingPathVisibility = 0;
        boolean bindingNodeCheckedStateChecked = false;
        boolean bindingNodeCheckedStateCheckedNonCancelable = false;

        // Bit 0x1 alone still enters here because icon and color depend on the state; the 0x6
        // section inside is then skipped, so path and name keep their values.
        if ((0x7L & dirtyFlags) != 0) {


                if (binding != null) {
                    // read binding.nodeCheckedState
                    bindingNodeCheckedState = binding.getNodeCheckedState();
                }


                // Registering null drops the listener on a replaced model's observable.
                updateRegistration(0, bindingNodeCheckedState);


                if ((bindingNodeCheckedState != null)) {
                    // read binding.nodeCheckedState.get()
                    bindingNodeCheckedStateGet = bindingNodeCheckedState.get();
                }
            // read binding.nodeCheckedState.get() == 1
            bindingNodeCheckedStateChecked = (bindingNodeCheckedStateGet) == (1);
            // The bits OR-ed in here live only in the local copy; 0x20 means the state is not 1,
            // and it gates the test for 3 below.
            if((dirtyFlags & 0x7L) != 0) {
                if(bindingNodeCheckedStateChecked) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((0x6L & dirtyFlags) != 0) {
                if (binding != null) {
                    // read binding.path
                    bindingPath = binding.getPath();
                    // read binding.levelGapStart
                    bindingLevelGapStart = binding.getLevelGapStart();
                    // read binding.name
                    bindingName = binding.getName();
                }
                // read binding.path == null
                boolean bindingPathNull = (bindingPath) == (null);
                // 0x8 or 0x10 records which path branch was taken, again only in the local copy.
                if((dirtyFlags & 0x6L) != 0) {
                    if(bindingPathNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read binding.path == null ? View.GONE : View.VISIBLE
                bindingPathVisibility = ((bindingPathNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Example: state 3 is not 1, so 0x20 was set, this test gives true and the name turns
        // blue; state 1 sets 0x40, skips this test and is blue as well; states 0 and 2 fail both
        // tests and stay black.
        if ((0x20L & dirtyFlags) != 0) {
            // read binding.nodeCheckedState.get() == 3
            bindingNodeCheckedStateCheckedNonCancelable = (bindingNodeCheckedStateGet) == (3);
        }
        if ((0x7L & dirtyFlags) != 0) {
            // read binding.nodeCheckedState.get() == 1 ? true : binding.nodeCheckedState.get() == 3
            boolean bindingNodeCheckedStateCheckedAny = bindingNodeCheckedStateChecked ? true : bindingNodeCheckedStateCheckedNonCancelable;
            if((dirtyFlags & 0x7L) != 0) {
                if(bindingNodeCheckedStateCheckedAny) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // checked entries are shown in blue, others in black
            tvNameTextColor = ((bindingNodeCheckedStateCheckedAny) ? (getColorFromResource(tvName, R.color.nduc_base_blue)) : (getColorFromResource(tvName, R.color.nduc_base_text_black)));
        }
        // Icon and color are refreshed together on any bit, so both always show the same state
        // value.
        if ((0x7L & dirtyFlags) != 0) {

            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setNodeCheckedState(this.ivCheck, bindingNodeCheckedStateGet);
            this.tvName.setTextColor(tvNameTextColor);
        }
        // The listener is set only on full invalidation, so replacing the model does not touch it.
        if ((0x4L & dirtyFlags) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((0x6L & dirtyFlags) != 0) {

            // The path text is set even when it is null, and the line is then hidden; any non-null
            // path makes it VISIBLE.
            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, bindingPath);
            this.textView4.setVisibility(bindingPathVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bindingName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ItemTreeLeafSelMulNodeWithNodeWithPath binding = mBinding;
        // binding != null
        boolean bindingJavaLangObjectNull = false;



        bindingJavaLangObjectNull = (binding) != (null);
        // The model is read into a local once, so a click with no model set does nothing.
        if (bindingJavaLangObjectNull) {

            binding.onSelectNode();
        }
    }
        @NonNull
    public static NducItemTreeLeafSelMulNodeWithNodeWithPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelMulNodeWithNodeWithPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NducItemTreeLeafSelMulNodeWithNodeWithPathBinding>inflate(inflater, R.layout.nduc_item_tree_leaf_sel_mul_node_with_node_with_path, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelMulNodeWithNodeWithPathBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelMulNodeWithNodeWithPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so the caller must add the returned root itself.
        return bind(inflater.inflate(R.layout.nduc_item_tree_leaf_sel_mul_node_with_node_with_path, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelMulNodeWithNodeWithPathBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelMulNodeWithNodeWithPathBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root carries this tag; any other view is rejected with a RuntimeException
        // rather than failing later in a cast.
        if (!"layout/nduc_item_tree_leaf_sel_mul_node_with_node_with_path_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTreeLeafSelMulNodeWithNodeWithPathBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): binding.nodeCheckedState
        flag 1 (0x2L): binding
        flag 2 (0x4L): null
        flag 3 (0x8L): binding.path == null ? View.GONE : View.VISIBLE
        flag 4 (0x10L): binding.path == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): binding.nodeCheckedState.get() == 1 ? true : binding.nodeCheckedState.get() == 3
        flag 6 (0x40L): binding.nodeCheckedState.get() == 1 ? true : binding.nodeCheckedState.get() == 3
        flag 7 (0x80L): text color of tvName
        flag 8 (0x100L): text color of tvName
    flag mapping end*/
}
