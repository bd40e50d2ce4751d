/*
 * Keeps a row made of a button, a guideline, a plain view and a view stub in step with one
 * ItemVsSelectedSingle object. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and pushes only the affected
 * values into the views. The button's enabled state follows completeButtonEnable, and its clicks
 * reach onComplete on the bound object. Before inflation the stub takes its layout and visibility
 * from singleDataItem; after inflation the item goes to the stub's own binding instead.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedSingle;

public class NducItemVsSelectedSingleBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps view ids to slots of the array returned by mapBindings; slots 0 and 2, the root and
        // the button, have no entry here, and the constructor clears their tags after mapping.
        sViewsWithIds.put(R.id.vs, 1);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.view2, 4);
    }

    // views
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final Guideline guideline;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final View view2;
    @NonNull
    public final ViewStubProxy vs;
    // variables
    @Nullable
    private ItemVsSelectedSingle mBinding;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback116;

    /**
     * The 2 passed to super is the number of observable slots: slot 0 is completeButtonEnable and
     * slot 1 is the item visibility, matching updateRegistration and onFieldChange; the mapped
     * array has five slots.
     */
    public NducItemVsSelectedSingleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.button = (android.widget.Button) bindings[2];
        this.button.setTag(null);
        this.guideline = (Guideline) bindings[3];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.view2 = (View) bindings[4];
        this.vs = new ViewStubProxy((ViewStub) bindings[1]);
        this.vs.setContainingBinding(this);

        setRootTag(root);
        // listeners
        mCallback116 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The field initializer has already set mDirtyFlags to -1 before this body runs, so this
        // call narrows it to 0x8, the full-refresh bit, and schedules the first bind.
        invalidateAll();
        if (false) {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }
    /**
     * Pending work as bits: 0x1 completeButtonEnable changed, 0x2 item visibility changed, 0x4 new
     * bound object, 0x8 refresh everything; read and written only under this object's lock.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Setting only 0x8 is enough because every mask tested in executeBindings
                    // includes it.
                    mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the only variable id accepted; any other id returns false and changes nothing, and
        // a wrong-typed object for 9 fails at the cast.
        if (9 == variableId) {
            setBinding((ItemVsSelectedSingle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 appears in masks 0xd, 0xe and 0xc, so a new object makes the next pass re-read every
     * path from it.
     */
    public void setBinding(@Nullable ItemVsSelectedSingle Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemVsSelectedSingle getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingCompleteButtonEnable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBindingSingleDataItemVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingCompleteButtonEnable(ObservableBoolean BindingCompleteButtonEnable, int fieldId) {
        // Only fieldId 0, a change of the observable's whole value, marks it dirty; other ids
        // return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingSingleDataItemVisibility(ObservableInt BindingSingleDataItemVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means changes that arrive during
            // this pass set fresh bits and get a pass of their own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bindingCompleteButtonEnableGet = false;
        android.databinding.ObservableBoolean bindingCompleteButtonEnable = null;
        android.databinding.ObservableInt bindingSingleDataItemVisibility = null;
        com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedSingle binding = mBinding;
        int bindingSingleDataItemItemLayoutId = 0;
        int bindingSingleDataItemVisibilityGet = 0;
        IViewStubDataBindingAdapterItem bindingSingleDataItem = null;

        // Locals start as false, null and 0, so a null object or null observable leaves the button
        // disabled, the stub visibility at 0 and the layout id at 0.
        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xdL) != 0) {

                        if (binding != null) {
                            // read binding.completeButtonEnable
                            bindingCompleteButtonEnable = binding.getCompleteButtonEnable();
                        }
                        // Moves the slot-0 listener to the current observable, or drops it when
                        // that is null, so later changes come back through onFieldChange as bit
                        // 0x1.
                        updateRegistration(0, bindingCompleteButtonEnable);


                        if (bindingCompleteButtonEnable != null) {
                            // read binding.completeButtonEnable.get()
                            bindingCompleteButtonEnableGet = bindingCompleteButtonEnable.get();
                        }
                }
                // Mask 0xe means visibility, new object or full refresh. For example, a visibility
                // change alone gives 0x2, which passes 0xe but fails 0xd and 0xc, so only the stub
                // visibility is refreshed.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (binding != null) {
                            // read binding.singleDataItem
                            bindingSingleDataItem = binding.getSingleDataItem();
                        }


                        if (bindingSingleDataItem != null) {
                            // read binding.singleDataItem.visibility
                            bindingSingleDataItemVisibility = bindingSingleDataItem.getVisibility();
                        }
                        updateRegistration(1, bindingSingleDataItemVisibility);


                        if (bindingSingleDataItemVisibility != null) {
                            // read binding.singleDataItem.visibility.get()
                            bindingSingleDataItemVisibilityGet = bindingSingleDataItemVisibility.get();
                        }
                    // The layout id is read only for a new object or a full refresh, not for a
                    // change to visibility alone.
                    if ((dirtyFlags & 0xcL) != 0) {

                                if (bindingSingleDataItem != null) {
                                    // read binding.singleDataItem.itemLayoutId
                                    bindingSingleDataItemItemLayoutId = bindingSingleDataItem.getItemLayoutId();
                                }
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            this.button.setEnabled(bindingCompleteButtonEnableGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full refresh; it reads mBinding at click time, so
            // swapping the object needs no rewiring.
            this.button.setOnClickListener(mCallback116);
        }
        if ((dirtyFlags & 0xcL) != 0) {


            // A stub's layout resource can change only before inflation; after inflation the item
            // is passed to the inflated layout's binding as variable 9 instead.
            if (!this.vs.isInflated()) {this.vs.getViewStub().setLayoutResource(bindingSingleDataItemItemLayoutId);}
            if (this.vs.isInflated()) {
                    this.vs.getBinding().setVariable(9, bindingSingleDataItem);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Once the stub is inflated, this path no longer touches it.
            if (!this.vs.isInflated()) {
                this.vs.getViewStub().setVisibility(bindingSingleDataItemVisibilityGet);
            }
        }
        if (this.vs.getBinding() != null) {
            executeBindingsOn(this.vs.getBinding());
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding != null
        boolean bindingJavaLangObjectNull = false;
        // binding
        com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedSingle binding = mBinding;


        // The local copy means a concurrent setBinding cannot clear the field between the check
        // and the call; sourceId is ignored because 1 is the only callback id created.
        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {


            binding.onComplete();
        }
    }
    @NonNull
    public static NducItemVsSelectedSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsSelectedSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemVsSelectedSingleBinding>inflate(inflater, R.layout.nduc_item_vs_selected_single, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemVsSelectedSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsSelectedSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.nduc_item_vs_selected_single, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemVsSelectedSingleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemVsSelectedSingleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with any other tag, including null, makes binding fail with a RuntimeException
        // that shows the tag.
        if (!"layout/nduc_item_vs_selected_single_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducItemVsSelectedSingleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): binding.completeButtonEnable
        flag 1 (0x2L): binding.singleDataItem.visibility
        flag 2 (0x4L): binding
        flag 3 (0x8L): null
    flag mapping end*/
}
