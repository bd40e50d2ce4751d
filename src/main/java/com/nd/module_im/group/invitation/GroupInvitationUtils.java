/*
 * Sends a group's invitation as a link message to a list of users over their one-to-one
 * conversations, and builds the parts of that message. sendInvitationToUser drops the current user
 * and hands each remaining URI to a background send on the network scheduler. That send fills the
 * configured invitation template with the group name and ID, and appends language and name
 * parameters to the invitation URL. It then wraps both in a LINK JSON object and passes that
 * through the forward message factory. Failures are only logged, so callers get no result for each
 * user.
 */
package com.nd.module_im.group.invitation;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.forward.ChatForwardMessageFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.net.URLEncoder;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class GroupInvitationUtils {

    private static final int Max_Thread_Num = 5;

    public GroupInvitationUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns at once on a null or empty list. Every other URI gets its own independent
     * asynchronous send, so one failed user does not stop the rest.
     */
    public static void sendInvitationToUser(Context pContext, Group pGroup, Invitation pInvitation, List<String> pUris) {
        if (pUris == null || pUris.isEmpty()) {
            return;
        }
        for (String uri : pUris) {
            if (uri.equalsIgnoreCase(IMGlobalVariable.getCurrentUri())) {//邀请人不可以转发给自己，此处进行过滤
                continue;
            }
            sendInvitationToSingleUser(pContext, pGroup, pInvitation, uri);
        }
    }

    private static void sendInvitationToSingleUser(final Context pContext, final Group pGroup, final Invitation pInvitation, final String pUri) {
        // Runs on the network scheduler from ImComExecutor, so the caller returns before the
        // message is built or sent.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                // With no P2P conversation for the URI, false is emitted and the stream completes.
                // The observer ignores values, so that user is silently skipped.
                IConversation conversation = _IMManager.instance.getConversation(pUri, EntityGroupType.P2P);
                if (conversation == null) {
                    pSubscriber.onNext(false);
                    pSubscriber.onCompleted();
                    return;
                }
                try {
                    String summary = pContext.getString(R.string.im_chat_group_invitation);
                    // The group is shown as its name plus "(ID:gid)", e.g. "Study(ID:42)", and
                    // this is substituted into the template's braces.
                    String content = getDefaultTemplate(pGroup.getGroupName() + "(ID:" + pGroup.getGid() + ")");
                    JSONObject object;
                    // Both branches pass the invitation's default image as a dentry id, and when
                    // it is empty the link carries no image object.
                    if (TextUtils.isEmpty(pInvitation.getDefaultImg())) {
                        // Note the argument order: the localized string becomes the link title and
                        // the filled template becomes its summary.
                        object = createLinkMessage(summary, content, getHelpH5PageConfirmProductAndLangUrl(pInvitation, pContext), "", "");
                    } else {
                        object = createLinkMessage(summary, content, getHelpH5PageConfirmProductAndLangUrl(pInvitation, pContext), pInvitation.getDefaultImg(), "");
                    }
                    ISDPMessage message = ChatForwardMessageFactory.INSTANCE.create(object);
                    conversation.sendMessage(message);
                    pSubscriber.onCompleted();
                } catch (Exception pE) {
                    pE.printStackTrace();
                    // Any exception from the string lookup, JSON building, the factory or
                    // sendMessage ends the stream with an error, which the observer below logs
                    // under the tag "invitation".
                    pSubscriber.onError(pE);
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Observer<Boolean>() {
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
                        Logger.e("invitation", e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean pBoolean) {

                    }
                });
    }

    /**
     * Replaces the span from the first "{" through the first "}" with the given value, then turns
     * each "###" into CRLF. Example: template "Join {g}###now" with "Study(ID:42)" gives "Join
     * Study(ID:42)\r\nnow". An empty template gives "", and a template lacking either brace is
     * returned unchanged with "###" left in place.
     */
    public static String getDefaultTemplate(String pReplaceValue) {
        String template = CompPage_GroupDetail.getJoinGroupInvitationTemplate();
        if (TextUtils.isEmpty(template)) {
            return "";
        } else {
            int pLeft = template.indexOf("{");
            int pRight = template.indexOf("}");
            if (pLeft >= 0 && pRight >= 0) {
                String left = template.substring(0, pLeft);
                String right = template.substring(pRight + 1, template.length());
                String content = left + pReplaceValue + right;
                content = content.replace("###", "\r\n");
                return content;
            }
        }
        return template;
    }

    /**
     * Builds {content_type: LINK, content: {link, title, summary, image}}. A non-empty dentry id
     * wins over the image URL, and with both empty no image key is written.
     */
    public static JSONObject createLinkMessage(String title, String summary, String url, String imgDentryId, String imgUrl) throws Exception {
        JSONObject message = new JSONObject();
        message.put("content_type", "LINK");

        JSONObject content = new JSONObject();
        content.put("link", url);
        content.put("title", title);
        content.put("summary", summary);
        if (!TextUtils.isEmpty(imgDentryId)) {
            JSONObject object = new JSONObject();
            object.put("dentryId", imgDentryId);
            content.put("image", object);
        } else if (!TextUtils.isEmpty(imgUrl)) {
            JSONObject object = new JSONObject();
            object.put("src", imgUrl);
            content.put("image", object);
        }
        message.put("content", content);
        return message;
    }

    /**
     * Appends URL-encoded lang and name parameters with "&", so the invitation URL is expected to
     * already carry a query string. Any failure yields an empty string rather than a partial URL.
     */
    public static String getHelpH5PageConfirmProductAndLangUrl(Invitation pInvitation, Context pContext) {
        String s = "";
        try {
            s = pInvitation.getUrl();
            s = s + "&lang=" + URLEncoder.encode(CommonUtils.getCurrSysLanguage(), "UTF-8");
            s = s + "&name=" + URLEncoder.encode(pContext.getString(R.string.im_chat_contact_group), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }
}
