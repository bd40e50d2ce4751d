/*
 * Binds a LinearLayout screen to a GuardianVerifyViewModel. The tip text from vm.vpTip is shown in
 * mboundView1, and clicks on mboundView2 and on the button mboundView3 call onBindGuardian and
 * onComplete. setVm and the observable tip field only mark bits in mDirtyFlags and request a
 * rebind, and executeBindings applies them later in one pass. Listeners are created once in the
 * constructor and attached only on a full invalidate. The view model is read on each click.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.view.guardian.GuardianVerifyViewModel;

public class NducFragmentGuardianVerifyBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only tv_subtitle, which has an id but no bound
        // expression, is mapped, to slot 4.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.tv_subtitle, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    // variables
    @Nullable
    private com.nd.sdp.uc.nduc.view.guardian.GuardianVerifyViewModel mVm;
    @Nullable
    private final android.view.View.OnClickListener mCallback99;
    @Nullable
    private final android.view.View.OnClickListener mCallback98;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag RANGE 0 to 63
        flag 0: vm.vpTip.textCharSequence
        flag 1: vm
        flag 2: null
    flag mapping end*/

    public NducFragmentGuardianVerifyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // One observable slot, 0, is used, and it tracks the tip text field.
        super(bindingComponent, root, 1);
        // Five slots: 0 is the root, 1 to 3 are the bound views and 4 is the subtitle.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback99 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback98 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Invalidating here makes the first pass set both the text and the listeners.
        invalidateAll();
        if(Boolean.FALSE)System.out.println(ImAppFix.class);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set. Both masks in executeBindings (0x7 and 0x4) contain it, so
                // the text and the listeners are applied on the next pass.
                mDirtyFlags = 0x4L;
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
        // Variable id 50 maps to vm. Any other id returns false and is ignored.
        if (50 == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.guardian.GuardianVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.guardian.GuardianVerifyViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 1 (0x2) marks vm as replaced. It falls inside mask 0x7, so the tip text is read
            // again but the listeners are not reattached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.guardian.GuardianVerifyViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. Any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeVpTipTextCharSequence((android.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVpTipTextCharSequence(android.databinding.ObservableField<java.lang.CharSequence> VpTipTextCharSequence, int fieldId) {
        // Only fieldId 0 sets bit 0. Other ids return false.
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
        // The flags are read and reset under the lock, so changes made during this pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence vpTipTextCharSequenceGet = null;
        com.nd.sdp.uc.nduc.view.guardian.GuardianVerifyViewModel vm = mVm;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpTip = null;
        android.databinding.ObservableField<java.lang.CharSequence> vpTipTextCharSequence = null;

        // All three bits share one mask, so the whole vm.vpTip chain is read again whether the
        // text, the vm or everything changed. For example, setVm sets 0x2, and 0x2 & 0x7 = 2, so
        // the chain runs.
        if ((dirtyFlags & 0x7L) != 0) {


                        if (vm != null) {
                            // read vm.vpTip
                            vmVpTip = vm.getVpTip();
                        }


                        if (vmVpTip != null) {
                            // read vm.vpTip.textCharSequence
                            vpTipTextCharSequence = vmVpTip.getTextCharSequence();
                        }
                        // Moves slot 0's observer to the current field, which may be null, so only
                        // that field can set bit 0.
                        updateRegistration(0, vpTipTextCharSequence);


                        // If vm, vpTip or the field is null, the text stays null.
                        if (vpTipTextCharSequence != null) {
                            // read vm.vpTip.textCharSequence.get()
                            vpTipTextCharSequenceGet = vpTipTextCharSequence.get();
                        }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The text goes through TextViewBindingAdapter.setText, not TextView.setText directly.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vpTipTextCharSequenceGet);
        }
        // Listeners never change after construction, so they are attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback98);
            this.mboundView3.setOnClickListener(mCallback99);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        GuardianVerifyViewModel vm = mVm;



        // vm is read at click time, so clicks made before setVm, or after setting null, have no
        // effect.
        switch(sourceId) {
            // Source 1 is mCallback98, which is set on mboundView2.
            case 1: {
                // vm.onBindGuardian()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onBindGuardian();
                }
                break;
            }
            // Source 2 is mCallback99, which is set on the button mboundView3.
            case 2: {
                // vm.onComplete()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onComplete();
                }
                break;
            }
        }
    }
    @NonNull
    public static com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianVerifyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianVerifyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianVerifyBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_fragment_guardian_verify, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianVerifyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianVerifyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_fragment_guardian_verify, null, false), bindingComponent);
    }
    @NonNull
    public static com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianVerifyBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianVerifyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root that lacks this layout's tag by throwing a RuntimeException.
        if (!"layout/nduc_fragment_guardian_verify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianVerifyBinding(bindingComponent, view);
    }
}
