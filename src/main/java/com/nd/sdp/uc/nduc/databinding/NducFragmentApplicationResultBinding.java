/*
 * Binds a result screen layout to an NdUcApplicationResultViewModel. One text view shows a
 * localized string formatted with the view model's organisation name, and the button passes clicks
 * to the view model's back(). Setting the view model or invalidating sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views they cover. The static inflate and bind methods are the entry points, and
 * the layout root must carry the matching layout tag.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcApplicationResultViewModel;

public class NducFragmentApplicationResultBinding extends ViewDataBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no expressions; 3 and 4 are their slots in the array
        // mapBindings fills, which the constructor reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView6, 3);
        sViewsWithIds.put(R.id.textView17, 4);
    }
    // views
    @NonNull
    public final Button btnNext2;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final TextView textView18;
    // variables
    @Nullable
    private NdUcApplicationResultViewModel mVm;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 marks the one-time setup of the click listener;
     * -1 keeps every bit set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public NducFragmentApplicationResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this layout observes no observable fields, which is why onFieldChange
        // handles no case.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnNext2 = (Button) bindings[2];
        // Views found through binding tags have those tags cleared here; imageView6 and textView17
        // are found by id and keep theirs.
        this.btnNext2.setTag(null);
        this.imageView6 = (ImageView) bindings[3];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView17 = (TextView) bindings[4];
        this.textView18 = (TextView) bindings[1];
        this.textView18.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Without this first invalidation the listener and the text would stay unset until a view
        // model is set.
        invalidateAll();
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, but the text still refreshes because executeBindings tests it
                // with mask 0x3: 0x2 & 0x3 = 0x2, so both the listener and the text are applied.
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
        // Any other variable id is ignored and reported as false, so the caller knows this binding
        // does not hold that variable.
        if (47 == variableId) {
            setVm((NdUcApplicationResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable NdUcApplicationResultViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Only 0x1 is marked, so the next executeBindings reformats the text (0x1 & 0x3 != 0)
            // but does not re-attach the listener (0x1 & 0x2 == 0).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public NdUcApplicationResultViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together, so a change made while bindings run sets fresh
        // bits and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmOrgName = null;
        NdUcApplicationResultViewModel vm = mVm;
        java.lang.String stringFormatTextView18AndroidStringNducApplicationResultSubtipVmOrgName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model the name stays null and is still passed to String.format.
                if (vm != null) {
                    // read vm.orgName
                    vmOrgName = vm.getOrgName();
                }


                stringFormatTextView18AndroidStringNducApplicationResultSubtipVmOrgName = java.lang.String.format(textView18.getResources().getString(R.string.nduc_application_result_subtip), vmOrgName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnNext2.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView18, stringFormatTextView18AndroidStringNducApplicationResultSubtipVmOrgName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        NdUcApplicationResultViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // The view model is read once into a local, so a click while none is set does nothing;
        // sourceId is not checked because only the callback with id 1 exists.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.back();
        }
    }
    @NonNull
    public static NducFragmentApplicationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentApplicationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducFragmentApplicationResultBinding>inflate(inflater, R.layout.nduc_fragment_application_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentApplicationResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentApplicationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached root directly, while the overload above
        // passes the parent to DataBindingUtil.
        return bind(inflater.inflate(R.layout.nduc_fragment_application_result, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentApplicationResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentApplicationResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag does not match this layout is rejected, so a binding is never
        // built over another layout's views.
        if (!"layout/nduc_fragment_application_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentApplicationResultBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
