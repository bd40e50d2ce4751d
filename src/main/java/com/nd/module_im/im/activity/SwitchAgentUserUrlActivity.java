package com.nd.module_im.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.helper.ConversationReadHelper;

/**
 * Where a notify account's message notification leads: the conversation is read, then the page
 * the account names for its messages opens (a component page or a web address), and this
 * invisible step closes.
 */
public class SwitchAgentUserUrlActivity extends Activity {

    private static final String KEY_CONVERSATION_ID = "conversation_id";
    private static final String KEY_URL = "url";
    private static final String KEY_AGENT_URI = "agent_uri";

    public static Intent createIntent(Context context, String conversationId, String url, String agentUri) {
        Intent intent = new Intent(context, SwitchAgentUserUrlActivity.class);
        intent.putExtra(KEY_CONVERSATION_ID, conversationId);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_AGENT_URI, agentUri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String conversationId = intent.getStringExtra(KEY_CONVERSATION_ID);
        if (!TextUtils.isEmpty(conversationId)) {
            ConversationReadHelper.markConversationReadAndNotify(conversationId);
        }
        CommonUtils.handleUrlEventCMPAndHttp(this, intent.getStringExtra(KEY_URL));
        finish();
    }
}
