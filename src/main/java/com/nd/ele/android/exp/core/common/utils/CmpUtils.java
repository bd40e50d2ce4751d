package com.nd.ele.android.exp.core.common.utils;

/** Page addresses with their parameters: the course utils' ones. */
public class CmpUtils extends com.nd.hy.android.course.utils.CmpUtils {
}
