/*
 * Lists the recall states of a message with codes 0 to 7 and maps a code back to its state.
 */
package nd.sdp.android.im.sdk.im.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 消息撤回状态
 *
 */

public enum RecallFlag {

    RECALL_NONE(0),

    RECALLING(1),

    RECALL_SUCCESS(2),

    RECALL_FAILED(3),

    RECALL_TIMEOUT(4),

    RECALL_RECEIVED(5),

    RECALL_NO_RESPONSE(6),

    RECALL_NO_PERMISSION(7);

    private int mValue;

    RecallFlag(int value){
        mValue = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getValue() {
        return mValue;
    }

    /**
     * 根据int 获取状态
     *
     * @param value Int 值
     */

    public static RecallFlag getType(int value){
        for(RecallFlag recallFlag:RecallFlag.values()){
            if(recallFlag.getValue() == value){
                return recallFlag;
            }
        }
        // Unlike the other code lookups in this package, an unknown code such as 8 or -1 yields
        // null here, so callers must check for it.
        return null;
    }

}
