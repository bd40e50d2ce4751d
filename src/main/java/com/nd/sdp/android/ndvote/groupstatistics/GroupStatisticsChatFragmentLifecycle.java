/*
 * Hooks vote features into the lifecycle of a group chat fragment. onCreate must run first: it
 * stores the chat context, builds the finish-dialog manager and registers an observer with
 * GroupStatisticsManager. The observer then adds a flow-interact item when a vote is created in
 * this conversation. When a vote finishes, it saves the vote, removes the item and shows the
 * finish dialog. onDestroy unregisters the observer, empties the group's vote cache and asks
 * GroupStatisticsManager to clear the stored list for the conversation.
 */
package com.nd.sdp.android.ndvote.groupstatistics;

import android.support.annotation.Keep;
import android.util.Log;

import com.nd.android.im.extend.interfaces.IGroupChatFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.sdp.android.ndvote.groupstatistics.utils.FlowInteractUtil;
import com.nd.sdp.android.ndvote.util.RxUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.db.VoteDbService;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractManager;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder;
import com.nd.sdp.im.extender.flow_interact_sdk.ShowType;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

@Keep
@Service(IGroupChatFragmentLifeCycle.class)
public class GroupStatisticsChatFragmentLifecycle implements IGroupChatFragmentLifeCycle<IChatContext> {
    private static final String TAG = GroupConstants.LOG_TAG + "GroupChatFragment";

    public GroupStatisticsChatFragmentLifecycle() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(IChatContext pContext) {
        // The observer and onDestroy read these fields, so they depend on onCreate having run.
        mContext = pContext;
        mDialogManager = new GroupStatisticsFinishDialogManager(mContext.getContext());
        // The observer is a per-instance field, so each open fragment registers its own observer
        // and removes that same one in onDestroy.
        GroupStatisticsManager.getInstance().registerObserver(mObserver);
        mVoteDbService = VoteDbService.instance();
        Log.d(TAG, "Group chat fragment create, groupId: " + mContext.getConversationId());
    }

    @Override
    public void onStart(IChatContext pContext) {

    }

    @Override
    public void onResume(IChatContext pContext) {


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
        // The conversation comes from the context stored in onCreate, not from pContext, so it is
        // looked up even when pContext is null.
        IConversation conversation = _IMManager.instance.getConversation(mContext.getConversationId());

        GroupStatisticsManager.getInstance().removeObserver(mObserver);

        // Emptying the cache means the next FlowInteractStatisticsProvider call for this group
        // finds no START votes and queries the server again.
        GroupStatisticsCacheManager.getInstance().clear(conversation.getChatterURI());
        if (pContext != null) {
            // The stored list is cleared only when a context is passed in; the cache is cleared
            // either way.
            GroupStatisticsManager.getInstance().startClearGSMListActionAndUpdateRecvItem(mContext.getConversationId());
        }
    }


    @Override
    public void onActivityCreated(IChatContext pContext) {

    }

    /**
     * These package-private fields are set only in onCreate.
     */
    IChatContext mContext;
    GroupStatisticsFinishDialogManager mDialogManager;
    VoteDbService mVoteDbService;

    private IGroupStatisticsObserver mObserver = new IGroupStatisticsObserver() {

        @Override
        public void onCreate(String convId, VoteInfo vote) {
            // Null or empty ids and a null vote end the callback before any conversation lookup.
            if (convId == null || convId.length() == 0 || vote == null) {
                return;
            }

            Log.d(TAG, "Group statistics observer onCreate, convId = " + convId);

            IConversation conversation = _IMManager.instance.getConversation(mContext.getConversationId());;

            // Events for other conversations are ignored, so each fragment reacts only to votes in
            // its own chat.
            if (!convId.equals(conversation.getConversationId())) {
                Log.i(TAG, "Conversation id is different, convId = "
                        + convId + ", local convId = " + conversation.getConversationId());
                return;
            }

            // The window holder is read from the context extras under this key; if it is missing
            // or of another type, no item is shown.
            Object object = mContext.getExtra("FlowInteractWinHolder");
            if (!(object instanceof IFlowInteractWindowHolder)) {
                return;
            }

            IFlowInteractWindowHolder windowHolder = (IFlowInteractWindowHolder) object;

            // Building the item and updating the window run on the main thread because they touch
            // the UI.
            RxUtils.startActionOnMainThread(() -> {
                IFlowInteract flowInteract = FlowInteractUtil.createFlowInteract(vote, convId);
                FlowInteractManager.INSTANCE.notifyAddFlowInteract(flowInteract);
                // The new item is shown without expanding the flow-interact window.
                windowHolder.updateFlowInteract(ShowType.show_flow_interact_with_no_expand);
            });

        }

        @Override
        public void onChange(String convId, VoteInfo info) {

        }

        @Override
        public void onFinish(String convId, VoteInfo vote) {

            Log.d(TAG, "Group statistics observer onFinish, convId = " + convId);

            IConversation conversation = _IMManager.instance.getConversation(mContext.getConversationId());;

            if (!convId.equals(conversation.getConversationId())) {
                Log.i(TAG, "conversation id is different, convId = "
                        + convId + ", local convId = " + conversation.getConversationId());
                return;
            }

            // The flag is cleared and the database is written on the calling thread, before the
            // main-thread block is queued.
            vote.setNeedProcessFinish(false);
            mVoteDbService.updateVote(vote);

            RxUtils.startActionOnMainThread(() -> {
                // The id is derived from the vote with the same helper that builds the items, so
                // the finish notice targets the item that was added for this vote.
                String flowInteractId = FlowInteractUtil.createFlowInteractId(vote);
                FlowInteractManager.INSTANCE.notifyFinishFlowInteract(convId, flowInteractId);

                mDialogManager.showFinishDialog(vote);
            });

        }
    };
}
