/*
 * Binds one tree-node row layout (a ConstraintLayout root, a fold icon and two text views) to an
 * ItemTreeNodeSelSingleNodeWithPublic_Org_Node model. Setting the model or a change in one of its
 * three observables sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes a
 * snapshot of those bits and updates only the views whose inputs changed. Clicks on the fold icon
 * and the name text go through _internalCallbackOnClick to the model's onClick and onSelectNode.
 * Instances come from the inflate and bind factories, which accept only views inflated from this
 * row layout.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublic_Org_Node;

/**
 * Dirty bits: 0x1 extInfo changed, 0x2 folding changed, 0x4 checkedState changed, 0x8 model
 * replaced, 0x10 full invalidation, which also attaches the click listeners.
 */
public class NducItemTreeNodeSelSingleNodeWithPublicOrgNodeBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView ivFold;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private ItemTreeNodeSelSingleNodeWithPublic_Org_Node mBinding;
    // dirty flag
    private long mDirtyFlags = -1L;

    public NducItemTreeNodeSelSingleNodeWithPublicOrgNodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 declares three observable slots; they are the local field ids 0, 1 and 2 that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 3);
        // mapBindings collects the 4 views by index: 0 is the root, 1 the fold icon, 2 the name
        // text (textView8) and 3 the extra-info text (textView7).
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivFold = (ImageView) bindings[1];
        // Clearing each view's tag after mapping leaves only the root tag, which setRootTag sets
        // next.
        this.ivFold.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView7 = (TextView) bindings[3];
        this.textView7.setTag(null);
        this.textView8 = (TextView) bindings[2];
        this.textView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new OnClickListener(this, 1);
        // The ids 1 and 2 given here are the sourceId values that _internalCallbackOnClick
        // switches on, so the icon maps to case 1 and the name to case 2.
        mCallback68 = new OnClickListener(this, 2);
        invalidateAll();

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped; 0x10 alone is enough because
            // every mask in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is still waiting for executeBindings, including the state just
            // after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted, the same id that setBinding passes to
        // notifyPropertyChanged; for any other id this returns false and nothing changes.
        if (9 == variableId) {
            setBinding((ItemTreeNodeSelSingleNodeWithPublic_Org_Node) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBinding(@Nullable ItemTreeNodeSelSingleNodeWithPublic_Org_Node Binding) {
        this.mBinding = Binding;
        synchronized (this) {
            // Bit 0x8 makes the next pass re-read every getter of the new model and move all three
            // observable registrations to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public ItemTreeNodeSelSingleNodeWithPublic_Org_Node getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so 0 is
        // extInfo, 1 folding and 2 checkedState; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeBindingExtInfo((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeBindingFolding((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeBindingCheckedState((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBindingExtInfo(ObservableField<String> BindingExtInfo, int fieldId) {
        // Only fieldId 0 marks the row dirty; for other ids this returns false and no rebind is
        // asked for.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBindingFolding(ObservableBoolean BindingFolding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBindingCheckedState(ObservableInt BindingCheckedState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a change that arrives while
            // views are updating sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bindingExtInfoIsEmpty = false;
        int bindingLevelGapStart = 0;
        ObservableField<String> bindingExtInfo = null;
        boolean bindingFoldingGet = false;
        Drawable bindingFoldingIvFoldDrawable = null;
        String bindingExtInfoGet = null;
        int bindingCheckedStateTextView8Color = 0;
        ObservableBoolean bindingFolding = null;
        int bindingCheckedStateGet = 0;
        String bindingName = null;
        ObservableInt bindingCheckedState = null;
        ItemTreeNodeSelSingleNodeWithPublic_Org_Node binding = mBinding;
        int bindingExtInfoIsEmptyViewGoneViewVisible = 0;
        // 0x1f covers all five dirty bits. Example: if only folding changed (0x2), just the 0x1a
        // block runs, so only the icon drawable is replaced and the texts, padding and color stay
        // as they are.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (binding != null) {
                    // read binding.getExtInfo()
                    bindingExtInfo = binding.getExtInfo();
                }
                // Re-registering with the current observable moves change tracking to a newly set
                // model; a null model or null extInfo leaves slot 0 without an observable.
                updateRegistration(0, bindingExtInfo);
                if (bindingExtInfo != null) {
                    // read binding.extInfo.get()
                    bindingExtInfoGet = bindingExtInfo.get();
                }

                // read TextUtils.isEmpty(binding.extInfo.get())
                bindingExtInfoIsEmpty = TextUtils.isEmpty(bindingExtInfoGet);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (bindingExtInfoIsEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read TextUtils.isEmpty(binding.extInfo.get()) ? View.GONE : View.VISIBLE
                bindingExtInfoIsEmptyViewGoneViewVisible = bindingExtInfoIsEmpty ? View.GONE : View.VISIBLE;
            }
            // Padding and name are plain getters, not observables, so only a new model (0x8) or a
            // full invalidation (0x10) refreshes them.
            if ((dirtyFlags & 0x18L) != 0) {
                if (binding != null) {
                    // read binding.getLevelGapStart()
                    bindingLevelGapStart = binding.getLevelGapStart();
                    // read binding.getName()
                    bindingName = binding.getName();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (binding != null) {
                    // read binding.isFolding()
                    bindingFolding = binding.isFolding();
                }
                // Slot 1 follows the folding observable, so toggling it later sets 0x2 through
                // onChangeBindingFolding.
                updateRegistration(1, bindingFolding);
                if (bindingFolding != null) {
                    // read binding.folding.get()
                    bindingFoldingGet = bindingFolding.get();
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                    if (bindingFoldingGet) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // read binding.folding.get() ? nduc_selector_icon_fold : nduc_selector_icon_unfold
                bindingFoldingIvFoldDrawable = bindingFoldingGet ? getDrawableFromResource(ivFold, R.drawable.nduc_selector_icon_fold) : getDrawableFromResource(ivFold, R.drawable.nduc_selector_icon_unfold);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (binding != null) {
                    // read binding.getCheckedState()
                    bindingCheckedState = binding.getCheckedState();
                }
                updateRegistration(2, bindingCheckedState);
                if (bindingCheckedState != null) {
                    // read binding.checkedState.get()
                    bindingCheckedStateGet = bindingCheckedState.get();
                }

                // 1 is the checked state
                boolean bindingCheckedStateChecked = bindingCheckedStateGet == 1;

                if ((dirtyFlags & 0x1cL) != 0) {
                    if (bindingCheckedStateChecked) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // checked ? nduc_base_blue : nduc_base_text_black
                bindingCheckedStateTextView8Color = bindingCheckedStateChecked ? getColorFromResource(textView8, R.color.nduc_base_blue) : getColorFromResource(textView8, R.color.nduc_base_text_black);
            }
        }
        // The listeners are fixed objects, so they are attached only on full invalidation, which
        // the constructor always triggers.
        if ((dirtyFlags & 0x10L) != 0) {
            this.ivFold.setOnClickListener(mCallback67);
            this.textView8.setOnClickListener(mCallback68);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivFold, bindingFoldingIvFoldDrawable);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The model's level gap becomes the root's start padding, which indents deeper nodes;
            // a null model gives 0 padding and a null name.
            ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            TextViewBindingAdapter.setText(this.textView8, bindingName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.textView7, bindingExtInfoGet);
            // The text is set even when the view is hidden, so stale extra info never reappears
            // when it becomes visible again.
            this.textView7.setVisibility(bindingExtInfoIsEmptyViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Only the name text changes color with the checked state; textView7 keeps its layout
            // color.
            this.textView8.setTextColor(bindingCheckedStateTextView8Color);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                ItemTreeNodeSelSingleNodeWithPublic_Org_Node binding = mBinding;
                boolean bindingJavaLangObjectNull = false;

                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {
                    // Tapping the fold icon is passed to the model's onClick; with no model set
                    // the tap does nothing.
                    binding.onClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ItemTreeNodeSelSingleNodeWithPublic_Org_Node binding = mBinding;
                boolean bindingJavaLangObjectNull1 = false;

                bindingJavaLangObjectNull1 = (binding) != (null);
                if (bindingJavaLangObjectNull1) {
                    // Tapping the name is passed to the model's onSelectNode, the selection action
                    // for this node; with no model set the tap is ignored.
                    binding.onSelectNode();
                }
                break;
            }
        }
    }

    @NonNull
    public static NducItemTreeNodeSelSingleNodeWithPublicOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the overload below inflates the row layout through
        // DataBindingUtil, which returns this binding type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeNodeSelSingleNodeWithPublicOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemTreeNodeSelSingleNodeWithPublicOrgNodeBinding>inflate(inflater, R.layout.nduc_item_tree_node_sel_single_node_with_public_org_node, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTreeNodeSelSingleNodeWithPublicOrgNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeNodeSelSingleNodeWithPublicOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so the tag check
        // below still applies.
        return bind(inflater.inflate(R.layout.nduc_item_tree_node_sel_single_node_with_public_org_node, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTreeNodeSelSingleNodeWithPublicOrgNodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTreeNodeSelSingleNodeWithPublicOrgNodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names this row layout; a view from any other layout, or one with no tag,
        // fails here with a RuntimeException that shows the tag it found.
        if (!"layout/nduc_item_tree_node_sel_single_node_with_public_org_node_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTreeNodeSelSingleNodeWithPublicOrgNodeBinding(bindingComponent, view);
    }
}
