/*
 * Takes a model's disable and select results for one date span at construction and answers per-day
 * queries. Each query matches the day's CalendarUtil format string against the stored lists.
 */
package com.nd.sdp.android.common.ui.calendar2.model;

import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Calendar;

/**
 * <p>Description：用于存储List返回值</p>
 */
public class QueryModel implements IQueryModel {

    private SelectResult mSelectResult;
    private DisableResult mDisableResult;

    private QueryModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Results are computed only for a model that is not null and a consistent span.
     * Otherwise no day is disabled and no day is selectable.
     */
    public QueryModel(ICalendarModel model, Calendar start, Calendar end) {
        // The span counts as consistent when getAbsoluteDayCount(start, end) is zero or more;
        // otherwise both results stay null.
        boolean consistent = CalendarUtil.getAbsoluteDayCount(start, end) >= 0;
        if (model != null && consistent) {
            mDisableResult = model.calculateDisableDateInMonth(start, end);
            mSelectResult = model.calculateSelectDateInMonth(start, end);
        }
    }

    /**
     * False for a null day or when no result exists; allDisable is checked before allEnable, so it
     * wins when both are set.
     */
    @Override
    public boolean isInDisableRange(Calendar calendar) {
        boolean result = false;
        if (calendar != null && mDisableResult != null) {
            if (mDisableResult.allDisable) {
                result = true;
            } else if (mDisableResult.allEnable) {
                result = false;
            } else {
                result = mDisableResult.diableDates.contains(CalendarUtil.getFormatString(calendar));
            }
        }
        return result;
    }

    /**
     * False for a null day or no result; allSelect accepts every day; otherwise an empty list
     * rejects every day.
     */
    @Override
    public boolean isInSelectRange(Calendar calendar) {
        boolean result = true;
        if (calendar != null && mSelectResult != null) {
            if (mSelectResult.allSelect) {
                result = true;
            } else {
                result = mSelectResult.selectDates.size() > 0
                        && mSelectResult.selectDates.contains(CalendarUtil.getFormatString(calendar));
            }
        } else {
            result = false;
        }
        return result;
    }
}
