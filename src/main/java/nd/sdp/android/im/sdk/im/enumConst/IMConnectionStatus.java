/*
 * Lists IM connection states with numeric codes 1 to 4 and converts a code back to a state. The
 * lookup falls back to the disconnected state, so a state is returned for any integer.
 */
package nd.sdp.android.im.sdk.im.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * IM连接状态
 * <p>
 * CONNECT：已连接状态<br>
 * CONNECTING：连接中状态<br>
 * RECEIVING：同步消息状态<br>
 * DISCONNECT：未连接状态<br>
 */

public enum IMConnectionStatus {
    /**
     * 已连接状态
     */
    CONNECT(1),


    /**
     * 连接中状态
     */
    CONNECTING(2),


    /**
     * 同步消息状态
     */
    RECEIVING(3),


    /**
     * 未连接状态
     */
    DISCONNECT(4);


    private int value;

    IMConnectionStatus(int value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取连接状态的值
     *
     * @return 当前连接状态值
     */
    public int getValue() {
        return value;
    }

    /**
     * 通过连接状态的值获取对应的状态值
     *
     * @param value 需要转换的状态值
     * @return 连接状态
     */
    public static IMConnectionStatus getStatus(int value) {
        for (IMConnectionStatus status : IMConnectionStatus.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        // Any code outside 1 to 4, e.g. 0 or 5, is treated as DISCONNECT, so callers never get
        // null.
        return IMConnectionStatus.DISCONNECT;
    }
}
