/*
 * Binds a result screen layout to an NdUcApplicationResultNameViewModel. An image view and two
 * text views take their values from three observable fields, reached through the view model's
 * icon, tip-title and tip view parameters, and the button passes clicks to complete(). Each
 * observable has its own registration slot, so a change to one sets only its own dirty bit through
 * onFieldChange, while a new view model or invalidateAll sets bits that refresh every view.
 * executeBindings takes and clears the bits under the object lock, re-reads the affected chains
 * with null checks and then writes the views.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.info.NdUcApplicationResultNameViewModel;

public class NducFragmentApplicationResultNameBinding extends ViewDataBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final Button btnNext2;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final TextView textView18;
    // variables
    @Nullable
    private NdUcApplicationResultNameViewModel mVm;
    /**
     * Bits 0x1, 0x2 and 0x4 follow the three observed fields, 0x8 a new view model and 0x10 the
     * one-time listener setup; starting at -1 keeps all bits set until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback33;

    public NducFragmentApplicationResultNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves observer slots 0 to 2, which updateRegistration fills and onFieldChange
        // switches on.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnNext2 = (Button) bindings[4];
        this.btnNext2.setTag(null);
        this.imageView6 = (ImageView) bindings[1];
        this.imageView6.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView17 = (TextView) bindings[2];
        this.textView17.setTag(null);
        this.textView18 = (TextView) bindings[3];
        this.textView18.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new OnClickListener(this, 1);
        // Makes the first executeBindings attach the click listener and fill all views.
        invalidateAll();
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone refreshes everything because each mask in executeBindings (0x1c,
                // 0x19, 0x1a) includes it.
                mDirtyFlags = 0x10L;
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
        if (47 == variableId) {
            setVm((NdUcApplicationResultNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable NdUcApplicationResultNameViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new view model re-reads every chain and
            // re-registers each observable, while the listener step, which tests 0x10, is skipped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public NdUcApplicationResultNameViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number matches the first argument passed to updateRegistration: 0 for the tip
        // title text, 1 for the icon drawable, 2 for the tip text.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTipTitleVpText((ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmIconVpDrawable((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeVmTipVpText((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTipTitleVpText(ObservableInt VmTipTitleVpText, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is what ObservableInt and ObservableField report when their value is set;
            // returning true makes the framework schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmIconVpDrawable(ObservableField<Drawable> VmIconVpDrawable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmTipVpText(ObservableInt VmTipVpText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableInt vmTipTitleVpText = null;
        com.nd.sdp.uc.nduc.view.info.NdUcApplicationResultNameViewModel vm = mVm;
        int vmTipTitleVpTextGet = 0;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> vmIconVpDrawable = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmTipTitleVp = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmTipVp = null;
        android.databinding.ObservableInt vmTipVpText = null;
        int vmTipVpTextGet = 0;
        android.graphics.drawable.Drawable vmIconVpDrawableGet = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmIconVp = null;

        // 0x1f is the union of all five bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1c is 0x10 | 0x8 | 0x4. For example, a tip text change sets only 0x4, which passes
            // this test but fails 0x19 and 0x1a, so only textView18 is rewritten.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.tipVp
                        vmTipVp = vm.getTipVp();
                    }
                    if (vmTipVp != null) {
                        // read vm.tipVp.text
                        vmTipVpText = vmTipVp.getText();
                    }
                    // Points slot 2 at the current text observable, so its later changes reach
                    // onFieldChange even after the view model or its parameters are replaced.
                    updateRegistration(2, vmTipVpText);


                    // A null anywhere along vm, tipVp or its text leaves the value at 0.
                    if (vmTipVpText != null) {
                        // read vm.tipVp.text.get()
                        vmTipVpTextGet = vmTipVpText.get();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.tipTitleVp
                        vmTipTitleVp = vm.getTipTitleVp();
                    }
                    if (vmTipTitleVp != null) {
                        // read vm.tipTitleVp.text
                        vmTipTitleVpText = vmTipTitleVp.getText();
                    }
                    updateRegistration(0, vmTipTitleVpText);


                    if (vmTipTitleVpText != null) {
                        // read vm.tipTitleVp.text.get()
                        vmTipTitleVpTextGet = vmTipTitleVpText.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.iconVp
                        vmIconVp = vm.getIconVp();
                    }
                    if (vmIconVp != null) {
                        // read vm.iconVp.drawable
                        vmIconVpDrawable = vmIconVp.getDrawable();
                    }
                    updateRegistration(1, vmIconVpDrawable);


                    // A null view model, icon parameter or drawable field leaves the drawable null
                    // when it is applied.
                    if (vmIconVpDrawable != null) {
                        // read vm.iconVp.drawable.get()
                        vmIconVpDrawableGet = vmIconVpDrawable.get();
                    }
            }
        }
        // Only a full invalidation re-attaches the listener. The callback reads the current view
        // model at click time, so it does not need replacing when the view model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnNext2.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView6, vmIconVpDrawableGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The int goes to TextView.setText(int), which treats it as a string resource id, not
            // as text to show.
            this.textView17.setText(vmTipTitleVpTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.textView18.setText(vmTipVpTextGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        NdUcApplicationResultNameViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // The view model is read once into a local, so a click while none is set does nothing;
        // sourceId is not checked because only the callback with id 1 exists.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.complete();
        }
    }
    @NonNull
    public static NducFragmentApplicationResultNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentApplicationResultNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducFragmentApplicationResultNameBinding>inflate(inflater, R.layout.nduc_fragment_application_result_name, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentApplicationResultNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentApplicationResultNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached root directly instead of going through
        // DataBindingUtil.
        return bind(inflater.inflate(R.layout.nduc_fragment_application_result_name, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentApplicationResultNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentApplicationResultNameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag does not match this layout is rejected, so the binding is never
        // built over another layout's views.
        if (!"layout/nduc_fragment_application_result_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentApplicationResultNameBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.tipTitleVp.text
        flag 1 (0x2L): vm.iconVp.drawable
        flag 2 (0x4L): vm.tipVp.text
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
