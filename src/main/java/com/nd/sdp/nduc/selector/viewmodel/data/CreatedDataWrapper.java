/*
 * Caches the ItemTree objects built for each data id so the same item shown in different lists
 * shares one selected state. The listener passes each item's id to convert, which looks up an
 * ItemTreesSync per id holding trees keyed by the type value; a new tree for a known id takes that
 * id's selected state. onCleared releases every sync and sets the map to null, so the listener
 * must not be used afterwards.
 */
package com.nd.sdp.nduc.selector.viewmodel.data;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class CreatedDataWrapper {

    /**
     * Data id, as given by the id function, to the trees created for it.
     */
    private Map<Long, ItemTreesSync> mCreatedItemData;

    /**
     * Both methods pass the same shared map, so every list converted through this listener shares
     * trees and state.
     */
    private INode.OnConvertDataListener mOnConvertDataListener = new INode.OnConvertDataListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public <T> List<ItemTree> convertDataList(List<T> data,
                                                  int type,
                                                  Func1<T, Long> onGetIdFunc1,
                                                  Func1<T, ItemTree> onCreatedItemTreeFunc1) {
            return CreatedDataWrapper.this.convert(data,
                    type,
                    onGetIdFunc1,
                    onCreatedItemTreeFunc1,
                    mCreatedItemData);
        }

        @Override
        public <T> ItemTree convertData(T data,
                                        int type,
                                        Func1<T, Long> onGetIdFunc1,
                                        Func1<T, ItemTree> onCreatedItemTreeFunc1) {
            return CreatedDataWrapper.this.convert(data,
                    type,
                    onGetIdFunc1,
                    onCreatedItemTreeFunc1,
                    mCreatedItemData);
        }
    };

    public CreatedDataWrapper() {
        mCreatedItemData = new HashMap<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private <T> List<ItemTree> convert(List<T> data,
                                       int type,
                                       Func1<T, Long> onGetCreatedInfoFuc1,
                                       Func1<T, ItemTree> onCreatedItemTreeFunc1,
                                       Map<Long, ItemTreesSync> syncMap) {
        List<ItemTree> result = new ArrayList<>();

        // Keeps input order and yields one tree per element; a null list throws
        // NullPointerException in the loop.
        for (T t : data) {
            ItemTree itemTree = convert(t, type, onGetCreatedInfoFuc1, onCreatedItemTreeFunc1, syncMap);
            result.add(itemTree);
        }

        return result;
    }

    private <T> ItemTree convert(T t,
                                 int type,
                                 Func1<T, Long> onGetCreatedInfoFuc1,
                                 Func1<T, ItemTree> onCreatedItemTreeFunc1,
                                 Map<Long, ItemTreesSync> syncMap) {
        ItemTree result;

        // The id function must not return null, since unboxing it to long throws.
        long id = onGetCreatedInfoFuc1.call(t);

        ItemTreesSync itemTreesSync = syncMap.get(id);
        // First sighting of an id: the new tree's own state seeds the sync.
        if (itemTreesSync == null) {//none exist
            result = onCreatedItemTreeFunc1.call(t);
            ItemTreesSync newItemTreesSync = new ItemTreesSync(result.getState());
            newItemTreesSync.put(type, result);
            syncMap.put(id, newItemTreesSync);
        } else {
            ItemTree exist = itemTreesSync.get(type);
            // The id is known but not for this type: build a tree and copy the shared selected
            // state into it.
            if (exist == null) {
                result = onCreatedItemTreeFunc1.call(t);
                //set state
                result.setCheckedStateByExternal(itemTreesSync.getSelectedState(), false, false);

                itemTreesSync.put(type, result);
            } else {
                // Id and type both cached: types 1, 4 and 7 build a fresh tree with the shared
                // state and store it through putMulti; type 8 builds one and replaces the tree for
                // that type; any other type reuses the cached tree. Converting one id twice with
                // type 2 returns the same object, with type 8 a new one.
                switch (type) {
                    case 1:
                    case 4:
                    case 7:
                        //update create info, but keep old state
                        result = onCreatedItemTreeFunc1.call(t);
                        //set state
                        result.setCheckedStateByExternal(itemTreesSync.getSelectedState(), false, false);
                        itemTreesSync.putMulti(result);
                        break;
                    case 8:
                        //create new one
                        result = onCreatedItemTreeFunc1.call(t);
                        //set state
                        result.setCheckedStateByExternal(itemTreesSync.getSelectedState(), false, false);
                        itemTreesSync.put(type, result);
                        break;
                    default:
                        result = exist;
                        break;
                }
            }
        }

        return result;
    }

    public INode.OnConvertDataListener getOnConvertDataListener() {
        return mOnConvertDataListener;
    }

    /**
     * Clears each sync, then drops the map; any later convert call throws NullPointerException.
     */
    public void onCleared() {
        for (ItemTreesSync itemTreesSync : mCreatedItemData.values()) {
            if (itemTreesSync != null) {
                itemTreesSync.onCleared();
            }
        }
        mCreatedItemData.clear();
        mCreatedItemData = null;
    }
}
