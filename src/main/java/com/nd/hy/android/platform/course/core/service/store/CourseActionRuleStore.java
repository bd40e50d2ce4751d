/*
 * Caches the course-access action rule for one course and user. network fetches the rule from the
 * client API and saves each non-null result through DbflowBrite. query reads the stored row once,
 * and bind follows that row over time. The two sides meet only at the stored row.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseActionRule;
import com.nd.hy.android.elearning.course.data.model.CourseActionRule_Table;
import com.nd.hy.android.elearning.course.data.model.CourseInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class CourseActionRuleStore extends BaseCourseStore<CourseActionRule> {
    private String mCourseId;
    private String mUserId;

    private CourseActionRuleStore(String courseId, String userId) {
        mCourseId = courseId;
        mUserId = userId;
    }

    public static CourseActionRuleStore get(String courseId, String userId) {
        return new CourseActionRuleStore(courseId, userId);
    }
    /**
     * Shared selection for query and bind: the row whose id equals the course id and whose user_id
     * column equals the user id.
     */
    private BaseModelQueriable<CourseActionRule> createQueryObj() {
        return new Select().from(CourseActionRule.class).where(CourseActionRule_Table._id.eq(mCourseId), CourseInfo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseActionRule> query() {
        // defer holds the database read until subscription, so each subscriber gets its own fresh
        // lookup. With no matching row, querySingle yields null and that null is emitted.
        return Observable.defer(new Func0<Observable<CourseActionRule>>() {
            @Override
            public Observable<CourseActionRule> call() {
                return Observable.just(createQueryObj().querySingle());

            }
        });
    }

    @Override
    public Observable<CourseActionRule> bind() {
        // Emits again whenever the course_action_rule table changes, so a save from network reaches
        // existing bind subscribers.
        return DbflowBrite.Query.from("CourseDatabase", "course_action_rule", CourseActionRule.class).sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<CourseActionRule> network() {
        // Passes the fixed rule type "course_access". The save runs before downstream observers
        // see the rule, and an exception thrown while saving turns into onError.
        return this.getClientApi().actionRules(mCourseId, mCourseId, "course_access")
                .doOnNext(new Action1<CourseActionRule>() {
                    @Override
                    public void call(CourseActionRule courseActionRule) {
                        if (null != courseActionRule) {
                            saveToDisk(courseActionRule);
                        }
                    }
                });
    }

    @Override
    public void saveToDisk(CourseActionRule data) {
        // Overwrites the id and user id with this store's values before saving, so the record
        // carries the identifiers the store was built with, whatever the response held.
        data.setId(mCourseId);
        data.setUserId(mUserId);
        DbflowBrite.save(data);
    }
}
