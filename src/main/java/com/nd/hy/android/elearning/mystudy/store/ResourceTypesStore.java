/*
 * Downloads the resource type mapping list for the mobile platform and replaces the whole local
 * ResourceTypeVo table with each response. bind later reads every stored row at subscription time.
 * Because save2disk deletes before checking the data, a null or empty response leaves the table
 * empty.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 大表：获取资源mapping的资源类型
 */
public class ResourceTypesStore extends BaseMyStudyStore {

    /**
     * Platform value passed to the resource type API.
     */
    private static final String PLATFORM_MOBILE = "mobile";

    /**
     * Returns a new instance on every call; the only field is a constant.
     */
    public static ResourceTypesStore get() {
        return new ResourceTypesStore();
    }

    /**
     * 获取资源mapping的资源类型
     */
    public Observable<List<ResourceTypeVo>> getResourceType() {
        return getClientApi().getResourceType(PLATFORM_MOBILE)
                .doOnNext(new Action1<List<ResourceTypeVo>>() {
                    @Override
                    public void call(List<ResourceTypeVo> resourceTypeVos) {
                        // Runs for each emitted list on the thread that emits it, before
                        // subscribers receive the list.
                        save2disk(resourceTypeVos);
                    }
                });

    }

    /**
     * 存储大表ResourceTypeVo 到数据库
     */
    private void save2disk(List<ResourceTypeVo> data) {
        // Clearing first means no entries from an earlier fetch remain; for null or empty data the
        // table simply stays empty.
        DbflowBrite.deleteAll(ResourceTypeVo.class);
        if (data == null || data.isEmpty()) {
            return;
        }
        DbflowBrite.save(ResourceTypeVo.class, data);
    }

    /**
     * 获取大表ResourceTypeVo列表
     */
    public Observable<List<ResourceTypeVo>> bind() {
        // Defer runs the query anew for each subscription, emitting one list of the current rows
        // and then completing.
        return Observable.defer(new Func0<Observable<List<ResourceTypeVo>>>() {
            @Override
            public Observable<List<ResourceTypeVo>> call() {
                return Observable.just(createQueryObj().queryList());
            }
        });
    }

    private BaseModelQueriable<ResourceTypeVo> createQueryObj() {
        // No where clause, so every stored ResourceTypeVo row is returned.
        return new Select().from(ResourceTypeVo.class);
    }


}
