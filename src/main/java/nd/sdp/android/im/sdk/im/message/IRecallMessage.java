package nd.sdp.android.im.sdk.im.message;

import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.MatchColumn;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.TableName;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.ValueConverter;

import nd.sdp.android.im.sdk.im.message.search.converter.RecallFlagConverter;

/**
 * 撤回消息接口
 */
@TableName("messages")
public interface IRecallMessage {

    /**
     * 设置撤回标志位
     * @param recallFlag 撤回标志位
     */
    void setRecallFlag(int recallFlag);

    /**
     * 获取撤回标志位
     * @return 撤回标志位
     */
    @MatchColumn("recall_flag")
    @ValueConverter(RecallFlagConverter.class)
    int getRecallFlag();

}
