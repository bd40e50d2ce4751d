/*
 * Fetches one page of offline rooms for a course and caches the first page per user in the
 * LessonDatabase. network picks one of four getOfflineRooms variants depending on which optional
 * filters were given, passing order 1 and the stored offset and limit. Each variant saves a
 * non-null result only when offset is 0. query and bind read the cached row back by course and
 * user id: query once per subscription, and bind through DbflowBrite on the offline_course_screens
 * table.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.OfflineCourseScreens;
import com.nd.hy.android.lesson.data.model.OfflineCourseScreens_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.Calendar;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class OfflineCourseScreensStore extends BaseCourseStore<OfflineCourseScreens> {

    /**
     * Null means no time filter; a range is applied only when both start and end are set.
     */
    private Calendar mStartTime = null;
    private Calendar mEndTime = null;
    /**
     * -1 means no enrollment-status filter; any other value is sent as is.
     */
    private int mEnrollStatus = -1;

    private String mCourseId;
    private String mUserId;

    private int mOffset;
    private int mLimit;

    private OfflineCourseScreensStore(String courseId, String userId, Calendar startTime, Calendar endTime, int enrollStatus, int offset, int limit) {
        mCourseId = courseId;
        mUserId = userId;
        mStartTime = startTime;
        mEndTime = endTime;
        mEnrollStatus = enrollStatus;
        mOffset = offset;
        mLimit = limit;
    }

    public static OfflineCourseScreensStore get(String courseId, String userId) {
        // Defaults are no time range, no status filter and a first page of 20, so network resolves
        // to network(1, 0, 20), the order-only overload.
        return new OfflineCourseScreensStore(courseId, userId, null, null, -1, 0, 20);
    }

    public static OfflineCourseScreensStore get(String courseId, String userId, Calendar startTime, Calendar endTime, int enrollStatus, int offset, int limit) {
        return new OfflineCourseScreensStore(courseId, userId, startTime, endTime, enrollStatus, offset, limit);
    }

    private BaseModelQueriable<OfflineCourseScreens> createQueryObj() {
        return new Select()
               .from(OfflineCourseScreens.class)
               .where(OfflineCourseScreens_Table._id.eq(mCourseId),
                       OfflineCourseScreens_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<OfflineCourseScreens> query() {
        return Observable.defer(new Func0<Observable<OfflineCourseScreens>>() {
            @Override
            public Observable<OfflineCourseScreens> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<OfflineCourseScreens> bind() {

        return DbflowBrite.Query.from("LessonDatabase", "offline_course_screens", OfflineCourseScreens.class)
                .sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<OfflineCourseScreens> network() {

        // Branches go from most to least specific: status plus full time range, status only, time
        // range only, then neither. A lone start or end time counts as no range; for example,
        // status 2 with start set and end null takes the second branch and calls network(2, 1,
        // offset, limit).
        if (mEnrollStatus != -1 && mStartTime != null && mEndTime != null) {

            // Order is fixed at 1 in every branch; the overloads are told apart by argument count
            // and by long versus int types.
            return network(mStartTime.getTimeInMillis(), mEndTime.getTimeInMillis(), mEnrollStatus, 1, mOffset, mLimit);
        } else if (mEnrollStatus != -1) {

            return network(mEnrollStatus, 1, mOffset, mLimit);
        } else if (mStartTime != null && mEndTime != null) {
            return network(mStartTime.getTimeInMillis(), mEndTime.getTimeInMillis(), 1, mOffset, mLimit);
        }
        return network(1, mOffset, mLimit);
    }

    /**
     * The only overload without an order parameter; it passes just offset and limit after the
     * course id and true.
     */
    public Observable<OfflineCourseScreens> network(int offset, int limit) {

        return getClientApi().getOfflineRooms(mCourseId, true, offset, limit).doOnNext(new Action1<OfflineCourseScreens>() {
            @Override
            public void call(OfflineCourseScreens data) {
                // Only the first page (offset 0) is cached, so later pages never overwrite the
                // stored row.
                if (data != null && offset == 0) {
                    saveToDisk(data);
                }
            }
        });
    }

    public Observable<OfflineCourseScreens> network(long startTime, long endTime, int order, int offset, int limit) {

        return getClientApi().getOfflineRooms(mCourseId, true, startTime, endTime, order, offset, limit).doOnNext(new Action1<OfflineCourseScreens>() {
            @Override
            public void call(OfflineCourseScreens data) {
                if (data != null && offset == 0) {
                    saveToDisk(data);
                }

            }
        });
    }

    public Observable<OfflineCourseScreens> network(int order, int offset, int limit) {

        return getClientApi().getOfflineRooms(mCourseId, true, order, offset, limit).doOnNext(new Action1<OfflineCourseScreens>() {
            @Override
            public void call(OfflineCourseScreens data) {

                if (data != null && offset == 0) {
                    saveToDisk(data);
                }

            }
        });
    }

    public Observable<OfflineCourseScreens> network(int enrollStatus, int order, int offset, int limit) {

        return getClientApi().getOfflineRooms(mCourseId, true, enrollStatus, order, offset, limit).doOnNext(new Action1<OfflineCourseScreens>() {
            @Override
            public void call(OfflineCourseScreens data) {

                if (data != null && offset == 0) {
                    saveToDisk(data);
                }
            }
        });
    }

    public Observable<OfflineCourseScreens> network(long startTime, long endTime, int enrollStatus, int order, int offset, int limit) {
        return getClientApi().getOfflineRooms(mCourseId, true, startTime, endTime, enrollStatus, order, offset, limit)
                .doOnNext(new Action1<OfflineCourseScreens>() {
                    @Override
                    public void call(OfflineCourseScreens data) {
                        if (data != null && offset == 0) {
                            saveToDisk(data);
                        }
                    }
                });
    }

    @Override
    public void saveToDisk(OfflineCourseScreens data) {

        // The store's course and user ids are set on the response before it is saved.
        data.setOfflineCourseId(mCourseId);
        data.setUserId(mUserId);

        DbflowBrite.save(data);
    }
}
