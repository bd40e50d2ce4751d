/*
 * Single-selection controller shown as a view stub. When an item is checked, the listener it
 * creates unchecks the previously stored item, stores the new one, copies its data into the shared
 * data holder and fires the completion action right away. Unchecking clears the holder and
 * disables the complete button. setOnCompleteAction must be called before any item is checked,
 * because onComplete calls the action without a null check. onCleared drops all three references.
 */
package com.nd.sdp.nduc.selector.binding.viewstub;

import android.databinding.ObservableBoolean;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;

import rx.functions.Action1;
import rx.functions.Func1;

public class ItemVsSelectedSingle<T> extends ItemViewStubImp implements ISelected<IItemVsSingleData<T>> {
    private ItemTree<T> mSelectedItemTree;
    /**
     * False until an item is checked, and false again after it is unchecked.
     */
    private ObservableBoolean mCompleteButtonEnable = new ObservableBoolean(false);
    private Action1<IItemVsSingleData<T>> mOnCompleteAction;
    private IItemVsSingleData<T> mSelectedDataItem;

    public ItemVsSelectedSingle(IItemVsSingleData<T> selectedDataItem) {
        mSelectedDataItem = selectedDataItem;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setOnCompleteAction(Action1<IItemVsSingleData<T>> onCompleteAction) {
        mOnCompleteAction = onCompleteAction;
    }

    @Override
    public OnCheckedStateListener createOnCheckedStateListener(Func1<ItemTree, ?> onConvertAction) {
        return new ISelected.OnCheckedStateListener<T>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCheckedChanged(ItemTree<T> itemTree, boolean isChecked) {
                if (isChecked) {
                    //取消之前选择的单项
                    ItemTree<T> last = mSelectedItemTree;
                    // On the first selection last is null, and uncheck ignores it.
                    uncheck(last);
                    mSelectedItemTree = itemTree;
                    T data = itemTree.getData();
                    mSelectedDataItem.setData(data);
                    mCompleteButtonEnable.set(true);
                    // Completion fires on every check, so each check hands the holder to the
                    // completion action at once.
                    onComplete();
                } else {
                    // Resets the stored item, then passes null to the holder's setData.
                    uncheck(mSelectedItemTree);
                    mSelectedItemTree = null;
                    mSelectedDataItem.setData(null);
                    mCompleteButtonEnable.set(false);

                }
            }

            @Override
            public boolean canChecked() {
                return true;
            }
        };
    }

    private void uncheck(ItemTree<T> itemTree) {
        if (itemTree != null) {
            itemTree.setCheckedStateByExternal(2, true, false);
        }
    }

    @Override
    public void onComplete() {
        mOnCompleteAction.call(mSelectedDataItem);
    }


    @Override
    public int getItemLayoutId() {
        return com.nd.app.factory.goodquestion.R.layout.nduc_item_vs_selected_single;
    }

    /**
     * The cast needs the holder given to the constructor to implement
     * IViewStubDataBindingAdapterItem; otherwise it throws ClassCastException.
     */
    public IViewStubDataBindingAdapterItem getSingleDataItem() {
        return (IViewStubDataBindingAdapterItem) mSelectedDataItem;
    }

    public ObservableBoolean getCompleteButtonEnable() {
        return mCompleteButtonEnable;
    }

    @Override
    public void onCleared() {
        mOnCompleteAction = null;
        mSelectedDataItem = null;
        mSelectedItemTree = null;
    }
}
