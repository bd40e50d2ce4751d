/*
 * Three report severities; toString returns each constant's lower-case text, for example FATAL
 * gives "fatal", not the enum name.
 */
package com.nd.android.exception;

/**
 * 异常级别
 */
public enum ExcLevel {

    /**
     * 提示级别
     */
    WARN("warn"),

    /**
     * 错误
     */
    ERROR("error"),

    /**
     * 致命
     */
    FATAL("fatal");

    private String level;


    ExcLevel(String level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return level;
    }
}
