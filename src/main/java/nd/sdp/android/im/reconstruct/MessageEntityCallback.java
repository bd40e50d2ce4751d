/*
 * Classifies a uri as a public-number or app-agent message entity, and is registered through the
 * service loader. getEntity looks up the agent user with getAgentUser, and getEntityForce does the
 * same with getAgentUserSync. Both map agent "PSP" to PUBLIC_NUMBER and any other agent to
 * APP_AGENT. When no agent user is found, both fall back to checkPsp, which looks the uri up in
 * the PSP cache.
 */
package nd.sdp.android.im.reconstruct;

import android.support.annotation.Keep;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.imsdk_api.IMessageEntityCallback;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

@Keep
@Service(IMessageEntityCallback.class)
public class MessageEntityCallback implements IMessageEntityCallback {
    public MessageEntityCallback() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public MessageEntity getEntity(String pUri) {
        AgentUser userInfo = AgentUserManager.getAgentUser(pUri);
        if(userInfo == null){
            return checkPsp(pUri);
        } else {
            // Calling equals on the literal tolerates a null agent, which yields APP_AGENT.
            return ("PSP".equals(userInfo.getAgent())) ? MessageEntity.PUBLIC_NUMBER : MessageEntity.APP_AGENT;
        }
    }

    @Override
    public MessageEntity getEntityForce(String pUri) {
        AgentUser userInfo = AgentUserManager.getAgentUserSync(pUri);
        if(userInfo == null){
            return checkPsp(pUri);
        } else {
            // Same mapping as getEntity; only the lookup call differs.
            return ("PSP".equals(userInfo.getAgent())) ? MessageEntity.PUBLIC_NUMBER : MessageEntity.APP_AGENT;
        }
    }

    /**
     * pUri must be numeric. Otherwise parseLong throws NumberFormatException. A uri found in the
     * PSP cache gives PUBLIC_NUMBER, and anything else gives APP_AGENT.
     */
    private static MessageEntity checkPsp(String pUri) {
        if (PspCacheManager.getInstance().getByUri(Long.parseLong(pUri)) != null){
            return MessageEntity.PUBLIC_NUMBER;
        }else{
            return MessageEntity.APP_AGENT;
        }
    }
}
