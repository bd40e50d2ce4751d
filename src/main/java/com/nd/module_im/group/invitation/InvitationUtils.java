/*
 * Wraps the group invitation DAO for fetching, modifying, accepting and session lookup, and each
 * DAO call receives the group ID as a string. It also reads the group detail configuration to
 * decide which media may be uploaded. The session lookup is offered both as a blocking call and as
 * a lazy Observable. Accepting an invitation also refreshes the group's stored record from the
 * network.
 */
package com.nd.module_im.group.invitation;

import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.http.GroupInvitationDaoManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitationPolicy;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.invitation.ModifyInvitationParam;

import rx.Observable;
import rx.Subscriber;

//邀请函图片视频是否可以上传
public class InvitationUtils {
    public InvitationUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * An empty configuration allows both kinds. Otherwise the configuration must contain the
     * enum's keyword as a substring; for example, "picture" allows images but not videos.
     */
    public static boolean isAllowUploadImage() {
        String config = CompPage_GroupDetail.getGroupInvitationAllowContent();
        return TextUtils.isEmpty(config) || (config.contains(InvitationAllowUploadType.Image.getValue()));
    }

    public static boolean isAllowUploadVideo() {
        String config = CompPage_GroupDetail.getGroupInvitationAllowContent();
        return TextUtils.isEmpty(config) || (config.contains(InvitationAllowUploadType.Video.getValue()));
    }

    public static Invitation getInvitation(long gid) throws Exception{
        return GroupInvitationDaoManager.getInvitation(String.valueOf(gid));
    }

    public static Invitation modifyInvitation(ModifyInvitationParam invitation, long gid) throws Exception {
        return GroupInvitationDaoManager.modifyInvitation(String.valueOf(gid),invitation);
    }

    /**
     * Saves the given text with policy ALLOW_ALL_INVITEE and days set to 0, through the same
     * modify call used for edits.
     */
    public static Invitation createDefaultInvitation(String pContent, long gid) throws Exception {
        ModifyInvitationParam param = new ModifyInvitationParam();
        param.setText(pContent);
        param.setPolicy(GroupInvitationPolicy.ALLOW_ALL_INVITEE);
        param.setDays(0);
        return InvitationUtils.modifyInvitation(param,gid);
    }

    public static CsSession getInvitationCsSession(long gid) throws Exception {
        return GroupInvitationDaoManager.getSession(gid +  "");
    }

    /**
     * Nothing runs until subscription. Each subscriber triggers its own blocking session fetch on
     * whatever scheduler it subscribes on, then gets one session and completion, or an error.
     */
    public static Observable<CsSession> getInvitationSessionObservable(final long gid) {
        return Observable.create(new Observable.OnSubscribe<CsSession>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super CsSession> subscriber) {
                try {
                    CsSession session = getInvitationCsSession(gid);
                    subscriber.onNext(session);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * The local refresh runs only after accept returns without throwing. If the network fetch
     * returns null, the stored group is left as it is, and exceptions from either step propagate.
     */
    public static void acceptInvitation(long gid) throws Exception {
        GroupInvitationDaoManager.accept(gid + "");

        //更新本地群信息
        GroupOperator opr = GroupFactory.getGroupOperator(gid);
        Group group = opr.getGroupFromNet(gid);
        if (group != null) {
            opr.dbSaveGroup(group);
        }
    }
}
