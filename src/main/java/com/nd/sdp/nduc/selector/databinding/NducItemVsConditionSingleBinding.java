/*
 * Binds an ItemVsConditionSingle model to a SingleFilterView, which is the root view of the
 * nduc_item_vs_condition_single layout. Setters and the observed signal record which inputs
 * changed as bits in mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits, then passes only the affected values to SelectorDataBindingHelper. The listener and
 * condition map are pushed only when the model is replaced or everything is invalidated, while the
 * signal's current and previous values go through on any change.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.SingleFilterView;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsConditionSingle;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class NducItemVsConditionSingleBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final com.nd.sdp.android.ele.common.ui.filter.view.SingleFilterView mboundView0;

    /**
     * Bit 0x1 marks a signal value change, 0x2 a new model and 0x4 a full invalidation; the
     * constructor's invalidateAll overwrites this starting value with 0x4.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private ItemVsConditionSingle mBinding;

    /**
     * Signal value from the previous pass, given to performClickBySignal alongside the new one so
     * it can compare them.
     */
    private int mOldBindingSignalGet;

    public NducItemVsConditionSingleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 reserves a single observed field, local id 0, which the model's signal
        // uses.
        super(bindingComponent, root, 1);

        // The layout maps to one view, so index 0 is the SingleFilterView root.
        this.mboundView0 = (SingleFilterView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)
        [0] ;
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }

        return;
    }

    
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }

        requestRebind();
        return;
    }

    
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    
    public boolean setVariable(final int variableId, final Object variable){
        boolean variableSet = true;
        // Only id 9 selects the model; any other id leaves state untouched and returns false, so
        // the caller knows the variable does not belong here.
        if (9 == variableId) {
            setBinding((ItemVsConditionSingle) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setBinding(@Nullable ItemVsConditionSingle Binding) {
        this.mBinding= Binding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();

    }

    @Nullable
    public ItemVsConditionSingle getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingSignal(((ObservableInt) object), fieldId);
        }
        return false;
    }
    /**
     * ObservableInt reports value changes with field id 0; any other id is ignored and marks
     * nothing dirty.
     */
    private boolean onChangeBindingSignal(ObservableInt BindingSignal, int fieldId) {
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
        Action1<List<SingleFilterResult>> bindingOnFilterChangeAction1 = null;
        Map<ConditionGroup, List<Condition>> bindingConditionGroupListMap = null;
        ItemVsConditionSingle binding = mBinding;
        int bindingSignalGet = 0;
        ObservableInt bindingSignal = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Any dirty bit forces the signal to be read again, because a new model can bring a
        // different ObservableInt.
        if ((dirtyFlags & 0x7L) != 0) {



                if (binding != null) {
                    // read binding.signal
                    bindingSignal = binding.getSignal();
                }
                // Re-registers the observer on whatever signal is current, so later changes to
                // that object reach onFieldChange under local id 0.
                updateRegistration(0, bindingSignal);


                if (bindingSignal != null) {
                    // read binding.signal.get()
                    bindingSignalGet = bindingSignal.get();
                }

                // The listener and condition map are read only for a new model or a full
                // invalidation. For example, with dirtyFlags 0x1 (signal only), 0x1 & 0x6 is 0, so
                // setConditionView is not called again.
                if (((dirtyFlags & 0x6L) != 0)) {

                        if (binding != null) {
                            // read binding.onFilterChangeAction1
                            bindingOnFilterChangeAction1 = binding.getOnFilterChangeAction1();
                            // read binding.conditionGroupListMap
                            bindingConditionGroupListMap = binding.getConditionGroupListMap();
                        }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null model both values stay null and are still passed to the helper.
                com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.addFilterChangedListener(this.mboundView0, bindingOnFilterChangeAction1);
                com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setConditionView(this.mboundView0, bindingConditionGroupListMap);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // On a signal-only change such as 2 to 3, the helper receives old 2 and new 3. A
                // null model or signal yields a new value of 0.
                com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.performClickBySignal(this.mboundView0, mOldBindingSignalGet, bindingSignalGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Saved only after the helper call, so the next pass compares against the value just
            // applied.
            mOldBindingSignalGet = bindingSignalGet;
        }
    }

    @NonNull
    public static NducItemVsConditionSingleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NducItemVsConditionSingleBinding>inflate(inflater, com.nd.app.factory.goodquestion.R.layout.nduc_item_vs_condition_single, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemVsConditionSingleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsConditionSingleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsConditionSingleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, so the caller must add the root view itself.
        return bind(inflater.inflate(com.nd.app.factory.goodquestion.R.layout.nduc_item_vs_condition_single, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemVsConditionSingleBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsConditionSingleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views whose tag does not match this layout's expected tag, so an unrelated view
        // cannot be wrapped by this binding.
        if (!"layout/nduc_item_vs_condition_single_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemVsConditionSingleBinding(bindingComponent, view);
    }
}
