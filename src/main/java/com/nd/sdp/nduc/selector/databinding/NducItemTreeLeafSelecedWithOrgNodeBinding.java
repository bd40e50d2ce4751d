/*
 * Binds one selected leaf row of a tree to an ItemTreeLeafSelected item. A TextView shows the
 * item's name, and the root ConstraintLayout gets start padding from the item's level gap. An
 * ImageView works as a delete button and is shown only while the item's canDelete flag is true.
 * setBinding and changes to the canDelete ObservableBoolean set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later reads the item and updates only the views whose bits are set, and
 * a click on the image reaches the item's onDelete through _internalCallbackOnClick.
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

public class NducItemTreeLeafSelecedWithOrgNodeBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * With no included layouts and no id-only views, mapBindings finds every view through the
     * binding tags written in the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView imageView5;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView;
    // variables
    @Nullable
    private com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected mBinding;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    // runtime
    private long mDirtyFlags = -1L;

    /**
     * Takes the three tagged views from root: index 0 is the root layout, 1 is the name text and 2
     * is the delete image. Clearing each tag marks the view as consumed, and setRootTag attaches
     * this binding to root. The 1 passed to super reserves one observable slot, which canDelete
     * uses.
     */
    public NducItemTreeLeafSelecedWithOrgNodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView5 = (android.widget.ImageView) bindings[2];
        this.imageView5.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback32 = new OnClickListener(this, 1);
        // Starts with only bit 0x4 set, so the first pass reads every value and also attaches the
        // click listener, which later passes skip.
        invalidateAll();
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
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
        if (9 == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2 so the next pass rereads name, level gap and canDelete. The item may be null,
     * in which case the row gets null text, zero padding and a hidden delete icon.
     */
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected getBinding() {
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
     * ObservableBoolean reports a new value with the _all field id, and only that sets bit 0x1.
     * Returning true tells the base class a rebind is needed.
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
        java.lang.String BindingName = null;
        com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected Binding = mBinding;
        int BindingCanDeleteViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean BindingCanDelete = null;
        boolean BindingCanDeleteGet = false;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if (Binding != null) {
                    // read binding.levelGapStart
                    BindingLevelGapStart = Binding.getLevelGapStart();
                    // read binding.name
                    BindingName = Binding.getName();
                }
            }

                if (Binding != null) {
                    // read binding.canDelete
                    BindingCanDelete = Binding.getCanDelete();
                }
                // Watches the current canDelete, or nothing when there is none, so replacing the
                // item also moves the listener to the new item's flag.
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
        // The listener is attached only on a full rebind; it reads mBinding when clicked, so
        // replacing the item needs no new listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView5.setOnClickListener(mCallback32);
        }
        // Example: an item with canDelete true makes the icon VISIBLE. A later set(false) sets
        // only bit 0x1, which still runs the canDelete reads above, so the icon turns GONE while
        // padding and text stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {

            this.imageView5.setVisibility(BindingCanDeleteViewVISIBLEViewGONE);
        }
        // Runs for a new item or a full rebind, but not when only canDelete changed.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, BindingLevelGapStart);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, BindingName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding != null
        boolean bindingJavaLangObjectNull = false;
        // binding
        com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected Binding = mBinding;



        // The item is read once into a local. With no item bound the click does nothing; otherwise
        // onDelete runs on the item bound at the moment of the click.
        bindingJavaLangObjectNull = (Binding) != (null);
        if (bindingJavaLangObjectNull) {



            Binding.onDelete();
        }
    }
    @NonNull
    public static NducItemTreeLeafSelecedWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelecedWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemTreeLeafSelecedWithOrgNodeBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_item_tree_leaf_seleced_with_org_node, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelecedWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelecedWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_item_tree_leaf_seleced_with_org_node, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelecedWithOrgNodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelecedWithOrgNodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected layout's root carries this tag. Any other view is rejected with a
        // RuntimeException, and so is a view already bound, because the constructor clears the
        // root's tag.
        if (!"layout/nduc_item_tree_leaf_seleced_with_org_node_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTreeLeafSelecedWithOrgNodeBinding(bindingComponent, view);
    }
}
