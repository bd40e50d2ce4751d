package com.nd.sdp.android.common.ui.calendar2.model;

import java.util.Calendar;

/**
 * Answers, for a single day, whether it is disabled and whether it can be selected.
 */
public interface IQueryModel {

    /**
     * 日期是否在禁用日期里面
     * @param calendar 日期
     * @return boolean
     */
    boolean isInDisableRange(Calendar calendar);

    /**
     * 日期是否在可选范围里面
     * @param calendar 日期
     * @return boolean
     */
    boolean isInSelectRange(Calendar calendar);
}
