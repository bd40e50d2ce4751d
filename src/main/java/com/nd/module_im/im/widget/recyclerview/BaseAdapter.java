package com.nd.module_im.im.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The base of the IM lists' adapters with header and footer rows: the kinds of rows (a row's view
 * type is its kind's value * 1000 plus the type within the kind) and the holder of a header or
 * footer row.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public enum ItemViewType {
        HEADER(0),
        FOOTER(1),
        ITEM(2);

        private final int mValue;

        ItemViewType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /** The kind of a view type. */
        public static ItemViewType of(int viewType) {
            int value = viewType / 1000;
            for (ItemViewType type : values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            return ITEM;
        }
    }

    /** The holder of a header or footer row: its view as it is. */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
