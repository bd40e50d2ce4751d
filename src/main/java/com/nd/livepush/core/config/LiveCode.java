/*
 * Holds the integer codes the push module reports, split into error, info and device groups of
 * public static final constants, with no state in any class. Some values repeat across groups, so
 * a code is only meaningful together with the group it came from.
 */
package com.nd.livepush.core.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 推流模块的返回码定义。
 */
public class LiveCode {
    public LiveCode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static class ErrorCode {
        // 错误码

        public static final int ERROR_AUTH_FAILED = 0xB1B4B1AB;
        /**
         * 0x0A here is the same number as DeviceCode.CAMERA_ATTACH_ERROR, so a handler must know
         * which group a code belongs to before matching it.
         */
        public static final int ILLEGAL_OUTPUT_RESOLUTION = 0x0000000A;

        // Capture模块错误信息
        public static final int ERROR_CAPTURE_CAMERA_OPEN_FAILED = 0x10005003;
        /**
         * Both capture codes are positive and differ only in their last hex digit, 3 for the
         * camera and 4 for the microphone.
         */
        public static final int ERROR_CAPTURE_MIC_OPEN_FAILED = 0x10005004;

        /**
         * ERROR_UNKNOWN is 0, so a zero error code cannot be read as success.
         */
        public static final int ERROR_UNKNOWN = 0;                  // 描述：未知错误
        /**
         * The remaining errors are negative and fall into bands: -1 to -22 for local operation,
         * I/O, memory and argument faults, -32 for the local socket pipe, and -101 to -111 for
         * network and connection failures.
         */
        public static final int ERROR_OPERATION_NOT_PERMITTED = -1;
        public static final int ERROR_IO = -5;               // IO错误
        public static final int ERROR_OUT_OF_MEMORY = -12;              // 内存不足
        public static final int ERROR_ILLEGAL_ARGUMENT = -22;             // 错误的输入参数
        public static final int ERROR_BROKEN_PIPE = -32;              // 本地socket管道异常
        public static final int ERROR_NETWORK_UNREACHABLE = -101;  // 网络不可达错误
        public static final int ERROR_SERVER_CLOSED_CONNECTION = -104;  // 对方重置连接
        public static final int ERROR_CONNECTION_TIMEOUT = -110;  // 与对方网络连接超时
        public static final int ERROR_CONNECTION_REFUSED = -111;  // 与对方网络连接被拒绝

        public ErrorCode() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static class InfoCode {
        // 信息码
        // 推流连接状态
        public static final int CONNECTION_CLOSED             = 0x00000019;  // 连接关闭
        /**
         * The connection-state values are not contiguous (0x14, 0x15, 0x17, 0x19), and CLOSED is
         * listed first although it is the highest, so compare against each constant rather than a
         * numeric range.
         */
        public static final int CONNECTION_UNKNOWN            = 0x00000014;  // 连接状态未知
        public static final int CONNECTION_START              = 0x00000015;  // 连接开始
        public static final int CONNECTION_ESTABLISHED        = 0x00000017;  // 连接建立
        // 网络状态
        public static final int NET_BUSY                      = 0x0000000B;  // 拥塞
        /**
         * NET_BUSY through NET_CONNECTION_LOST run contiguously from 0x0B to 0x10.
         */
        public static final int NET_FREE                      = 0x0000000C;  // 空闲
        public static final int NET_RECONNECTION              = 0x0000000D;  // 自动重连
        public static final int NET_RECONNECTION_SUCCESS      = 0x0000000E;  // 重连成功
        public static final int NET_RECONNECTION_FAIL         = 0x0000000F;  // 重连失败
        public static final int NET_CONNECTION_LOST           = 0x00000010;  // 连接丢失
        // LiveSession attach/detach
        public static final int SESSION_ATTACH                = 0x0000001F;  // SessionAttach
        public static final int SESSION_DETACH                = 0x00000020;  // SessionDetach

        public InfoCode() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static class DeviceCode {
        // VideoDevice硬件错误码定义
        public static final int CAMERA_ATTACH_ERROR           = 0x0000000A;  // CameraAttach错误
        /**
         * CAMERA_ATTACH and CAMERA_DETACH use 0x0B and 0x0C, the same numbers InfoCode uses for
         * NET_BUSY and NET_FREE, and CAMERA_ATTACH_ERROR shares 0x0A with
         * ErrorCode.ILLEGAL_OUTPUT_RESOLUTION.
         */
        public static final int CAMERA_ATTACH                 = 0x0000000B;
        public static final int CAMERA_DETACH                 = 0x0000000C;

        public DeviceCode() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
