/*
 * Holds a ConstraintLayout with two TextViews and shows a string resource id taken from an
 * ItemAddingOrgAccountTitle model in textView8. setModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings reads and clears the bits under the lock and, when either
 * is set, calls setText with the model's title id. textView5 is only exposed as a field and never
 * updated here. No observables are watched, so a changed title inside the same model needs another
 * setModel or invalidateAll.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.databinding.ItemAddingOrgAccountTitle;

public class NducItemTitleAddNewOrgAccountBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // textView5 has an id and is mapped by it to index 2 of the bindings array. The root at 0
        // and textView8 at 1 are found through their layout tags instead.
        sViewsWithIds.put(R.id.textView5, 2);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView8;
    // variables
    @Nullable
    private ItemAddingOrgAccountTitle mModel;

    /**
     * Bit 0x1 means the model was replaced and 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public NducItemTitleAddNewOrgAccountBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps 3 views: the root, textView8 and textView5. The 0 passed to super means no
        // observable slots are used.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // textView5 is taken by id and its tag is left as it is, unlike the two bound views, whose
        // tags are cleared.
        this.textView5 = (TextView) bindings[2];
        this.textView8 = (TextView) bindings[1];
        this.textView8.setTag(null);
        setRootTag(root);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets 0x2, which the mask 0x3 in executeBindings includes, so the
                // title is pushed on the first pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the model's variable id. Other ids are left unset and return false.
        if (30 == variableId) {
            setModel((ItemAddingOrgAccountTitle) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ItemAddingOrgAccountTitle Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 30, matching setVariable.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public @Nullable ItemAddingOrgAccountTitle getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered for field changes, so only setModel and
        // invalidateAll can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a setModel arriving mid-pass
            // sets new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ModelTitle = 0;
        // localize variables for thread safety
        // model
        ItemAddingOrgAccountTitle model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        // Either bit triggers the read. A null model leaves the title at 0.
        if ((dirtyFlags & 0x3L) != 0) {


            if (modelJavaLangObjectNull) {
                // read model.title
                ModelTitle = model.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The title is an int, so this setText overload treats it as a string resource id.
            this.textView8.setText(ModelTitle);
        }
    }

    @NonNull
    public static NducItemTitleAddNewOrgAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTitleAddNewOrgAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout and returns the binding for it, attaching to root
        // only when asked.
        return DataBindingUtil.<NducItemTitleAddNewOrgAccountBinding>inflate(inflater, R.layout.nduc_item_title_add_new_org_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTitleAddNewOrgAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTitleAddNewOrgAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.nduc_item_title_add_new_org_account, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemTitleAddNewOrgAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemTitleAddNewOrgAccountBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The root must carry layout/nduc_item_title_add_new_org_account_0. A view already bound
        // has its tag cleared by the constructor and is rejected with a RuntimeException.
        if (!"layout/nduc_item_title_add_new_org_account_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new NducItemTitleAddNewOrgAccountBinding(bindingComponent, view);
    }
}
