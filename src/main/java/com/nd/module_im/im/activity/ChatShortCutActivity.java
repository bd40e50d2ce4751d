package com.nd.module_im.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.GroupManager;

/**
 * The entry of the launcher short-cuts and notification clicks (action
 * {@code com.nd.module_im.action.BIZSHORTCUT}): opens the chat of the contact it names (contact id
 * and chat type, {@link ChatActivityJumpUtils}'s type codes), a group's shared files when it asks
 * for the chat file list, or the page address a message's click URI names; then it closes.
 */
public class ChatShortCutActivity extends Activity {

    public static final String CHAT_SHORT_CUT_ACTION = "com.nd.module_im.action.BIZSHORTCUT";
    private static final String CONTACT_ID_KEY = "CONTACT_ID_KEY";
    private static final String CONTACT_TYPE_KEY = "CONTACT_TYPE_KEY";
    private static final String SHORT_CUT_TYPE = "shortCutType";
    private static final String CHAT_FILE_LIST = "chatFileList";
    private static final String CLICK_URI = "CLICK_URI";

    /** Opens the chat of a contact: the chatter's uri and its type (1 person, 2 group, 3 agent, 4 public account). */
    public static Intent createIntent(Context context, String contactId, int contactType) {
        Intent intent = new Intent(CHAT_SHORT_CUT_ACTION);
        intent.setClassName(context.getPackageName(), ChatShortCutActivity.class.getName());
        intent.putExtra(CONTACT_ID_KEY, contactId);
        intent.putExtra(CONTACT_TYPE_KEY, contactType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Opens the page address (cmp:// or http) that a message's click uri names. */
    public static Intent createIntent(Context context, String clickUri) {
        Intent intent = new Intent(CHAT_SHORT_CUT_ACTION);
        intent.setClassName(context.getPackageName(), ChatShortCutActivity.class.getName());
        intent.putExtra(CLICK_URI, clickUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String clickUri = intent.getStringExtra(CLICK_URI);
        String contactId = intent.getStringExtra(CONTACT_ID_KEY);
        int contactType = intent.getIntExtra(CONTACT_TYPE_KEY, ChatActivityJumpUtils.CHAT_TYPE_P2P);
        if (!TextUtils.isEmpty(clickUri)) {
            AppFactory.instance().goPage(this, clickUri);
        } else if (CHAT_FILE_LIST.equals(intent.getStringExtra(SHORT_CUT_TYPE))
                && contactType == ChatActivityJumpUtils.CHAT_TYPE_GROUP && !TextUtils.isEmpty(contactId)) {
            GroupManager.getInstance().goToGroupShare(Long.parseLong(contactId));
        } else if (!TextUtils.isEmpty(contactId)) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", contactId);
            map.put("type", contactType);
            ChatActivityJumpUtils.getInstance().gotoChatActivityFromOtherModule(this, map);
        }
        finish();
    }
}
