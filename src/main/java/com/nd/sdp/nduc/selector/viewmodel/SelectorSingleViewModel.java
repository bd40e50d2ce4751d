/*
 * Base for single-choice selectors. `configModules` builds the selected-item holder from the
 * subclass's `generateItemVsSingleData` and gives it a completion action. When a choice completes,
 * that action asks the subclass for a result `Bundle` and finishes the screen with `RESULT_OK`.
 * The checked-state listener is taken lazily from the same holder, so `configModules` must run
 * before `getOnCheckedStateListener`, or `mSelectedItem` is still null. A subclass supplies only
 * the item data and the result-building step.
 */
package com.nd.sdp.nduc.selector.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;
import com.nd.sdp.nduc.selector.binding.viewstub.IItemVsSingleData;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedSingle;

import rx.Observable;
import rx.functions.Action1;

/**
 * 单选ViewModel
 *
 * @param <T> 泛型
 */
public abstract class SelectorSingleViewModel<T> extends SelectorViewModel {
    private ItemVsSelectedSingle<T> mSelectedItem;
    private ISelected.OnCheckedStateListener mOnCheckedStateListener;

    public SelectorSingleViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void configModules() {
        initSelectedItem();
    }

    @Override
    protected Observable<Object> getLoadDataBeforeInitTabObservable() {
        // A single-choice screen has nothing to load before the tabs are built, so this emits one
        // null item right away.
        return Observable.just(null);
    }

    private void initSelectedItem() {
        mSelectedItem = new ItemVsSelectedSingle<>(generateItemVsSingleData());
        mSelectedItem.setOnCompleteAction(new Action1<IItemVsSingleData<T>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(IItemVsSingleData<T> selectedResult) {
                // The result is built before finishing, so `saveAndReturnResult` runs while the
                // screen is still active, and its `Bundle` is what the caller receives.
                Bundle bundle = saveAndReturnResult(selectedResult);
                getLdEventSender().setResultAndFinish(Activity.RESULT_OK, bundle);
            }
        });
    }

    @Override
    protected ISelected.OnCheckedStateListener getOnCheckedStateListener() {
        if (mOnCheckedStateListener == null) {
            // The listener is created once from the holder, with a null argument, so every caller
            // shares the same instance until `onCleared`.
            mOnCheckedStateListener = mSelectedItem.createOnCheckedStateListener(null);
        }

        return mOnCheckedStateListener;
    }

    /**
     * 生成单选ItemData
     *
     * @return IItemVsSingleData
     */
    protected abstract IItemVsSingleData<T> generateItemVsSingleData();

    /**
     * 获取选择结果，并返回返回的数据
     *
     * @param selectedResult 选择结果
     * @return 返回数据Bundle
     */
    protected abstract Bundle saveAndReturnResult(IItemVsSingleData<T> selectedResult);

    @Override
    public IViewStubDataBindingAdapterItem getSelectedModel() {
        return mSelectedItem;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops the cached listener so that no reference to it outlives this model. A later call
        // would create a new one from `mSelectedItem`.
        mOnCheckedStateListener = null;
    }
}
