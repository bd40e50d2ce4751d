/*
 * Handles the NTF_GRP_INVITE_ACCEPTED system message. It reads the group id and member uri from
 * the parsed content. If the group is known locally, it fetches and refreshes that member, then
 * passes the member to every registered member-change observer on the Android main thread. The
 * class is registered as an ISysMsgProcessProxy service and asks for the message to be stored.
 */
package nd.sdp.android.im.sdk.group.sysMsg;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPNtfGroupInviteAccepted extends BaseGroupSysMsgProcessor {

    public static final String Command = "NTF_GRP_INVITE_ACCEPTED";

    public SMPNtfGroupInviteAccepted() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public void procSelfBusiness() {

        // optString returns "" for a missing key, so uri or gid can be empty strings here, and an
        // empty gid is what reaches StringUtils.getLong.
        String uri = mMessageObject.optString("uri");
        String gid = mMessageObject.optString("gid");
        if(gid != null) {
            long lGid = StringUtils.getLong(gid);
            // Groups for which checkGroupExistAndUpdate returns false are skipped without any
            // notification.
            if (ContactGroupOperator.checkGroupExistAndUpdate(lGid)) {
                GroupOperator oper = GroupFactory.getGroupOperator(lGid);
                oper.getGroupMemberDetail(lGid, uri);
                // If reflashGroupMember returns null, processing ends and no observer is told.
                GroupMember gm = GroupMember.reflashGroupMember(lGid, uri);
                if (gm != null) {
                    onInviteGroupMemberAccept(lGid, gm);
                }
            }
        }
    }
    /**
     * The filter runs on the calling thread and drops a null member, so observers never receive
     * null. Delivery then moves to the main thread. An exception thrown by a listener reaches the
     * error action instead of the caller.
     */
    public void onInviteGroupMemberAccept(final long gid,final GroupMember pGroupMember){

        Observable.just(pGroupMember).filter(new Func1<GroupMember, Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Boolean call(GroupMember t) {
                return t != null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GroupMember>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(GroupMember gm) {
                // The shared listener collection of MyGroupsProxy is walked on the main thread,
                // and each listener gets the same gid and member.
                for (IGroupMemberChangedObserver listener : MyGroupsProxy.getInstance().groupMemberChangedListeners) {
                    listener.onInviteGroupMemberAccept(gid, gm);
                }
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable e) {
                e.printStackTrace();
                // getClass() here is the anonymous error action's class, not the processor's, so
                // that class name is the log tag.
                GroupLogUtils.e(getClass().toString(), "msg:" + e.getMessage() + "cause:" + e.getCause());
            }
        });

    }
    /**
     * Overrides the base default of false.
     */
    @Override
    public boolean needStore() {
       return true;
    }

}
