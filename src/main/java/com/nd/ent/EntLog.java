package com.nd.ent;

/**
 * 日志辅助。
 */
public final class EntLog {

    private EntLog() {
    }

    /**
     * 异常的说明；没有说明时为异常类名。
     */
    public static String getMessage(Throwable t) {
        if (t == null) {
            return "";
        }
        String msg = t.getMessage();
        return msg == null ? t.getClass().getName() : msg;
    }
}
