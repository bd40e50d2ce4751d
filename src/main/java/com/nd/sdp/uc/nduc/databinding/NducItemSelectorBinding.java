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
 * Binding of layout nduc_item_selector: a field that opens a chooser when tapped, showing the chosen text.
 */
public class NducItemSelectorBinding extends ViewDataBinding {

    @NonNull
    public final android.view.ViewGroup root;
    @NonNull
    public final android.widget.TextView tvText;

    @Nullable
    private com.nd.sdp.uc.nduc.bean.databinding.ItemSelector mModel;

    @Nullable
    private android.text.TextWatcher mBoundTextWatcher;

    private long mDirtyFlags = -1L;

    public NducItemSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.root = (android.view.ViewGroup) bindings[0];
        this.root.setTag(null);
        this.tvText = (android.widget.TextView) bindings[1];
        this.tvText.setTag(null);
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
            setModel((com.nd.sdp.uc.nduc.bean.databinding.ItemSelector) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable com.nd.sdp.uc.nduc.bean.databinding.ItemSelector model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public com.nd.sdp.uc.nduc.bean.databinding.ItemSelector getModel() {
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
        final com.nd.sdp.uc.nduc.bean.databinding.ItemSelector model = mModel;
        tvText.removeTextChangedListener(mBoundTextWatcher);
        mBoundTextWatcher = null;
        if (model == null) {
            return;
        }
        tvText.setText(model.getText());
        if (model.getCVP().getHintString().get() != null) {
            tvText.setHint(model.getCVP().getHintString().get());
        } else if (model.getCVP().getHint().get() != 0) {
            tvText.setHint(model.getCVP().getHint().get());
        }
        mBoundTextWatcher = model.getTextWatcherAdapter();
        tvText.addTextChangedListener(mBoundTextWatcher);
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.onItemClick();
            }
        });
    }

    @NonNull
    public static NducItemSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                  @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemSelectorBinding>inflate(inflater, R.layout.nduc_item_selector, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducItemSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemSelectorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/nduc_item_selector_0".equals(view.getTag())) {
            return new NducItemSelectorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
