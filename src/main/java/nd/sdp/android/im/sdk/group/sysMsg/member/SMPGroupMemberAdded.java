/*
 * Handles the member-added system message. procSelfBusiness walks the members array and calls the
 * inherited onAddGroup when the current user is listed. It then takes one of two paths: with
 * has_more equal to 1 it reloads the whole member list and diffs it against the stored one,
 * otherwise it refreshes only the listed uris. Both paths end in onGroupMemberAdd, which hands the
 * added GroupMember list to each IGroupMemberChangedObserver on the Android main thread. needStore
 * keeps the message unless one fixed operator id sent it.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupAdd;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@Service( ISysMsgProcessProxy.class )
@Keep
public class SMPGroupMemberAdded extends BaseSMPGroupAdd {
    public final static String Command = "GRP_MB_ADDED";

    public SMPGroupMemberAdded() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCommand() {
        return Command;
    }

    /**
     * Finds added members in three steps: it reads the group's members from the database, asks
     * MyGroupsProxy to update members for the gid, then reads the database again. A member counts
     * as new when the old list does not contain it, which depends on GroupMember.equals. For
     * example, old {a,b} and new {a,b,c} yield [c].
     */
    private void onAddGroupMemberHasMore(long gid) {
        // Nothing happens unless checkGroupExistAndUpdate reports the group as present.
        if (ContactGroupOperator.checkGroupExistAndUpdate(gid)) {
            Group group = MyGroupsProxy.INSTANCE.getLocalGroupByGid(gid);
            List<GroupMember> localAllGroupMemberOld;
            try {
                localAllGroupMemberOld = group.getMembersAllFromDb();
            } catch (GroupException e) {
                e.printStackTrace();
                // A failed first read becomes an empty old list, so every member read afterwards
                // counts as new.
                localAllGroupMemberOld = new ArrayList<GroupMember>();
            }

            try {
                // Update errors are only printed, and the second read then returns whatever the
                // database holds.
                MyGroupsProxy.INSTANCE.updateGroupMember(gid, true, false, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<GroupMember> localAllGroupMemberNew;
            try {
                localAllGroupMemberNew = group.getMembersAllFromDb();
            } catch (GroupException e) {
                e.printStackTrace();
                localAllGroupMemberNew = new ArrayList<GroupMember>();
            }

            List<GroupMember> newMembers = new ArrayList<>();
            for (GroupMember groupMember : localAllGroupMemberNew) {
                if (!localAllGroupMemberOld.contains(groupMember)) {
                    newMembers.add(groupMember);
                }
            }
            // Observers are not called when the diff is empty.
            if (!newMembers.isEmpty()) {
                onGroupMemberAdd(gid, newMembers);
            }
        }
    }


    /**
     * Refreshes each listed uri through GroupMember.reflashGroupMember, drops null results, and
     * passes the rest to onGroupMemberAdd. This runs only when the group check passes.
     */
    public void onAddGroupMember(long gid, List<String> uris) {
        if (ContactGroupOperator.checkGroupExistAndUpdate(gid)) {

            final List<GroupMember> members = new ArrayList<>();
            for (String uri : uris) {
                GroupMember gm = GroupMember.reflashGroupMember(gid, uri);
                if (null != gm) {
                    members.add(gm);
                }
            }

            // This Observable has no subscribeOn, so the emission, the filter and the call to
            // onGroupMemberAdd all run on the calling thread. The filter stops an empty list, for
            // example when every uri refreshed to null.
            Observable.create(new Observable.OnSubscribe<List<GroupMember>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super List<GroupMember>> t) {
                    t.onNext(members);
                    t.onCompleted();
                }
            }).filter(new Func1<List<GroupMember>, Boolean>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public Boolean call(List<GroupMember> t) {
                    return t != null && t.size() > 0;
                }
            }).subscribe(new Action1<List<GroupMember>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(List<GroupMember> t) {
                    onGroupMemberAdd(gid, t);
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
                    GroupLogUtils.e(getClass().toString(),"msg:"+e.getMessage()+"cause:"+e.getCause());
                }
            });
        }
    }

    /**
     * Emits each observer from groupMemberChangedListeners. subscribeOn runs the iteration on the
     * background scheduler, and observeOn calls onAddGroupMember for each observer on the main
     * thread with the same members list.
     */
    private void onGroupMemberAdd(final long gid, final List<GroupMember> members) {
        Observable.from(MyGroupsProxy.getInstance().groupMemberChangedListeners)
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IGroupMemberChangedObserver>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(IGroupMemberChangedObserver iGroupMemberChangedObserver) {
                        iGroupMemberChangedObserver.onAddGroupMember(gid, members);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void procSelfBusiness() {

        // gid and members are read from the top level of the message, and an absent gid reads as
        // 0.
        long gid = mMessageObject.optLong("gid");
        JSONArray jsonArray = mMessageObject.optJSONArray("members");
        List<String> members = new ArrayList<>();

        //判断自己是否被加到群了
        for (int i = 0; i < jsonArray.length(); i++) {
            // Empty entries are skipped. onAddGroup runs once per entry matching the current uri,
            // so a duplicated current uri calls it twice.
            if (TextUtils.isEmpty(jsonArray.optString(i))){
                continue;
            }
            members.add(jsonArray.optString(i));
            if (jsonArray.optString(i).equals(GroupCore.getCurrentUri())) {
                onAddGroup(gid);
            }
        }

        // Only the exact value 1 selects the full reload. A missing has_more reads as 0 and takes
        // the listed-uri path.
        if (mMessageObject.optInt("has_more") == 1) {	//has_more字段为1 拉取群成员列表 判断变化
            onAddGroupMemberHasMore( gid);
        } else {
            onAddGroupMember(gid, members);
        }

    }

    @Override
    public boolean needStore(){
        // Same rule as the group-created handler: operator first, info.owner_uri as the fallback,
        // and one fixed id turns storage off.
        String operatorId = mMessageObject.optString("operator");
        if (TextUtils.isEmpty(operatorId) && mMessageObject.has("info")){
            operatorId = mMessageObject.optJSONObject("info").optString("owner_uri");
        }

        // messages from this operator are not stored
        if (!TextUtils.isEmpty(operatorId) && operatorId.equals("281474976720001") ){
            return false;
        }else {
            return true;
        }
    }
}
