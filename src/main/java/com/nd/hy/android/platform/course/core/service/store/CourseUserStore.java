/*
 * Caches the user list of one course in the local database and rebuilds it as a CourseUser.
 * network fetches a page of users from the client API, and for the page at offset 0 saveToDisk
 * replaces every stored row of this course with that page's items, each stamped with the course
 * id, its position as rank and the page total. query reads those rows back in rank order and
 * rebuilds the CourseUser, turning the marker row written for an empty page into an empty list
 * with total 0. Rows are keyed only by course id, so any instance for the same course reads what
 * another one wrote.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseUser;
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

/**
 * 课程用户类的仓库
 *
 */
public class CourseUserStore extends BaseCourseStore<CourseUser> {
    private String mCourseId;
    private String mUserId;

    private CourseUserStore(String courseId) {
        mCourseId = courseId;
    }


    public static CourseUserStore get(String courseId) {
        return new CourseUserStore(courseId);
    }

    /**
     * Selects every cached row of this course in ascending rank, which gives back the order the
     * items had in the saved page.
     */
    private BaseModelQueriable<CourseUserItem> createQueryObj() {
        return new Select().from(CourseUserItem.class)
                .where(CourseUserItem_Table.course_id.eq(mCourseId))
                .orderBy(CourseUserItem_Table.rank, true);
    }

    /**
     * doOnNext runs before the value reaches subscribers, so the disk write for the first page has
     * finished by the time they see it; later pages leave the cache as it is.
     */
    public Observable<CourseUser> network(final int offset, int limit) {
        return getClientApi().getCourseUser(mCourseId, mCourseId,offset,limit).doOnNext(new Action1<CourseUser>() {
            @Override
            public void call(CourseUser courseUser) {
                // 只缓存第一页
                if (null!=courseUser&&offset==0) {
                    saveToDisk(courseUser);
                }
            }
        });
    }

    @Override
    @Deprecated
    public Observable<CourseUser> network() {
        // Asks for the first page of ten users, so this path also refreshes the cache.
        return network(0,10);
    }

    @Override
    public Observable<CourseUser> query() {
        // defer moves the database read to subscription time, so each subscription sees the rows
        // stored at that moment rather than when query() was called.
        return Observable.defer(new Func0<Observable<CourseUser>>() {
            @Override
            public Observable<CourseUser> call() {
                return Observable.just(createQueryObj().queryList()).map(new Func1<List<CourseUserItem>, CourseUser>() {
                    @Override
                    public CourseUser call(List<CourseUserItem> courseUserItems) {
                        // Stays null when no rows are cached, so an empty table emits null rather
                        // than an empty CourseUser.
                        CourseUser courseActivityDetail = null;
                        if (courseUserItems != null && courseUserItems.size() > 0) {
                            courseActivityDetail = new CourseUser();
                            // A first row with total -1 is the marker that the last
                            // fetch returned no users; it becomes an empty list with total 0.
                            if (containEmptyItem(courseUserItems)){
                                courseUserItems.clear();
                                courseActivityDetail.setTotal(0);
                            }else{
                                // Every row of a saved page carries the same total, so the first
                                // row stands for the page: three rows saved with total 25 give
                                // total 25, not 3.
                                courseActivityDetail.setTotal(courseUserItems.get(0).getTotal());
                            }
                            courseActivityDetail.setItems(courseUserItems);
                        }
                        return courseActivityDetail;
                    }
                });
            }
        });
    }

    @Override
    @Deprecated
    public Observable<CourseUser> bind() {
        return null;
    }

    @Override
    public void saveToDisk(CourseUser data) {
        // Deleting first makes the table hold only the latest first page; without it, rows from an
        // earlier, longer page would remain and show up after the new ones.
        SQLite.delete(CourseUserItem.class)
                .where(CourseUserItem_Table.course_id.eq(mCourseId)).query();
        // getItems() must not be null here, or size() throws.
        if (data.getItems().size()==0){
            // 保存一个空标记项，表示该课程的用户列表为空
            CourseUserItem item = new CourseUserItem();
            // The marker row carries this course id and a total of -1, so the course_id query
            // finds it and the delete above clears it; it is detected by its total of -1.
            item.setCourseId(mCourseId);
            item.setTotal(-1);
            // The marker goes into the caller's own list only for the save and is removed again,
            // so the CourseUser passed on to subscribers still has an empty item list.
            data.getItems().add(item);
            DbflowBrite.save(CourseUserItem.class, data.getItems());
            data.getItems().clear();
        }else{
            // A page of three items with total 25 is stored with ranks 0, 1 and 2 and total 25 on
            // each row.
            addCourseIdAndTotal(data.getItems(),data.getTotal());
            DbflowBrite.save(CourseUserItem.class, data.getItems());
        }
    }

    /**
     * Callers pass a non-empty list; only the first row is checked because the marker is always
     * saved alone.
     */
    private boolean containEmptyItem(List<CourseUserItem> courseUserItems){
        CourseUserItem item = courseUserItems.get(0);
        // The marker is the only row stored with a total of -1.
        return item.getTotal() == -1;
    }

    private void addCourseIdAndTotal(List<CourseUserItem> courseUserItems,int total){
        int index = 0;
        for (CourseUserItem item : courseUserItems) {
            // Rank follows list position from 0, so the ascending sort in createQueryObj restores
            // the same order.
            item.setRank(index++);
            item.setCourseId(mCourseId);
            item.setTotal(total);
        }
    }

}
