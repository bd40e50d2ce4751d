package com.nd.sdp.android.common.timepicker2.view.time;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.nd.sdp.android.common.timepicker2.config.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The time picker's selected-time row (TimeView), filled as the range picker fills its end time:
 * its text is what the picker hands its listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeViewTest {

    @Test
    public void dateAndTimeAreWrittenApart() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TimeView end = new TimeView(host);
        end.setViewType(TimeUnit.YEAR_MONTH_DAY_HOURS_MINS);
        end.setYearOrHour("2024", false);
        end.setMonthOrMinute("05", false);
        end.setDayOrSecond("06", false);
        end.setHour("09", false);
        end.setMin("30", false);
        assertEquals("2024-05-06 09:30", end.getString());
    }
}
