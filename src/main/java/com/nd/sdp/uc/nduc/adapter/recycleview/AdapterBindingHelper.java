/*
 * Fills a data-binding RecyclerView row with its item model. bindViewHolder takes the binding from
 * a DataBindingViewHolder and picks the generated binding class by instanceof. It then casts the
 * item to the model type that binding's setter expects and hands it over; layouts with no typed
 * branch get the item through the generic binding variable instead. In both paths the pending
 * bindings run before the method returns, so the row shows the new item at once.
 * DataBindingViewHolder ties each row view to the binding that inflated it, and DataBindingAdapter
 * creates and binds these holders.
 */
package com.nd.sdp.uc.nduc.adapter.recycleview;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.bean.databinding.ItemAddingOrgAccountTitle;
import com.nd.sdp.uc.nduc.bean.databinding.ItemBoundAccount;
import com.nd.sdp.uc.nduc.bean.databinding.ItemCheckButton;
import com.nd.sdp.uc.nduc.bean.databinding.ItemCompleteButton;
import com.nd.sdp.uc.nduc.bean.databinding.ItemEditText;
import com.nd.sdp.uc.nduc.bean.databinding.ItemJoinedAccount;
import com.nd.sdp.uc.nduc.bean.databinding.ItemProgressBar;
import com.nd.sdp.uc.nduc.bean.databinding.ItemSelector;
import com.nd.sdp.uc.nduc.bean.databinding.ItemTitle;
import com.nd.sdp.uc.nduc.bean.databinding.ItemTitleCommon;
import com.nd.sdp.uc.nduc.bean.databinding.authinfo.ItemTextInputMulti;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.databinding.NducItemBoundAccountBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemCheckBoxBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemCompleteButtonBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemJoinedAccountBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemPasswordInputBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemProgressBarBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemRadioButtonBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemSelectorBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTextInputBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTextInputMultiBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTextInputSingleBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTitleAddNewOrgAccountBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTitleAssociatedOrgAccountBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTitleCommonBinding;

class AdapterBindingHelper {

    private static final String TAG = AdapterBindingHelper.class.getSimpleName();

    AdapterBindingHelper() {
        // 不会执行，仅用于保留对ImAppFix的引用
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Precondition: holder must be a DataBindingViewHolder, and data must be of the model type its
     * layout's binding expects, or a cast fails with ClassCastException. For example, a
     * NducItemCheckBoxBinding row needs an ItemCheckButton item.
     */
    static void bindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                               IDataBindingAdapterItem data) {
        DataBindingViewHolder vh = (DataBindingViewHolder) holder;
        ViewDataBinding binding = vh.getBinding();
        // Some model types feed several layouts. ItemEditText backs the text input, password and
        // single-line input bindings, and ItemCheckButton backs both the radio button and the
        // check box, so the row's layout, not the model, decides what is shown.
        if (binding instanceof NducItemJoinedAccountBinding) {
            ((NducItemJoinedAccountBinding) binding).setBean((ItemJoinedAccount) data);
        } else if (binding instanceof NducItemBoundAccountBinding) {
            ((NducItemBoundAccountBinding) binding).setBean((ItemBoundAccount) data);
        } else if (binding instanceof NducItemTitleAssociatedOrgAccountBinding) {
            ((NducItemTitleAssociatedOrgAccountBinding) binding).setBean((ItemTitle) data);
        } else if (binding instanceof NducItemTitleAddNewOrgAccountBinding) {
            ((NducItemTitleAddNewOrgAccountBinding) binding).setModel(
                    (ItemAddingOrgAccountTitle) data);
        } else if (binding instanceof NducItemTextInputBinding) {
            ((NducItemTextInputBinding) binding).setModel((ItemEditText) data);
        } else if (binding instanceof NducItemPasswordInputBinding) {
            ((NducItemPasswordInputBinding) binding).setModel((ItemEditText) data);
        } else if (binding instanceof NducItemCompleteButtonBinding) {
            ((NducItemCompleteButtonBinding) binding).setModel((ItemCompleteButton) data);
        } else if (binding instanceof NducItemTextInputSingleBinding) {
            ((NducItemTextInputSingleBinding) binding).setModel((ItemEditText) data);
        } else if (binding instanceof NducItemTextInputMultiBinding) {
            ((NducItemTextInputMultiBinding) binding).setModel((ItemTextInputMulti) data);
        } else if (binding instanceof NducItemRadioButtonBinding) {
            ((NducItemRadioButtonBinding) binding).setModel((ItemCheckButton) data);
        } else if (binding instanceof NducItemCheckBoxBinding) {
            ((NducItemCheckBoxBinding) binding).setModel((ItemCheckButton) data);
        } else if (binding instanceof NducItemProgressBarBinding) {
            ((NducItemProgressBarBinding) binding).setModel((ItemProgressBar) data);
        } else if (binding instanceof NducItemTitleCommonBinding) {
            ((NducItemTitleCommonBinding) binding).setModel((ItemTitleCommon) data);
        } else if (binding instanceof NducItemSelectorBinding) {
            ((NducItemSelectorBinding) binding).setModel((ItemSelector) data);
        } else {
            // setVariable reports whether the layout declares the binding variable. The result is
            // ignored, so a layout without that variable is left unbound without any error.
            binding.setVariable(BR.binding, data);
            // These layouts also apply the new value right away before returning.
            binding.executePendingBindings();
            return;
        }

        // This applies the typed setter's changes now instead of on the next frame, so a recycled
        // row does not briefly show the previous item's values and is measured with its new
        // content.
        binding.executePendingBindings();
    }

    /**
     * Keeps the binding next to its row view. The view given to RecyclerView is the binding's
     * root, so getBinding returns the object that controls exactly that view.
     */
    static class DataBindingViewHolder<T extends ViewDataBinding>
            extends RecyclerView.ViewHolder {

        private T mBinding;

        DataBindingViewHolder(T binding) {
            super(binding.getRoot());
            mBinding = binding;

            // 不会执行，仅用于保留对ImAppFix的引用
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        T getBinding() {
            return mBinding;
        }
    }
}
