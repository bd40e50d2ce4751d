package com.nd.hy.ele.common.widget.group.recyclerview.layoutmanger;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.nd.hy.ele.common.widget.group.recyclerview.adapter.GroupedRecyclerViewAdapter;

/**
 * A grid for a grouped list: headers and footers take a whole row, children one cell each.
 */
public class GroupedGridLayoutManager extends GridLayoutManager {

    public GroupedGridLayoutManager(Context context, final int spanCount, final GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.judgeType(position) == GroupedRecyclerViewAdapter.TYPE_CHILD ? 1 : spanCount;
            }
        });
    }
}
