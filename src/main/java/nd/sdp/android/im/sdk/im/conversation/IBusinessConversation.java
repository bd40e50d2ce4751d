package nd.sdp.android.im.sdk.im.conversation;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.TableName;

/**
 * 拓展的会话对象接口
 */
@TableName(ConversationBean.TABLE_NAME)
public interface IBusinessConversation extends IConversation {

    /**
     * 获取指定类型的业务对象，类似服务
     * @param businessType 业务对象类型
     * @param <E> 业务类型
     * @return 指定的business类型绑定的业务对象
     */
    <E extends IBusiness> E getBusiness(Class<E> businessType);
}
