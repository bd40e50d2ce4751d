package com.nd.sdp.im.bigconv.view.fragment;

import com.nd.module_im.im.fragment.ChatFragment_HistoryOld;

/**
 * Message history of a big-group conversation, opened by BigGroupModel.enterHistoryActivity in
 * the chat history activity. Big groups page their history like any conversation, so this is the
 * common history screen under its own class (the activity instantiates the class it is given).
 */
public class BigGroupHistoryFragment extends ChatFragment_HistoryOld {
}
