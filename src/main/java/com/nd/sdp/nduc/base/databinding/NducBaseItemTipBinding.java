/*
 * Binds an ItemTip model to a five-view tip layout: an image, two text lines and a button whose
 * text, visibility and click are driven by the model. Views are looked up once in the constructor.
 * After that, every change goes through a dirty-flag word: setBinding and invalidateAll set bits
 * and request a rebind, and executeBindings reads and clears the bits under the instance lock,
 * then pushes onto the views only the values those bits select. Button clicks come back through
 * _internalCallbackOnClick, which forwards to whichever model is current when the click happens.
 */
package com.nd.sdp.nduc.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.nd.sdp.nduc.base.adapter.binding.imageview.ViewBindingAdapter;
import com.nd.sdp.nduc.base.binding.ItemTip;

public class NducBaseItemTipBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnComplete;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private final View.OnClickListener mCallback;
    @Nullable
    private ItemTip mBinding;
    /**
     * Starts with every bit set so the first executeBindings treats everything as dirty; bit 0x1
     * marks a new model and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public NducBaseItemTipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's five views by binding index: the root at 0, the image at 1, the
        // two texts at 2 and 3 and the button at 4, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnComplete = (Button) bindings[4];
        this.btnComplete.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared here, so a later bind call on the same view fails the tag
        // check in bind.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.setRootTag(root);
        // listeners
        this.mCallback = new OnClickListener(this, 1);
        this.invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags with 0x2, which executeBindings treats as both a
            // full content refresh (mask 0x3) and a request to reattach the click listener.
            this.mDirtyFlags = 0x2l;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id leaves the model unchanged and returns
        // false so the caller can tell it was not handled.
        if (9 == variableId) {
            setBinding((ItemTip) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, marks bit 0x1 under the lock, notifies property 9 and schedules a rebind;
     * null is allowed, and the next pass then sends null texts and drawable id 0 to the views and
     * hides the button.
     */
    public void setBinding(@Nullable ItemTip Binding) {
        this.mBinding = Binding;
        synchronized (this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public ItemTip getBinding() {
        return mBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable fields, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock means changes made during this pass
            // set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String btnText = null;
        ItemTip binding = mBinding;
        int drawableId = 0;
        int emptyBtnTipVisibleValue = 0;
        String mainText = null;
        String subText = null;
        boolean emptybtnText = false;

        // Example: after setBinding alone the flags are 0x1, so this block and the view updates
        // run but the listener block under mask 0x2 is skipped.
        if ((dirtyFlags & 0x3l) != 0) {

            if (binding != null) {
                // read binding.buttonText
                btnText = binding.getButtonText();
                // read binding.drawableId
                drawableId = binding.getDrawableId();
                // read binding.mainText
                mainText = binding.getMainText();
                // read binding.subText
                subText = binding.getSubText();
            }
            // read TextUtils.isEmpty(binding.buttonText)
            emptybtnText = TextUtils.isEmpty(btnText);
            if((dirtyFlags & 0x3l) != 0) {
                if(emptybtnText) {
                    dirtyFlags |= 0x8l;
                }
                else {
                    dirtyFlags |= 0x4l;
                }
            }


                // read TextUtils.isEmpty(binding.buttonText) ? View.GONE : View.VISIBLE
                emptyBtnTipVisibleValue = ((emptybtnText) ? (View.GONE) : (View.VISIBLE));
        }
        // Only a full invalidation reattaches the listener; because the callback reads the model
        // at click time, swapping models needs no new listener.
        if ((dirtyFlags & 0x2l) != 0) {

            this.btnComplete.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x3l) != 0) {

            TextViewBindingAdapter.setText(this.btnComplete, btnText);
            // A null or empty button text hides the button with View.GONE, so it takes no space;
            // any non-empty text shows it.
            this.btnComplete.setVisibility(emptyBtnTipVisibleValue);
            ViewBindingAdapter.setImageUri(this.imageView, drawableId);
            TextViewBindingAdapter.setText(this.mboundView2, mainText);
            TextViewBindingAdapter.setText(this.mboundView3, subText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // binding != null
        boolean bindingJavaLangObjectNull = false;
        // binding
        ItemTip binding = mBinding;



        // sourceId is not checked because the only callback created uses id 1; a click with no
        // model set does nothing.
        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {


            binding.onClickButton();
        }
    }
    @NonNull
    public static NducBaseItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads that take no component fall back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducBaseItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducBaseItemTipBinding>inflate(inflater, R.layout.nduc_base_item_tip, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducBaseItemTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducBaseItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.nduc_base_item_tip, null, false), bindingComponent);
    }
    @NonNull
    public static NducBaseItemTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducBaseItemTipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag marks it as this layout's root; any other view, including
        // one already bound (its tag was cleared), fails with a RuntimeException.
        if (!"layout/nduc_base_item_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NducBaseItemTipBinding(bindingComponent, view);
    }
}
