/*
 * Core action that asks the core layer for read-receipt summaries of a set of messages in one
 * conversation. The constructor validates and stores the arguments, and doAction later forwards
 * them to mCoreLayerOperator. GroupCoreLayerOperator builds this action and calls enqueue on it.
 */
package nd.sdp.android.im.core.crossprocess.operation;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.imcore.operator.BaseCoreAction;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 查询群聊消息已读信息
 */

public class GetConvMsgReceiptSummary extends BaseCoreAction {

    /**
     * 会话id
     */
    private String mConvId;

    /**
     * 消息id列表
     */
    private long[] mConvMsgIds;

    /**
     * 构造函数
     *
     * @param pConvId    会话id
     * @param pConvMsgIds 消息id列表
     */
    public GetConvMsgReceiptSummary(Context context, String pConvId, long[] pConvMsgIds) {
        super(context);
        if (TextUtils.isEmpty(pConvId)) {
            throw new IllegalArgumentException("Param convId can not be empty.");
        }

        if (pConvMsgIds == null || pConvMsgIds.length == 0) {
            throw new IllegalArgumentException("Param convMsgIds can not be empty.");
        }

        mConvId = pConvId;
        // Cloning means that later writes by the caller to its own array do not change the ids
        // sent when the action runs.
        mConvMsgIds = pConvMsgIds.clone();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            mCoreLayerOperator.getConvMsgReceiptSummary(mConvId, mConvMsgIds);
        } catch (Exception e) {
            // Exceptions from the core layer are printed and swallowed, so no error reaches
            // whoever enqueued the action.
            e.printStackTrace();
        }
    }
}
