/*
 * Binds the single TextView of the choose-org title layout to an ItemTitle bean and shows the
 * bean's title. setBean registers the bean at observer slot 0 and sets bit 0x1, and the bean's own
 * notifications set the same bit through onFieldChange. executeBindings reads getTitle only when
 * bit 0x1 or the full-invalidate bit 0x2 is set.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.boundorg.ItemTitle;

public class NducItemChooseOrgTitleBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView titleView;
    // variables
    private ItemTitle mBean;

    public NducItemChooseOrgTitleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // super receives 1 observer slot, used for the bean; mapBindings finds one view, the
        // TextView at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.titleView = (android.widget.TextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so invalidating refreshes the title even when no
                // bean was ever set.
                mDirtyFlags = 0x2L;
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
        // Variable id 8 is bean; other ids return false without changing anything.
        if (8 == variableId) {
            setBean((ItemTitle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable ItemTitle Bean) {
        // Moves slot 0 from the previous bean to the new one, so an old bean's later notifications
        // no longer mark this binding dirty; a null bean leaves the slot empty.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public ItemTitle getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBean((ItemTitle) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(ItemTitle Bean, int fieldId) {
        // Only fieldId 0 sets bit 0x1; a notification carrying any other property id returns false
        // and schedules no rebind.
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
        // Bits are copied and cleared under the lock, so a change during the pass leaves new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.uc.nduc.bean.boundorg.ItemTitle bean = mBean;
        // Stays 0 when no bean is set.
        int beanTitle = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.title
                    beanTitle = bean.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // setText(int) is the TextView overload that looks up a string resource, so title
            // holds a resource id, not a number to print.
            this.titleView.setText(beanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static NducItemChooseOrgTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemChooseOrgTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NducItemChooseOrgTitleBinding>inflate(inflater, R.layout.nduc_item_choose_org_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemChooseOrgTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemChooseOrgTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.nduc_item_choose_org_title, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemChooseOrgTitleBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemChooseOrgTitleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root view carrying this layout's tag; any other view throws a
        // RuntimeException naming the tag found.
        if (!"layout/nduc_item_choose_org_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemChooseOrgTitleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
