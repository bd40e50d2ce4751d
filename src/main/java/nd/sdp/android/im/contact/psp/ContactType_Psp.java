/*
 * Contact type for public service accounts (PSP) in the agent contact type scheme. It reports type
 * value 3 and a large priority, and decides whether a URI is a PSP by checking several caches and
 * tables in turn. It builds a P2P conversation for such contacts, filling in a missing
 * conversation id from the PSP cache.
 */
package nd.sdp.android.im.contact.psp;

import android.text.TextUtils;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.contact.impl.ContactType_Agent;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

/**
 * <p>Description: 标记联系人是否为公共号
 *
 */
public class ContactType_Psp extends ContactType_Agent {

    public static final int TYPE_VALUE = 3;

    public ContactType_Psp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * <p>Description 获取类型数值
     * <p>Return <0:不合理的数值,仅仅用于占位.>0:真实有效数值.
     */
    @Override
    public int getType() {
        return TYPE_VALUE;
    }

    /**
     * <p>Description 获取类型简要描述
     */
    @Override
    public String getDesc() {
        return "PSP";
    }

    /**
     * <p>Description 判定联系人判别类型的优先级.因为某些联系人可能存在多类特征字段.则需要明确出哪些类型的优先级高点.
     */
    @Override
    public int getPriority() {
        // 0x3FFFFFFF equals 1073741823, a large positive value that still leaves room above it up
        // to Integer.MAX_VALUE.
        return 0x3FFFFFFF;
    }

    /**
     * <p>Description 判定一个联系人是否是符合本类规则的真实数据
     * <p>Param lUri 对象URI, Return true:联系人真实符合本类规则,false:则不是.
     */
    @Override
    public boolean isValid(String lUri) {
        // Lookup order is the in-memory PSP cache by numeric URI, then the agent user cache, then
        // the local official-account table, then the agent user database. An agent user found in
        // either agent source settles the answer by whether its agent string is "PSP", even if a
        // later source would have matched.
        if (null != PspCacheManager.getInstance().getByUri(StringUtils.getLong(lUri))) {
            return true;
        } else {
            AgentUser user;
            if ((user = AgentUserManager.getAgentUserFromCache(lUri)) != null)
                return "PSP".equals(user.getAgent());
            else if(MyOfficialAccounts.INSTANCE.getPspInfoByUri(lUri)!=null){
                return true;
            }
            else if ((user = AgentUserManager.getAgentUserFromDb(lUri)) != null){
                return "PSP".equals(user.getAgent());
            }
            else{
                return false;
            }
        }
    }

    /**
     * <p>Description 构造创建对应联系人类型的Conversation,使外界可以不关心具体的Conversation实现类细节
     *
     * @param conversationBean 会话信息
     */
    @Override
    public IMConversationImpl createConversation(ConversationBean conversationBean) {
        // With no conversation id, the id is taken from the cached PSP detail. If the cache has no
        // detail or the detail has no conv_id, null is returned and no conversation is built.
        if (TextUtils.isEmpty(conversationBean.getConversationId())) {
            OfficialAccountDetail pspDetail =
                    PspCacheManager.getInstance().getByUri(StringUtils.getLong(conversationBean.getContactId()));
            if (null != pspDetail && null != pspDetail.getConv_id()) {
                conversationBean.setConversationId(pspDetail.getConv_id());
            } else {
                return null;
            }
        }

        //后台P2P会话类型构造
        return new IMConversationImpl_P2P(conversationBean);
    }

}
