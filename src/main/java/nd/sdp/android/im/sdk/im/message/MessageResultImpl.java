/*
 * Holds one page of a message query result: a copy of the queried messages, the smallest message
 * ID reached, and whether the query has finished. All three values are fixed in the constructor
 * and returned unchanged by the getters.
 */
package nd.sdp.android.im.sdk.im.message;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页查询结果实现类
 *
 */
@Keep
public class MessageResultImpl implements IMessageResult {
    private List<ISDPMessage> mMessageList;
    private long mMinMsgId;
    private boolean mIsFinish;

    /**
     * 构造函数
     * @param messageList: 查询出来的数据
     * @param minMsgId: 当前最小消息ID
     * @param isFinish: 查询是否结束
     */
    public MessageResultImpl(@NonNull List<ISDPMessage> messageList, long minMsgId, boolean isFinish) {
        // The caller's list is copied into a new ArrayList, so later changes to that list do not
        // reach this result; getMessageList hands out this internal copy itself.
        mMessageList = new ArrayList<>();
        mMessageList.addAll(messageList);
        mMinMsgId = minMsgId;
        mIsFinish = isFinish;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<ISDPMessage> getMessageList() {
        return mMessageList;
    }

    @Override
    public long getMinMsgId() {
        return mMinMsgId;
    }

    @Override
    public boolean isFinish() {
        return mIsFinish;
    }
}
