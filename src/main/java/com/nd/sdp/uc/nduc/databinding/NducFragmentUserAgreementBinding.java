/*
 * Binds a user-agreement screen's error state to a UserAgreementViewModel. executeBindings reads
 * vm.errorLayout.visibility, an ObservableInt, and applies that one value to the retry button, the
 * icon and both tip texts. It also picks a white root background when the value equals
 * View.VISIBLE (0), and a transparent one otherwise. mDirtyFlags tracks the visibility field
 * (0x1), a new view model (0x2) and a full rebind (0x4), and is swapped out under the object's
 * lock at the start of each pass. The retry click reaches _internalCallbackOnClick through an
 * OnClickListener with id 1, which calls vm.onRetry.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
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
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.view.fragment.viewmodel.UserAgreementViewModel;

public class NducFragmentUserAgreementBinding extends ViewDataBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button btnRetry;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvTip1;
    @NonNull
    public final TextView tvTip2;
    @Nullable
    private UserAgreementViewModel mVm;

    private long mDirtyFlags = -1L;

    public NducFragmentUserAgreementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, id 0, which watches errorLayout.visibility.
        super(bindingComponent, root, 1);
        // Returns the 5 views by layout position: 0 root, 1 icon, 2 and 3 the tips, 4 the retry
        // button. The casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnRetry = (Button) bindings[4];
        this.btnRetry.setTag(null);
        this.ivIcon = (ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTip1 = (TextView) bindings[2];
        this.tvTip1.setTag(null);
        this.tvTip2 = (TextView) bindings[3];
        this.tvTip2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 1);
        // Schedules the first pass with bit 0x4, which falls inside the 0x7 mask. That pass
        // attaches the retry listener and also applies visibility and background.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x4 alone already triggers every branch of
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 50 is accepted; any other id returns false.
        if (50 == variableId) {
            setVm((UserAgreementViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 reruns the whole read chain against the new model. Setting null yields visibility 0,
     * so the error views show; see executeBindings.
     */
    public void setVm(@Nullable UserAgreementViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public UserAgreementViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmErrorLayoutVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmErrorLayoutVisibility(ObservableInt VmErrorLayoutVisibility, int fieldId) {
        // Only fieldId 0, a whole-value change of the ObservableInt, marks the field dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass schedule another one
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmErrorLayoutVisibilityViewVISIBLEMboundView0AndroidColorSkinNdUcWhiteMboundView0AndroidColorSkinNdUcTrans = 0;
        android.databinding.ObservableInt vmErrorLayoutVisibility = null;
        int vmErrorLayoutVisibilityGet = 0;
        boolean vmErrorLayoutVisibilityViewVISIBLE = false;
        CommonViewParams vmErrorLayout = null;
        com.nd.sdp.uc.nduc.view.fragment.viewmodel.UserAgreementViewModel vm = mVm;

        // 0x7 covers all three bits, so any change re-reads the full chain
        // vm.errorLayout.visibility.
        if ((dirtyFlags & 0x7L) != 0) {






                if (vm != null) {
                    // read vm.errorLayout
                    vmErrorLayout = vm.getErrorLayout();
                }


                // If errorLayout or its visibility is null, the int stays 0, which equals
                // View.VISIBLE. A missing model therefore shows every error view on a white
                // background.
                if (vmErrorLayout != null) {
                    // read vm.errorLayout.visibility
                    vmErrorLayoutVisibility = vmErrorLayout.getVisibility();
                }
                // Registers after the null checks, so a null or replaced visibility field drops
                // the old observer from slot 0.
                updateRegistration(0, vmErrorLayoutVisibility);


                if (vmErrorLayoutVisibility != null) {
                    // read vm.errorLayout.visibility.get()
                    vmErrorLayoutVisibilityGet = vmErrorLayoutVisibility.get();
                }


                // read vm.errorLayout.visibility.get() == View.VISIBLE
                vmErrorLayoutVisibilityViewVISIBLE = (vmErrorLayoutVisibilityGet) == (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmErrorLayoutVisibilityViewVISIBLE) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read vm.errorLayout.visibility.get() == View.VISIBLE ? @color/skin_nd_uc_white : @color/skin_nd_uc_trans
                if (vmErrorLayoutVisibilityViewVISIBLE) {
                    // Example: visibility 8 (View.GONE) fails the == 0 test, so the root gets
                    // skin_nd_uc_trans instead. Both colors are resolved through mboundView0's
                    // resources.
                    vmErrorLayoutVisibilityViewVISIBLEMboundView0AndroidColorSkinNdUcWhiteMboundView0AndroidColorSkinNdUcTrans = getColorFromResource(mboundView0, R.color.skin_nd_uc_white);
                } else {
                    vmErrorLayoutVisibilityViewVISIBLEMboundView0AndroidColorSkinNdUcWhiteMboundView0AndroidColorSkinNdUcTrans = getColorFromResource(mboundView0, R.color.skin_nd_uc_trans);
                }
        }
        // The retry listener is attached only after invalidateAll, not on visibility or model
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnRetry.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The raw int goes straight to setVisibility, so the model has to hold one of
            // View.VISIBLE, INVISIBLE or GONE.
            this.btnRetry.setVisibility(vmErrorLayoutVisibilityGet);
            this.ivIcon.setVisibility(vmErrorLayoutVisibilityGet);
            // Converters wraps the color int in a ColorDrawable before it becomes the root
            // background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(vmErrorLayoutVisibilityViewVISIBLEMboundView0AndroidColorSkinNdUcWhiteMboundView0AndroidColorSkinNdUcTrans));
            this.tvTip1.setVisibility(vmErrorLayoutVisibilityGet);
            this.tvTip2.setVisibility(vmErrorLayoutVisibilityGet);
        }
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback59;

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.nd.sdp.uc.nduc.view.fragment.viewmodel.UserAgreementViewModel vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onRetry();
        }
    }

    @NonNull
    public static NducFragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducFragmentUserAgreementBinding>inflate(inflater, R.layout.nduc_fragment_user_agreement, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the result through bind.
        return bind(inflater.inflate(R.layout.nduc_fragment_user_agreement, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentUserAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentUserAgreementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag confirms the view came from nduc_fragment_user_agreement. Any other tag, or
        // none, throws before the constructor casts its children.
        if (!"layout/nduc_fragment_user_agreement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentUserAgreementBinding(bindingComponent, view);
    }

}
