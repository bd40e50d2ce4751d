/*
 * Database row, keyed by conversation id, recording which message-id segments of a big
 * conversation are already completed. The stored record text is split on commas by initSegments
 * into MessageSegment objects chained behind mFirstSegment, the segment with the largest max id.
 * After each change the head segment's toString becomes the new record text. The read cursor,
 * chain and current CompleteRequest are transient and have no column, so they exist only in
 * memory.
 */
package com.nd.sdp.im.bigconv.sdk;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.sdp.im.bigconv.common.Const;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 大会话补全记录
 * <pre>
 *     id:
 *          会话id
 *     record:
 *          已补全的段
 * </pre>
 */
@Table(name = BigConvCompleteRecord.TABLE_NAME)
public class BigConvCompleteRecord {

    static final String TABLE_NAME = "big_conv_complete";
    static final String COLUMN_ID = "id";
    private static final String COLUMN_RECORD = "record";

    /**
     * Primary key supplied by the caller, not generated; it should be set before segments are
     * added, because each segment copies it.
     */
    @Column(column = COLUMN_ID)
    @Id
    @NoAutoIncrement
    @NotNull
    private String mConversationId;

    @Column(column = COLUMN_RECORD)
    private String mRecord;

    private transient long mReadCursor;

    /** 补全段链表的首段 */
    private transient MessageSegment mFirstSegment;
    private transient CompleteRequest mRequest;

    /**
     * Fields stay empty until the ORM fills them or setConversationId is called.
     */
    public BigConvCompleteRecord() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    void setConversationId(String pConversationId) {
        mConversationId = pConversationId;
    }

    /**
     * 设置业务读取点
     */
    void setReadCursor(long pReadCursor) {
        mReadCursor = pReadCursor;
    }

    /**
     * 添加段数据
     */
    synchronized void addSegment(MessageSegment pSegment) {
        // Rebuilding the chain from the stored record first keeps previously saved segments;
        // otherwise the chain would start from the new segment alone and overwrite the record.
        initSegments();
        if (pSegment != null) {
            pSegment.setConversationId(mConversationId);
            addToChain(pSegment);

            // Only refreshes the in-memory text; addSegment does not write to the database itself.
            mRecord = mFirstSegment.toString();
        }
    }

    /**
     * 添加分段
     * <p>
     * 将新的分段添加进链表，保持MaxID大的在最前面
     *
     * @param pSegment 新的分段
     */
    private void addToChain(@NonNull MessageSegment pSegment) {
        // Example: with a head of max id 500, a new segment of max 800 becomes the head and the
        // old chain is attached to it, while one of max 300 is handed to the head's addSegment.
        if (mFirstSegment == null) {
            mFirstSegment = pSegment;
        } else {
            /*
             * 新的分段在已有的前面
             */
            if (pSegment.getMaxId() > mFirstSegment.getMaxId()) {
                MessageSegment old = mFirstSegment;
                mFirstSegment = pSegment;
                mFirstSegment.addSegment(old);
            } else {
                mFirstSegment.addSegment(pSegment);
            }
        }
    }

    /**
     * 开始请求未完成的段
     */
    void startComplete() {
        // Does nothing when no chain exists; it does not call initSegments, so it relies on an
        // earlier call having built the chain.
        if (mFirstSegment != null) {
            mFirstSegment.completeMessage();
        }
    }

    /**
     * 生成段数据
     */
    private void initSegments() {
        // Runs only while the chain is empty and a record exists; an entry the MessageSegment
        // constructor rejects is skipped and reported with code 2 while the others still load, and
        // if all fail the chain stays null, so the next call retries.
        if (mFirstSegment == null && mRecord != null) {
            final String[] split = mRecord.split(",");
            for (String s : split) {
                try {
                    MessageSegment segment = new MessageSegment(s);
                    segment.setConversationId(mConversationId);
                    addToChain(segment);
                } catch (IllegalArgumentException pE) {
                    pE.printStackTrace();
                    ErrorUtils.uploadError(Const.BUSINESS, 2, "initSegments error",
                            pE);
                }
            }
        }
    }

    @Override
    public String toString() {
        return mConversationId + "[" + mRecord + "]";
    }

    /**
     * 是否有指定补全完毕的段
     *
     * @param pSegment 指定的段的信息
     */
    public boolean contains(MessageSegment pSegment) {
        initSegments();
        return pSegment != null && mFirstSegment != null && mFirstSegment.contains(pSegment);
    }

    /**
     * 重置最大ID
     */
    void resetMax(long pMaxId) {
        initSegments();
        // Clamps only the head segment. Example: head 100..900 with pMaxId 600 becomes 100..600;
        // head 700..900 becomes 600..600.
        if (mFirstSegment != null && (mFirstSegment.getMaxId() > pMaxId
                || mFirstSegment.getMinId() > pMaxId)) {
            ChatLog.d(Const.BUSINESS, mConversationId + " max id error:" + mFirstSegment.getMaxId()
                    + ",will reset to:" + pMaxId);

            mFirstSegment.setMaxId(pMaxId);
            if (mFirstSegment.getMinId() > pMaxId) {
                mFirstSegment.setMinId(pMaxId);
            }
            mRecord = mFirstSegment.toString();
            // Unlike addSegment, the corrected record is saved immediately.
            CompleteRecordDbOperator.saveCompleteRecord(BigConvCompleteRecord.this);
        }
    }

    /**
     * 请求和当前正在处理的补全请求是否发生冲突
     *
     * @param pMsgId 主请求
     */
    boolean isRequestValid(long pMsgId, int pCount) {
        boolean result;

        // The first call creates the request and accepts it; later calls defer to that request's
        // checkValid, and this class never clears mRequest, since onFinish only marks it finished.
        if (mRequest == null) {
            mRequest = new CompleteRequest(mConversationId, pMsgId, pCount);
            result = true;
        } else {
            result = mRequest.checkValid(pMsgId, pCount);
        }

        return result;
    }

    /** 当前补全需求已经结束 */
    void onFinish() {
        String log = mConversationId + " complete finished";
        // Logs even when no request exists, printing null for it.
        Log.d(Const.BUSINESS, log + ":" + mRequest);

        if (mRequest != null) {
            mRequest.setFinished();
        }
    }

    MessageSegment getFirstSegment() {
        return mFirstSegment;
    }

    CompleteRequest getRequest() {
        return mRequest;
    }

    long getReadCursor() {
        return mReadCursor;
    }
}
