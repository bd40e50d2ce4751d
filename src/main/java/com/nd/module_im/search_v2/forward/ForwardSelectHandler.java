package com.nd.module_im.search_v2.forward;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.file.IMFileUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.activity.ChooseContactActivity;
import com.nd.module_im.search_v2.pojo.ContactResult;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.pojo.SearchResult;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

/**
 * Forwards what the choose-contact page carries (a message, a merged message, files) to the chosen
 * people and groups once the user confirms: to one, its chat opens and sends it; to several, it is
 * sent to each one's conversation.
 */
public class ForwardSelectHandler implements ChooseContactActivity.SelectHandler {

    @Override
    public void onSelected(final Activity activity, final ArrayList<SearchResult> results, final Bundle data) {
        if (results == null || results.isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (SearchResult result : results) {
            if (names.length() > 0) {
                names.append(", ");
            }
            String name = result instanceof ContactResult ? ((ContactResult) result).getNickname()
                    : result instanceof GroupResult ? ((GroupResult) result).getName() : null;
            names.append(TextUtils.isEmpty(name) ? result.getKey() : name);
        }
        new MaterialDialog.Builder(activity)
                .title(R.string.im_chat_prompt)
                .content(activity.getString(R.string.im_chat_confirm_forward_to, names))
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        forward(activity, results, data);
                    }
                })
                .show();
    }

    private void forward(Activity activity, ArrayList<SearchResult> results, Bundle data) {
        if (results.size() == 1) {
            SearchResult result = results.get(0);
            boolean group = result instanceof GroupResult;
            SelectContactManager.transmitMsg(activity, group ? EntityGroupType.GROUP : EntityGroupType.P2P,
                    group ? ContactCacheType.GROUP : ContactCacheType.USER, result.getKey(), data);
        } else {
            boolean allSent = true;
            for (SearchResult result : results) {
                IConversation conversation = _IMManager.instance.getConversation(result.getKey(),
                        result instanceof GroupResult ? EntityGroupType.GROUP : EntityGroupType.P2P);
                if (conversation == null) {
                    allSent = false;
                    continue;
                }
                List<ISDPMessage> messages = messagesOf(activity, data);
                if (messages.isEmpty()) {
                    allSent = false;
                }
                for (ISDPMessage message : messages) {
                    allSent &= conversation.sendMessage(message);
                }
            }
            ToastUtils.display(activity, allSent ? R.string.im_search_sent : R.string.im_chat_failed);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /** The messages the page carries, made anew for each conversation. */
    private static List<ISDPMessage> messagesOf(Context context, Bundle data) {
        List<ISDPMessage> messages = new ArrayList<>();
        try {
            if (data.containsKey("multi_msg")) {
                ISDPMessage merged = (ISDPMessage) data.getSerializable("multi_msg");
                ISDPMessage copy = merged == null ? null : MessageFactory.parseFromString(merged.getSendContent());
                if (copy != null) {
                    messages.add(copy);
                }
            } else if (data.containsKey("files")) {
                ArrayList<String> files = data.getStringArrayList("files");
                if (files != null) {
                    for (String path : files) {
                        messages.add(IMFileUtils.isPicture(context, path)
                                ? MessageFactory.createPictureMessage(path).create()
                                : MessageFactory.createFileMessage(path).create());
                    }
                }
            } else if (data.containsKey("repost_data")) {
                ISDPMessage message = MessageFactory.parseFromString(data.getString("repost_data"));
                if (message != null) {
                    messages.add(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messages;
    }
}
