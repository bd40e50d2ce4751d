package com.nd.smartcan.datatransfer.outerInterface;

/**
 * Maps a failure reason string to the exception type reported to callers.
 */
public interface INetworkException {
    /**
     * 根据异常原因返回异常类型
     * @param reason 异常原因
     * @return 异常的异常类型
     */
    public Exception getException(String reason);
}
