/*
 * Shows one third-party login entry as a TextView whose start drawable and text resource come from
 * a ThirdLoginInfo bean. setBean and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears the bits under the lock and, if either is set, pushes the
 * bean's drawable and text id to the view. No observables are watched, so later changes inside the
 * same bean reach the view only through another setBean or invalidateAll call.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.ThirdLoginInfo;

public class NducItemThirdLoginBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    // variables
    @Nullable
    private ThirdLoginInfo mBean;

    /**
     * Bit 0x1 means the bean was replaced and 0x2 a full refresh. Both lead to the same single
     * update in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public NducItemThirdLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 0 observable slots because nothing is registered. mapBindings collects the
        // single root TextView at index 0.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // Clears the root's layout tag once mapped, so a second bind on the same view fails the
        // tag check. setRootTag then ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the variable id for the bean. Other ids are left unset and reported with false.
        if (8 == variableId) {
            setBean((ThirdLoginInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable ThirdLoginInfo Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id 8 that setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public @Nullable ThirdLoginInfo getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with no registered observables there are no field changes to turn
        // into dirty bits.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so bits set by a concurrent setBean schedule
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int BeanTextId = 0;
        // localize variables for thread safety
        // Bean
        ThirdLoginInfo bean = mBean;
        // Bean.drawable
        android.graphics.drawable.Drawable beanDrawable = null;
        // Bean != null
        boolean beanJavaLangObjectNull = false;



        beanJavaLangObjectNull = (bean) != (null);
        // 0x3 covers both bits, so any pending change re-reads the text id and the drawable
        // together. With a null bean they keep their defaults, 0 and null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (beanJavaLangObjectNull) {
                    // read Bean.textId



                        BeanTextId = bean.getTextId();
                    // read Bean.drawable



                        beanDrawable = bean.getDrawable();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Sets the start drawable first and then the text from a string resource id, both on
            // the root TextView.
            TextViewBindingAdapter.setDrawableStart(this.mboundView0, beanDrawable);
            this.mboundView0.setText(BeanTextId);
        }
    }

    @NonNull
    public static NducItemThirdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemThirdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NducItemThirdLoginBinding>inflate(inflater, R.layout.nduc_item_third_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemThirdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so the layout tag check below applies.
        return bind(inflater.inflate(R.layout.nduc_item_third_login, null, false), bindingComponent);
    }
    @NonNull
    public static NducItemThirdLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NducItemThirdLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/nduc_item_third_login_0 is accepted. Anything else throws a
        // RuntimeException that shows the tag found.
        Object tag = view.getTag();
        if (!"layout/nduc_item_third_login_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new NducItemThirdLoginBinding(bindingComponent, view);
    }
}
