/*
 * Binds one selected user leaf of a tree to an ItemTreeLeafSelectedWithUser item. An avatar
 * ImageView is loaded from the item's id, a TextView shows the name, the root ConstraintLayout is
 * indented by the level gap, and a second ImageView is a delete button visible only while
 * canDelete is true. Setting the item or changing the canDelete ObservableBoolean marks bits in
 * mDirtyFlags and requests a rebind, and executeBindings then updates only the affected views.
 * Clicking the delete image calls the item's onDelete through _internalCallbackOnClick.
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

import com.nd.sdp.imapp.fix.ImAppFix;

public class NducItemTreeLeafSelecedWithUserBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Both are null, so every view is located through its binding tag, not by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView imageView3;
    @NonNull
    public final android.widget.ImageView imageView4;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView;
    // variables
    @Nullable
    private com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithUser mBinding;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // runtime
    private long mDirtyFlags = -1L;

    /**
     * Takes four tagged views from root: index 0 is the root layout, 1 the avatar, 2 the name and
     * 3 the delete icon. Clearing their tags marks them consumed, and the 1 given to super is the
     * single observable slot used for canDelete.
     */
    public NducItemTreeLeafSelecedWithUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageView3 = (android.widget.ImageView) bindings[1];
        this.imageView3.setTag(null);
        this.imageView4 = (android.widget.ImageView) bindings[3];
        this.imageView4.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickListener(this, 1);
        // Only bit 0x4 is set, so the first pass loads avatar, text, padding and visibility and
        // attaches the delete click listener.
        invalidateAll();
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    @Override
    public void invalidateAll() {
        // Bit meanings: 0x1 means canDelete changed, 0x2 means a new item was set and 0x4 means
        // everything. Plain assignment works because 0x4 passes every mask test in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work until executeBindings has taken the flags and reset them to zero.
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
        if (9 == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithUser) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2 so the next pass rereads id, name, level gap and canDelete. A null item is
     * allowed, and the row then shows null text, zero padding, an avatar for id 0 and a hidden
     * delete icon.
     */
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithUser Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithUser getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingCanDelete((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only the _all field id, which ObservableBoolean uses when its value changes, marks bit 0x1.
     * Returning true makes the base class schedule a rebind.
     */
    private boolean onChangeBindingCanDelete(android.databinding.ObservableBoolean BindingCanDelete, int fieldId) {
        if (fieldId == com.nd.sdp.nduc.selector.BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int BindingLevelGapStart = 0;
        long BindingId = 0;
        java.lang.String BindingName = null;
        com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithUser Binding = mBinding;
        int BindingCanDeleteViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean BindingCanDelete = null;
        boolean BindingCanDeleteGet = false;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                // Id, name and level gap are read only for a new item or a full rebind, because
                // they are not observable and a canDelete change cannot alter them.
                if (Binding != null) {
                    // read binding.levelGapStart
                    BindingLevelGapStart = Binding.getLevelGapStart();
                    // read binding.name
                    BindingName = Binding.getName();
                    // read binding.id
                    BindingId = Binding.getId();
                }
            }

                if (Binding != null) {
                    // read binding.canDelete
                    BindingCanDelete = Binding.getCanDelete();
                }
                // Moves the observer to the current item's canDelete, or drops it when there is
                // none, so flags of a replaced item no longer trigger rebinds.
                updateRegistration(0, BindingCanDelete);


                if (BindingCanDelete != null) {
                    // read binding.canDelete.get()
                    BindingCanDeleteGet = BindingCanDelete.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(BindingCanDeleteGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read binding.canDelete.get() ? View.VISIBLE : View.GONE
                BindingCanDeleteViewVISIBLEViewGONE = ((BindingCanDeleteGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: setBinding with an item whose id is 42 sets bit 0x2, so setAvatar receives 42.
        // A later canDelete change sets only 0x1, so the avatar is not reloaded.
        if ((dirtyFlags & 0x6L) != 0) {

            // BindingId stays 0 when no item is bound, so setAvatar is then called with id 0.
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setAvatar(this.imageView3, BindingId);
            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, BindingLevelGapStart);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, BindingName);
        }
        // The click listener is set only on a full rebind, since it looks up mBinding when clicked
        // and needs no update when the item changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView4.setOnClickListener(mCallback1);
        }
        // Example: canDelete true gives View.VISIBLE. A null item or a null or false flag gives
        // View.GONE, which also frees the icon's space in the layout.
        if ((dirtyFlags & 0x7L) != 0) {

            this.imageView4.setVisibility(BindingCanDeleteViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding != null
        boolean bindingJavaLangObjectNull = false;
        // binding
        com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithUser Binding = mBinding;



        // Reads mBinding once into a local. A click with no item bound does nothing; otherwise
        // onDelete is called on the current item.
        bindingJavaLangObjectNull = (Binding) != (null);
        if (bindingJavaLangObjectNull) {



            Binding.onDelete();
        }
    }
    @NonNull
    public static NducItemTreeLeafSelecedWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelecedWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemTreeLeafSelecedWithUserBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_item_tree_leaf_seleced_with_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelecedWithUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelecedWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_item_tree_leaf_seleced_with_user, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelecedWithUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelecedWithUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected layout's root is tagged with this string. Other views are rejected with a
        // RuntimeException, and so is a root this class has already bound, since the constructor
        // clears that tag.
        if (!"layout/nduc_item_tree_leaf_seleced_with_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTreeLeafSelecedWithUserBinding(bindingComponent, view);
    }
}
