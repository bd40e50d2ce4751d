/* Stand-in for the Alibaba Cloud live push SDK (AlivcLivePusher), which no public Maven
 * repository serves: just the members the project calls, with no camera or network behind them. */
package com.alivc.live.pusher;

public enum AlivcLivePushError {
    ALIVC_COMMON_INVALID_PARAM(-1, "invalid param"),
    ALIVC_PUSHER_ERROR_SDK_CAPTURE_CAMERA_OPEN_FAILED(-2, "camera open failed"),
    ALIVC_PUSHER_ERROR_SDK_CAPTURE_MIC_OPEN_FAILED(-3, "microphone open failed");

    private final int code;
    private final String msg;

    AlivcLivePushError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
