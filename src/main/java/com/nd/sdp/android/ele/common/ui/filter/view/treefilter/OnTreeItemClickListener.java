/*
 * Callback for a tree-column row, reporting its list, node and position, and whether binding
 * rather than a tap fired it.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.treefilter;

import android.view.View;

import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;

public interface OnTreeItemClickListener {
    void onItemClick(View parent, ConditionTreeNode item, int position, boolean isInit);
}
