/*
 * Binds one list row layout to an OrgBound bean: the constructor looks up the row's views once,
 * setBean or setVariable records the bean and marks it dirty, and executeBindings later copies
 * bean values into the views. A bit mask in mDirtyFlags, guarded by synchronized(this), records
 * what changed between binds: 0x1 for the bean's item background color, 0x2 for a new bean, 0x4
 * for a full invalidation. The binding listens to the item background, an ObservableInt, so a
 * color change alone repaints the background without resetting the texts. The static inflate and
 * bind methods build an instance.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.boundorg.OrgBound;

public class NducItemOrgBoundBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_org_user_code, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
    }
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView14;
    @NonNull
    public final android.widget.TextView textView23;
    @NonNull
    public final android.widget.TextView tvNickName;
    @NonNull
    public final android.widget.TextView tvOrgName;
    @NonNull
    public final android.widget.TextView tvOrgUserCode;
    @Nullable
    private OrgBound mBean;

    /**
     * Starts as -1, with every bit set, so nothing is treated as clean before the first bind; the
     * constructor then replaces it with 0x4 through invalidateAll.
     */
    private long mDirtyFlags = -1;
    public NducItemOrgBoundBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable slot, index 0, which executeBindings uses for
        // the bean's item background color.
        super(bindingComponent, root, 1);
        // Seven slots: index 0 is the root, 1 to 4 are bound views, and 5 and 6 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView14 = (android.widget.TextView) bindings[3];
        this.textView14.setTag(null);
        this.textView23 = (android.widget.TextView) bindings[4];
        this.textView23.setTag(null);
        this.tvNickName = (android.widget.TextView) bindings[1];
        this.tvNickName.setTag(null);
        this.tvOrgName = (android.widget.TextView) bindings[2];
        this.tvOrgName.setTag(null);
        // tvOrgUserCode and ivAvatar keep their tags and executeBindings never writes to them;
        // they are exposed only as view references.
        this.tvOrgUserCode = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Schedules the first bind, so the views stay empty until executeBindings runs.
        invalidateAll();
        if (false) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 passes both masks in executeBindings (0x7 and 0x6),
                // so every bound view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id leaves state untouched and returns false. A
        // value of the wrong type with id 8 fails the cast.
        if (8 == variableId) {
            setBean((OrgBound) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable OrgBound Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // The bean bit is set before notifying and requesting a rebind, so the scheduled
            // executeBindings sees it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public OrgBound getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only slot, and executeBindings registers it through
            // updateRegistration.
            case 0 :
                return onChangeBeanItemBgColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBeanItemBgColor(ObservableInt BeanItemBgColor, int fieldId) {
        // Only field id 0 marks the color dirty and returns true; any other id is ignored and
        // returns false, so no rebind follows.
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
        // Reads and clears the mask under one lock, so a change that arrives during the bind sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanLocation = null;
        java.lang.String beanTypeName = null;
        java.lang.String beanOrgName = null;
        int BeanApplyStatusVisibility = 0;
        android.databinding.ObservableInt BeanItemBgColor = null;
        int BeanItemBgColorGet = 0;
        com.nd.sdp.uc.nduc.bean.boundorg.OrgBound bean = mBean;

        // Example: after only a color change the mask is 0x1, so this block reads the color, but
        // 0x1 & 0x6 is 0, so the texts and visibility are neither re-read nor re-set.
        if ((dirtyFlags & 0x7L) != 0) {


                if (bean != null) {
                    // read bean.itemBgColor
                    BeanItemBgColor = bean.getItemBgColor();
                }
                // Moves the listener onto the current bean's ObservableInt, so its later changes
                // come back through onFieldChange with local id 0.
                updateRegistration(0, BeanItemBgColor);

                if (BeanItemBgColor != null) {
                    // read BeanItemBgColor.get()
                    BeanItemBgColorGet = BeanItemBgColor.get();
                }

                // With a null bean the texts stay null and the visibility stays 0, which is
                // View.VISIBLE.
                if ((dirtyFlags & 0x6L) != 0 && bean != null) {
                    // read bean.location
                    beanLocation = bean.getLocation();
                    // read bean.typeName
                    beanTypeName = bean.getTypeName();
                    // read bean.orgName
                    beanOrgName = bean.getOrgName();
                    // read bean.applyStatusVisibility
                    BeanApplyStatusVisibility = bean.getApplyStatusVisibility();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null bean or a null observable leaves the color at 0, so the background becomes a
            // drawable of color 0.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(BeanItemBgColorGet));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // By these calls, tvNickName shows the org name and tvOrgName shows the location,
            // whatever the view names suggest.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView14, beanTypeName);
            this.textView23.setVisibility(BeanApplyStatusVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, beanOrgName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrgName, beanLocation);
        }
    }

    @NonNull
    public static NducItemOrgBoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemOrgBoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout, optionally attach it to root, and create this
        // binding for it.
        return DataBindingUtil.<NducItemOrgBoundBinding>inflate(inflater, R.layout.nduc_item_org_bound, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemOrgBoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemOrgBoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then validates the result through bind.
        return bind(inflater.inflate(R.layout.nduc_item_org_bound, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemOrgBoundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemOrgBoundBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string, so a view from another layout
        // throws before any field is set.
        if (!"layout/nduc_item_org_bound_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemOrgBoundBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bean.itemBgColor
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
