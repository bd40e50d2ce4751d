/*
 * Binds a constraint-layout screen to a GuardianCopyViewModel. Text from two CommonViewParams
 * fills textView9 and textView7, the button is enabled only while a guardian is checked, and an
 * included recycler-view binding receives the view model's RecyclerViewModel. Setters and
 * observable change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits, clears them, re-reads only the affected vm properties,
 * re-registers observers and pushes the values into the views. Clicks on the button and on
 * mboundView4 go through _internalCallbackOnClick to onComplete and onRebindGuardian on whatever
 * view model is set at click time.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel;

public class NducFragmentGuardianCopyBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has ten bindable slots. Slot 0, the root, includes the nduc_recycler_view
        // layout, and that binding is placed in slot 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"nduc_recycler_view"},
            new int[] {5},
            new int[] {com.nd.app.factory.goodquestion.R.layout.nduc_recycler_view});
        // Views that have ids but no binding expressions are mapped to slots 6 to 9, so
        // mapBindings can put them in the array too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.view5, 6);
        sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.guideline, 7);
        sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.guideline2, 8);
        sViewsWithIds.put(com.nd.app.factory.goodquestion.R.id.textView10, 9);
    }
    // views
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.support.constraint.Guideline guideline;
    @NonNull
    public final android.support.constraint.Guideline guideline2;
    @Nullable
    public final com.nd.sdp.uc.nduc.databinding.NducRecyclerViewBinding include;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView textView10;
    @NonNull
    public final android.widget.TextView textView7;
    @NonNull
    public final android.widget.TextView textView9;
    @NonNull
    public final android.view.View view5;
    // variables
    @Nullable
    private com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel mVm;
    /**
     * Both click listeners are created once in the constructor with a source id of 1 or 2, and
     * _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag RANGE 0 to 63
        flag 0: vm.vpAccountTitle.text
        flag 1: vm.checkedGuardian
        flag 2: vm.vpTip.text
        flag 3: include
        flag 4: vm
        flag 5: null
    flag mapping end*/

    public NducFragmentGuardianCopyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 4 is the number of local observable slots, 0 to 3, that updateRegistration and
        // onFieldChange index into.
        super(bindingComponent, root, 4);
        // mapBindings walks the root view and returns a 10-entry array indexed by the slot numbers
        // from the layout and the static tables above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.button = (android.widget.Button) bindings[3];
        // Each bound view's lookup tag is cleared once the view has been mapped.
        this.button.setTag(null);
        this.guideline = (android.support.constraint.Guideline) bindings[7];
        this.guideline2 = (android.support.constraint.Guideline) bindings[8];
        this.include = (com.nd.sdp.uc.nduc.databinding.NducRecyclerViewBinding) bindings[5];
        // Registers the nested binding as contained in this one.
        setContainedBinding(this.include);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textView10 = (android.widget.TextView) bindings[9];
        this.textView7 = (android.widget.TextView) bindings[1];
        this.textView7.setTag(null);
        this.textView9 = (android.widget.TextView) bindings[2];
        this.textView9.setTag(null);
        this.view5 = (android.view.View) bindings[6];
        // Stores this binding on the root view, so a later lookup from that view finds it.
        setRootTag(root);
        // listeners
        mCallback74 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback73 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Invalidating here means the first executeBindings pass sets the listeners and every
        // value.
        invalidateAll();
        if(Boolean.FALSE)System.out.println(ImAppFix.class);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 5 is set, but every mask in executeBindings (0x31, 0x32, 0x34, 0x30,
                // 0x20) contains 0x20, so every block runs on the next pass.
                mDirtyFlags = 0x20L;
        }
        // The nested binding is invalidated as well, because its values are not tracked by this
        // binding's flags.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 50 is the only one this layout accepts, and it is routed to setVm. Any other
        // id returns false, so the caller can tell the variable was ignored.
        if (50 == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 4 (0x10) marks vm itself as replaced. Every data mask contains it, so all
            // vm-derived values are read again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the title text, 1 the checked
        // guardian, 2 the tip text and 3 the include. Each handler only sets its dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeVpAccountTitleText((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeCheckedGuardian((android.databinding.ObservableField<com.nd.sdp.uc.nduc.bean.databinding.ItemGuardian>) object, fieldId);
            case 2 :
                return onChangeVpTipText((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeInclude((com.nd.sdp.uc.nduc.databinding.NducRecyclerViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVpAccountTitleText(android.databinding.ObservableInt VpAccountTitleText, int fieldId) {
        // Only fieldId 0 is acted on. Any other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedGuardian(android.databinding.ObservableField<com.nd.sdp.uc.nduc.bean.databinding.ItemGuardian> CheckedGuardian, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVpTipText(android.databinding.ObservableInt VpTipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.nd.sdp.uc.nduc.databinding.NducRecyclerViewBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vpAccountTitleTextGet = 0;
        android.databinding.ObservableField<com.nd.sdp.uc.nduc.bean.databinding.ItemGuardian> CheckedGuardian = null;
        boolean vmCheckedGuardianNotNull = false;
        com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel vm = mVm;
        com.nd.sdp.uc.nduc.model.RecyclerViewModel vmRecyclerViewModel = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpAccountTitle = null;
        int vpTipTextGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpTip = null;
        android.databinding.ObservableInt vpTipText = null;
        android.databinding.ObservableInt vpAccountTitleText = null;
        com.nd.sdp.uc.nduc.bean.databinding.ItemGuardian vmCheckedGuardianGet = null;

        // 0x37 is the union of all data masks. A pass with only bit 3 set (the include changed)
        // skips every vm read.
        if ((dirtyFlags & 0x37L) != 0) {


                // 0x31 is bit 0 (title text changed), bit 4 (vm replaced) or bit 5 (full
                // invalidate). For example, swapping vm sets 0x10, and 0x10 & 0x31 is not 0, so
                // the title is read again.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (vm != null) {
                            // read vm.vpAccountTitle
                            vmVpAccountTitle = vm.getVpAccountTitle();
                        }


                        if (vmVpAccountTitle != null) {
                            // read vm.vpAccountTitle.text
                            vpAccountTitleText = vmVpAccountTitle.getText();
                        }
                        // Registers slot 0 with the current observable, which may be null, in
                        // place of any earlier one, so only the live field can set bit 0.
                        updateRegistration(0, vpAccountTitleText);


                        // If vm, the params or the field is null, the default 0 is kept.
                        if (vpAccountTitleText != null) {
                            // read vm.vpAccountTitle.text.get()
                            vpAccountTitleTextGet = vpAccountTitleText.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (vm != null) {
                            // read vm.checkedGuardian
                            CheckedGuardian = vm.getCheckedGuardian();
                        }
                        // Slot 1 now watches the current checkedGuardian field, so selecting or
                        // clearing a guardian sets bit 1.
                        updateRegistration(1, CheckedGuardian);


                        if (CheckedGuardian != null) {
                            // read vm.checkedGuardian.get()
                            vmCheckedGuardianGet = CheckedGuardian.get();
                        }


                        // The button state depends only on whether a guardian is selected. A null
                        // vm or a null field gives false.
                        vmCheckedGuardianNotNull = (vmCheckedGuardianGet) != (null);
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (vm != null) {
                            // read vm.vpTip
                            vmVpTip = vm.getVpTip();
                        }


                        if (vmVpTip != null) {
                            // read vm.vpTip.text
                            vpTipText = vmVpTip.getText();
                        }
                        // Slot 2 now follows the current tip text observable, in the same way as
                        // slot 0.
                        updateRegistration(2, vpTipText);


                        if (vpTipText != null) {
                            // read vm.vpTip.text.get()
                            vpTipTextGet = vpTipText.get();
                        }
                }
                // The recycler model is not observed. It is read again only when vm is replaced or
                // on a full invalidate.
                if ((dirtyFlags & 0x30L) != 0) {
                        if (vm != null) {
                            // read vm.recyclerViewModel
                            vmRecyclerViewModel = vm.getRecyclerViewModel();
                        }
                }
        }
        // batch finished

        if ((dirtyFlags & 0x31L) != 0) {

            // The int goes to setText(int), so it is used as a string resource id, not as a number
            // to display.
            this.textView9.setText(vpAccountTitleTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.button.setEnabled(vmCheckedGuardianNotNull);
        }
        // Listeners are attached only on a full invalidate, because they never change after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.button.setOnClickListener(mCallback73);
            this.mboundView4.setOnClickListener(mCallback74);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.textView7.setText(vpTipTextGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null vm passes null to the nested binding.
            this.include.setBinding(vmRecyclerViewModel);
        }
        // Runs the nested binding's pending updates in the same pass, so both layouts stay in
        // step.
        executeBindingsOn(include);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        GuardianCopyViewModel vm = mVm;



        // The view model is read at click time, so a click before setVm, or after setting null,
        // does nothing.
        switch(sourceId) {
            // Source 1 is mCallback73, which is set on the button.
            case 1: {
                // vm.onComplete()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onComplete();
                }
                break;
            }
            // Source 2 is mCallback74, which is set on mboundView4.
            case 2: {
                // vm.onRebindGuardian()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onRebindGuardian();
                }
                break;
            }
        }
    }
    @NonNull
    public static com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianCopyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianCopyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianCopyBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_fragment_guardian_copy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianCopyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianCopyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag check still applies.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_fragment_guardian_copy, null, false), bindingComponent);
    }
    @NonNull
    public static com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianCopyBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianCopyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view is rejected with a
        // RuntimeException.
        if (!"layout/nduc_fragment_guardian_copy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianCopyBinding(bindingComponent, view);
    }
}
