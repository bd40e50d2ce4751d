/*
 * Binds an ItemBoundAccount bean to a ConstraintLayout row holding an avatar image, four text
 * views and a bottom divider. Pending work is kept as bits in mDirtyFlags: 0x1 for the observable
 * background color, 0x2 for the observable bottom-line visibility, 0x4 for the bean itself and 0x8
 * for a full refresh. setBean, invalidateAll and onFieldChange only set bits and request a rebind.
 * executeBindings later takes and clears the mask under the object lock and pushes just the
 * affected values onto the views. Instances come from inflate or bind, and bind first checks the
 * root view's layout tag.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NducItemBoundAccountBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.line_divider_small, 7);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.view.View lineDividerBottom;
    @NonNull
    public final android.view.View lineDividerSmall;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvNickName;
    @NonNull
    public final android.widget.TextView tvOrgName;
    @NonNull
    public final android.widget.TextView tvOrgType;
    @NonNull
    public final android.widget.TextView tvOrgUserCode;
    // variables
    @Nullable
    private com.nd.sdp.uc.nduc.bean.databinding.ItemBoundAccount mBean;

    // each bit record the state of certain property
    private long mDirtyFlags = -1L;

    /**
     * Looks up all eight slots (0 to 7) once and keeps them in final fields, then forces a first
     * full binding pass.
     */
    public NducItemBoundAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves listener slots 0 and 1, which executeBindings fills through
        // updateRegistration for itemBgColor and bottomLineVisibility.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.lineDividerBottom = (android.view.View) bindings[6];
        this.lineDividerBottom.setTag(null);
        this.lineDividerSmall = (android.view.View) bindings[7];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNickName = (android.widget.TextView) bindings[2];
        this.tvNickName.setTag(null);
        this.tvOrgName = (android.widget.TextView) bindings[4];
        this.tvOrgName.setTag(null);
        this.tvOrgType = (android.widget.TextView) bindings[5];
        this.tvOrgType.setTag(null);
        this.tvOrgUserCode = (android.widget.TextView) bindings[3];
        this.tvOrgUserCode.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, which lies inside the 0xc, 0xd and 0xe masks, so the first pass fills
        // every view even before a bean is set.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 already covers every branch in
                // executeBindings and makes any older bits redundant.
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
        // Variable id 8 is the bean; any other id returns false and leaves the binding untouched.
        if (8 == variableId) {
            setBean((com.nd.sdp.uc.nduc.bean.databinding.ItemBoundAccount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.nd.sdp.uc.nduc.bean.databinding.ItemBoundAccount Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // A new bean reaches every group of views because 0x4 falls in each mask; for example
            // 0x4 & 0xd = 0x4, so the background is re-read too.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.bean.databinding.ItemBoundAccount getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration slots: 0 is the item background color and 1
        // is the bottom-line visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeBeanItemBgColor((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeBeanBottomLineVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBeanItemBgColor(android.databinding.ObservableInt BeanItemBgColor, int fieldId) {
        // Only fieldId 0, the whole-value change of the ObservableInt, marks the row dirty;
        // returning false for other ids tells the caller no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeanBottomLineVisibility(android.databinding.ObservableInt BeanBottomLineVisibility, int fieldId) {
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
            // Takes the bits and zeroes them under one lock, so a change that arrives while views
            // are being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long beanUserId = 0;
        android.databinding.ObservableInt beanItemBgColor = null;
        java.lang.String beanDisplayAccount = null;
        java.lang.String beanTypeName = null;
        int beanBottomLineVisibilityGet = 0;
        java.lang.String beanOrgName = null;
        int beanItemBgColorGet = 0;
        java.lang.String beanDisplayName = null;
        android.databinding.ObservableInt beanBottomLineVisibility = null;
        com.nd.sdp.uc.nduc.bean.databinding.ItemBoundAccount bean = mBean;

        // 0xc means the bean changed or a full refresh is due; a lone color change (0x1) gives 0x1
        // & 0xc = 0 and skips these five reads.
        if ((dirtyFlags & 0xcL) != 0) {


                // With a null bean the defaults stay: null strings clear all four texts and the
                // avatar is loaded for user id 0.
                if (bean != null) {
                    // read bean.displayAccount
                    beanDisplayAccount = bean.getDisplayAccount();
                    // read bean.typeName
                    beanTypeName = bean.getTypeName();
                    // read bean.orgName
                    beanOrgName = bean.getOrgName();
                    // read bean.displayName
                    beanDisplayName = bean.getDisplayName();
                    // read bean.userId
                    beanUserId = bean.getUserId();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (bean != null) {
                    // read bean.itemBgColor
                    beanItemBgColor = bean.getItemBgColor();
                }
                // Re-points slot 0 at the bean's current ObservableInt, so later set() calls on it
                // arrive at onFieldChange case 0; a null value leaves the slot without a listener.
                updateRegistration(0, beanItemBgColor);


                // A missing observable leaves the color at 0.
                if (beanItemBgColor != null) {
                    // read bean.itemBgColor.get()
                    beanItemBgColorGet = beanItemBgColor.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {



                if (bean != null) {
                    // read bean.bottomLineVisibility
                    beanBottomLineVisibility = bean.getBottomLineVisibility();
                }
                updateRegistration(1, beanBottomLineVisibility);


                if (beanBottomLineVisibility != null) {
                    // read bean.bottomLineVisibility.get()
                    beanBottomLineVisibilityGet = beanBottomLineVisibility.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // The avatar is refreshed from the user id in the same batch as the four texts, so
            // both always reflect the same bean.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.loadOrgAvatar(this.ivAvatar, beanUserId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, beanDisplayName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrgName, beanOrgName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrgType, beanTypeName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrgUserCode, beanDisplayAccount);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The int is passed straight to setVisibility; the default 0 equals View.VISIBLE, so a
            // missing observable shows the divider.
            this.lineDividerBottom.setVisibility(beanBottomLineVisibilityGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The color becomes a ColorDrawable background; the default 0 yields a fully
            // transparent background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(beanItemBgColorGet));
        }
    }
    @NonNull
    public static NducItemBoundAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Each overload without a component falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemBoundAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NducItemBoundAccountBinding>inflate(inflater, R.layout.nduc_item_bound_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemBoundAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemBoundAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check below applies.
        return bind(inflater.inflate(R.layout.nduc_item_bound_account, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemBoundAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemBoundAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout tag proves the view was inflated from nduc_item_bound_account; any other view
        // throws rather than binding the wrong slots.
        if ("layout/nduc_item_bound_account_0".equals(view.getTag())) {
            return new NducItemBoundAccountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /* flag mapping
        flag 0 (0x1L): bean.itemBgColor
        flag 1 (0x2L): bean.bottomLineVisibility
        flag 2 (0x4L): bean
        flag 3 (0x8L): null
    flag mapping end*/
}
