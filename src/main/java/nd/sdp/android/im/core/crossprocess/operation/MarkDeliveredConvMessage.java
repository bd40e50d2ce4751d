/*
 * Core action that reports messages of a conversation as received. The constructor rejects an
 * empty conversation id or an empty message list, and doAction passes both to the core-layer
 * operator. Any exception is printed rather than thrown.
 */
package nd.sdp.android.im.core.crossprocess.operation;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.imcore.operator.BaseCoreAction;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 已收到会话消息
 */

public class MarkDeliveredConvMessage extends BaseCoreAction {

    /**
     * 会话id
     */
    private String mConvId;

    /**
     * 消息列表
     */
    private List<ConvMsgInfo> mConvMsgInfos;

    /**
     * 构造函数
     *
     * @param pConvId       会话id
     * @param pConvMsgInfos 消息列表
     */
    public MarkDeliveredConvMessage(Context context, String pConvId, List<ConvMsgInfo> pConvMsgInfos) {
        super(context);
        if (TextUtils.isEmpty(pConvId)) {
            throw new IllegalArgumentException("Param convId can not be empty.");
        }

        if (pConvMsgInfos == null || pConvMsgInfos.isEmpty()) {
            throw new IllegalArgumentException("Param convMsgInfos can not be empty.");
        }

        mConvId = pConvId;
        // Unlike the id array in GetConvMsgReceiptSummary, this list is kept by reference, not
        // copied, so changes the caller makes to it before doAction runs are what get sent.
        mConvMsgInfos = pConvMsgInfos;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            mCoreLayerOperator.markDeliveredConvMessage(mConvId, mConvMsgInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
