/*
 * Handles the group-info-changed system message. It refetches the group from the network, saves it
 * to the local database, attaches its detail map, and then notifies every IGroupChangedObserver in
 * MyGroupsProxy. The fetch and save run synchronously on the thread that calls procSelfBusiness.
 * Only the observer notification goes through an RxJava Observable, which is subscribed on the
 * ImComExecutor background scheduler and delivered on the Android main thread.
 */
package nd.sdp.android.im.sdk.group.sysMsg.info;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Service(ISysMsgProcessProxy.class)
@Keep
public class SMPGroupInfoChanged extends BaseGroupSysMsgProcessor {
    public final static String Command = "GRP_INFO_CHANGED";

    public SMPGroupInfoChanged() {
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


        JSONObject jObject = mMessageObject.optJSONObject("info");
        long gid = jObject.optLong("gid");
        // gid is read from the nested info object, not from the top level as in the icon handler.
        onGroupInfoChange(gid, jObject.toString());
    }

    private void onGroupInfoChange(long gid, String extra_info) {
        // If getGroupFromNet returns null, the save and detail steps are skipped, but the
        // notification below still runs.
        GroupOperator oper = GroupFactory.getGroupOperator(gid);
        final Group group = oper.getGroupFromNet(gid);
        if(null != group)
        {
            try
            {
                // Saving and detail loading share one try block. If dbSaveGroup throws, no detail
                // is attached, and the exception is only printed.
                oper.dbSaveGroup(group);

                Map<String,Object> data = oper.getGroupDetail(gid);
                group.setGroupDetail(data);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // The Observable emits the single group captured above. subscribeOn moves that emission to
        // the background scheduler, and observeOn hands it to the main thread, so listeners run
        // there.
        Observable.create(new Observable.OnSubscribe<Group>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Group> t) {
                try {
                    t.onNext(group);
                    t.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while emitting goes to the error action below, which prints and
                    // logs it.
                    t.onError(e);
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .subscribe(new Action1<Group>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Group group) {
                        // Each listener gets the group with the detail map attached above. If
                        // loading failed, it gets whatever detail the group already held.
                        for(IGroupChangedObserver listener : MyGroupsProxy.getInstance().groupChangedListeners){
                            listener.onGroupInfoChange(group, group.getGroupDetail());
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
                        GroupLogUtils.e(getClass().toString(),"msg:"+e.getMessage()+"cause:"+e.getCause());
                    }
                });
    }

}
