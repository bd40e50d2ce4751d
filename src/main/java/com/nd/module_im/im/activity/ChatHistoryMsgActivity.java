package com.nd.module_im.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.nd.module_im.common.activity_skin.BaseChatSkinActivity;
import com.nd.module_im.im.fragment.ChatFragment_HistoryOld;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A conversation's message history: hosts the history fragment (the common one, or the class a
 * caller names, such as the big group's), which opens at the given message (none: the newest).
 */
public class ChatHistoryMsgActivity extends BaseChatSkinActivity {

    private static final String TAG = "ChatHistoryMsgActivity";
    private static final String KEY_FRAGMENT_CLASS = "history_fragment_class";
    private static final String KEY_CHATTER_URI = "chatterUri";
    private static final String FRAGMENT_TAG = "history";

    public static void start(Context context, String chatterUri, String conversationId, ISDPMessage msg) {
        start(context, chatterUri, conversationId, msg, ChatFragment_HistoryOld.class);
    }

    public static void start(Context context, String chatterUri, String conversationId, ISDPMessage msg,
                             Class<? extends ChatFragment_HistoryOld> fragmentClass) {
        Intent intent = new Intent(context, ChatHistoryMsgActivity.class);
        intent.putExtra(KEY_CHATTER_URI, chatterUri);
        intent.putExtra("CONVERSATION_ID", conversationId);
        if (msg != null) {
            intent.putExtra(ChatFragment_HistoryOld.KEY_MSG_ID, msg.getMsgId());
        }
        intent.putExtra(KEY_FRAGMENT_CLASS, fragmentClass.getName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null) {
            return;
        }
        String className = getIntent().getStringExtra(KEY_FRAGMENT_CLASS);
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(className == null
                    ? ChatFragment_HistoryOld.class.getName() : className).newInstance();
        } catch (Exception e) {
            Log.e(TAG, "cannot make the history fragment " + className, e);
            finish();
            return;
        }
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, FRAGMENT_TAG).commit();
    }
}
