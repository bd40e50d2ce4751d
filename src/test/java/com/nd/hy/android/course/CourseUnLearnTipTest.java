package com.nd.hy.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.utils.CourseEnrollUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Why a course cannot be learned, as its information tab and reply check say it: nothing for an open
 * course; an ended course; a locked one by its unlock rule (prior courses not all passed names them,
 * an explicit pass falls back to the plain lock tip).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseUnLearnTipTest {

    @Test
    public void lockedCourseTipFollowsItsUnlockRule() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(CourseEnrollUtil.getUnLearnTip("c", true, 1, 20, "Prior", 0, null, false));
        assertEquals(context.getString(R.string.course_course_over),
                CourseEnrollUtil.getUnLearnTip("c", true, 1, 22, "Prior", 0, null, false));
        assertEquals(context.getString(R.string.course_stock_and_unlock_content, "Prior"),
                CourseEnrollUtil.getUnLearnTip("c", true, 1, 23, "Prior", 2, Boolean.FALSE, false));
        assertEquals(context.getString(R.string.course_course_unlock_tip),
                CourseEnrollUtil.getUnLearnTip("c", true, 1, 23, "Prior", 2, Boolean.TRUE, false));
        assertEquals(context.getString(R.string.course_stock_or_unlock_content, "Prior"),
                CourseEnrollUtil.getUnLearnTip("c", true, 1, 23, "Prior", 1, null, false));
    }
}
