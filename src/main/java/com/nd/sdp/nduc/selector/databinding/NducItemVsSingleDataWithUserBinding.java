/*
 * Binds a LinearLayout row of an ImageView and a TextView to one ItemVsSingleDataWithUser object.
 * The text shows its observable name, and the image is set by SelectorDataBindingHelper.setAvatar
 * from its observable id. setBinding and changes to either observable only set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits, re-reads only the affected
 * observables and updates only the matching view.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWithUser;

public class NducItemVsSingleDataWithUserBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tv;
    // variables
    @Nullable
    private ItemVsSingleDataWithUser mBinding;

    public NducItemVsSingleDataWithUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for name and 1 for id, matching updateRegistration and
        // onFieldChange; the mapped array holds three views, whose tags are then cleared.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView2 = (android.widget.ImageView) bindings[1];
        this.imageView2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tv = (android.widget.TextView) bindings[2];
        this.tv.setTag(null);

        setRootTag(root);
        // Replaces the -1 set by the field initializer with 0x8, the full-refresh bit, and
        // schedules the first bind.
        invalidateAll();
        if (false) {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }
    /**
     * Bits: 0x1 name changed, 0x2 id changed, 0x4 new bound object, 0x8 full refresh; accessed
     * under this object's lock.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; other ids return false, and a wrong type for 9 fails at
        // the cast.
        if (9 == variableId) {
            setBinding((ItemVsSingleDataWithUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in both masks 0xd and 0xe, so a new object re-reads name and id and updates both
     * views.
     */
    public void setBinding(@Nullable ItemVsSingleDataWithUser Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemVsSingleDataWithUser getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the name and slot 1 the id; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeBindingId((ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingName(ObservableField<String> BindingName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingId(ObservableLong BindingId, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the id dirty; other ids return false.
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
            // Copying and clearing under the lock lets changes made during the pass set fresh bits
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> bindingName = null;
        long bindingIdGet = 0;
        android.databinding.ObservableLong bindingId = null;
        com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWithUser binding = mBinding;
        java.lang.String bindingNameGet = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd means name, new object or full refresh; a null object or null name leaves
                // the text null.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (binding != null) {
                            // read binding.name
                            bindingName = binding.getName();
                        }
                        updateRegistration(0, bindingName);


                        if (bindingName != null) {
                            // read binding.name.get()
                            bindingNameGet = bindingName.get();
                        }
                }
                // 0xe means id, new object or full refresh. For example, an id change alone gives
                // 0x2, which passes 0xe but fails 0xd, so only the avatar is refreshed and the
                // text is left as it is.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (binding != null) {
                            // read binding.id
                            bindingId = binding.getId();
                        }
                        // Moves the slot-1 listener to the current id observable, or drops it when
                        // that is null, so later id changes arrive as bit 0x2.
                        updateRegistration(1, bindingId);


                        // With no object or no id, bindingIdGet stays 0, and that 0 is still
                        // passed to setAvatar.
                        if (bindingId != null) {
                            // read binding.id.get()
                            bindingIdGet = bindingId.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setAvatar(this.imageView2, bindingIdGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv, bindingNameGet);
        }
    }
    @NonNull
    public static NducItemVsSingleDataWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsSingleDataWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemVsSingleDataWithUserBinding>inflate(inflater, R.layout.nduc_item_vs_single_data_with_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemVsSingleDataWithUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsSingleDataWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.nduc_item_vs_single_data_with_user, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemVsSingleDataWithUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsSingleDataWithUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null root tag makes bind throw a RuntimeException that shows the tag.
        if (!"layout/nduc_item_vs_single_data_with_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemVsSingleDataWithUserBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): binding.name
        flag 1 (0x2L): binding.id
        flag 2 (0x4L): binding
        flag 3 (0x8L): null
    flag mapping end*/
}
