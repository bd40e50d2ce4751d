/*
 * Keeps several ItemTree instances in step on one shared selected state. Each tree added through
 * put or putMulti gets the same listener, so when any tree reports a new selected state, the state
 * is stored here and pushed to every other tree through setCheckedStateByExternal.
 * getSelectedState returns the last stored value, and onCleared releases all trees.
 */
package com.nd.sdp.nduc.selector.viewmodel.data;

import com.nd.sdp.nduc.selector.binding.ItemTree;

import java.util.HashMap;
import java.util.Map;

/**
 * @description : ItemTree数据管理同步工具类
 * @see ItemTree
 */
public class ItemTreesSync {
    private Map<Integer, ItemTree> itemTreeMap = new HashMap<>();
    private int mSelectedState;
    /**
     * Next key for putMulti, counting up from 100, so a put with a type of 100 or more can replace
     * a tree stored by putMulti.
     */
    private int mMultiType = 100;

    public ItemTreesSync(int selectedState) {
        this.mSelectedState = selectedState;
    }

    public void put(int type, ItemTree itemTree) {
        itemTree.setOnSyncDataListener(mOnSyncDataListener);
        itemTreeMap.put(type, itemTree);
    }

    public void putMulti(ItemTree itemTree) {
        put(mMultiType++, itemTree);
    }

    public ItemTree get(int type) {
        return itemTreeMap.get(type);
    }

    private OnSyncDataListener mOnSyncDataListener = new OnSyncDataListener() {

        @Override
        public void onSyncSelectedState(ItemTree input, int selectedState, boolean notifyParent) {
            notifySelectedStateChanged(input, selectedState, notifyParent);
        }
    };

    private void notifySelectedStateChanged(ItemTree input, int selectedState, boolean notifyParent) {
        // An unchanged state is ignored. The field is updated before the loop, so a tree that
        // reports the same state back during the broadcast is skipped instead of starting another
        // round.
        if (selectedState != mSelectedState) {
            mSelectedState = selectedState;
            for (ItemTree itemTree : itemTreeMap.values()) {
                if (itemTree != input) {
                    itemTree.setCheckedStateByExternal(selectedState, false, notifyParent);
                }
            }
        }
    }

    public int getSelectedState() {
        return mSelectedState;
    }

    public void onCleared() {
        if (itemTreeMap.size() > 0) {
            for (ItemTree itemTree : itemTreeMap.values()) {
                itemTree.onCleared();
            }
            itemTreeMap.clear();
        }
        itemTreeMap = null;
    }

    /**
     *  ItemTree更改时通知同步数据的监听器
     */
    public interface OnSyncDataListener {
        void onSyncSelectedState(ItemTree input, int selectedState, boolean notifyParent);
    }
}
