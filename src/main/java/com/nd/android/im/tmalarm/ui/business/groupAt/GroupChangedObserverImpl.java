/*
 * Registers through the service loader as a group-change observer and acts only when a group is
 * removed; every other callback is empty. onRemoveGroup builds an Observable that looks up the
 * removed group's conversation by id and type GROUP. If the conversation is found, it logs a
 * warning with the conversation id; if not, it uploads an error report. The Observable then
 * completes. The work is subscribed on the shared IO scheduler from ImComExecutor and handed to
 * RxJavaUtils.safeSubscribe, so the lookup is moved off the calling thread.
 */
package com.nd.android.im.tmalarm.ui.business.groupAt;

import android.support.annotation.Keep;
import android.util.Log;

import com.nd.android.im.remind.sdk.utils.ExceptionUtils;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;

@Keep
@Service(IGroupChangedObserver.class)
public class GroupChangedObserverImpl implements IGroupChangedObserver{
    private static final String TAG = "GroupChangedObserverImp";

    public GroupChangedObserverImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onGroupListInit() {

    }

    @Override
    public void onCreateGroup(Group group) {

    }

    @Override
    public void onAddGroup(Group group) {

    }

    @Override
    public void onRemoveGroup(final long gid) {
        // Wrapping the lookup in an Observable with subscribeOn lets the IO scheduler carry it out
        // instead of the thread that delivers the removal callback.
        RxJavaUtils.safeSubscribe(
                Observable
                        .create(new Observable.OnSubscribe<Object>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Subscriber<? super Object> pSubscriber) {
                                // The numeric gid is turned into its decimal string, e.g. 1001
                                // becomes "1001", because conversations are looked up by a string
                                // id together with an entity type.
                                IConversation conversation = _IMManager.instance.getConversation(gid + "", EntityGroupType.GROUP);
                                if(conversation != null){
                                    String conversationId = conversation.getConversationId();
                                    Log.w(TAG, "onRemoveGroup: " + conversationId);

                                } else {
                                    String msg = "onRemoveGroup and can't find conversation " + gid;
                                    // The Throwable carries the same message as the report, so the
                                    // uploaded error also includes a stack trace from this point.
                                    ExceptionUtils.uploadError("IM_AT_REMIND", 4, msg, new Throwable(msg));
                                }
                                // onCompleted is signalled on both branches, so the stream always
                                // terminates; no item is ever emitted.
                                pSubscriber.onCompleted();
                            }
                        })
                        .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
        );
    }

    @Override
    public void onJoinGroupAccept(Group group) {

    }

    @Override
    public void onGroupInfoChange(Group group, Map<String, Object> map) {

    }

    @Override
    public void onGroupInitFailed(Throwable throwable) {

    }

    @Override
    public void onGroupLevelChanged(Group group) {

    }
}
