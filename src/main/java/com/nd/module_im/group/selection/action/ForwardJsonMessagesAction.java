/*
 * Sends a JSON array of messages to every selected group while a cancelable progress dialog is
 * shown. onSelGroups runs MessageSendTask on the io scheduler. For each gid the task finds the
 * locally cached group, gets or creates its conversation, and sends each message built from the
 * array. On the main thread, completion dismisses the dialog, shows a toast and finishes the
 * activity, while an error dismisses and finishes without a toast. Dismissing the dialog
 * unsubscribes, and the task checks that state before each message so it can stop early.
 */
package com.nd.module_im.group.selection.action;

import android.app.Activity;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.coresdk.entityGroup.EntityGroup;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.selection.GroupSelectListener;
import com.nd.module_im.im.forward.ChatForwardMessageFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import nd.sdp.android.im.core.entityGroup.EntityGroupCom;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发送多条转发消息
 */
public class ForwardJsonMessagesAction implements GroupSelectListener {

    private String mMsgJsonArray;

    public ForwardJsonMessagesAction(String msgJsonArray){
        mMsgJsonArray = msgJsonArray;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * 界面消息执行完成后进行回调，继续执行后续操作
     *
     * @param activity 此界面所在的activity
     * @param gids     此次选择的群组ID
     */
    @Override
    public void onSelGroups(final Activity activity, final List<String> gids, boolean hasMultiChoice) {
        // An empty selection does nothing: no dialog appears and the activity stays open.
        if (gids.isEmpty()) {
            return;
        }

        // cancelable(true) lets the user dismiss the dialog, which in turn unsubscribes the send
        // through the listener set below.
        final MaterialDialog dialog = new MaterialDialog.Builder(activity).progress(true, 0).cancelable(true).content(R.string.im_chat_sharing).show();
        // onTerminateDetach drops the link between the task and this subscriber once the stream
        // ends or is unsubscribed, so the task stops referencing the activity and dialog captured
        // here.
        final Subscription subscription = Observable.create(new MessageSendTask(gids, mMsgJsonArray))
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Dismissing here also fires the dismiss listener, which unsubscribes a
                        // stream that has already completed.
                        ImMaterialDialogUtil.dismissDialog(dialog);
                        ToastUtils.display(activity, R.string.im_chat_share_complete);
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only print the stack trace; the user sees no message before the
                        // activity closes.
                        e.printStackTrace();
                        ImMaterialDialogUtil.dismissDialog(dialog);
                        activity.finish();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // processed nothing
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Sets the subscriber's unsubscribed state, which the send loop reads before each
                // message.
                subscription.unsubscribe();
            }
        });
    }

    /**
     * Static, so it holds only the gid list and the JSON text and keeps no reference to the
     * activity.
     */
    public static class MessageSendTask implements Observable.OnSubscribe<Void> {

        private List<String> gids;
        private String msgJsonArray;

        public MessageSendTask(List<String> gids, String msgJsonArray) {
            this.gids = gids;
            this.msgJsonArray = msgJsonArray;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void call(final Subscriber<? super Void> subscriber) {

            for (String gid: gids) {
                // A gid with no locally cached group is skipped without any report.
                Group group = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(gid));
                if (group != null) {
                    // The conversation is looked up first by the group's convid. If none exists,
                    // one is requested by gid with a type chosen below.
                    IConversation conversation = _IMManager.instance.getConversation(group.getConvid());
                    if (conversation == null) {
                        try {
                            EntityGroupType type = EntityGroupType.GROUP;
                            // Department groups take their type from the entity group when one is
                            // found; every other group, or a department with no entity group, uses
                            // GROUP.
                            if (GroupTag.DEPARTMENT.getValue() == group.getTag()) {
                                EntityGroup entityGroup = EntityGroupCom.getEntityGroup(group.getConvid());
                                if (entityGroup != null) {
                                    type = EntityGroupType.getType(entityGroup.getEntityGroupType());
                                }
                            }
                            conversation = _IMManager.instance.getConversation(gid, type);
                        } catch (ResourceException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conversation != null) {
                        try {
                            // The array is parsed again for each group. Malformed JSON skips that
                            // group, and a bad item at index i skips the rest of that group after
                            // items 0 to i-1 were already sent.
                            final JSONArray jsonArray = new JSONArray(msgJsonArray);
                            int size =  jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                // Returns without onCompleted once the dialog was dismissed. For
                                // example, with 2 gids and 3 items, cancelling after the 4th send
                                // stops the last two.
                                if (subscriber.isUnsubscribed()) {
                                    return;
                                }
                                final JSONObject item = jsonArray.getJSONObject(i);
                                // Items the factory cannot turn into a message come back null and
                                // are skipped.
                                ISDPMessage message = ChatForwardMessageFactory.INSTANCE.create(item);
                                //逐个发送多条消息
                                if (null != message) {
                                    conversation.sendMessage(message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Completion is signalled even when groups were skipped or parts failed, so the
            // success toast still appears.
            subscriber.onCompleted();
        }
    }
}
