/*
 * Base for processors that take a group out of the local state. procSelfBusiness reads info.gid.
 * onRemoveGroup then deletes the stored group, sets the member sync revision to -1, and deletes
 * role records, all synchronously on the calling thread. Afterwards it tells each group-change
 * observer on the main thread and drops the group's icon cache. Subclasses only need to supply the
 * command and any other overrides.
 */
package nd.sdp.android.im.sdk.group.sysMsg.base;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.db.GroupRoleDbOperator;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 此类用于通知被放出的人
 */
@Keep
public abstract class BaseSMPGroupMemerExit extends BaseGroupSysMsgProcessor {
    public BaseSMPGroupMemerExit() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void procSelfBusiness() {
        // If the content has no "info" object, nothing happens.
        JSONObject info = mMessageObject.optJSONObject("info");
        if(info != null) {
            String gid = info.optString("gid");
            // optString gives "" for a missing gid, never null, so an absent id reaches
            // StringUtils.getLong as an empty string.
            if(gid != null) {
                long lGid = StringUtils.getLong(gid);
                onRemoveGroup(lGid);
            }
        }
    }

    protected void onRemoveGroup(final long gid){
        Group group = null;
        GroupOperator oper = GroupFactory.getGroupOperator(gid);
        // The delete runs only when a local record exists. A DbException is printed, and the rest
        // of the cleanup still runs.
        group = oper.dbGetGroup(gid);
        if (group != null) {
            try {
                oper.dbDeleteGroup(gid);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // Runs even when no local group was found, so the revision for this gid is always written
        // as -1.
        oper.saveGroupMemberSynRev(gid, -1L);
        try {
            // Any exception from role deletion is caught, so observers are still notified.
            GroupRoleDbOperator.INSTANCE.deleteRoleInfos(GroupCore.getContext(), gid);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Emits one null and completes. subscribeOn puts the emission on the background scheduler,
        // and observeOn moves the result to the main thread, so listeners run only after the
        // database work above.
        Observable.create(new Observable.OnSubscribe<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Void> t) {
                t.onNext(null);
                t.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                               {
                                   if (Boolean.FALSE) {
                                       System.out.println(ImAppFix.class);
                                   }
                               }

                               @Override
                               public void call(Void t) {

                                   for (IGroupChangedObserver listener : MyGroupsProxy.getInstance().groupChangedListeners) {
                                       listener.onRemoveGroup(gid);
                                   }
                                   // The cache key is the gid as a string, for example gid 42
                                   // gives "42". It is removed after all listeners have run.
                                   GroupFactory.removeGroupIconCache("" + gid);
                               }
                           }, new Action1<Throwable>() {
                               {
                                   if (Boolean.FALSE) {
                                       System.out.println(ImAppFix.class);
                                   }
                               }

                               @Override
                               public void call(Throwable e) {
                                   // Exceptions from listeners or cache removal land here.
                                   // getClass() is this anonymous action's class, which becomes
                                   // the log tag.
                                   e.printStackTrace();
                                   GroupLogUtils.e(getClass().toString(), "msg:"+e.getMessage()+"cause:"+e.getCause());
                               }
                           }
                );
    }




}
