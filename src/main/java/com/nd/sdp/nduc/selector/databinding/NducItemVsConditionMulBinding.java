/*
 * Binds a PanelFilterView to an ItemVsConditionMul model. The model's filter-change action and
 * condition groups are handed to SelectorDataBindingHelper, and its observed integer signal is
 * passed, together with the previous signal value, to performClickBySignal. Setting the model or a
 * signal change ORs bits into mDirtyFlags and requests a rebind, which executeBindings then
 * applies. mOldSignalGet carries the signal from one pass to the next, so each pass hands over the
 * last applied value and the new one. The static inflate and bind methods build instances after
 * checking the root view's tag.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.PanelFilterView;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsConditionMul;
import com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class NducItemVsConditionMulBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final PanelFilterView menuFilterView;

    @Nullable
    private ItemVsConditionMul mBinding;
    /**
     * Holds the signal value applied in the previous executeBindings pass. It starts at 0, so the
     * first pass compares 0 with the model's current value.
     */
    private int mOldSignalGet;
    /**
     * Bits: 1 means the signal changed, 2 means the model was replaced and 4 means a full refresh.
     */
    private long mDirtyFlags = -1L;

    public NducItemVsConditionMulBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot: the signal, watched under local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.menuFilterView = (PanelFilterView) bindings[0];
        this.menuFilterView.setTag(null);
        setRootTag(root);
        invalidateAll();
        if (false) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 lies in both the 0x7 and 0x6 masks, so the listener, the conditions and
                // the signal are all reapplied.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        case 9 :
            setBinding((ItemVsConditionMul) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setBinding(@Nullable ItemVsConditionMul Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 2 also lies in both masks, so a new model reapplies everything.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemVsConditionMul getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeBindingSignal((ObservableInt) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeBindingSignal(ObservableInt BindingSignal, int fieldId) {
        // Only fieldId 0 marks bit 1; other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a signal change during this pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingSignalGet = 0;
        ItemVsConditionMul binding = mBinding;
        Action1<List<SingleFilterResult>> bindingOnFilterChangeAction1 = null;
        ObservableInt bindingSignal = null;
        Map<ConditionGroup, List<Condition>> bindingConditionGroups = null;

        // Mask 0x7 matches any bit, so the signal is reread on every pass, just as
        // performClickBySignal runs on every pass.
        if ((dirtyFlags & 0x7L) != 0) {


                    if (binding != null) {
                        // read binding.signal
                        bindingSignal = binding.getSignal();
                    }
                    // Watches the current signal observable in slot 0 so that its changes reach
                    // onChangeBindingSignal. With no model, null is passed and nothing is watched.
                    updateRegistration(0, bindingSignal);


                    // A null signal reads as 0.
                    if (bindingSignal != null) {
                        // read binding.signal.get()
                        bindingSignalGet = bindingSignal.get();
                    }
            // Mask 0x6 excludes a signal-only change, so the listener and the conditions are not
            // reapplied when only the signal moves.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (binding != null) {
                        // read binding.onFilterChangeAction1
                        bindingOnFilterChangeAction1 = binding.getOnFilterChangeAction1();
                        // read binding.conditionGroups
                        bindingConditionGroups = binding.getConditionGroups();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            SelectorDataBindingHelper.addFilterChangedListener(this.menuFilterView, bindingOnFilterChangeAction1);
            SelectorDataBindingHelper.setConditionView(this.menuFilterView, bindingConditionGroups);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: the signal moves from 2 to 3, so the flags are 1. Only this block and the
            // next one run, the helper receives old 2 and new 3, and mOldSignalGet becomes 3.
            SelectorDataBindingHelper.performClickBySignal(this.menuFilterView, mOldSignalGet, bindingSignalGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Stored after the helper call so that the helper sees the earlier value. If the model
            // becomes null, the stored value becomes 0.
            this.mOldSignalGet = bindingSignalGet;
        }
    }
    @NonNull
    public static NducItemVsConditionMulBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsConditionMulBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemVsConditionMulBinding>inflate(inflater, R.layout.nduc_item_vs_condition_mul, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemVsConditionMulBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsConditionMulBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.nduc_item_vs_condition_mul, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemVsConditionMulBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsConditionMulBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag. Any other view, including one with a null tag,
        // throws before a binding is built.
        if (!"layout/nduc_item_vs_condition_mul_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemVsConditionMulBinding(bindingComponent, view);
    }
}
