/*
 * Adds multi-selection to SelectorViewModel. configModules creates an ItemVsSelectedMul that
 * tracks checked items; its complete action hands them to saveAndReturnResult and finishes with
 * RESULT_OK. Before the tabs are built, the configured selected ids are turned into data according
 * to their type, through protected hooks.
 */
package com.nd.sdp.nduc.selector.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedMul;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class SelectorMulViewModel extends SelectorViewModel {

    private ISelected<List<ItemTree>> mSelectedItem;
    private ISelected.OnCheckedStateListener mOnCheckedStateListener;

    public SelectorMulViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void configModules() {
        initSelectedItem();
    }

    /**
     * With no ids, or with a type other than 1 or 2, the step emits a single null and completes so
     * loading goes on. Type 1 uses getForceSelectedDataObservable and type 2 uses
     * getPreselectedDataObservable. Type 3 passes the ids to ConvertHelper and then emits null
     * like the other cases.
     */
    @Override
    protected Observable<Object> getLoadDataBeforeInitTabObservable() {
        List<Long> ids = getSelectorContext().getSelectorParamConfig().getSelectedIds();
        if (CollectionUtils.isEmpty(ids)) {
            return Observable.just(null);
        }

        int type = getSelectorContext().getSelectorParamConfig().getSelectedIdType();
        if (type == 1) {
            return getForceSelectedDataObservable(ids);
        } else if (type == 2) {
            return getPreselectedDataObservable(ids);
        } else if (type == 3) {
            ConvertHelper.idListToItemTreeListDisable(getSelectorContext(), ids);
        }

        return Observable.just(null);
    }

    protected Observable<Object> getPreselectedDataObservable(List<Long> preselectedIds) {
        return null;
    }

    protected Observable<Object> getForceSelectedDataObservable(List<Long> forceSelectedIds) {
        return null;
    }

    /**
     * Must run before getOnCheckedStateListener and getSelectedModel, since both read
     * mSelectedItem.
     */
    private void initSelectedItem() {
        mSelectedItem = new ItemVsSelectedMul(getSelectorContext());
        mSelectedItem.setOnCompleteAction(new Action1<List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(List<ItemTree> itemTrees) {
                Bundle bundle = saveAndReturnResult(itemTrees);

                getLdEventSender().setResultAndFinish(Activity.RESULT_OK, bundle);
            }
        });
    }

    /**
     * Built once and reused. ConvertHelper turns each checked item's data into a leaf-selected
     * item.
     */
    @Override
    protected ISelected.OnCheckedStateListener getOnCheckedStateListener() {
        if (mOnCheckedStateListener == null) {
            mOnCheckedStateListener = mSelectedItem.createOnCheckedStateListener(new Func1<ItemTree, ItemTreeLeafSelected>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public ItemTreeLeafSelected call(ItemTree itemTree) {
                    return ConvertHelper.dataToItemTreeSelected(itemTree.getData());
                }
            });
        }
        return mOnCheckedStateListener;
    }

    @Override
    public IViewStubDataBindingAdapterItem getSelectedModel() {
        // The cast relies on the item created in initSelectedItem also being a view-stub binding
        // item.
        return (IViewStubDataBindingAdapterItem) mSelectedItem;
    }

    @Override
    public void onCleared() {
        // Releases the selected item and drops both references, so neither may be used after this.
        super.onCleared();

        mSelectedItem.onCleared();

        mSelectedItem = null;
        mOnCheckedStateListener = null;
    }

    protected abstract Bundle saveAndReturnResult(List<ItemTree> selectedResult);
}
