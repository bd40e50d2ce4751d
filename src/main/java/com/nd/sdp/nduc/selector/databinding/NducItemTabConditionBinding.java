package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.selector.binding.other.ConditionItemTab;

/**
 * Binding of layout nduc_item_tab_condition: a tab showing the item's name, selected while the item's
 * isSelected() is true; a tap calls the item's onClick(). Variable "binding" (id 9).
 */
public class NducItemTabConditionBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvName;

    @Nullable
    private ConditionItemTab mBinding;

    private final Observable.OnPropertyChangedCallback mSelectedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            synchronized (NducItemTabConditionBinding.this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
        }
    };

    @Nullable
    private Observable mObservedSelected;

    private long mDirtyFlags = -1L;

    public NducItemTabConditionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.tvName = (TextView) bindings[0];
        this.tvName.setTag(null);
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
        // 9 is the id of the "binding" variable
        if (9 == variableId) {
            setBinding((ConditionItemTab) variable);
            return true;
        }
        return false;
    }

    public void setBinding(@Nullable ConditionItemTab binding) {
        if (mObservedSelected != null) {
            mObservedSelected.removeOnPropertyChangedCallback(mSelectedCallback);
            mObservedSelected = null;
        }
        this.mBinding = binding;
        if (binding != null) {
            mObservedSelected = binding.isSelected();
            mObservedSelected.addOnPropertyChangedCallback(mSelectedCallback);
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public ConditionItemTab getBinding() {
        return mBinding;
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
        final ConditionItemTab binding = mBinding;
        if (binding == null) {
            tvName.setText(null);
            tvName.setSelected(false);
            tvName.setOnClickListener(null);
            return;
        }
        tvName.setText(binding.getName());
        tvName.setSelected(binding.isSelected().get());
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.onClick();
            }
        });
    }

    @NonNull
    public static NducItemTabConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemTabConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                  @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemTabConditionBinding>inflate(inflater, R.layout.nduc_item_tab_condition, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducItemTabConditionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducItemTabConditionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/nduc_item_tab_condition_0".equals(view.getTag())) {
            return new NducItemTabConditionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
