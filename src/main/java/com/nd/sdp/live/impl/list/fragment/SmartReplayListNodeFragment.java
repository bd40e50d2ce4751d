package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;

/**
 * The replay part of a node's list page: the replay categories under the node (the node's id and
 * level in its arguments; an empty node is the whole organisation, as the live list's part shows
 * it).
 */
public class SmartReplayListNodeFragment extends SmartReplayPartFragment {

    public static SmartReplayListNodeFragment newInstance(String nodeId, int level) {
        SmartReplayListNodeFragment fragment = new SmartReplayListNodeFragment();
        Bundle args = new Bundle();
        args.putString(SmartLiveListNodeFragment.KEY_NODE_ID, nodeId);
        args.putInt(SmartLiveListNodeFragment.KEY_NODE_LEVEL, level);
        fragment.setArguments(args);
        return fragment;
    }
}
