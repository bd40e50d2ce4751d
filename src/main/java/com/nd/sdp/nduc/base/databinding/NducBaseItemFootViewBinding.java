/*
 * Binds a foot view item to a layout made of a root, a progress bar and a text view. Setting the
 * item, or a change in its observable state, marks dirty bits and requests a rebind.
 * executeBindings then reads the state once and sets root visibility, spinner visibility and text
 * from it. The state observable is registered as local field 0, so its changes come back through
 * onFieldChange. bind and the inflate helpers create instances, checking the root's layout tag
 * first.
 */
package com.nd.sdp.nduc.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.binding.ItemRecycleViewFootView;
import com.nd.sdp.nduc.base.helper.DataBindingHelper;

public class NducBaseItemFootViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView textView;
    // variables
    @Nullable
    private ItemRecycleViewFootView mBinding;

    /**
     * The 1 passed to super reserves one observed field slot, used for the state. mapBindings
     * collects the three views, whose tags are then cleared, and invalidateAll schedules the first
     * full binding.
     */
    public NducBaseItemFootViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 means rebind everything; together with 0x2 (item set) and 0x1 (state changed) it
            // forms the 0x7 mask that executeBindings tests.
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
        // 9 is the only variable id accepted; for any other id this returns false, telling the
        // caller it was not set here.
        if (9 == variableId) {
            setBinding((ItemRecycleViewFootView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBinding(@Nullable ItemRecycleViewFootView Binding) {
        this.mBinding = Binding;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear that variable 9 changed, and requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public ItemRecycleViewFootView getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBindingState((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBindingState(ObservableInt BindingState, int fieldId) {
        // fieldId 0 is what ObservableInt.set sends through notifyChange; returning true makes the
        // framework request a rebind.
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
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingState = 0;
        int bindingStateItemRecycleViewFootViewSTATEENDViewGONEViewVISIBLE = 0;
        ItemRecycleViewFootView binding = mBinding;
        ObservableInt bindingState1 = null;
        int bindingStateItemRecycleViewFootViewSTATELOADINGViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            if (binding != null) {
                // read binding.state
                bindingState1 = binding.getState();
            }
            // Registration is redone on each pass: a new item swaps the observed state, and a null
            // one drops the registration.
            updateRegistration(0, bindingState1);


            // With no item or no state, bindingState stays 0, which counts as neither loading nor
            // end.
            if (bindingState1 != null) {
                // read binding.state.get()
                bindingState = bindingState1.get();
            }


            // read binding.state == 2
            boolean bindingStateItemRecycleViewFootViewSTATELOADING = (bindingState) == (2);
            // read binding.state == 3
            boolean bindingStateItemRecycleViewFootViewSTATEEND = (bindingState) == (3);
            if ((dirtyFlags & 0x7L) != 0) {
                if (bindingStateItemRecycleViewFootViewSTATELOADING) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (bindingStateItemRecycleViewFootViewSTATEEND) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Worked cases: state 2 shows both root and spinner; state 3 hides the root; states 1
            // and 0 show the root without the spinner.
            bindingStateItemRecycleViewFootViewSTATELOADINGViewVISIBLEViewGONE = bindingStateItemRecycleViewFootViewSTATELOADING ?
                    View.VISIBLE : View.GONE;
            bindingStateItemRecycleViewFootViewSTATEENDViewGONEViewVISIBLE = bindingStateItemRecycleViewFootViewSTATEEND ?
                    View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView0.setVisibility(bindingStateItemRecycleViewFootViewSTATEENDViewGONEViewVISIBLE);
            this.progressBar.setVisibility(bindingStateItemRecycleViewFootViewSTATELOADINGViewVISIBLEViewGONE);
            // Choosing the text for each state is left to DataBindingHelper; 0 is passed when
            // there is no item.
            DataBindingHelper.setFootViewTextByState(this.textView, bindingState);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static NducBaseItemFootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducBaseItemFootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NducBaseItemFootViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.nduc_base_item_foot_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducBaseItemFootViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducBaseItemFootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container; bind then checks the tag.
        return bind(inflater.inflate(R.layout.nduc_base_item_foot_view, null, false), bindingComponent);
    }

    @NonNull
    public static NducBaseItemFootViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NducBaseItemFootViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with a
        // RuntimeException naming the tag found.
        if (!"layout/nduc_base_item_foot_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducBaseItemFootViewBinding(bindingComponent, view);
    }
}
