package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;

/**
 * The live part of a node's list page: the live categories and banners under the node (the
 * node's id and level in its arguments; an empty node is the whole organisation, as the live
 * list's part shows it).
 */
public class SmartLiveListNodeFragment extends SmartLivePartAddBannerFragment {

    public static final String KEY_NODE_ID = "node_id";
    public static final String KEY_NODE_LEVEL = "node_level";

    public static SmartLiveListNodeFragment newInstance(String nodeId, int level) {
        SmartLiveListNodeFragment fragment = new SmartLiveListNodeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_NODE_ID, nodeId);
        args.putInt(KEY_NODE_LEVEL, level);
        fragment.setArguments(args);
        return fragment;
    }
}
