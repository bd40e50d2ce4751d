/*
 * Binds the screen where a password reset is started for either a person or an organisation to an
 * NdUcResetPasswordSelectViewModel. The constructor maps nine views, creates two click callbacks
 * with source ids 1 and 2, and marks everything dirty. executeBindings reads a tip string from the
 * model's CommonViewParams and keeps observable slot 0 pointed at that ObservableField. When the
 * field changes, onFieldChange sets a dirty bit and the text is re-read. Click listeners are
 * attached only on a full invalidation. A click is routed through _internalCallbackOnClick, which
 * reads the current model at that moment, so replacing the model needs no new listeners.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordSelectViewModel;

/**
 * Implementing the listener lets the two OnClickListener callbacks report back here with their
 * source ids.
 */
public class NducFragmentResetPasswordSelectBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final CardView cvOrg;
    @NonNull
    public final CardView cvPerson;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final ImageView imageView13;
    @NonNull
    public final ImageView imageView16;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView6;
    @Nullable
    private NdUcResetPasswordSelectViewModel mVm;
    /**
     * Bit 1 marks a change in the observed tip field, bit 2 a new view model and bit 4 a full
     * invalidation; -1 is replaced by 4 in the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * Has source id 1 and is attached to cvPerson.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Has source id 2 and is attached to cvOrg.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    static {
        includes = null;
        // These five views have ids but no binding tag, so mapBindings places them at the given
        // indices 4 to 8, after the four tagged views at 0 to 3.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imageView13, 4);
        viewsWithIds.put(R.id.textView3, 5);
        viewsWithIds.put(R.id.imageView16, 6);
        viewsWithIds.put(R.id.textView12, 7);
        viewsWithIds.put(R.id.guideline4, 8);
    }

    @NonNull
    public static NducFragmentResetPasswordSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentResetPasswordSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducFragmentResetPasswordSelectBinding) DataBindingUtil.inflate(inflater, R.layout.nduc_fragment_reset_password_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducFragmentResetPasswordSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentResetPasswordSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.nduc_fragment_reset_password_select, null, false), bindingComponent);
    }

    @NonNull
    public static NducFragmentResetPasswordSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducFragmentResetPasswordSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; anything else, including an untagged
        // view, throws a RuntimeException.
        if (!"layout/nduc_fragment_reset_password_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new NducFragmentResetPasswordSelectBinding(bindingComponent, view);
        }
    }

    public NducFragmentResetPasswordSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, the one the tip ObservableField later uses.
        super(bindingComponent, root, 1);
        // Nine entries: indices 0 to 3 are the tagged root, cvPerson, cvOrg and textView6, and 4
        // to 8 come from viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.cvOrg = (CardView) bindings[2];
        // Only the four tagged views have their binding tag cleared; the id-only views never had
        // one.
        this.cvOrg.setTag(null);
        this.cvPerson = (CardView) bindings[1];
        this.cvPerson.setTag(null);
        this.guideline4 = (Guideline) bindings[8];
        this.imageView13 = (ImageView) bindings[4];
        this.imageView16 = (ImageView) bindings[6];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView12 = (TextView) bindings[7];
        this.textView3 = (TextView) bindings[5];
        this.textView6 = (TextView) bindings[3];
        this.textView6.setTag(null);
        this.setRootTag(root);
        // The callbacks are created before invalidateAll so they exist when the first pass
        // attaches them.
        this.mCallback2 = new OnClickListener(this, 1);
        this.mCallback1 = new OnClickListener(this, 2);
        this.invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly 4, so the next pass both attaches the click listeners and re-reads the
            // text.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 50 is bound; others return false, and a value of another type fails at the cast.
        if (50 == variableId) {
            this.setVm((NdUcResetPasswordSelectViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setVm(@Nullable NdUcResetPasswordSelectViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Sets only bit 2, so the text is refreshed but the click listeners are not
            // reattached, which they do not need because clicks read mVm at click time.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Nullable
    public NdUcResetPasswordSelectViewModel getVm() {
        return this.mVm;
    }

    /**
     * Slot 0 is the only registered slot; anything else reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeResetOrgPasswordTipTextString((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeResetOrgPasswordTipTextString(ObservableField<String> resetOrgPasswordTipTextString, int fieldId) {
        // Only fieldId 0 counts as a change here. Returning true sets bit 1, and mask 7 then makes
        // the next pass re-read the text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and clear under the lock, so a field change or setVm that arrives during
            // binding sets its bit again for another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        NdUcResetPasswordSelectViewModel vm = this.mVm;
        CommonViewParams vmGetResetOrgPasswordTipVp = null;
        ObservableField<String> resetOrgPasswordTipTextString = null;
        String resetOrgPasswordTipTextStringGet = null;
        // Runs on any of the three bits. For example, after setVm the flags are 2 and 2 & 7 is 2,
        // so the field is looked up again.
        if ((dirtyFlags & 7L) != 0L) {
            if (vm != null) {
                vmGetResetOrgPasswordTipVp = vm.getResetOrgPasswordTipVp();
            }

            if (vmGetResetOrgPasswordTipVp != null) {
                resetOrgPasswordTipTextString = vmGetResetOrgPasswordTipVp.getTextString();
            }

            // Runs even when the lookup gave null, so slot 0 always follows the field the current
            // model exposes.
            this.updateRegistration(0, resetOrgPasswordTipTextString);
            if (resetOrgPasswordTipTextString != null) {
                resetOrgPasswordTipTextStringGet = resetOrgPasswordTipTextString.get();
            }
        }

        // Only a full invalidation passes, e.g. 4 from the constructor; flags of 1 or 2 skip this
        // block.
        if ((dirtyFlags & 4L) != 0L) {
            this.cvOrg.setOnClickListener(this.mCallback1);
            this.cvPerson.setOnClickListener(this.mCallback2);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Receives null when the model, its params or the field is null.
            TextViewBindingAdapter.setText(this.textView6, resetOrgPasswordTipTextStringGet);
        }

    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean hasVm;
        // Source id 1 comes from mCallback2 on cvPerson and id 2 from mCallback1 on cvOrg.
        switch (sourceId) {
            case 1:
                NdUcResetPasswordSelectViewModel vm = this.mVm;
                hasVm = false;
                // With no model set, a click does nothing.
                if (vm != null) {
                    hasVm = true;
                }

                if (hasVm) {
                    vm.resetPersonPassword();
                }
                break;
            case 2:
                NdUcResetPasswordSelectViewModel vm1 = this.mVm;
                hasVm = false;
                // Same null guard for the organisation card; resetOrgPassword runs only when a
                // model is set.
                if (vm1 != null) {
                    hasVm = true;
                }

                if (hasVm) {
                    vm1.resetOrgPassword();
                }
        }

    }
}
