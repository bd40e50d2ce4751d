/*
 * Binds a single-select tree row to an ItemTreeLeafSelSingleNodeWithExt_Org_Node. A LinearLayout
 * row holds the name text and a second text for the node's extra info; the row is indented by the
 * node's level gap and clickable as a whole. The name turns nduc_base_blue when the checked state
 * is 1 and nduc_base_text_black otherwise, and the extra-info text is hidden when its value is
 * null or empty. Node changes, changes to either observed field, and invalidateAll each set a bit
 * in mDirtyFlags. executeBindings takes and clears those bits and redoes only the views they
 * cover, so a change in one field does not refresh the others.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithExt_Org_Node;

public class NducItemTreeLeafSelSingleNodeWithOrgNodePublicBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bits: 0x1 means the extra info changed, 0x2 the checked state changed, 0x4 the node was
     * replaced, 0x8 a full refresh. The value starts at -1 until the constructor's invalidateAll
     * sets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private ItemTreeLeafSelSingleNodeWithExt_Org_Node mBinding;

    @NonNull
    private final LinearLayout itemLayout;

    /**
     * Shows the node's extra info; it is public, so callers can reach the view directly.
     */
    @NonNull
    public final TextView textView4;

    @NonNull
    private final TextView nameTextView;

    @Nullable
    private final View.OnClickListener mCallback;

    public NducItemTreeLeafSelSingleNodeWithOrgNodePublicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots are tracked: slot 0 for the extra info and slot 1 for the checked
        // state.
        super(bindingComponent, root, 2);

        // Three views are mapped: bindings[0] is the root row, [1] the name and [2] the extra-info
        // text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);

        this.textView4 = (TextView) bindings[2];
        this.textView4.setTag(null);

        this.nameTextView = (TextView) bindings[1];
        this.nameTextView.setTag(null);


        setRootTag(root);

        // Click callback id 1; it is attached to the whole row only on a full refresh.
        mCallback = new OnClickListener(this, 1);

        invalidateAll();


        if(false) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask executeBindings tests (0xf, 0xd, 0xc, 0xe, 0x8), so this
                // one bit redoes every view, including the row's click listener.
                mDirtyFlags = 0x8L;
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
        // Only variable id 9 is accepted; a value of the wrong type fails the cast, and any other
        // id returns false.
        if (9 == variableId) {

            setBinding((ItemTreeLeafSelSingleNodeWithExt_Org_Node) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setBinding(@Nullable ItemTreeLeafSelSingleNodeWithExt_Org_Node Binding) {

        this.mBinding = Binding;
        synchronized(this) {
            // 0x4 is in the 0xd, 0xc and 0xe masks, so a new node redoes extra info, padding, name
            // and colour, but not the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemTreeLeafSelSingleNodeWithExt_Org_Node getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings: 0 for the extra
        // info, 1 for the checked state.
        switch (localFieldId) {
            case 0 :
                return onExtInfoChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onCheckedStateChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onExtInfoChanged(ObservableField<String> ExtInfo, int fieldId) {
        // Marks only the extra-info text dirty; other field ids return false and set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCheckedStateChanged(ObservableInt CheckedState, int fieldId) {
        // Marks only the name colour dirty; other field ids return false.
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
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared in one locked step, so changes that arrive mid-pass
            // start a new rebind instead of being lost.
            mDirtyFlags = 0;
        }

        ObservableField<String> extInfo = null;
        boolean extInfoIsEmpty = false;
        int checkedStateGet = 0;
        String extInfoGet = null;
        int extInfoVisibility = 0;
        int levelGapStart = 0;
        String name = null;
        boolean checkedStateIsSelected = false;
        ObservableInt checkedState = null;
        ItemTreeLeafSelSingleNodeWithExt_Org_Node Binding = mBinding;
        int nameTextColor = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers extra-info changes, node replacement and full refresh; a checked-state
            // change alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                if (Binding != null) {
                    extInfo = Binding.getExtInfo();
                }
                // Re-registering slot 0 makes it follow the current node's field; a null node or
                // null field leaves the slot without an observed object.
                updateRegistration(0, extInfo);


                if (extInfo != null) {
                    extInfoGet = extInfo.get();
                }
                // Example: extInfo null or "" gives isEmpty true and View.GONE; "x" gives false
                // and View.VISIBLE.
                extInfoIsEmpty = TextUtils.isEmpty(extInfoGet);
            if((dirtyFlags & 0xdL) != 0) {
                if(extInfoIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                if (extInfoIsEmpty) {
                    extInfoVisibility = View.GONE;
                } else {
                    extInfoVisibility = View.VISIBLE;
                }
            }
        }
        // Padding and name are read only for a replaced node (0x4) or a full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

                if (Binding != null) {
                    levelGapStart = Binding.getLevelGapStart();
                }
                if (Binding != null) {
                    name = Binding.getName();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (Binding != null) {
                    checkedState = Binding.getCheckedState();
                }
                // Slot 1 follows the current node's checked state, or nothing when the node or
                // state is null.
                updateRegistration(1, checkedState);


                if (checkedState != null) {
                    checkedStateGet = checkedState.get();
                }


                // 1 is the checked state of a single selection
                checkedStateIsSelected = checkedStateGet == 1;
            if((dirtyFlags & 0xeL) != 0) {
                if(checkedStateIsSelected) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // Example: after the state goes to 1 only 0x2 is set; 0x2 & 0xe is nonzero so the
                // name turns nduc_base_blue, while 0x2 & 0xd and 0x2 & 0xc are 0, so the extra
                // info and the name text stay as they are.
                if (checkedStateIsSelected) {
                    nameTextColor = getColorFromResource(nameTextView, R.color.nduc_base_blue);
                } else {
                    nameTextColor = getColorFromResource(nameTextView, R.color.nduc_base_text_black);
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

	        // The click goes on the whole row, not only on the name.
	        this.itemLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {

	        // Indentation is applied to the row, so the name and the extra-info text shift
	        // together.
	        ViewBindingAdapter.setPaddingStart(this.itemLayout, levelGapStart);
            TextViewBindingAdapter.setText(this.nameTextView, name);
        }
        if ((dirtyFlags & 0xeL) != 0) {

	        this.nameTextView.setTextColor(nameTextColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

	        // Text and visibility are set together, so an empty value both clears the text and
	        // hides the view.
	        TextViewBindingAdapter.setText(this.textView4, extInfoGet);
	        this.textView4.setVisibility(extInfoVisibility);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean BindingJavaLangObjectNull = false;
        // mBinding is read once, so a setBinding(null) racing this click cannot cause a
        // NullPointerException between the check and the call.
        ItemTreeLeafSelSingleNodeWithExt_Org_Node Binding = mBinding;



        BindingJavaLangObjectNull = (Binding) != (null);
        if (BindingJavaLangObjectNull) {


            Binding.onClick();
        }
    }
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithOrgNodePublicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithOrgNodePublicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemTreeLeafSelSingleNodeWithOrgNodePublicBinding>inflate(inflater, R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node_public, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithOrgNodePublicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithOrgNodePublicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs bind so the tag check applies.
        return bind(inflater.inflate(R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node_public, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithOrgNodePublicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithOrgNodePublicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes; any other view fails with a RuntimeException
        // that shows its tag.
        if (!"layout/nduc_item_tree_leaf_sel_single_node_with_org_node_public_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTreeLeafSelSingleNodeWithOrgNodePublicBinding(bindingComponent, view);
    }
}
