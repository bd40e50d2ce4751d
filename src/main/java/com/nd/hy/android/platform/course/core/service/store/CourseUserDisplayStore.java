/*
 * Pages through a course's CourseUserDisplay list and keeps the first page in a local DbFlow
 * table, scoped by course id. network(offset, limit) fetches a page and, only for offset 0,
 * replaces that course's rows; query() reads them back in rank order and rebuilds the
 * CourseUserDisplay. Each row carries the course id, its position as rank and the page total, and
 * a lone row with total -1 stands for a cached empty page.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseUserDisplay;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem_Table;
import com.nd.hy.android.elearning.course.data.model.CourseUserItem;
import com.nd.hy.android.elearning.course.data.model.CourseUserItem_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class CourseUserDisplayStore extends BaseCourseStore<CourseUserDisplay> {

    private String mCourseId;

    private CourseUserDisplayStore(String courseId) {
        this.mCourseId = courseId;
    }

    public static CourseUserDisplayStore get(String courseId) {
        return new CourseUserDisplayStore(courseId);
    }

    private BaseModelQueriable<CourseUserDisplayItem> createQueryObj() {
        // Ascending rank restores the order of the saved page, as numbered by addCourseIdAndTotal.
        return new Select().from(CourseUserDisplayItem.class).where(CourseUserDisplayItem_Table.course_id.eq(mCourseId))
                .orderBy(CourseUserDisplayItem_Table.rank, true);
    }

    /**
     * Only the first page is cached: network(0, 20) replaces this course's rows, while network(20,
     * 20) leaves them untouched.
     */
    public Observable<CourseUserDisplay> network(final int offset, final int limit) {
        return getClientApi().getCourseUserDisplay(mCourseId, mCourseId, offset, limit)
                .doOnNext(new Action1<CourseUserDisplay>() {
                    @Override
                    public void call(CourseUserDisplay courseUserDisplay) {
                        if (courseUserDisplay != null && offset == 0) {
                            saveToDisk(courseUserDisplay);
                        }
                    }
                });
    }

    @Override
    public void saveToDisk(CourseUserDisplay data) {
        // The delete is limited to mCourseId, so cached pages of other courses survive.
        SQLite.delete(CourseUserDisplayItem.class).where(CourseUserDisplayItem_Table.course_id.eq(mCourseId)).query();
        // An empty page is saved as one marker item with total -1, so that query() can tell
        // "cached empty" from "never cached".
        if (data.getItems().size() == 0) {
            CourseUserDisplayItem item = new CourseUserDisplayItem();
            // The marker keeps mCourseId so the course-filtered query and delete reach it.
            item.setCourseId(mCourseId);
            item.setTotal(-1);
            data.getItems().add(item);
            DbflowBrite.save(CourseUserDisplayItem.class, data.getItems());
            // Clearing after the save hands the subscriber an empty item list rather than the
            // marker row.
            data.getItems().clear();
        } else {
            addCourseIdAndTotal(data.getItems(), data.getTotal());
            DbflowBrite.save(CourseUserDisplayItem.class, data.getItems());
        }
    }

    @Override
    @Deprecated
    public Observable<CourseUserDisplay> network() {
        return network(0, 10);
    }

    @Override
    public Observable<CourseUserDisplay> query() {
        // defer postpones the table read until subscription, so each subscriber reads the rows
        // current at that time.
        return Observable.defer(new Func0<Observable<CourseUserDisplay>>() {
            @Override
            public Observable<CourseUserDisplay> call() {
                List<CourseUserDisplayItem> items = createQueryObj().queryList();
                return Observable.just(items).map(new Func1<List<CourseUserDisplayItem>, CourseUserDisplay>() {
                    @Override
                    public CourseUserDisplay call(List<CourseUserDisplayItem> courseUserDisplayItems) {
                        if (courseUserDisplayItems != null && courseUserDisplayItems.size() > 0) {
                            CourseUserDisplay courseUserDisplay = new CourseUserDisplay();
                            if (containEmptyItem(courseUserDisplayItems)) {
                                courseUserDisplayItems.clear();
                                courseUserDisplay.setTotal(0);
                            } else {
                                // Every saved row carries the same total: with three rows saved
                                // under total 25, the result has three items and total 25.
                                courseUserDisplay.setTotal(courseUserDisplayItems.get(0).getTotal());
                            }
                            courseUserDisplay.setItems(courseUserDisplayItems);
                            return courseUserDisplay;
                        } else {
                            // No rows for the course means nothing was cached, and the observable
                            // emits null.
                            return null;
                        }
                    }
                });
            }
        });
    }

    @Deprecated
    @Override
    public Observable<CourseUserDisplay> bind() {
        return null;
    }

    /**
     * Only the first row is checked; saveToDisk deletes the course's rows before saving a marker,
     * so a marker is the only row when present.
     */
    private boolean containEmptyItem(List<CourseUserDisplayItem> item) {
        CourseUserDisplayItem courseUserItem = item.get(0);
        if (courseUserItem.getTotal() == -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ranks follow list position from 0: items a, b, c get ranks 0, 1, 2, and each gets the same
     * course id and total.
     */
    private void addCourseIdAndTotal(List<CourseUserDisplayItem> items, int total) {
        int i = 0;
        for(CourseUserDisplayItem item : items) {
            item.setRank(i++);
            item.setCourseId(mCourseId);
            item.setTotal(total);
        }
    }
}
