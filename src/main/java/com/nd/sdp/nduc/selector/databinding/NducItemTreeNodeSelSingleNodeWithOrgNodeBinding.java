/*
 * Keeps a tree row of a LinearLayout holding an ImageView and a TextView in step with an
 * ItemTreeNodeSelSingleNodeWith_Org_Node model. The row's start padding comes from
 * getLevelGapStart and the text from getName. The image toggles between the fold and unfold icons
 * with the folding ObservableBoolean, and the text turns blue when the CheckedState ObservableInt
 * equals 1, black otherwise. Folding and CheckedState are watched in observable slots 0 and 1;
 * their changes, together with setBinding and invalidateAll, set dirty bits that executeBindings
 * takes, so each property is rewritten only when its inputs changed. Tapping the image calls the
 * model's onClick, and tapping the text calls onSelectNode.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWith_Org_Node;

public class NducItemTreeNodeSelSingleNodeWithOrgNodeBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private ItemTreeNodeSelSingleNodeWith_Org_Node mBinding;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public NducItemTreeNodeSelSingleNodeWithOrgNodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots are reserved: slot 0 for folding and slot 1 for CheckedState,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Judging by the casts below, index 0 is the root LinearLayout, index 1 the image and
        // index 2 the text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        mCallback28 = new OnClickListener(this, 2);
        // Only 0x8 is set, and since it lies inside every mask tested in executeBindings, the
        // first pass binds every property.
        invalidateAll();
        // never runs; only keeps ImAppFix referenced
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // runtime
    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock means a change flagged while this pass runs
        // stays set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        int levelGapStart = 0;
        int CheckedStateGet = 0;
        boolean SingleCheckedStateCHECKED = false;
        boolean bindingFoldingGet = false;
        android.databinding.ObservableInt CheckedState = null;
        int CheckedStateSingleCheckedStateCHECKEDMboundView2AndroidColorNducBaseBlueMboundView2AndroidColorNducBaseTextBlack = 0;
        android.databinding.ObservableBoolean bindingFolding = null;
        android.graphics.drawable.Drawable bindingFoldingMboundView1AndroidDrawableNducSelectorIconFoldMboundView1AndroidDrawableNducSelectorIconUnfold = null;
        java.lang.String name = null;
        com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWith_Org_Node binding = mBinding;

        // 0xf is the union of the four input bits (folding, CheckedState, model, full
        // invalidation); the derived bits 0x10 to 0x80 play no part in this test.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means a new model (0x4) or full invalidation (0x8); a folding or CheckedState
            // change alone leaves name and padding untouched.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (binding != null) {
                        // read levelGapStart
                        levelGapStart = binding.getLevelGapStart();
                        // read name
                        name = binding.getName();
                    }
            }
            // 0xd covers folding (0x1), model and invalidation; a CheckedState-only change skips
            // the icon, for example 0x2 & 0xd = 0.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (binding != null) {
                        // read bindingFolding
                        bindingFolding = binding.isFolding();
                    }

                    // Slot 0 is re-registered on each icon pass, so the listener follows the
                    // current model's folding observable, or is dropped when there is no model.
                    updateRegistration(0, bindingFolding);


                    if (bindingFolding != null) {
                        // read bindingFolding.get()
                        bindingFoldingGet = bindingFolding.get();
                    }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (bindingFoldingGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read bindingFolding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
                bindingFoldingMboundView1AndroidDrawableNducSelectorIconFoldMboundView1AndroidDrawableNducSelectorIconUnfold = bindingFoldingGet ? getDrawableFromResource(mboundView1, R.drawable.nduc_selector_icon_fold) : getDrawableFromResource(mboundView1, R.drawable.nduc_selector_icon_unfold);
            }
            // 0xe covers CheckedState (0x2), model and invalidation; a folding-only change gives
            // 0x1 & 0xe = 0, so the text colour stays as it is.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (binding != null) {
                        // read CheckedState
                        CheckedState = binding.getCheckedState();
                    }

                    // Slot 1 is re-registered the same way, so later CheckedState changes reach
                    // onChangeBindingCheckedState.
                    updateRegistration(1, CheckedState);


                    // Only the value 1 turns the text blue; any other value, including the 0 left
                    // when CheckedState is null, gives black.
                    if (CheckedState != null) {
                        // read CheckedState.get()
                        CheckedStateGet = CheckedState.get();
                    }
                    // read CheckedState.get() == SingleCheckedState.CHECKED (1)
                    SingleCheckedStateCHECKED = (CheckedStateGet) == (1);
                // These bits only note in the local copy which colour branch was taken.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (SingleCheckedStateCHECKED) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read CheckedState.get() == SingleCheckedState.CHECKED ? @color/nduc_base_blue : @color/nduc_base_text_black
                CheckedStateSingleCheckedStateCHECKEDMboundView2AndroidColorNducBaseBlueMboundView2AndroidColorNducBaseTextBlack = SingleCheckedStateCHECKED ? getColorFromResource(mboundView2, R.color.nduc_base_blue) : getColorFromResource(mboundView2, R.color.nduc_base_text_black);
            }
        }

        // Padding goes on the LinearLayout rather than the TextView, so the icon and the text are
        // indented together by the level gap.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, levelGapStart);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, name);
        }
        // Both listeners are attached only on full invalidation, because the callbacks are fixed
        // at construction and don't depend on the model.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback27);
            this.mboundView2.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The icon is applied to the ImageView's drawable here, unlike the leaf row, which
            // draws it beside its text.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, bindingFoldingMboundView1AndroidDrawableNducSelectorIconFoldMboundView1AndroidDrawableNducSelectorIconUnfold);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // getColorFromResource has already turned the colour resource into a colour int, which
            // is what setTextColor expects.
            this.mboundView2.setTextColor(CheckedStateSingleCheckedStateCHECKEDMboundView2AndroidColorNducBaseBlueMboundView2AndroidColorNducBaseTextBlack);
        }
    }
    /**
     * Replaces all pending bits with 0x8 alone, which every executeBindings mask includes, and
     * requests a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * A nonzero mDirtyFlags means some change hasn't yet been applied by executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 9 is the only id handled; any other returns false, and a wrongly typed object
     * for id 9 fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWith_Org_Node) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Flag 0x4 makes the next pass reread every model-derived value and re-register both
     * observable slots for the new model.
     */
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWith_Org_Node Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWith_Org_Node getBinding() {
        return mBinding;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number chooses the handler, and the object is cast to the observable type
        // registered in that slot; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingFolding((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBindingCheckedState((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingFolding(android.databinding.ObservableBoolean BindingFolding, int fieldId) {
        // fieldId 0 from the folding observable sets 0x1 so only the icon is recomputed; returning
        // true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingCheckedState(android.databinding.ObservableInt BindingCheckedState, int fieldId) {
        // fieldId 0 from CheckedState sets 0x2 so only the text colour is recomputed; any other
        // fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any sourceId other than 1 or 2 falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Binding != null
                boolean BindingJavaLangObjectNull = false;
                // Binding
                com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWith_Org_Node Binding = mBinding;



                BindingJavaLangObjectNull = (Binding) != (null);
                if (BindingJavaLangObjectNull) {


                    Binding.onClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Binding != null
                boolean BindingJavaLangObjectNull = false;
                // Binding
                com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWith_Org_Node Binding = mBinding;



                BindingJavaLangObjectNull = (Binding) != (null);
                // As with the image tap, a text tap with no model set is dropped instead of
                // calling onSelectNode.
                if (BindingJavaLangObjectNull) {


                    Binding.onSelectNode();
                }
                break;
            }
        }
    }

    @NonNull
    public static NducItemTreeNodeSelSingleNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemTreeNodeSelSingleNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil attaches the row to root only when attachToRoot is
        // true.
        return DataBindingUtil.<NducItemTreeNodeSelSingleNodeWithOrgNodeBinding>inflate(inflater, R.layout.nduc_item_tree_node_sel_single_node_with_org_node, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducItemTreeNodeSelSingleNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemTreeNodeSelSingleNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.nduc_item_tree_node_sel_single_node_with_org_node, null, false), bindingComponent);
    }

    @NonNull
    public static NducItemTreeNodeSelSingleNodeWithOrgNodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemTreeNodeSelSingleNodeWithOrgNodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must name this layout; any other view fails here, with its tag in the message,
        // before the constructor casts its children.
        if (!"layout/nduc_item_tree_node_sel_single_node_with_org_node_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTreeNodeSelSingleNodeWithOrgNodeBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Binding.folding
        flag 1 (0x2L): Binding.CheckedState
        flag 2 (0x4L): Binding
        flag 3 (0x8L): null
        flag 4 (0x10L): Binding.folding.get() ? fold : unfold (false)
        flag 5 (0x20L): Binding.folding.get() ? fold : unfold (true)
        flag 6 (0x40L): CheckedState == CHECKED ? blue : black (false)
        flag 7 (0x80L): CheckedState == CHECKED ? blue : black (true)
    flag mapping end*/
}
