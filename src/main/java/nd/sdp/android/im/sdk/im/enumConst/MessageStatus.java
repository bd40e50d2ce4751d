/*
 * Lists message send and receive states with numeric codes. It converts a code to a state and a
 * state to short English text.
 */
package nd.sdp.android.im.sdk.im.enumConst;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Summary: 消息状态
 */

public enum MessageStatus {
    /**
     * 正在发送状态
     */
    SEND_SENDING(1),
    /**
     * 发送失败
     */
    SEND_FAIL(2),
    /**
     * 已送达
     */
    SEND_SUCCESS(3),
    /**
     * 失败被禁
     */
    SEND_FORBIDDEN(4),

    /**
     * 接收到的消息
     */
    RECEIVED(6);

    private int mValue;

    MessageStatus(int value){
        mValue = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getValue() {
        return mValue;
    }

    /**
     * 用EnumValue获取状态类型
     * @param value 状态值
     * @return 消息状态
     */
    @NonNull
    public static MessageStatus getType(int value) {
        for (MessageStatus status: MessageStatus.values()) {
            if ( status.mValue == value) {
                return status;
            }
        }
        // An unknown code, such as 5, which no state uses, is read as SEND_SUCCESS, which keeps
        // the @NonNull promise.
        return MessageStatus.SEND_SUCCESS;
    }

    /**
     * 获取消息状态的描述文字
     * @return 消息状态的描述文字
     */
    public String getDesc() {
        // Compares codes rather than constants; since each code belongs to exactly one state, this
        // gives the same result as comparing constants.
        if (mValue == SEND_FAIL.getValue()) {
            return "send fail";
        } else if (mValue == SEND_SENDING.getValue()) {
            return "sending";
        } else if (mValue == SEND_SUCCESS.getValue()) {
            return "send success";
        } else if (mValue == SEND_FORBIDDEN.getValue()){
            return "forbidden";
        }

        // RECEIVED is the one state without a branch, so it gets the empty string.
        return "";
    }
}
