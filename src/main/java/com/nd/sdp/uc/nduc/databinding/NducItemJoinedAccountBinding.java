package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.BR;

/**
 * Binding of layout nduc_item_joined_account: an organization account the user applied to join: name, account type and a cancel action.
 */
public class NducItemJoinedAccountBinding extends ViewDataBinding {

    @NonNull
    public final android.view.ViewGroup root;
    @NonNull
    public final android.widget.TextView tvOrgName;
    @NonNull
    public final android.widget.TextView tvTypeName;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.view.View lineBottom;

    @Nullable
    private com.nd.sdp.uc.nduc.bean.databinding.ItemJoinedAccount mBean;

    private long mDirtyFlags = -1L;

    public NducItemJoinedAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, null);
        this.root = (android.view.ViewGroup) bindings[0];
        this.root.setTag(null);
        this.tvOrgName = (android.widget.TextView) bindings[1];
        this.tvOrgName.setTag(null);
        this.tvTypeName = (android.widget.TextView) bindings[2];
        this.tvTypeName.setTag(null);
        this.tvCancel = (android.widget.TextView) bindings[3];
        this.tvCancel.setTag(null);
        this.lineBottom = (android.view.View) bindings[4];
        this.lineBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((com.nd.sdp.uc.nduc.bean.databinding.ItemJoinedAccount) variable);
            return true;
        }
        return false;
    }

    public void setBean(@Nullable com.nd.sdp.uc.nduc.bean.databinding.ItemJoinedAccount bean) {
        this.mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Nullable
    public com.nd.sdp.uc.nduc.bean.databinding.ItemJoinedAccount getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final com.nd.sdp.uc.nduc.bean.databinding.ItemJoinedAccount bean = mBean;
        if (bean == null) {
            return;
        }
        tvOrgName.setText(bean.getOrgName());
        tvTypeName.setText(bean.getTypeName());
        tvCancel.setVisibility(bean.getApplyStatusVisibility());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.onCancelApplication();
            }
        });
        root.setBackgroundColor(bean.getItemBgColor().get());
        lineBottom.setVisibility(bean.getBottomLineVisibility().get());
    }

    @NonNull
    public static NducItemJoinedAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemJoinedAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                  @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemJoinedAccountBinding>inflate(inflater, R.layout.nduc_item_joined_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducItemJoinedAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemJoinedAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/nduc_item_joined_account_0".equals(view.getTag())) {
            return new NducItemJoinedAccountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
