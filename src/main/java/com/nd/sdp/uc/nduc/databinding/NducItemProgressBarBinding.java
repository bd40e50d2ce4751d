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
 * Binding of layout nduc_item_progress_bar: the step progress of a multi-step flow.
 */
public class NducItemProgressBarBinding extends ViewDataBinding {

    @NonNull
    public final android.view.ViewGroup root;
    @NonNull
    public final android.widget.ProgressBar progressBar;

    @Nullable
    private com.nd.sdp.uc.nduc.bean.databinding.ItemProgressBar mModel;

    private long mDirtyFlags = -1L;

    public NducItemProgressBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.root = (android.view.ViewGroup) bindings[0];
        this.root.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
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
            setModel((com.nd.sdp.uc.nduc.bean.databinding.ItemProgressBar) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable com.nd.sdp.uc.nduc.bean.databinding.ItemProgressBar model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public com.nd.sdp.uc.nduc.bean.databinding.ItemProgressBar getModel() {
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
        final com.nd.sdp.uc.nduc.bean.databinding.ItemProgressBar model = mModel;
        if (model == null) {
            return;
        }
        progressBar.setMax(model.getMaxProgress());
        progressBar.setProgress(model.getProgress());
    }

    @NonNull
    public static NducItemProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                  @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemProgressBarBinding>inflate(inflater, R.layout.nduc_item_progress_bar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducItemProgressBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemProgressBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/nduc_item_progress_bar_0".equals(view.getTag())) {
            return new NducItemProgressBarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
