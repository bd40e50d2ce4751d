/*
 * Binds one list row layout to a UserBound bean: the constructor looks up six views, setBean or
 * setVariable stores the bean and marks it dirty, and executeBindings copies its values into the
 * views. mDirtyFlags, changed only under synchronized(this), holds 0x1 when the bean's
 * ObservableInt item background changes, 0x2 when a new bean is set and 0x4 on full invalidation.
 * Texts and the avatar are refreshed only for 0x2 or 0x4, while the background is refreshed for
 * any bit. Instances come from the static inflate and bind methods.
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
import com.nd.sdp.uc.nduc.bean.boundorg.UserBound;

public class NducItemUserBoundBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView14;
    @NonNull
    public final android.widget.TextView tvNickName;
    @NonNull
    public final android.widget.TextView tvOrgName;
    @NonNull
    public final android.widget.TextView tvOrgUserCode;
    @Nullable
    private UserBound mBean;

    /**
     * All bits set at first; invalidateAll in the constructor then narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1;
    public NducItemUserBoundBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, index 0, reserved for the bean's item background color.
        super(bindingComponent, root, 1);
        // Six slots: index 0 is the root, and 1 to 5 are the bound views, each cleared of its tag
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[3];
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView14 = (android.widget.TextView) bindings[5];
        this.textView14.setTag(null);
        this.tvNickName = (android.widget.TextView) bindings[1];
        this.tvNickName.setTag(null);
        this.tvOrgName = (android.widget.TextView) bindings[4];
        this.tvOrgName.setTag(null);
        this.tvOrgUserCode = (android.widget.TextView) bindings[2];
        this.tvOrgUserCode.setTag(null);
        setRootTag(root);
        // Requests the first bind; nothing is shown until executeBindings runs.
        invalidateAll();
        if (false) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x6 and 0x7 checks, so the next bind rewrites the avatar,
                // every text and the background.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the only variable handled; other ids return false with no state change, and a
        // value of another type under id 8 fails the cast.
        if (8 == variableId) {
            setBean((UserBound) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable UserBound Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Sets the bean bit before the rebind is requested, so the pending pass includes it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public UserBound getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local slot 0 is the item background observable registered in executeBindings.
            case 0 :
                return onChangeBeanItemBgColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBeanItemBgColor(ObservableInt BeanItemBgColor, int fieldId) {
        // Any field id other than 0 returns false, so no dirty bit is set and no rebind follows.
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
        // Snapshot and reset under the lock, so changes made while binding mark the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanNickName = null;
        // Stays 0 for a null bean, and that 0 is still passed to loadOrgAvatar below.
        long beanUserId = 0;
        java.lang.String beanTypeName = null;
        java.lang.String beanOrgName = null;
        java.lang.String beanOrgUserCode = null;
        int BeanItemBgColorGet = 0;
        com.nd.sdp.uc.nduc.bean.boundorg.UserBound bean = mBean;
        android.databinding.ObservableInt BeanItemBgColor = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // Example: when only the color bit 0x1 is set, 0x1 & 0x6 is 0, so these getters
                // are skipped and only the background is redone.
                if ((dirtyFlags & 0x6L) != 0 && bean != null) {
                    // read bean.nickName
                    beanNickName = bean.getNickName();
                    // read bean.userId
                    beanUserId = bean.getUserId();
                    // read bean.typeName
                    beanTypeName = bean.getTypeName();
                    // read bean.orgName
                    beanOrgName = bean.getOrgName();
                    // read bean.orgUserCode
                    beanOrgUserCode = bean.getOrgUserCode();
                }

                if (bean != null) {
                    // read bean.itemBgColor
                    BeanItemBgColor = bean.getItemBgColor();
                }
                // Keeps the listener on the current bean's observable, so later color changes
                // reach onFieldChange as local id 0.
                updateRegistration(0, BeanItemBgColor);

                if (BeanItemBgColor != null) {
                    // read BeanItemBgColor.get()
                    BeanItemBgColorGet = BeanItemBgColor.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The avatar is loaded by user id through the helper, not set directly, and runs again
            // only on a new bean or full invalidation.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.loadOrgAvatar(this.ivAvatar, beanUserId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView14, beanTypeName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, beanNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrgName, beanOrgName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrgUserCode, beanOrgUserCode);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null bean or observable yields color 0, which becomes the background drawable.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(BeanItemBgColorGet));
        }
    }

    @NonNull
    public static NducItemUserBoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemUserBoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root if asked, and returns this
        // binding for it.
        return DataBindingUtil.<NducItemUserBoundBinding>inflate(inflater, R.layout.nduc_item_user_bound, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemUserBoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemUserBoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.nduc_item_user_bound, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemUserBoundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemUserBoundBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The marker tag ties the view to this layout; any other tag, including null, throws
        // before construction.
        if (!"layout/nduc_item_user_bound_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemUserBoundBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bean.itemBgColor
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
