/*
 * Fetches pages of study units from the client API under several filters and caches the first page
 * of each result in the local database, then reads those cached rows back. Each cached row is
 * keyed by a "did" string built from the current user id, a group or unit-type name and a status
 * part, and each save helper has a matching query builder that must build that string the same
 * way. The status part is an int, a caller-supplied String, or an int array joined into digits,
 * depending on the method. Binds are either observable queries, synchronous "_nolife" reads, or a
 * deferred read run at subscription.
 */
package com.nd.hy.android.elearning.mystudy.store;

import android.text.TextUtils;

import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo_Table;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 根据状态来获取不同的学习单元
 */
public class PagerResultUserStudyUnitVoStore extends BaseMyStudyStore {

    /**
     * Returns a new instance on every call; this class declares no fields.
     */
    public static PagerResultUserStudyUnitVoStore get() {
        return new PagerResultUserStudyUnitVoStore();
    }

    /**
     * 获取我的学习
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyList(final int status, final String groupName, final String unitBusinessType, final int size, final int page) {
        // TextUtils.isEmpty is true for null or "", and in that case the API overload without a
        // group name is called.
        if (TextUtils.isEmpty(groupName)) {
            return getClientApi().getUserStudyList(UCManagerUtil.getUserId(), status, unitBusinessType, size, page).doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                @Override
                public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                    // Both branches save under unitBusinessType and the int status, so the cache
                    // key ignores groupName and the two branches write to the same row.
                    if (pagerResultUserStudyUnitVo != null && page == 0) {
                        saveDataWithoutExam(pagerResultUserStudyUnitVo, unitBusinessType, status);
                    }
                }
            });
        } else {
            return getClientApi().getUserStudyList(UCManagerUtil.getUserId(), status, groupName, unitBusinessType, size, page).doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                @Override
                public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                    if (pagerResultUserStudyUnitVo != null && page == 0) {
                        saveDataWithoutExam(pagerResultUserStudyUnitVo, unitBusinessType, status);
                    }
                }
            });
        }

    }

    /**
     * 获取用户的学习列表信息(根据contextID)
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyList(final String contextId, final int size, final int page) {
        // Results of this lookup by context id are not cached.
        return getClientApi().getUserStudyList(UCManagerUtil.getUserId(),contextId, size, page);
    }

    /**
     * 查询自由课程(老师讲课，推荐课程，学习风云榜(按类型分组))
     * 筛选条件有状态，课程类型
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExam(final int[] status, final String groupName, final int size, final int page) {
        // The status array is joined into a digit string by saveData, and the saved row can only
        // be read back by bindStudyList with an array in the same order.
        return getClientApi().getUserStudyUnitVoListWithoutExamByGroupName(UCManagerUtil.getUserId(), status, groupName, size, page).doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
            @Override
            public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                if (pagerResultUserStudyUnitVo != null && page == 0) {
                    saveData(pagerResultUserStudyUnitVo, groupName, status);
                }
            }
        });
    }

    /**
     * 不按状态查询自由课程(老师讲课，推荐课程，学习风云榜(按类型分组))
     * 筛选条件只有课程类型，结果按statusKey保存
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExamNoStatus(final String statusKey, final String groupName, final int size, final int page) {
        // The API call takes no status, so the page is stored under the caller's statusKey string
        // through the String overload of saveDataWithoutExam.
        return getClientApi().getUserStudyUnitVoListWithoutExamByGroupName(UCManagerUtil.getUserId(), groupName, size, page).doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
            @Override
            public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                if (pagerResultUserStudyUnitVo != null && page == 0) {
                    saveDataWithoutExam(pagerResultUserStudyUnitVo, groupName, statusKey);
                }
            }
        });
    }

    /**
     * 查询考试(老师讲课，推荐课程，学习风云榜(按类型分组))
     * 筛选条件课程类型(只有课程类型)
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListOnlyExam(final String groupName, final int size, final int page) {
        // Exam pages are keyed by user id and group name alone, with no status part.
        return getClientApi().getUserStudyUnitVoListOnlyExamByGroupName(UCManagerUtil.getUserId(), groupName, size, page).doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
            @Override
            public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                if (pagerResultUserStudyUnitVo != null && page == 0) {
                    saveDataOnlyExam(pagerResultUserStudyUnitVo, groupName);
                }
            }
        });
    }

    /**
     * 根据用户id和informalId保存,该方法保存的不带状态的数据
     */
    private void saveDataOnlyExam(final PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo, final String informalId) {

        // The key is user id plus informalId only, which is what createQueryOnlyExam and
        // bindOnlyExam_nolife look up; the status field is left as the response set it.
        pagerResultUserStudyUnitVo.setDid(UCManagerUtil.getUserId() + informalId);
        pagerResultUserStudyUnitVo.setUnitType(informalId);
        DbflowBrite.save(pagerResultUserStudyUnitVo);
    }

    /**
     * 根据用户id、informalId和status保存
     */
    private void saveDataWithoutExam(final PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo, final String informalId, final int status) {

        // For informalId "course" and status 1, did ends in "course1" and the status column holds
        // "1", which is exactly what createQueryWithOutExam and bindWithoutExam_nolife match.
        pagerResultUserStudyUnitVo.setDid(UCManagerUtil.getUserId() + informalId + status);
        pagerResultUserStudyUnitVo.setStatus(String.valueOf(status));
        pagerResultUserStudyUnitVo.setUnitType(informalId);
        DbflowBrite.save(pagerResultUserStudyUnitVo);

    }



    /**
     * Reads rows written by the int-status saveDataWithoutExam, checking both did and the
     * stringified status.
     */
    private BaseModelQueriable<PagerResultUserStudyUnitVo> createQueryWithOutExam(String groupName, int status) {
        return new Select().from(PagerResultUserStudyUnitVo.class)
                .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId() + groupName + status),
                       PagerResultUserStudyUnitVo_Table.status.eq(String.valueOf(status)));
    }

    /**
     * Reads rows written by saveDataOnlyExam; it checks did only, since those rows carry no status
     * written by this code.
     */
    private BaseModelQueriable<PagerResultUserStudyUnitVo> createQueryOnlyExam(String groupName) {
        return new Select().from(PagerResultUserStudyUnitVo.class)
                .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId() + groupName));
    }


    /**
     * Runs the query synchronously on the calling thread and returns null when no row matches, as
     * DBFlow's querySingle does.
     */
    public PagerResultUserStudyUnitVo bindWithoutExam_nolife(String groupName, int status) {
        return new Select().from(PagerResultUserStudyUnitVo.class)
                .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId() + groupName + status),
                       PagerResultUserStudyUnitVo_Table.status.eq(String.valueOf(status))).querySingle();
    }

    /**
     * Observable counterpart of bindWithoutExam_nolife; all binds here name the same table.
     */
    public Observable<PagerResultUserStudyUnitVo> bindWithoutExam(String groupName, int status) {
        return DbflowBrite.Query.from("MyStudyDatabase", "pager_result_user_study_unit_vo_1", PagerResultUserStudyUnitVo.class)
                .sql((createQueryWithOutExam(groupName, status)).getQuery())
                .querySingle();
    }

    /**
     * Synchronous counterpart of bindOnlyExam, returning null when nothing has been cached for
     * this group.
     */
    public PagerResultUserStudyUnitVo bindOnlyExam_nolife(String groupName) {
        return new Select().from(PagerResultUserStudyUnitVo.class)
                .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId() + groupName)).querySingle();
    }

    public Observable<PagerResultUserStudyUnitVo> bindOnlyExam(String groupName) {
        return DbflowBrite.Query.from("MyStudyDatabase", "pager_result_user_study_unit_vo_1", PagerResultUserStudyUnitVo.class)
                .sql((createQueryOnlyExam(groupName)).getQuery())
                .querySingle();
    }

//*********学习任务

    /**
     * 绑定
     */
    public Observable<PagerResultUserStudyUnitVo> bindStudyList(final String groupName, final int[] status) {

        // The status array must be given in the same order as when it was saved, because the key
        // is its digits concatenated.
        return DbflowBrite.Query.from("MyStudyDatabase", "pager_result_user_study_unit_vo_1", PagerResultUserStudyUnitVo.class)
                .sql((createQuery(groupName, status)).getQuery())
                .querySingle();
    }

    /**
     * 创建query
     */
    private BaseModelQueriable<PagerResultUserStudyUnitVo> createQuery(String groupName, int[] status) {
        // Both did and status use getStringFromIntArray, mirroring saveData.
        return new Select().from(PagerResultUserStudyUnitVo.class)
                .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId() + groupName + getStringFromIntArray(status)),
                       PagerResultUserStudyUnitVo_Table.status.eq(getStringFromIntArray(status)));
    }

    /**
     * 从数组转化成string，计算key方便归组
     */
    private String getStringFromIntArray(int[] status) {
        // For {1, 2} the result is "12", and an empty array gives ""; status must be non-null,
        // since its length is read directly.
        String keyStatus = "";

        int statusSize = status.length;
        for (int i = 0 ; i < statusSize ; i++){
            keyStatus += status[i];
        }
        return keyStatus;
    }

    /**
     * 数据库list保存
     */
    private void saveData(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo, String groupName, int[] status) {
        // Builds the same did and status strings that createQuery later matches.
        pagerResultUserStudyUnitVo.setDid(UCManagerUtil.getUserId() + groupName + getStringFromIntArray(status));
        pagerResultUserStudyUnitVo.setStatus(getStringFromIntArray(status));
        pagerResultUserStudyUnitVo.setUnitType(groupName);

        DbflowBrite.save(pagerResultUserStudyUnitVo);
    }


    /**
     * 获取用户全部学习(包含考试)
     *
     * @param updateStartTime  在此时间之后更新的单元
     * @param updateEndTime    在此时间之前更新的单元
     */
    public Observable<PagerResultUserStudyUnitVo> getUserAllStudyUnitAndTime(String status, String unitBusinessType, String updateStartTime, String updateEndTime,
                                                                             int size, int page) {
        // No caching happens here; the empty doOnNext passes each page through unchanged.
        return getClientApi().getUserAllStudyUnitAndTime(UCManagerUtil.getUserId(), status, unitBusinessType, updateStartTime, updateEndTime, size, page)
                .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {

                    }
                });
    }

    /**
     * 获取用户全部学习（包含考试)
     */
    public Observable<PagerResultUserStudyUnitVo> getUserAllStudyUnit(String status, String unitBusinessType, int size, int page) {
        // Like getUserAllStudyUnitAndTime but without the update-time bounds; results are not
        // cached.
        return getClientApi().getUserAllStudyUnit(UCManagerUtil.getUserId(), status, unitBusinessType, size, page)
                .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {

                    }
                });
    }

    /**
     * 搜索公开课,城市日程,我的活动
     */
    public Observable<PagerResultUserStudyUnitVo> searStudyRecord(int size, int page, String status, String title,
                                                                  String unitBusinessType) {
        // Search results are not cached; the callback does nothing.
        return getClientApi().searStudyRecord(UCManagerUtil.getUserId(), size, page, status, title, unitBusinessType)
                .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {

                    }
                });
    }


//***********自由课程

    /**
     * 查询推荐课程带状态无考试
     */
    public Observable<PagerResultUserStudyUnitVo> getUserStudyListByGroupName(final String statusKey, final String groupName, final int size, final int page) {
        // The API call receives no status; the page is stored under the caller's statusKey so
        // getDbStudyListQueryOb can later find it with the same groupName and statusKey.
        return getClientApi().getUserStudyListByGroupName(UCManagerUtil.getUserId(), groupName, size, page).doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
            @Override
            public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                if (pagerResultUserStudyUnitVo != null && page == 0) {
                    saveDataWithoutExam(pagerResultUserStudyUnitVo, groupName, statusKey);
                }
            }
        });
    }

    /**
     * 根据status和groupname保存
     */
    private void saveDataWithoutExam(final PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo, final String groupName, final String status) {

        // Stores status verbatim, so a String "1" here produces the same did and status as int 1
        // in the int overload, and either reader can find the row.
        pagerResultUserStudyUnitVo.setDid(UCManagerUtil.getUserId() + groupName + status);
        pagerResultUserStudyUnitVo.setStatus(status);
        pagerResultUserStudyUnitVo.setUnitType(groupName);
        DbflowBrite.save(pagerResultUserStudyUnitVo);

    }

    /**
     * 从数据库读取指定分组和状态的列表
     */
    public Observable<PagerResultUserStudyUnitVo> getDbStudyListQueryOb(final String groupName, final String statusKey) {

        // Defer delays the synchronous query until subscription and runs it again for each
        // subscriber on the subscribing thread, so it sees the latest saved row.
        return Observable.defer(new Func0<Observable<PagerResultUserStudyUnitVo>>() {

            @Override
            public Observable<PagerResultUserStudyUnitVo> call() {
                PagerResultUserStudyUnitVo s = new Select().from(PagerResultUserStudyUnitVo.class)
                        .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId() + groupName + statusKey),
                               PagerResultUserStudyUnitVo_Table.status.eq(statusKey)).querySingle();
                // When no row matches, querySingle yields null and that null is emitted as the
                // single item.
                return Observable.just(s);
            }
        });
    }

}
