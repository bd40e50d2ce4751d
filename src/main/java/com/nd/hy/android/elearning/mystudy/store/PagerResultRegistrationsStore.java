/*
 * Fetches pages of registrations from the client API, stamps each page and its items with the
 * requested status, and caches only the first page in the local database under a key built from
 * the current user id and that status. bindList reads that cached row back through an observable
 * query that uses the same key, so it finds data only after a first-page fetch for that status has
 * been saved. cancelRegister is a separate network call placed on the IO scheduler with its result
 * delivered on the Android main thread, while getRegistrations sets no schedulers itself.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations_Table;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 报名信息
 */
public class PagerResultRegistrationsStore extends BaseMyStudyStore {

    /**
     * Returns a new instance on every call; this class declares no fields, so instances are
     * interchangeable.
     */
    public static PagerResultRegistrationsStore get() {
        return new PagerResultRegistrationsStore();
    }

    /**
     * 获取返回报名列表，第一页按用户ID-状态保存到数据库
     */
    public Observable<PagerResultRegistrations> getRegistrations(final int pageSize, final int pageNo, final int status) {
        return getClientApi().getRegistrations(pageSize, pageNo, status)
                .doOnNext(new Action1<PagerResultRegistrations>() {
                    @Override
                    public void call(PagerResultRegistrations pagerResultRegistrations) {
                        // A null page is passed downstream untouched and is never saved.
                        if (pagerResultRegistrations != null) {
                            List<Registration> registrationList = pagerResultRegistrations.getItems();
                            if (registrationList != null && registrationList.size() != 0) {
                                for (Registration registration : registrationList) {
                                    // Each item is marked with the status it was requested under,
                                    // since the response does not carry it in a form this code
                                    // reads.
                                    registration.setActiveStatus(status);
                                }
                            }

                            pagerResultRegistrations.setStatus(status);
                            // This key expression must stay identical to the one in createQuery,
                            // or bindList will not find the saved row.
                            pagerResultRegistrations.setUserId(UCManagerUtil.getUserId() + status);

                            // Only the first page (numbered from 0) is cached, so fetching later
                            // pages never replaces the stored first page.
                            if (pageNo==0){
                                save(pagerResultRegistrations);
                            }

                        }
                    }
                });
    }

    private void save(PagerResultRegistrations pagerResultRegistrations) {
        DbflowBrite.save(pagerResultRegistrations);
    }

    /**
     * 创建query
     */
    private BaseModelQueriable<PagerResultRegistrations> createQuery(final int status) {
        // Filters on both the combined user id and status key and the status column, matching what
        // getRegistrations writes before saving.
        return new Select().from(PagerResultRegistrations.class)
                .where(PagerResultRegistrations_Table.user_id.eq(UCManagerUtil.getUserId() + status),PagerResultRegistrations_Table.status.eq(status));
    }

    /**
     * 绑定
     */
    public Observable<PagerResultRegistrations> bindList(final int status) {

        // Builds an observable query over the named database and table from the raw SQL that
        // createQuery generates, emitting the single matching row.
        return DbflowBrite.Query.from("MyStudyDatabase", "pager_result_registrations", PagerResultRegistrations.class)
                .sql((createQuery(status)).getQuery())
                .querySingle();
    }

    /**
     * 取消报名
     */
    public Observable<String> cancelRegister(String unitId) {
        // Subscribes on the IO scheduler and delivers on the main thread, so callers can update
        // views directly in their subscriber.
        return getClientApi().cancelRegister(unitId)
                .subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
