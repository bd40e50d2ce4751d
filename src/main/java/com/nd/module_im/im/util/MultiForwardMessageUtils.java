package com.nd.module_im.im.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.widget.Toast;

import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.messageDisplay.ContentSupplierFactory;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;
import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.FuncN;

/**
 * The chat's multi-message forward (the checked messages, merged into one associate message) and
 * forward to email: which messages can go, the merged message's title and summary, the email.
 */
public final class MultiForwardMessageUtils {

    /** The merged message's summary shows at most this many of its messages. */
    private static final int SUMMARY_LINES = 4;

    private MultiForwardMessageUtils() {
    }

    /** The names a merged forward's title is made of: the chat's other side and the user. */
    public static class SelfOtherNameInfo {
        public final CharSequence otherName;
        public final CharSequence selfName;

        private SelfOtherNameInfo(CharSequence otherName, CharSequence selfName) {
            this.otherName = otherName;
            this.selfName = selfName;
        }

        public static SelfOtherNameInfo create(CharSequence otherName, CharSequence selfName) {
            return new SelfOtherNameInfo(otherName == null ? "" : otherName, selfName == null ? "" : selfName);
        }
    }

    /**
     * Messages that cannot be forwarded: system and box messages, recalled ones, burn-after-reading
     * ones and those not sent (sending or failed).
     */
    public static boolean canNotForwardMessage(ISDPMessage message) {
        return message == null
                || message instanceof ISystemMessage
                || message instanceof IBoxMessage
                || MessageUtils.isRecalledMessage(message)
                || message.isBurn()
                || message.getStatus() == MessageStatus.SEND_SENDING
                || message.getStatus() == MessageStatus.SEND_FAIL;
    }

    /** What cannot be forwarded cannot go by email either. */
    public static boolean canNotForward2Email(ISDPMessage message) {
        return canNotForwardMessage(message);
    }

    /**
     * The checked messages in the chat's order, less those that cannot be forwarded.
     *
     * @return the forward list with (the number left out, the number of senders in the list); null
     * when none of the checked messages can be forwarded
     */
    public static Pair<ArrayList<ForwardMessage>, Pair<Integer, Integer>> buildForwardList(
            List<ISDPMessage> messages, List<ISDPMessage> checked) {
        if (messages == null || checked == null || checked.isEmpty()) {
            return null;
        }
        ArrayList<ForwardMessage> forwardMessages = new ArrayList<>();
        List<String> senders = new ArrayList<>();
        int leftOut = 0;
        for (ISDPMessage message : messages) {
            if (!checked.contains(message)) {
                continue;
            }
            if (canNotForwardMessage(message)) {
                leftOut++;
                continue;
            }
            ForwardMessage forwardMessage = new ForwardMessage();
            forwardMessage.setMessage(message);
            forwardMessage.setSender(message.getSender());
            forwardMessage.setConversationId(message.getConversationId());
            forwardMessage.setMsgId(message.getMsgId());
            forwardMessage.setTime(message.getTime());
            forwardMessages.add(forwardMessage);
            if (!senders.contains(message.getSender())) {
                senders.add(message.getSender());
            }
        }
        if (forwardMessages.isEmpty()) {
            return null;
        }
        return Pair.create(forwardMessages, Pair.create(leftOut, senders.size()));
    }

    /** The prompt when some of the checked messages are left out. */
    public static String getTipContent(int leftOut) {
        return com.nd.module_im.IMGlobalVariable.getContext().getResources()
                .getQuantityString(R.plurals.im_chat_multi_forward_left_out, leftOut, leftOut);
    }

    /**
     * The merged message's title: a group's chat history by the group's name; a one-to-one chat's
     * by the two names, or by the one sender's name when all the messages are one side's.
     */
    public static String getMultiForwardTitle(Context context, String otherName, String selfName, int senderCount,
                                              IConversation conversation) {
        if (conversation != null && ConversationUtils.isGroupConversation(conversation)) {
            return context.getString(R.string.im_chat_multi_forward_title_group, otherName);
        }
        if (senderCount == 1) {
            return context.getString(R.string.im_chat_multi_forward_title_one, otherName);
        }
        return context.getString(R.string.im_chat_multi_forward_title_p2p, otherName, selfName);
    }

    /**
     * The merged message's summary: its first messages, a line each, "sender: content" with the
     * content cut to contentSize.
     */
    public static Observable<CharSequence> getSummaryObservable(final Context context, final int contentSize,
                                                                List<ForwardMessage> forwardMessages) {
        List<Observable<CharSequence>> lines = new ArrayList<>();
        for (ForwardMessage forwardMessage : forwardMessages) {
            if (lines.size() == SUMMARY_LINES) {
                break;
            }
            final ISDPMessage message = forwardMessage.getMessage();
            if (message == null) {
                continue;
            }
            lines.add(summaryLine(context, message, contentSize));
        }
        if (lines.isEmpty()) {
            return Observable.just((CharSequence) "");
        }
        return Observable.zip(lines, new FuncN<CharSequence>() {
            @Override
            public CharSequence call(Object... args) {
                StringBuilder sb = new StringBuilder();
                for (Object line : args) {
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append((CharSequence) line);
                }
                return sb.toString();
            }
        });
    }

    private static Observable<CharSequence> summaryLine(final Context context, final ISDPMessage message,
                                                        final int contentSize) {
        IContentSupplier supplier = ContentSupplierFactory.INSTANCE.getContentSupplier(message);
        final Observable<CharSequence> content = supplier.getContentSummaryForMultiForward(context, message, contentSize);
        return ContactCacheManagerProxy.getInstance().getDisplayName(ContactCacheType.USER, message.getSender())
                .first()
                .flatMap(new Func1<CharSequence, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(final CharSequence name) {
                        return content.first().map(new Func1<CharSequence, CharSequence>() {
                            @Override
                            public CharSequence call(CharSequence text) {
                                return name + ": " + text;
                            }
                        });
                    }
                });
    }

    /** Forwards one message by email. */
    public static void doForward2Email(Activity activity, CharSequence otherName, CharSequence selfName,
                                       IConversation conversation, ISDPMessage message) {
        List<ISDPMessage> one = new ArrayList<>();
        one.add(message);
        doForward2Email(activity, otherName, selfName, conversation, one, one);
    }

    /**
     * Forwards the checked messages by email: the email app the system has, with the chat history's
     * title as the subject and the messages, a line each, as the text.
     */
    public static void doForward2Email(final Activity activity, CharSequence otherName, CharSequence selfName,
                                       IConversation conversation, List<ISDPMessage> messages, List<ISDPMessage> checked) {
        final Pair<ArrayList<ForwardMessage>, Pair<Integer, Integer>> list = buildForwardList(messages, checked);
        if (list == null) {
            Toast.makeText(activity, R.string.im_chat_multi_forward_can_not_forward, Toast.LENGTH_SHORT).show();
            return;
        }
        final String title = getMultiForwardTitle(activity, String.valueOf(otherName), String.valueOf(selfName),
                list.second.second, conversation);
        List<Observable<CharSequence>> lines = new ArrayList<>();
        for (ForwardMessage forwardMessage : list.first) {
            lines.add(summaryLine(activity, forwardMessage.getMessage(), Integer.MAX_VALUE));
        }
        Observable.zip(lines, new FuncN<String>() {
            @Override
            public String call(Object... args) {
                StringBuilder sb = new StringBuilder();
                for (Object line : args) {
                    sb.append((CharSequence) line).append('\n');
                }
                return sb.toString();
            }
        }).subscribeOn(com.nd.sdp.im.common.executor.ImComExecutor.getInstance().getIoScheduler())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String text) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("message/rfc822");
                        intent.putExtra(Intent.EXTRA_SUBJECT, title);
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        try {
                            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.im_chat_email)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, R.string.im_chat_multi_forward_no_email_app, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
