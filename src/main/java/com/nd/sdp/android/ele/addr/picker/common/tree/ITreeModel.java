package com.nd.sdp.android.ele.addr.picker.common.tree;

import com.nd.sdp.android.ele.addr.picker.common.IModel;

/** A node of the tree a picker shows level by level (an area and the areas under it). */
public interface ITreeModel extends IModel {
}
