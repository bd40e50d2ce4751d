/*
 * Binds the settings layout's six buttons to a SettingViewModel. Nothing is displayed from the
 * model, so the binding only handles clicks. Each button gets its own listener with a source id,
 * and _internalCallbackOnClick dispatches that id to one model method, reading mVm at click time.
 * executeBindings attaches the listeners only when the full-invalidation bit 0x2 is set, which
 * happens through invalidateAll in the constructor. Static inflate and bind methods create
 * instances after checking the root view's tag.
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
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.view.setting.SettingViewModel;

public class NducFragmentSettingBinding extends ViewDataBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views exist, so every view is found through its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final Button button2;
    @NonNull
    public final Button button3;
    @NonNull
    public final Button button4;
    @NonNull
    public final Button button5;
    @NonNull
    public final Button button6;
    @NonNull
    public final Button button7;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private SettingViewModel mVm;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    // Dirty Flag
    private long mDirtyFlags = -1L;

    public NducFragmentSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // The 7 slots are the root LinearLayout at 0 and the six buttons at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.button2 = (Button) bindings[1];
        this.button2.setTag(null);
        this.button3 = (Button) bindings[2];
        this.button3.setTag(null);
        this.button4 = (Button) bindings[3];
        this.button4.setTag(null);
        this.button5 = (Button) bindings[4];
        this.button5.setTag(null);
        this.button6 = (Button) bindings[5];
        this.button6.setTag(null);
        this.button7 = (Button) bindings[6];
        this.button7.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new OnClickListener(this, 3);
        mCallback56 = new OnClickListener(this, 4);
        mCallback54 = new OnClickListener(this, 2);
        mCallback53 = new OnClickListener(this, 1);
        mCallback57 = new OnClickListener(this, 5);
        mCallback58 = new OnClickListener(this, 6);
        // Setting 0x2 makes the first executeBindings attach all six listeners.
        invalidateAll();
        if (false) {System.out.println(ImAppFix.class);}
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the initial -1L, leaving only the full-invalidation
                // bit.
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
        // Variable id 50 is the vm variable; any other id returns false and changes nothing.
        if (50 == variableId) {
            setVm((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable SettingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // No view depends on bit 0x1, so the pass it triggers only clears the flags. The new
            // model takes effect at the next click, because the callback reads mVm then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public SettingViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingViewModel vm = mVm;

        // A setVm on its own (0x1) fails this check. The listeners attached on the first pass stay
        // in place because the callback fields are final.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button2.setOnClickListener(mCallback53);
            this.button3.setOnClickListener(mCallback54);
            this.button4.setOnClickListener(mCallback55);
            this.button5.setOnClickListener(mCallback56);
            this.button6.setOnClickListener(mCallback57);
            this.button7.setOnClickListener(mCallback58);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        SettingViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Each case calls one model method when a model is set; with no model, or an unknown
        // source id, the click does nothing.
        switch(sourceId) {
            case 1: {
                // vm.goFunc()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.goFunc();
                }
                break;
            }
            case 2: {
                // vm.logout()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.logout();
                }
                break;
            }
            case 3: {
                // vm.custom1()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.custom1();
                }
                break;
            }
            case 4: {
                // vm.custom2()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.custom2();
                }
                break;
            }
            case 5: {
                // vm.custom3()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.custom3();
                }
                break;
            }
            case 6: {
                // vm.custom4()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.custom4();
                }
                break;
            }
        }
    }
    @NonNull
    public static NducFragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducFragmentSettingBinding)DataBindingUtil.inflate(inflater, R.layout.nduc_fragment_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and is not attached, then bind checks its tag.
        return bind(inflater.inflate(R.layout.nduc_fragment_setting, null, false), bindingComponent);
    }
    @NonNull
    public static NducFragmentSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducFragmentSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's, including one with no tag, makes this throw
        // instead of binding.
        if (!"layout/nduc_fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducFragmentSettingBinding(bindingComponent, view);
    }
	/* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
