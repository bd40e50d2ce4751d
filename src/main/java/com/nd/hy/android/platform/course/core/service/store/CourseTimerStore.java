/*
 * Caches course timers per course and user in a local DbFlow table. network() fetches the course's
 * timers but does not write them; a caller stores them with saveToDisk, which replaces this course
 * and user's rows, and query() reads them back. The user id is parsed from text once, in the
 * constructor.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseTimer;
import com.nd.hy.android.elearning.course.data.model.CourseTimer_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class CourseTimerStore extends BaseCourseStore<List<CourseTimer>> {

    private String mCourseId;
    private long mUserId;

    private CourseTimerStore(String courseId, String userId) {
        this.mCourseId = courseId;
        // Long.valueOf throws NumberFormatException when userId is null or not a whole number, so
        // get fails before any query runs.
        this.mUserId = Long.valueOf(userId);
    }

    public static CourseTimerStore get(String courseId, String userId) {
        return new CourseTimerStore(courseId, userId);
    }

    private BaseModelQueriable<CourseTimer> createQueryObj() {
        return new Select().from(CourseTimer.class)
                .where(CourseTimer_Table.course_id.eq(mCourseId), CourseTimer_Table.user_id.eq(mUserId));
    }

    @Override
    public void saveToDisk(List<CourseTimer> courseTimers) {
        // Removes only this course and user's rows, so timers of other courses or users stay
        // cached.
        SQLite.delete(CourseTimer.class).where(CourseTimer_Table.course_id.eq(mCourseId))
                .and(CourseTimer_Table.user_id.eq(mUserId)).query();
        // An empty list leaves no rows behind, so a later query() emits an empty list.
        if (courseTimers.size() > 0) {
            addCourseAndUserId(courseTimers);
            DbflowBrite.save(CourseTimer.class, courseTimers);
        }
    }

    /**
     * Stamps each timer with the store's ids so the course and user filter in createQueryObj finds
     * them again.
     */
    private void addCourseAndUserId(List<CourseTimer> courseTimers) {
        for (CourseTimer mCourseTimer : courseTimers) {
            mCourseTimer.setCourseId(mCourseId);
            mCourseTimer.setUserId(mUserId);
        }
    }

    @Override
    public Observable<List<CourseTimer>> query() {
        // defer postpones the table read until subscription, so each subscriber reads the rows
        // current at that time.
        return Observable.defer(new Func0<Observable<List<CourseTimer>>>() {
            @Override
            public Observable<List<CourseTimer>> call() {
                List<CourseTimer> items = createQueryObj().queryList();
                return Observable.just(items);
            }
        });
    }

    @Deprecated
    @Override
    public Observable<List<CourseTimer>> bind() {
        return null;
    }

    @Override
    public Observable<List<CourseTimer>> network() {
        return getCourseTimerApi().getCourseTimer(mCourseId);
    }
}
