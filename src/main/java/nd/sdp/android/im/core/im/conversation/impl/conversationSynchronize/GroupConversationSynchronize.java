/*
 * Reconciles locally stored group conversations against the server's list of conversation IDs. It
 * also releases or drops messages that were held in the unknown-message pool while that list was
 * pending. A single instance is obtained through the shared instance registry. Constructing it
 * registers it as a group-change observer, so groups created or added later also release their
 * pooled messages. A sync sets the finished flag and clear resets it, letting other code ask
 * whether a sync has happened.
 */
package nd.sdp.android.im.core.im.conversation.impl.conversationSynchronize;

import android.util.Log;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.pool.UnknownMessagePool;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class GroupConversationSynchronize implements Clearable, IGroupChangedObserver {

    private static final String TAG = "GroupConversationSynchr";

    public static GroupConversationSynchronize getInstance() {
        return Instance.get(GroupConversationSynchronize.class);
    }

    /**
     * Volatile so the flag written by the sync thread is seen by callers of isSynchronizeFinished
     * on other threads.
     */
    private volatile boolean mIsSynchronizeFinished = false;

    private GroupConversationSynchronize(){
        MyGroups.getInstance().addGroupChangedObserver(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void syncConversation(List<String> pConversationIdList){
       // Works on a copy so the caller's list is never changed; entries are removed as local
       // conversations match them.
       List<String> conversationList = new ArrayList<>();

        if (pConversationIdList != null) {
            conversationList.addAll(pConversationIdList);
        }

        // Set before the reconciliation below runs, so isSynchronizeFinished can already return
        // true while conversations are still being removed.
        mIsSynchronizeFinished = true;
        Log.d(getClass().getName() , "Synchronize Finished");


        ConversationManager conversationManager = Instance.get(ConversationManager.class);
        List<IIMConversation> conversations = conversationManager.getAllRecentConversations();
        //删除那些冗余的会话
        UnknownMessagePool pool = Instance.get(UnknownMessagePool.class);
        if (!ArrayUtils.isEmpty(conversations)) {
            Log.d("_UnknownMessagePool","!ArrayUtils.isEmpty(conversations)");

            for (IIMConversation conversation : conversations) {
                //是群才处理
                if (!isGroupConversation(conversation)){
                    continue;
                }

                String conversationId = conversation.getConversationId();
                // For example, with server IDs a and b and local group conversations a and c: a is
                // matched and its pooled messages processed, c is removed with its messages
                // abandoned, and b is left for the loop below. List.remove drops only the first
                // occurrence, so a duplicated ID stays in the list and is processed again there.
                if (conversationList.contains(conversationId)) {
                    conversationList.remove(conversationId);
                    pool.processMessage(conversationId);
                }else{
                    Log.d("ConversationSynchronize","remove invalid conversation:" + conversation.getConversationId() +"," + conversation.getEntityGroupTypeValue());
                    //无效的会话，都删掉
                    conversationManager.removeConversation(conversationId);
                    pool.abandonMessage(conversationId);
                }
            }

        }

        //将剩余的未知群聊消息都认为是有效的，进行处理。
        if (!conversationList.isEmpty()) {
            for (String conversationId : conversationList) {
                pool.processMessage(conversationId);
            }
        }
        // Runs after all processing and discards whatever pooled messages are still held under the
        // group entity type.
        pool.abandonAll(EntityGroupType.GROUP.getValue());
    }

    /**
     * 判断conversation是不是Group中的会话
     */
    private boolean isGroupConversation(IIMConversation conversation){
        // Both ordinary groups and big conversations count; conversations of any other type are
        // left untouched by the sync.
        return conversation!=null &&
                (conversation.getEntityGroupTypeValue()==EntityGroupType.GROUP.getValue() ||
                        conversation.getEntityGroupTypeValue()==EntityGroupType.BIG_CONV.getValue());
    }

    @Override
    public void clear() {
        mIsSynchronizeFinished = false;
    }

    public boolean isSynchronizeFinished() {
        return mIsSynchronizeFinished;
    }

    @Override
    public void onGroupListInit() {

    }

    @Override
    public void onCreateGroup(Group group) {
        Log.d(TAG, "onCreateGroup: ");
        if (group != null) {
            UnknownMessagePool.getInstance().processMessage(group.getConvid());
        }
    }

    @Override
    public void onAddGroup(Group group) {
        Log.d(TAG, "onAddGroup: ");
        if(group!=null) {
            UnknownMessagePool.getInstance().processMessage(group.getConvid());
        }
    }

    @Override
    public void onRemoveGroup(long l) {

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
    public void onGroupLevelChanged(Group pGroup) {

    }
}
