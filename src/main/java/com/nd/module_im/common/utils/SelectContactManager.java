package com.nd.module_im.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.module_im.search_v2.activity.ChooseContactActivity;
import com.nd.module_im.search_v2.forward.ForwardContactFilter;
import com.nd.module_im.search_v2.forward.ForwardSelectHandler;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Sends something on to contacts the user chooses: a message forwarded or a picture, through the
 * choose-contact page; or what another page carries straight into a contact's chat, which sends
 * it when it opens (the chat fragment's repost / files arguments).
 */
public final class SelectContactManager {

    /** How many contacts and groups a forward may go to at once. */
    private static final int FORWARD_LIMIT = 25;

    private SelectContactManager() {
    }

    public static void startSelectContactActivityByForward(Context context, ISDPMessage message) {
        startSelectContactActivityByForward(context, message, -1, FORWARD_LIMIT);
    }

    /**
     * Forwards one message to the contacts and groups chosen.
     *
     * @param requestCode the result the page reports to the caller (-1: none)
     * @param limit       how many may be chosen
     */
    public static void startSelectContactActivityByForward(Context context, ISDPMessage message, int requestCode,
                                                           int limit) {
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || message == null) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("repost_content_type", message.getContentType());
        data.putString("repost_data", message.getSendContent());
        data.putInt("repost_type", 2);
        ChooseContactActivity.start(activity, limit, activity.getString(R.string.im_chat_forward), true, data,
                new ForwardContactFilter(), true, null, false, ForwardSelectHandler.class, requestCode);
    }

    /** Sends a saved picture (the QR code's card) to the contact or group chosen. */
    public static void startSelectContactActivityBySendImage(Activity activity, String imagePath) {
        ArrayList<String> files = new ArrayList<>();
        files.add(imagePath);
        Bundle data = new Bundle();
        data.putStringArrayList("files", files);
        ChooseContactActivity.start(activity, 1, activity.getString(R.string.im_chat_send_to_friend), false, data,
                new ForwardContactFilter(), true, null, false, ForwardSelectHandler.class);
    }

    /**
     * Opens the chat with the contact (a person or a group) with the extras that it sends on
     * opening; the chat's title is the contact's name from the contact cache of its kind.
     */
    public static void transmitMsg(final Activity activity, final EntityGroupType groupType, ContactCacheType cacheType,
                                   final String contactId, final Bundle extras) {
        ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(cacheType, contactId)
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence name) {
                        openChat(activity, groupType, contactId, name == null ? null : name.toString(), extras);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        openChat(activity, groupType, contactId, null, extras);
                    }
                });
    }

    private static void openChat(Activity activity, EntityGroupType groupType, String contactId, String name,
                                 Bundle extras) {
        ChatActivityJumpUtils jump = ChatActivityJumpUtils.getInstance();
        Class<?> fragment = groupType == EntityGroupType.GROUP ? jump.getGroupChatFragmentClass(contactId)
                : ChatFragment_P2P.class;
        Intent intent = jump.getChatIntent(activity, contactId, null, name, fragment);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
