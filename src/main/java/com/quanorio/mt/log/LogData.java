package com.quanorio.mt.log;

/**
 * One log entry of the push SDK, handed to the ILogCallback set on JDCLogUtil (its callers read
 * nothing of it).
 */
public class LogData {
}
