/*
 * Shows a group level upgrade dialog in a group chat whenever upgrade level info exists for the
 * open conversation's group. onCreate keeps the chat context and registers a group-change
 * observer. Both onResume and level-change events for this conversation run getGroupLevelInfo,
 * which cancels any pending lookup, resolves the group on the IO scheduler, fetches its upgrade
 * level info and shows the dialog on the main thread. onDestroy cancels the pending lookup,
 * unregisters the observer and dismisses the dialog; the observer acts only after onCreate has
 * stored the context.
 */
package nd.sdp.android.im.group_level.lifecycle;

import android.support.annotation.Keep;
import android.support.v4.util.Pair;

import com.nd.android.im.extend.interfaces.IGroupChatFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.module_im.group.dialog2.GroupLevelUpgradeDialog;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.sdk.group.BaseGroupChangedObserver;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

@Keep
@Service(IGroupChatFragmentLifeCycle.class)
public class GroupChatFragmentLifecycle4Level implements IGroupChatFragmentLifeCycle<IChatContext> {

    /**
     * Dialog currently on screen, if any; kept so a newer result can replace it and onDestroy can
     * dismiss it.
     */
    private GroupLevelUpgradeDialog mGroupLevelUpgradeDialog;

    /**
     * Lookup started by getGroupLevelInfo; both terminal callbacks reset it to null, so it is
     * non-null only while a lookup is in flight.
     */
    private Subscription mGetUpgradeLevelInfoSub;

    /**
     * Context saved in onCreate; the observer needs it because group-change callbacks carry no
     * chat context.
     */
    private IChatContext mContext;

    private IGroupChangedObserver mObserver = new BaseGroupChangedObserver() {
        @Override
        public void onGroupLevelChanged(Group pGroup) {
            // Ignores events that arrive before onCreate or without a conversation id, which also
            // keeps the equals call below away from null.
            if (mContext == null || pGroup == null || pGroup.getConvid() == null) {
                return;
            }

            // Only a level change of the group behind this chat triggers a refresh; changes to
            // other groups are dropped.
            if (pGroup.getConvid().equals(mContext.getConversationId())) {
                getGroupLevelInfo(mContext);
            }
        }
    };

    @Override
    public void onActivityCreated(IChatContext pContext) {

    }

    @Override
    public void onCreate(IChatContext pContext) {
        mContext = pContext;
        // Paired with removeGroupChangedObserver in onDestroy.
        MyGroupsProxy.getInstance().addGroupChangedObserver(mObserver);
    }

    @Override
    public void onStart(IChatContext pContext) {

    }

    @Override
    public void onResume(IChatContext pContext) {
        // Re-checks each time the chat returns to the foreground, so an upgrade that happened
        // while it was hidden is shown on return.
        getGroupLevelInfo(pContext);
    }

    /**
     * Keeps one lookup at a time: a newer call unsubscribes the older one, so the older result can
     * no longer reach onNext and open a stale dialog.
     */
    private void getGroupLevelInfo(final IChatContext pContext) {
        if (mGetUpgradeLevelInfoSub != null) {
            mGetUpgradeLevelInfoSub.unsubscribe();
        }

        mGetUpgradeLevelInfoSub = Observable.create(new Observable.OnSubscribe<Group> () {
            @Override
            public void call(Subscriber<? super Group> subscriber) {
                // Runs on the IO scheduler set below and looks the group up by the conversation id
                // of the context passed to this call.
                subscriber.onNext(MyGroups.getInstance().getGroupByConversationId(pContext.getConversationId()));
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<Group, Observable<Pair<Group, GroupLevelInfo>>>() {
            @Override
            public Observable<Pair<Group, GroupLevelInfo>> call(final Group group) {
                // The group is paired with its level info because the dialog needs both, and the
                // info stream alone would lose the group.
                return GroupLevelFunction.getInstance().getUpgradeLevelInfo(group).map(new Func1<GroupLevelInfo, Pair<Group, GroupLevelInfo>>() {
                    @Override
                    public Pair<Group, GroupLevelInfo> call(GroupLevelInfo pGroupLevelInfo) {
                        return Pair.create(group, pGroupLevelInfo);
                    }
                });
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<Group, GroupLevelInfo>>() {
                    @Override
                    public void onCompleted() {
                        mGetUpgradeLevelInfoSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mGetUpgradeLevelInfoSub = null;
                    }

                    @Override
                    public void onNext(Pair<Group, GroupLevelInfo> pair) {
                        // With no level info nothing is shown; otherwise any dialog still open is
                        // dismissed first, so at most one is visible.
                        if (pair.second != null) {
                            if (mGroupLevelUpgradeDialog != null && mGroupLevelUpgradeDialog.isShowing()) {
                                mGroupLevelUpgradeDialog.dismiss();
                            }

                            // Created here on the main thread because of observeOn above, as
                            // dialogs must be shown from the UI thread.
                            mGroupLevelUpgradeDialog = new GroupLevelUpgradeDialog(pContext.getContext(), pair.first, pair.second);
                            mGroupLevelUpgradeDialog.show();
                        }
                    }
                });
    }

    @Override
    public void onPause(IChatContext pContext) {

    }

    @Override
    public void onStop(IChatContext pContext) {

    }

    @Override
    public void onFinish(IChatContext pContext) {

    }

    @Override
    public void onDestroy(IChatContext pContext) {
        // Cancels first so a lookup finishing after destruction cannot open a dialog on a finished
        // screen.
        RxJavaUtils.doUnsubscribe(mGetUpgradeLevelInfoSub);
        MyGroupsProxy.getInstance().removeGroupChangedObserver(mObserver);
        if (mGroupLevelUpgradeDialog != null && mGroupLevelUpgradeDialog.isShowing()) {
            mGroupLevelUpgradeDialog.dismiss();
        }
        // Drops the reference so the destroyed screen's dialog is not held.
        mGroupLevelUpgradeDialog = null;
    }
}
