/*
 * Binds an ItemTitle bean to a layout made of a LinearLayout root and one TextView, and shows the
 * bean's integer title in that TextView. A caller gets an instance from inflate or bind, then
 * calls setBean or setVariable. Each change sets a bit in mDirtyFlags and asks the base class for
 * a rebind. Later, executeBindings reads and clears those bits to decide whether to refresh the
 * text. The dirty bits are the only state the setters share with the binding pass, and every read
 * or write of them is made under the instance lock.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.databinding.ItemTitle;

public class NducItemTitleAssociatedOrgAccountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // bean
    @Nullable
    private ItemTitle mBean;
    // runtime
    private long mDirtyFlags = -1L;

    public NducItemTitleAssociatedOrgAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns two view slots: index 0 is the root LinearLayout and index 1 is the
        // TextView. Each view's tag is cleared once it has been found.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // check invalidate all for the first time
        invalidateAll();
        if (Boolean.FALSE) { System.out.println(ImAppFix.class); }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the bits rather than ORing them in, so a pending bean bit is
                // folded into this one full refresh. executeBindings treats 0x2 the same as 0x1
                // because both fall inside mask 0x3.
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
        // Only binding variable id 8 is accepted. Any other id leaves the binding unchanged and
        // returns false, so the caller learns that the variable does not belong to this layout.
        if (8 == variableId) {
            setBean((ItemTitle) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable ItemTitle Bean) {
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
        // This binding registers no observables, so no field change can mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setBean that runs after this
            // point sets a fresh bit and causes another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int beanTitleGet = 0;
        ItemTitle bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {

                // When the bean is null, the title stays 0 and that 0 is still passed to the
                // TextView below.
                if (bean != null) {
                    // read bean.title
                    beanTitleGet = bean.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The int goes to TextView.setText(int), which takes it as a string resource id.
            // Example: setBean(b) sets the flags to 0x1; 0x1 & 0x3 is nonzero, so b.getTitle() is
            // read and applied here.
            this.mboundView1.setText(beanTitleGet);
        }
    }
    @NonNull
    public static NducItemTitleAssociatedOrgAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTitleAssociatedOrgAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemTitleAssociatedOrgAccountBinding>inflate(inflater, R.layout.nduc_item_title_associated_org_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTitleAssociatedOrgAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTitleAssociatedOrgAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check there still
        // applies.
        return bind(inflater.inflate(R.layout.nduc_item_title_associated_org_account, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTitleAssociatedOrgAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTitleAssociatedOrgAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag ending in _0. A view from any other layout
        // fails here with a RuntimeException that names the tag it found.
        if (!"layout/nduc_item_title_associated_org_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTitleAssociatedOrgAccountBinding(bindingComponent, view);
    }
}
