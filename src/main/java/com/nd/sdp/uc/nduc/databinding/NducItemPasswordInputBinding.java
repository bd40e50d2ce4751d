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
 * Binding of layout nduc_item_password_input: a password input bound to the item's text, hint and text watcher.
 */
public class NducItemPasswordInputBinding extends ViewDataBinding {

    @NonNull
    public final android.view.ViewGroup root;
    @NonNull
    public final com.nd.sdp.uc.nduc.custom.PasswordEditText etPassword;

    @Nullable
    private com.nd.sdp.uc.nduc.bean.databinding.ItemEditText mModel;

    @Nullable
    private android.text.TextWatcher mBoundTextWatcher;

    private long mDirtyFlags = -1L;

    public NducItemPasswordInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.root = (android.view.ViewGroup) bindings[0];
        this.root.setTag(null);
        this.etPassword = (com.nd.sdp.uc.nduc.custom.PasswordEditText) bindings[1];
        this.etPassword.setTag(null);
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
        if (BR.model == variableId) {
            setModel((com.nd.sdp.uc.nduc.bean.databinding.ItemEditText) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable com.nd.sdp.uc.nduc.bean.databinding.ItemEditText model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public com.nd.sdp.uc.nduc.bean.databinding.ItemEditText getModel() {
        return mModel;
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
        final com.nd.sdp.uc.nduc.bean.databinding.ItemEditText model = mModel;
        if (mBoundTextWatcher != null) {
            etPassword.removeTextChangedListener(mBoundTextWatcher);
            mBoundTextWatcher = null;
        }
        if (model == null) {
            return;
        }
        etPassword.setText(model.getText());
        if (model.getCVP().getHintString().get() != null) {
            etPassword.setHint(model.getCVP().getHintString().get());
        } else if (model.getCVP().getHint().get() != 0) {
            etPassword.setHint(model.getCVP().getHint().get());
        }
        mBoundTextWatcher = model.getTextWatcherAdapter();
        etPassword.addTextChangedListener(mBoundTextWatcher);
        etPassword.setOnFocusChangeListener(model.getOnFocusChangeListener());
    }

    @NonNull
    public static NducItemPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                  @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemPasswordInputBinding>inflate(inflater, R.layout.nduc_item_password_input, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducItemPasswordInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemPasswordInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/nduc_item_password_input_0".equals(view.getTag())) {
            return new NducItemPasswordInputBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
