/*
 * Contract for the selected-items area. Completion delivers a result of type R to an Action1 set
 * beforehand, and clearing is signalled.
 */
package com.nd.sdp.nduc.selector.binding.interfaces;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public interface ISelected<R> {

    interface OnDeleteSelectedItemListener {
        void onDelete(ItemTree item);

        void onDeleteList(List<ItemTreeLeafSelected> leaves);
    }

    void onComplete();

    void setOnCompleteAction(Action1<R> action);

    void onCleared();

    /**
     * Builds the checked-state listener that tree items consult, given a function that pulls a
     * leaf's data id from an ItemTree.
     */
    OnCheckedStateListener createOnCheckedStateListener(Func1<ItemTree, ?>  getLeafDataId);

    interface OnCheckedStateListener<T> {
        void onCheckedChanged(ItemTree<T> item, boolean isChecked);
        /**
         * Asked by the multi-select leaf and node before they move from state 2 to 1; false blocks
         * the check.
         */
        boolean canChecked();
    }
}
