/*
 * Binds one single-select tree row to an ItemTreeLeafSelSingleNodeWith_Org_Node. A single TextView
 * shows the node's name, indented by the node's level gap, and forwards clicks to the node's
 * onClick. The name is coloured nduc_base_blue when the node's checked state is 1 and
 * nduc_base_text_black otherwise. Three things request a rebind: setBinding or setVariable, a
 * change of the observed checked state, and invalidateAll. Each sets a bit in mDirtyFlags, and
 * executeBindings later takes and clears those bits under the lock and updates only the view
 * properties the bits cover.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWith_Org_Node;

public class NducItemTreeLeafSelSingleNodeWithOrgNodeBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bits: 0x1 means the checked state changed, 0x2 the node was replaced, 0x4 a full refresh.
     * The value starts at -1 (every bit set) until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private ItemTreeLeafSelSingleNodeWith_Org_Node mBinding;

    @NonNull
    private final TextView nameTextView;

    @Nullable
    private final View.OnClickListener mCallback;

    public NducItemTreeLeafSelSingleNodeWithOrgNodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots this binding tracks; slot 0 is the node's
        // checked state.
        super(bindingComponent, root, 1);

        // The layout has one mapped view, which lands in bindings[0].
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.nameTextView = (TextView) bindings[0];
        this.nameTextView.setTag(null);


        setRootTag(root);

        // The one click callback, id 1, reports to _internalCallbackOnClick; it is attached to the
        // view only on a full refresh.
        mCallback = new OnClickListener(this, 1);

        invalidateAll();


        if(false) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, yet no pending work is lost: 0x4 lies in
                // every mask executeBindings tests (0x7, 0x6, 0x4), so the next pass redoes every
                // property, including the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial -1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is handled; a value of another type there fails the cast with
        // ClassCastException, and every other id returns false.
        if (9 == variableId) {

            setBinding((ItemTreeLeafSelSingleNodeWith_Org_Node) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setBinding(@Nullable ItemTreeLeafSelSingleNodeWith_Org_Node Binding) {

        this.mBinding = Binding;
        synchronized(this) {
            // Marks the node as replaced: 0x2 falls in the 0x7 and 0x6 masks, so padding, name and
            // colour are redone but the click listener is left as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemTreeLeafSelSingleNodeWith_Org_Node getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the same slot that executeBindings registers the checked state in through
        // updateRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onCheckedStateChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onCheckedStateChanged(ObservableInt CheckedState, int fieldId) {
        // Only field id 0 marks the colour dirty; any other id returns false and sets no bit.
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
            // Reading and clearing the bits in one locked step means a change arriving during this
            // pass sets fresh bits and gets its own rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int checkedStateGet = 0;
        int levelGapStart = 0;
        String name = null;
        boolean checkedStateIsSelected = false;
        ObservableInt checkedState = null;
        ItemTreeLeafSelSingleNodeWith_Org_Node Binding = mBinding;
        int nameTextColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // Name and padding are read only when the node was replaced or on a full refresh; a
            // checked-state change alone (0x1) leaves them untouched.
            if (((dirtyFlags & 0x6L) != 0) && (Binding != null)) {
                    levelGapStart = Binding.getLevelGapStart();
                    name = Binding.getName();
            }
                if (Binding != null) {
                    checkedState = Binding.getCheckedState();
                }
                // Registering on every pass moves the listener to the new node's ObservableInt
                // after setBinding; a null node or null state leaves slot 0 without an observed
                // object.
                updateRegistration(0, checkedState);


                if (checkedState != null) {
                    // A null node or null state leaves checkedStateGet at 0, so the name gets
                    // nduc_base_text_black.
                    checkedStateGet = checkedState.get();
                }
                // 1 is the checked state of a single selection
                checkedStateIsSelected = checkedStateGet == 1;
            if((dirtyFlags & 0x7L) != 0) {
                if(checkedStateIsSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                if (checkedStateIsSelected) {
                    // Example: the state goes from 0 to 1, so the dirty bits are 0x1; 0x1 & 0x7 is
                    // nonzero and the colour becomes nduc_base_blue, while 0x1 & 0x6 is 0 and the
                    // text and padding are not touched.
                    nameTextColor = getColorFromResource(nameTextView, R.color.nduc_base_blue);
                } else {
                    nameTextColor = getColorFromResource(nameTextView, R.color.nduc_base_text_black);
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

	        // Only a full refresh (0x4) attaches the listener; node changes reuse the one already
	        // set.
	        this.nameTextView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

	        // With a null node, the padding is set to 0 and the text to null here.
	        ViewBindingAdapter.setPaddingStart(this.nameTextView, levelGapStart);
            TextViewBindingAdapter.setText(this.nameTextView, name);
        }
        if ((dirtyFlags & 0x7L) != 0) {

	        this.nameTextView.setTextColor(nameTextColor);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean BindingJavaLangObjectNull = false;
        // mBinding is read once, so a concurrent setBinding(null) between the null check and the
        // call cannot cause a NullPointerException.
        ItemTreeLeafSelSingleNodeWith_Org_Node Binding = mBinding;



        BindingJavaLangObjectNull = (Binding) != (null);
        if (BindingJavaLangObjectNull) {


            Binding.onClick();
        }
    }
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the given parent through DataBindingUtil, which returns the binding for
        // this layout.
        return DataBindingUtil.<NducItemTreeLeafSelSingleNodeWithOrgNodeBinding>inflate(inflater, R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithOrgNodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithOrgNodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; a view inflated from any other layout, or without
        // that tag, fails here with a RuntimeException.
        if (!"layout/nduc_item_tree_leaf_sel_single_node_with_org_node_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTreeLeafSelSingleNodeWithOrgNodeBinding(bindingComponent, view);
    }
}
