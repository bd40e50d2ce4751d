/*
 * Base for processors that add a group locally. Subclasses call onAddGroup with a group id. It
 * fetches the group from the network on the calling thread, saves it to the database, and then
 * hands it to the main thread. There onGroupAdd tells each group-change observer. procSelfBusiness
 * stays abstract here.
 */
package nd.sdp.android.im.sdk.group.sysMsg.base;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

@Keep
public abstract class BaseSMPGroupAdd extends BaseGroupSysMsgProcessor {
    private static final String TAG = "BaseSMPGroupAdd";

    public BaseSMPGroupAdd() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null network result ends the method silently. A DbException returns before any
     * notification, so observers only hear about groups that were saved.
     */
    protected void onAddGroup(final long pGid) {
        final GroupOperator oper = GroupFactory.getGroupOperator(pGid);
        Group group = oper.getGroupFromNet(pGid);
        if (group != null) {
            try {
                oper.dbSaveGroup(group);
            } catch (DbException pE) {
                pE.printStackTrace();

                LogProxy.e(TAG, pE.getMessage() + ",gid = " + pGid);
                return;
            }
            // observeOn moves onNext to the main thread, so listeners run there. onCompleted needs
            // no work.
            Observable.just(group).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Group>() {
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
                    // getClass() refers to the anonymous Subscriber, so its class name becomes the
                    // log tag.
                    GroupLogUtils.e(getClass().toString(), "msg:" + e.getMessage() + "cause:" + e.getCause());
                }

                @Override
                public void onNext(Group group) {

                    // Subclasses may override onGroupAdd, and their version is what runs here on
                    // the main thread.
                    BaseSMPGroupAdd.this.onGroupAdd(group);
                }
            });
        }
    }

    /**
     * Each listener in MyGroupsProxy's shared groupChangedListeners gets the same Group; a null
     * group notifies no one.
     */
    protected void onGroupAdd(Group group) {
        if (group != null) {


            for (IGroupChangedObserver listener : MyGroupsProxy.getInstance().groupChangedListeners) {
                listener.onAddGroup(group);
            }
        }
    }
}
