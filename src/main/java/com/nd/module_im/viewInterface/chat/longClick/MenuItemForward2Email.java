/*
 * Sends a chat message by email. After the inherited permission and group-share checks, a click
 * drops messages that MultiForwardMessageUtils rejects and gives FileMessageChecker the first
 * chance to handle the rest; otherwise it forwards directly. Forwarding finds the message's
 * conversation in the cache and looks up two display names together: the chat partner's (or the
 * group's) and the current user's. It then hands both names, with the conversation and message, to
 * MultiForwardMessageUtils.doForward2Email, unless the activity is finishing. The checker answers
 * through onSuccess, which runs the same forward, or through onFail, which shows a toast.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.app.Activity;
import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.presenter.forwardChecker.FileMessageChecker;
import com.nd.module_im.im.presenter.forwardChecker.ICheckResult;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.MultiForwardMessageUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

public class MenuItemForward2Email extends MenuItemFileForwardBase implements IChatListLongClickMenu, ICheckResult {

    public MenuItemForward2Email() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getLabel(Context context) {

        // A null context yields an empty label instead of an exception.
        return context == null ? "" :
                context.getString(R.string.im_chat_email);
    }

    @Override
    protected void doOnAllowClick(Context context, ISDPMessage message) {
        if (context == null || message == null) {
            return;
        }

        // Messages that cannot be emailed end here silently, with no toast.
        if (MultiForwardMessageUtils.canNotForward2Email(message)) {
            return;
        }

        // True means the checker took over the message, with this item as its result callback, so
        // the direct forward is skipped.
        if (new FileMessageChecker().check(context, message, this)) {
            return;
        }

        doForward(context, message);
    }

    private void doForward(Context context, final ISDPMessage message) {
        // Without an Activity there is nothing to launch the email screen from, so the forward is
        // dropped.
        final Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null) {
            return;
        }

        // Only cached conversations are used; a cache miss ends the forward silently.
        final IConversation conversation = ConversationUtils.getConversationFromCache(message.getConversationId());
        if (conversation == null) {
            return;
        }

        //根据是否会话来设置参数
        ContactCacheType type = ConversationUtils.isGroupConversation(conversation) ?
                ContactCacheType.GROUP : CommonUtils.getContactCacheTypeFromUri(conversation.getChatterURI());

        // zip waits for both name lookups and pairs their first values. The first lookup is the
        // partner or group name, keyed by GROUP for group conversations or by the type derived
        // from the chatter URI otherwise; the second is the current user's name. If either lookup
        // errors, onError only prints the stack trace and nothing is sent.
        Observable.zip(
                ContactCacheManagerProxy.getInstance()
                        .getDisplayNameExceptKey(type, conversation.getChatterURI()),
                ContactCacheManagerProxy.getInstance()
                        .getDisplayNameExceptKey(ContactCacheType.USER, IMGlobalVariable.getCurrentUri()),
                new Func2<CharSequence, CharSequence, MultiForwardMessageUtils.SelfOtherNameInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public MultiForwardMessageUtils.SelfOtherNameInfo call(CharSequence otherUserName, CharSequence selfUserName) {
                        return MultiForwardMessageUtils.SelfOtherNameInfo.create(otherUserName, selfUserName);
                    }
                }
        ).subscribe(new Subscriber<MultiForwardMessageUtils.SelfOtherNameInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
            }

            @Override
            public void onNext(MultiForwardMessageUtils.SelfOtherNameInfo info) {

                // The lookups may finish after the user has left the screen; a finishing activity
                // gets no email launch.
                if (activity.isFinishing()) {
                    return;
                }

                MultiForwardMessageUtils.doForward2Email(activity, info.otherName, info.selfName, conversation, message);
            }
        });
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_email;
    }

    /**
     * Success callback from FileMessageChecker; continues with the same forward that a direct
     * click would run.
     */
    @Override
    public void onSuccess(Context context, ISDPMessage message) {

        doForward(context, message);
    }

    /**
     * Failure text supplied by the checker is shown as is.
     */
    @Override
    public void onFail(Context context, String errorString) {

        ToastUtils.display(context, errorString);
    }
}
