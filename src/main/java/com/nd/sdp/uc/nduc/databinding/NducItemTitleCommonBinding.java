/*
 * Binds an ItemTitleCommon model to a layout whose only bound view, the public TextView textView8,
 * shows the model's integer title. A caller gets an instance from inflate or bind, then calls
 * setModel or setVariable. Each change sets a bit in mDirtyFlags and asks the base class for a
 * rebind. Later, executeBindings takes and clears those bits under the instance lock and reapplies
 * the title when any bit is set.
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
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.databinding.ItemTitleCommon;

public class NducItemTitleCommonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView textView8;
    // bean
    @Nullable
    private ItemTitleCommon mModel;
    // runtime
    private long mDirtyFlags = -1L;

    public NducItemTitleCommonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps a single slot: the root view itself is the TextView, so index 0 is cast to TextView
        // and then has its tag cleared.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView8 = (TextView) bindings[0];
        this.textView8.setTag(null);
        setRootTag(root);
        // check invalidate all for the first time
        invalidateAll();
        if (Boolean.FALSE) { System.out.println(ImAppFix.class); }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any pending bits with 0x2, which mask 0x3 in executeBindings
                // treats like a model change.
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
        // Only binding variable id 30 is accepted. Other ids return false and leave the model
        // untouched.
        if (30 == variableId) {
            setModel((ItemTitleCommon) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ItemTitleCommon Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Nullable
    public ItemTitleCommon getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a setModel that arrives
            // during the pass sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelTitleGet = 0;
        ItemTitleCommon model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, modelTitleGet keeps its initial 0, and that value is still
                // applied.
                if (model != null) {
                    // read model.title
                    modelTitleGet = model.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // setText(int) reads the value as a string resource id. Example: after setModel(m) the
            // flags are 0x1, 0x1 & 0x3 is nonzero, so m.getTitle() reaches the view.
            this.textView8.setText(modelTitleGet);
        }
    }
    @NonNull
    public static NducItemTitleCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTitleCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemTitleCommonBinding>inflate(inflater, R.layout.nduc_item_title_common, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTitleCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTitleCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then passes through bind and its tag check.
        return bind(inflater.inflate(R.layout.nduc_item_title_common, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTitleCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTitleCommonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, throwing a RuntimeException
        // that shows the tag it found.
        if (!"layout/nduc_item_title_common_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemTitleCommonBinding(bindingComponent, view);
    }
}
