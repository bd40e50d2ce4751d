/*
 * Binds a result screen's layout to an AddingOrgAccountResultViewModel: three text views and a
 * button take their text and visibility from observable values that the view model exposes through
 * its first, second, third and complete view-parameter objects. A click on the button is forwarded
 * to the view model's onComplete. Changes arrive through setVm or through observer callbacks into
 * onFieldChange, and each change sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later reads and clears those bits, re-reads only the affected values, re-registers observers on
 * the current objects, and pushes the values into the views. Instances are built through the
 * static inflate and bind methods, which check the root view's layout tag.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountResultViewModel;

/**
 * Implements OnClickListener.Listener so that the generated click wrapper in mCallback2 calls back
 * into _internalCallbackOnClick.
 */
public class NducFragmentAddingOrgAccountResultBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the icon's view id to slot 5, so mapBindings puts that view in bindings[5]; it has an
     * id but no bound value, so executeBindings never touches it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_icon, 5);
    }
    // views
    @NonNull
    public final Button btnNext;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvThird;
    // variables
    @Nullable
    private AddingOrgAccountResultViewModel mVm;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags
    private long mDirtyFlags = -1L;

    public NducFragmentAddingOrgAccountResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of observable local field slots; ids 0 to 5 are the ones used by
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnNext = (Button) bindings[4];
        // Clearing the tag drops the marker that mapBindings used to find this bound view, since
        // the reference is now held in a field.
        this.btnNext.setTag(null);
        this.ivIcon = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFirst = (TextView) bindings[1];
        this.tvFirst.setTag(null);
        this.tvSecond = (TextView) bindings[2];
        this.tvSecond.setTag(null);
        this.tvThird = (TextView) bindings[3];
        this.tvThird.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Schedules the first full pass, which also attaches the click listener, because only the
        // 0x80 bit does that.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing; 0x80 is part of every mask in executeBindings, so
                // this single bit refreshes every view.
                mDirtyFlags = 0x80L;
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

    /**
     * Returns true only for variable id 50, the vm variable; any other id leaves state unchanged
     * and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setVm((AddingOrgAccountResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable AddingOrgAccountResultViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x40 is in every mask, so a new view model makes the next pass re-read every
            // value and move each observer registration to the new objects.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public AddingOrgAccountResultViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots given to updateRegistration in executeBindings, e.g.
        // slot 4 is vm.getVpFirst().getText(), which marks bit 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeVmVpSecondVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmVpSecondTextString((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmVpCompleteText((ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmVpThirdVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmVpFirstText((ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmVpFirstVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVpSecondVisibility(ObservableInt VmVpSecondVisibility, int fieldId) {
        // Only field id 0, meaning the observable's whole value changed, marks the view dirty; any
        // other id is ignored and reported as unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeVmVpSecondTextString(ObservableField<String> VmVpSecondTextString, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeVmVpCompleteText(ObservableInt VmVpCompleteText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeVmVpThirdVisibility(ObservableInt VmVpThirdVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeVmVpFirstText(ObservableInt VmVpFirstText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeVmVpFirstVisibility(ObservableInt VmVpFirstVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while the views are
        // being updated sets fresh bits for another pass rather than being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmVpFirstVisibilityGet = 0;
        com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountResultViewModel vm = mVm;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpFirst = null;
        android.databinding.ObservableInt vmVpSecondVisibility = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpSecond = null;
        android.databinding.ObservableField<java.lang.String> vmVpSecondTextString = null;
        int vmVpCompleteTextGet = 0;
        android.databinding.ObservableInt vmVpCompleteText = null;
        int vmVpSecondVisibilityGet = 0;
        android.databinding.ObservableInt vmVpThirdVisibility = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpComplete = null;
        int vmVpFirstTextGet = 0;
        android.databinding.ObservableInt vmVpFirstText = null;
        int vmVpThirdVisibilityGet = 0;
        java.lang.String vmVpSecondTextStringGet = null;
        android.databinding.ObservableInt vmVpFirstVisibility = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpThird = null;

        // 0xff covers all eight bits, so the value-reading block is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xf0 is first text 0x10, first visibility 0x20, vm 0x40 and invalidate 0x80;
            // vm.getVpFirst() is read once here and shared by both inner branches.
            if ((dirtyFlags & 0xf0L) != 0) {
                // read vm.getVpFirst()
                if (vm != null) {
                    vmVpFirst = vm.getVpFirst();
                }
                // 0xd0 is 0x10 plus 0x40 plus 0x80, so a change to first visibility alone (0x20)
                // skips re-reading the first text.
                if ((dirtyFlags & 0xd0L) != 0) {
                    // read vm.getVpFirst().getText()
                    if (vmVpFirst != null) {
                        vmVpFirstText = vmVpFirst.getText();
                    }
                    // Registration runs even when the observable is null, so the slot always
                    // follows the object reached from the current view model.
                    updateRegistration(4, vmVpFirstText);
                    if (vmVpFirstText != null) {
                        // When vm, vpFirst or its text is null, the value stays at its default of
                        // 0.
                        vmVpFirstTextGet = vmVpFirstText.get();
                    }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    // read vm.getVpFirst().getVisibility()
                    if (vmVpFirst != null) {
                        vmVpFirstVisibility = vmVpFirst.getVisibility();
                    }
                    updateRegistration(5, vmVpFirstVisibility);
                    if (vmVpFirstVisibility != null) {
                        vmVpFirstVisibilityGet = vmVpFirstVisibility.get();
                    }
                }
            }
            // 0xc3 is second visibility 0x1, second text 0x2, vm and invalidate; vm.getVpSecond()
            // is read once for both inner branches.
            if ((dirtyFlags & 0xc3L) != 0) {
                // read vm.getVpSecond()
                if (vm != null) {
                    vmVpSecond = vm.getVpSecond();
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    // read vm.getVpSecond().getVisibility()
                    if (vmVpSecond != null) {
                        vmVpSecondVisibility = vmVpSecond.getVisibility();
                    }
                    updateRegistration(0, vmVpSecondVisibility);
                    if (vmVpSecondVisibility != null) {
                        vmVpSecondVisibilityGet = vmVpSecondVisibility.get();
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    // read vm.getVpSecond().getTextString()
                    if (vmVpSecond != null) {
                        vmVpSecondTextString = vmVpSecond.getTextString();
                    }
                    updateRegistration(1, vmVpSecondTextString);
                    if (vmVpSecondTextString != null) {
                        vmVpSecondTextStringGet = vmVpSecondTextString.get();
                    }
                }
            }
            // 0xc4 is complete text 0x4 plus vm and invalidate; there is a single inner value, so
            // no nested mask is needed.
            if ((dirtyFlags & 0xc4L) != 0) {
                // read vm.getVpComplete().getText()
                if (vm != null) {
                    vmVpComplete = vm.getVpComplete();
                }
                if (vmVpComplete != null) {
                    vmVpCompleteText = vmVpComplete.getText();
                }
                updateRegistration(2, vmVpCompleteText);
                if (vmVpCompleteText != null) {
                    vmVpCompleteTextGet = vmVpCompleteText.get();
                }
            }
            // 0xc8 is third visibility 0x8 plus vm and invalidate; only visibility is bound for
            // the third text view.
            if ((dirtyFlags & 0xc8L) != 0) {
                // read vm.getVpThird().getVisibility()
                if (vm != null) {
                    vmVpThird = vm.getVpThird();
                }
                if (vmVpThird != null) {
                    vmVpThirdVisibility = vmVpThird.getVisibility();
                }
                updateRegistration(3, vmVpThirdVisibility);
                if (vmVpThirdVisibility != null) {
                    vmVpThirdVisibilityGet = vmVpThirdVisibility.get();
                }
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {
            // Set only on full invalidation; the callback reads mVm when clicked, so replacing the
            // view model needs no new listener.
            this.btnNext.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The int goes to TextView.setText(int), which takes it as a string resource id, not
            // as text to show.
            this.btnNext.setText(vmVpCompleteTextGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.tvFirst.setText(vmVpFirstTextGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The visibility int is passed straight through; the default 0 equals View.VISIBLE.
            this.tvFirst.setVisibility(vmVpFirstVisibilityGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The second text view is bound to a String through the adapter, unlike the first text
            // view and the button, which take resource ids; a null value is passed on as is.
            TextViewBindingAdapter.setText(this.tvSecond, vmVpSecondTextStringGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.tvSecond.setVisibility(vmVpSecondVisibilityGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.tvThird.setVisibility(vmVpThirdVisibilityGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountResultViewModel vm = mVm;

        // The view model is copied to a local first, so a concurrent setVm can't make it null
        // between the check and the call; sourceId is not examined because only one click source
        // exists.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.onComplete();
        }
    }

    @NonNull
    public static NducFragmentAddingOrgAccountResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentAddingOrgAccountResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NducFragmentAddingOrgAccountResultBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_fragment_adding_org_account_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentAddingOrgAccountResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentAddingOrgAccountResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the layout tag
        // check still applies.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_fragment_adding_org_account_result, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentAddingOrgAccountResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentAddingOrgAccountResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for this layout; any other view, including one with
        // no tag, throws RuntimeException instead of producing a binding with wrongly typed views.
        if (!"layout/nduc_fragment_adding_org_account_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentAddingOrgAccountResultBinding(bindingComponent, view);
    }
}
