/*
 * Binds one list row, a LinearLayout holding two ImageViews and two TextViews, to an
 * ItemTreeLeafSelMulLeafWithUser model. Callers get an instance from inflate or bind and supply
 * the model through setBinding or setVariable. Those calls raise bits in mDirtyFlags, and the
 * framework later runs executeBindings, which refreshes only the views those bits cover. The
 * model's leafCheckedState ObservableInt is watched in listener slot 0, so setting it refreshes
 * just the check icon, while replacing the model refreshes padding, avatar, both texts and the
 * icon. A click on the row reaches the current model through _internalCallbackOnClick.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulLeafWithUser;

public class NducItemTreeLeafSelMulLeafWithUserBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Built once in the constructor and attached to the root only on passes with bit 0x4, so the
     * first binding pass installs it and a model change does not reattach it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * May be null; executeBindings then leaves both texts null and passes padding 0, avatar id 0
     * and checked state 0 to the views.
     */
    @Nullable
    private ItemTreeLeafSelMulLeafWithUser mBinding;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public NducItemTreeLeafSelMulLeafWithUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable slots this binding watches; only slot 0, the
        // leafCheckedState, is used.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // mapBindings finds the 5 views by their layout tags, with the root at index 0, and each
        // cast must match the view at its index; each tag is cleared once its view is found.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        // invalidateAll replaces the initial -1 with 0x4 and schedules the first pass, which then
        // takes every branch of executeBindings.
        invalidateAll();

        if (false) {
            System.out.println(ImAppFix.class);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough, since each mask tested in executeBindings (0x7,
                // 0x6 and 0x4) contains it.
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
        // Only variable id 9 belongs to this layout; any other id returns false, and a value of
        // the wrong type fails the cast.
        if (9 == variableId) {
            setBinding((ItemTreeLeafSelMulLeafWithUser) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBinding(@Nullable ItemTreeLeafSelMulLeafWithUser Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read every getter and re-register on the new model's
            // observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemTreeLeafSelMulLeafWithUser getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingLeafCheckedState((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingLeafCheckedState(ObservableInt BindingLeafCheckedState, int fieldId) {
        // ObservableInt.set reports field id 0, and other ids leave the flags unchanged; returning
        // true makes the framework schedule a rebind.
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
        // Copying and clearing under the lock keeps any bits another thread raises during this
        // pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingLeafCheckedStateGet = 0;
        java.lang.String bindingOrgUserCode = null;
        int bindingLevelGapStart = 0;
        java.lang.String bindingName = null;
        com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulLeafWithUser binding = mBinding;
        long bindingId = 0;
        android.databinding.ObservableInt bindingLeafCheckedState = null;

        // Example: after an ObservableInt set, dirtyFlags is 0x1, so this block re-reads the
        // state, the 0x6 block below is skipped, and only the check icon is updated.
        if ((0x7L & dirtyFlags) != 0) {

                if (binding != null) {
                    // read binding.leafCheckedState
                    bindingLeafCheckedState = binding.getLeafCheckedState();
                }
                // Called even with null, which removes the listener from a previous model's
                // observable so a replaced model stops triggering rebinds.
                updateRegistration(0, bindingLeafCheckedState);

                if (bindingLeafCheckedState != null) {
                    // read binding.leafCheckedState.get()
                    bindingLeafCheckedStateGet = bindingLeafCheckedState.get();
                }
            if ((0x6L & dirtyFlags) != 0) {
                if (binding != null) {
                    // read binding.orgUserCode
                    bindingOrgUserCode = binding.getOrgUserCode();
                    // read binding.levelGapStart
                    bindingLevelGapStart = binding.getLevelGapStart();
                    // read binding.id
                    bindingId = binding.getId();
                    // read binding.name
                    bindingName = binding.getName();
                }
            }
        }
        if ((0x4L & dirtyFlags) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((0x6L & dirtyFlags) != 0) {

            // Padding, avatar and both texts come from plain getters, so they change only when the
            // model is replaced (0x2) or everything is invalidated (0x4).
            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setAvatar(this.mboundView2, bindingId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bindingName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, bindingOrgUserCode);
        }
        if ((0x7L & dirtyFlags) != 0) {

            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setLeafCheckedState(this.mboundView1, bindingLeafCheckedStateGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ItemTreeLeafSelMulLeafWithUser binding = mBinding;
        // binding != null
        boolean bindingJavaLangObjectNull = false;



        bindingJavaLangObjectNull = (binding) != (null);
        // The model was read into a local once, so a click with no model set does nothing and a
        // concurrent setBinding cannot null it between check and call.
        if (bindingJavaLangObjectNull) {

            binding.onClickCheckBox();
        }
    }
        @NonNull
    public static NducItemTreeLeafSelMulLeafWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelMulLeafWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NducItemTreeLeafSelMulLeafWithUserBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_item_tree_leaf_sel_mul_leaf_with_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelMulLeafWithUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelMulLeafWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so the caller must add the returned root view to
        // a parent itself.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_item_tree_leaf_sel_mul_leaf_with_user, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelMulLeafWithUserBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelMulLeafWithUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root carries this tag; a view from another layout is rejected here with a
        // RuntimeException rather than failing later in a cast.
        if (!"layout/nduc_item_tree_leaf_sel_mul_leaf_with_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTreeLeafSelMulLeafWithUserBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): binding.leafCheckedState
        flag 1 (0x2L): binding
        flag 2 (0x4L): null
    flag mapping end*/
}
