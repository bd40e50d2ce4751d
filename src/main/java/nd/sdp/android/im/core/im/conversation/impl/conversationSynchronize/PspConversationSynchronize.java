/*
 * Prunes recent one-to-one conversations with service accounts that the server's list no longer
 * contains, then asks the conversation manager to refresh its change list. Matching is by chatter
 * URI, not conversation ID, so the incoming list must hold URIs. The volatile finished flag is set
 * at sync start and reset by clear, in the same way as in the group synchronizer.
 */
package nd.sdp.android.im.core.im.conversation.impl.conversationSynchronize;

import android.util.Log;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class PspConversationSynchronize implements Clearable {
    private volatile boolean synchronizeFinished = false;

    private PspConversationSynchronize() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void syncConversation(List<String> pConversationIdList) {
        // A copy, so removing matched URIs never alters the caller's list; the leftover entries
        // are not used afterwards.
        List<String> conversationList = new ArrayList<>();

        if (pConversationIdList != null) {
            conversationList.addAll(pConversationIdList);
        }

        // Set before pruning, so the flag is already true while conversations are being removed.
        synchronizeFinished = true;
        Log.d(getClass().getName(), "Synchronize Finished");


        ConversationManager conversationManager = Instance.get(ConversationManager.class);
        List<IIMConversation> conversations = conversationManager.getAllRecentConversations();


        //删除那些冗余的
        if (!ArrayUtils.isEmpty(conversations)) {
            for (IIMConversation conversation : conversations) {
                if (conversation != null && conversation.getEntityGroupTypeValue() == EntityGroupType.P2P.getValue()) {
                    String conversationId = conversation.getConversationId();
                    String chatterURI = conversation.getChatterURI();

                    // Ordinary user chats are skipped whatever the server list says.
                    if (!IMSDKMessageUtils.isAgentUser(chatterURI)) {
                        //不是服务号
                        continue;
                    }

                    if (conversationList.contains(chatterURI)) {
                        conversationList.remove(chatterURI);
                    } else {
                        AgentUser agentUser = AgentUserManager.getAgentUser(chatterURI);
                        // A conversation is deleted when its agent user is unknown locally or its
                        // agent equals PSP. A known non-PSP agent is kept even though it is absent
                        // from the list.
                        if (agentUser != null && !agentUser.getAgent().equals("PSP")) {
                            //不是PSP公众号
                            continue;
                        }

                        conversationManager.removeConversation(conversationId);
                    }

                }
            }
        }
        //通知UI
        conversationManager.triggerChangeList();
    }

    @Override
    public void clear() {
        synchronizeFinished = false;
    }

    public boolean isSynchronizeFinished() {
        return synchronizeFinished;
    }
}
