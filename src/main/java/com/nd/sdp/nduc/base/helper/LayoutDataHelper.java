/*
 * Edits, in place, the ordered list of binding items that backs a list layout, and looks items up
 * by tag or position. Some operations keep the final item at the end while items are inserted or
 * trimmed.
 */
package com.nd.sdp.nduc.base.helper;

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;

import java.util.ArrayList;
import java.util.List;

public class LayoutDataHelper<T extends IDataBindingAdapterItem> {

    /**
     * A list passed in is used directly, not copied, so edits also show up in the caller's list.
     */
    private List<T> mLayoutData;

    public LayoutDataHelper(List<T> data) {
        if (data == null) {
            mLayoutData = new ArrayList<>();
        } else {
            mLayoutData = data;
        }
    }

    public void addItem(T item) {
        mLayoutData.add(item);
    }

    public void addItemBeforeLast(T item) {
        // On an empty list the index is -1 and add throws IndexOutOfBoundsException.
        mLayoutData.add(mLayoutData.size() - 1, item);
    }

    public void subLayoutOfIndex(int end) {
        // The field becomes a subList view of the first end items, still backed by the old list.
        mLayoutData = mLayoutData.subList(0, end);
    }

    public int indexOf(T item){
        return mLayoutData.indexOf(item);
    }

    public void subLayoutOfIndexWithLast(int end) {
        // Keeps the first end items plus the former last item; for example five items with end 2
        // leave items 0, 1 and 4.
        T lastItem = mLayoutData.get(mLayoutData.size() - 1);
        mLayoutData.subList(end, mLayoutData.size()).clear();
        mLayoutData.add(lastItem);
    }

    public <R extends IDataBindingAdapterItem>  R getItemByTag(int tag) {
        IDataBindingAdapterItem finalResult = null;
        for (T item : mLayoutData) {
            // Returns the first item with a matching tag, or null if none matches; the cast to R
            // is unchecked.
            if (tag == item.getItemTag()) {
                finalResult = item;
                break;
            }
        }
        return (R) finalResult;
    }

    public <R extends IDataBindingAdapterItem> R getLastItem() {
        return (R) mLayoutData.get(mLayoutData.size() - 1);
    }

    public List<T> getLayoutData(){
        return mLayoutData;
    }

}
