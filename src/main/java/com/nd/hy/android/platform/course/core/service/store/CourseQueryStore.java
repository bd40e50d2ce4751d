/*
 * Pages through the course query list from the client API and keeps the first page in a local
 * DbFlow table of CourseQueryItem rows. network(offset, limit) fetches a page and, only for offset
 * 0, replaces the whole table; query() rebuilds a CourseQuery from those rows. The total count is
 * copied into every row so query() can read it back from the first one. An empty first page is
 * stored as one marker row with an empty id, so query() can tell a cached empty list from no cache
 * at all.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseQuery;
import com.nd.hy.android.elearning.course.data.model.CourseQueryItem;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class CourseQueryStore extends BaseCourseStore<CourseQuery> {

    private CourseQueryStore() {

    }

    public static CourseQueryStore get() {
        return new CourseQueryStore();
    }

    private BaseModelQueriable<CourseQueryItem> createQueryObj() {
        return new Select().from(CourseQueryItem.class);
    }

    /**
     * Only offset 0 writes the cache: network(0, 10) replaces the table, while network(10, 10)
     * leaves it as it was.
     */
    public Observable<CourseQuery> network(final int offset, final int limit) {
        return getClientApi().queryCourse(offset, limit)
                             .doOnNext(new Action1<CourseQuery>() {
                                 @Override
                                 public void call(CourseQuery courseQueryResult) {
                                     if (courseQueryResult != null && offset == 0) {
                                         saveToDisk(courseQueryResult);
                                     }
                                 }
                             });
    }

    @Override
    public void saveToDisk(CourseQuery courseQueryResult) {
        // Deletes every CourseQueryItem row, not just one page's, so the table holds only the
        // latest first page.
        DbflowBrite.deleteAll(CourseQueryItem.class);
        if (courseQueryResult.getItems().size() == 0) {
            CourseQueryItem item = new CourseQueryItem();
            item.setId("");
            courseQueryResult.getItems().add(item);
            DbflowBrite.save(CourseQueryItem.class, courseQueryResult.getItems());
            // Clearing after the save hands the subscriber an empty item list rather than the
            // marker row.
            courseQueryResult.getItems().clear();
        } else {
            for (CourseQueryItem item : courseQueryResult.getItems()) {
                item.setTotal(courseQueryResult.getTotal());
            }
            DbflowBrite.save(CourseQueryItem.class, courseQueryResult.getItems());
        }
    }

    @Deprecated
    @Override
    public Observable<CourseQuery> network() {
        // Fetches the first page of ten, so it also replaces the cached rows.
        return network(0, 10);
    }

    @Override
    public Observable<CourseQuery> query() {
        // defer runs the table read at subscription time, so each subscriber sees the rows as they
        // are then.
        return Observable.defer(new Func0<Observable<CourseQuery>>() {
            @Override
            public Observable<CourseQuery> call() {
                List<CourseQueryItem> items = createQueryObj().queryList();
                return Observable.just(items).map(new Func1<List<CourseQueryItem>, CourseQuery>() {
                    @Override
                    public CourseQuery call(List<CourseQueryItem> courseQueryItems) {
                        if (courseQueryItems != null && courseQueryItems.size() > 0) {
                            CourseQuery courseQuery = new CourseQuery();
                            if (containEmptyItem(courseQueryItems)) {
                                courseQueryItems.clear();
                                courseQuery.setTotal(0);
                            } else {
                                courseQuery.setTotal(courseQueryItems.get(0).getTotal());
                            }
                            courseQuery.setItems(courseQueryItems);
                            return courseQuery;
                        } else {
                            // With no rows the map returns null, so the observable emits null
                            // instead of a CourseQuery.
                            return null;
                        }
                    }
                });
            }
        });
    }

    @Deprecated
    @Override
    public Observable<CourseQuery> bind() {
        return null;
    }

    private boolean containEmptyItem(List<CourseQueryItem> items) {
        CourseQueryItem item = items.get(0);
        if (item.getId().equals("")) {
            return true;
        } else {
            return false;
        }
    }
}
