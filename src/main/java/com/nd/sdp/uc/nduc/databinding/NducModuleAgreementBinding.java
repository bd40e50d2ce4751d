/*
 * Binds an AMLogin model to an agreement row: a checkbox and a text view inside a LinearLayout
 * root. The model's agreement text goes to the text view through DataBindingHelper. The checked
 * and visibility observables of am.vpAgreement drive the checkbox, and user ticks are written back
 * to the model. Setting am, or a change in any of three registered observables, sets a bit in
 * mDirtyFlags. executeBindings then takes a snapshot of those bits, re-reads only the model paths
 * whose bits are set, re-registers listeners on the observables it finds, and updates the views.
 * The caller obtains the binding through inflate or bind and then sets am.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;

public class NducModuleAgreementBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CheckBox cbProtocol;
    @NonNull
    public final TextView tvProtocol;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private AMLogin mAm;
    // listeners
    private InverseBindingListener cbProtocolandroidCheckedAttrChanged = new InverseBindingListener() {
        {
            if (Boolean.FALSE) { System.out.println(ImAppFix.class); }
        }

        @Override
        public void onChange() {
            // Inverse of am.vpAgreement.checked
            //         is am.vpAgreement.checked.set(callbackArg_0)
            boolean callbackArg_0 = cbProtocol.isChecked();
            // localize variables for thread safety
            // am.vpAgreement.checked
            android.databinding.ObservableBoolean amVpAgreementChecked = null;
            // am.vpAgreement
            CommonViewParams amVpAgreement = null;
            // am
            AMLogin am = mAm;
            // am != null
            boolean amJavaLangObjectNull = false;
            // am.vpAgreement != null
            boolean amVpAgreementJavaLangObjectNull = false;
            // am.vpAgreement.checked != null
            boolean amVpAgreementCheckedJavaLangObjectNull = false;



            amJavaLangObjectNull = (am) != (null);
            if (amJavaLangObjectNull) {


                amVpAgreement = am.getVpAgreement();

                amVpAgreementJavaLangObjectNull = (amVpAgreement) != (null);
                if (amVpAgreementJavaLangObjectNull) {


                    amVpAgreementChecked = amVpAgreement.getChecked();

                    amVpAgreementCheckedJavaLangObjectNull = (amVpAgreementChecked) != (null);
                    if (amVpAgreementCheckedJavaLangObjectNull) {




                        // Setting the observable notifies this binding through
                        // onChangeAmVpAgreementChecked. That sets bit 0x2 and schedules a pass
                        // that pushes the stored value back to the checkbox.
                        amVpAgreementChecked.set(callbackArg_0);
                    }
                }
            }
        }
    };
    // runtime
    private long mDirtyFlags = -1L;

    public NducModuleAgreementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 given to the base class is the number of observable slots. It matches the
        // localFieldId values 0 to 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Three view slots: 0 is the root LinearLayout, 1 is the checkbox and 2 is the protocol
        // text view.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cbProtocol = (CheckBox) bindings[1];
        this.cbProtocol.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProtocol = (TextView) bindings[2];
        this.tvProtocol.setTag(null);
        setRootTag(root);
        // check invalidate all for the first time
        invalidateAll();
        if (Boolean.FALSE) { System.out.println(ImAppFix.class); }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set here, and it is the only bit that installs the checkbox
                // listeners. They are therefore attached on the first pass after construction and
                // again after each later invalidateAll.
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
        // Only binding variable id 3 is accepted. Other ids return false.
        if (3 == variableId) {
            setAm((AMLogin) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAm(@Nullable AMLogin Am) {
        this.mAm = Am;
        synchronized(this) {
            // Bit 0x8 falls inside every read mask (0x19, 0x1e, 0x1a, 0x1c), so a new model
            // re-reads all three paths. It is outside mask 0x10, so the listeners are not
            // installed again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public AMLogin getAm() {
        return mAm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the slot its observable was registered under: 0 is the agreement
        // text, 1 is checked and 2 is visibility. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAmAgreementText((ObservableField<SpannableStringBuilder>) object, fieldId);
            case 1 :
                return onChangeAmVpAgreementChecked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeAmVpAgreementVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAmAgreementText(ObservableField<SpannableStringBuilder> AmAgreementText, int fieldId) {
        // An observable signals a change of its whole value with field id 0. Only that id sets the
        // matching bit and returns true, which lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmVpAgreementChecked(ObservableBoolean AmVpAgreementChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmVpAgreementVisibility(ObservableInt AmVpAgreementVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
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
        // localize variables for thread safety
        // am != null
        boolean amJavaLangObjectNull = false;
        // am.agreementText
        ObservableField<SpannableStringBuilder> amAgreementText = null;
        // am
        AMLogin am = mAm;
        // am.agreementText.get()
        SpannableStringBuilder amAgreementTextGet = null;
        // am.vpAgreement
        CommonViewParams amVpAgreement = null;
        // am.vpAgreement.checked.get()
        boolean amVpAgreementCheckedGet = false;
        // am.vpAgreement != null
        boolean amVpAgreementJavaLangObjectNull = false;
        // am.vpAgreement.visibility.get()
        int amVpAgreementVisibilityGet = 0;
        // am.vpAgreement.checked
        android.databinding.ObservableBoolean amVpAgreementChecked = null;
        // am.vpAgreement.visibility
        android.databinding.ObservableInt amVpAgreementVisibility = null;


        // Mask 0x1f covers all five bits, so when no bit is set nothing is read at all.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: after setAm only 0x8 is set, and 0x8 & 0x19 is nonzero, so the text is
            // re-read even though its observable never fired.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read am != null
                    amJavaLangObjectNull = (am) != (null);
                if (amJavaLangObjectNull) {


                    amAgreementText = am.getAgreementText();
                }
                // When am is null this registers null in slot 0, which drops the listener on the
                // previous model's text observable, so that old model stops dirtying this binding.
                updateRegistration(0, amAgreementText);


                if (amAgreementText != null) {
                    // read am.agreementText.get()
                    amAgreementTextGet = amAgreementText.get();
                }
            }
            // Mask 0x1e contains every bit of 0x1a and 0x1c. So whenever the checked or visibility
            // blocks below run, amVpAgreement has already been fetched here.
            if ((dirtyFlags & 0x1eL) != 0) {
                    // read am != null
                    amJavaLangObjectNull = (am) != (null);
                if (amJavaLangObjectNull) {


                    amVpAgreement = am.getVpAgreement();
                }
            }
            // Example: a user tick fires the checked observable and sets 0x2. 0x2 & 0x1a is
            // nonzero, while 0x2 & 0x19 and 0x2 & 0x1c are zero, so only the checked value is
            // re-read and pushed.
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read am.vpAgreement != null
                    amVpAgreementJavaLangObjectNull = (amVpAgreement) != (null);
                if (amVpAgreementJavaLangObjectNull) {


                    amVpAgreementChecked = amVpAgreement.getChecked();
                }
                updateRegistration(1, amVpAgreementChecked);


                // With no checked observable, false is applied to the checkbox.
                if (amVpAgreementChecked != null) {
                    // read am.vpAgreement.checked.get()
                    amVpAgreementCheckedGet = amVpAgreementChecked.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read am.vpAgreement != null
                    amVpAgreementJavaLangObjectNull = (amVpAgreement) != (null);
                if (amVpAgreementJavaLangObjectNull) {


                    amVpAgreementVisibility = amVpAgreement.getVisibility();
                }
                updateRegistration(2, amVpAgreementVisibility);


                // With no visibility observable, the value stays 0, which equals View.VISIBLE, so
                // both views are shown.
                if (amVpAgreementVisibility != null) {
                    // read am.vpAgreement.visibility.get()
                    amVpAgreementVisibilityGet = amVpAgreementVisibility.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbProtocol, amVpAgreementCheckedGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The checkbox and the text view share one visibility value, so they are always shown
            // or hidden together.
            this.cbProtocol.setVisibility(amVpAgreementVisibilityGet);
            this.tvProtocol.setVisibility(amVpAgreementVisibilityGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // No plain OnCheckedChangeListener is passed. Only the inverse listener is given, and
            // it copies the checkbox state into the model.
            CompoundButtonBindingAdapter.setListeners(this.cbProtocol, (CompoundButton.OnCheckedChangeListener)null, cbProtocolandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs on a text change, a new am or a full refresh. When am or its text observable is
            // missing, null is handed to the helper.
            DataBindingHelper.setAgreementText(this.tvProtocol, amAgreementTextGet);
        }
    }
    @NonNull
    public static NducModuleAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducModuleAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducModuleAgreementBinding>inflate(inflater, R.layout.nduc_module_agreement, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducModuleAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducModuleAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the result still passes through bind's tag check.
        return bind(inflater.inflate(R.layout.nduc_module_agreement, null, false), bindingComponent);
    }
    @NonNull
    public static NducModuleAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducModuleAgreementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag. Any other view throws a RuntimeException
        // that names the tag it found.
        if (!"layout/nduc_module_agreement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducModuleAgreementBinding(bindingComponent, view);
    }
}
