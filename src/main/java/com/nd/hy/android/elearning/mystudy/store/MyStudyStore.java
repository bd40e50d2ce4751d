/*
 * Backs the my-study page. Each section (tasks, study data, module settings, channel settings,
 * required courses, study statistics) has a request method and a bind method. The request method
 * calls the client or task API and saves the response into MyStudyDatabase. The bind method
 * observes the cached row through a query built by a private helper. Writes and reads agree on a
 * key: mostly the current user id, the user id combined with status for tasks, and the setting
 * type for channel settings. The getDb...Ob methods give a one-shot read deferred until
 * subscription. bindRequiredCourse_nolife and getDbStudyStatisticsQuery read synchronously on the
 * calling thread.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting_Table;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings_Table;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData_Table;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo_Table;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo_Table;
import com.nd.hy.android.elearning.mystudy.module.UserTaskResult;
import com.nd.hy.android.elearning.mystudy.module.UserTaskResult_Table;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public class MyStudyStore extends BaseMyStudyStore {

    /**
     * Passed to getStudyStatistics to identify the requesting platform.
     */
    public static final int PLATFORM_ANDROID = 3; //Android 平台

    public static MyStudyStore get() {
        return new MyStudyStore();
    }

    /**
     * Matches the study data row that saveStudyData stamps with the current user id.
     */
    private BaseModelQueriable<EleMyStudyData> createQuery() {
        return new Select()
                .from(EleMyStudyData.class)
                .where(EleMyStudyData_Table.user_id.eq(UCManagerUtil.getUserId()));
    }

    /**
     * 绑定任务
     */
    public Observable<UserTaskResult> bindTaskData(int status) {
        // The status must match the one used in requestTaskData, because task rows are keyed by
        // the user id combined with status.
        return DbflowBrite.Query
                .from("MyStudyDatabase", "user_task_result", UserTaskResult.class)
                .sql(createTaskQuery(status).getQuery())
                .querySingle();
    }

    /**
     * 请求任务
     */
    public Observable<UserTaskResult> requestTaskData(final int status, int offset, int limit) {
        // Each status gets its own cached row: the user id is combined with status through +, and
        // createTaskQuery uses the identical expression, so reads hit the same key. The row is
        // saved through the model's own save() inside doOnNext, on the subscribeOn scheduler,
        // before results move to the main thread.
        return getTaskClientApi().getTaskList(status, offset, limit)
                .doOnNext(new Action1<UserTaskResult>() {
                    @Override
                    public void call(UserTaskResult userTaskResult) {
                        if (userTaskResult != null) {
                            userTaskResult.setUserId(UCManagerUtil.getUserId() + status);
                            userTaskResult.save();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SchedulerFactory.getIoScheduler());
    }

    private BaseModelQueriable<UserTaskResult> createTaskQuery(int status) {
        return new Select()
                .from(UserTaskResult.class)
                .where(UserTaskResult_Table.user_id.eq(UCManagerUtil.getUserId() + status));
    }

    /**
     * Observes the ele_study_data row for the current user, which requestStudyData writes.
     */
    public Observable<EleMyStudyData> bindStudyData() {
        return DbflowBrite.Query
                .from("MyStudyDatabase", "ele_study_data", EleMyStudyData.class)
                .sql(createQuery().getQuery())
                .querySingle();
    }

    /**
     * 我的学习
     * 我的学习共用数据
     */
    public Observable<EleMyStudyData> requestStudyData() {
        // Every response is passed to saveStudyData before delivery. The request and the write run
        // on the SchedulerFactory IO scheduler, and subscribers receive results on the main
        // thread.
        return getClientApi().getStudyData()
                .doOnNext(new Action1<EleMyStudyData>() {
                    @Override
                    public void call(EleMyStudyData eleMyStudyData) {
                        saveStudyData(eleMyStudyData);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SchedulerFactory.getIoScheduler());
    }

    /**
     * Can also be called directly; stamping the user id is what lets createQuery find the row.
     */
    public void saveStudyData(EleMyStudyData data) {
        data.setUserId(UCManagerUtil.getUserId());
        DbflowBrite.save(data);
    }

    /**
     * 我的学习页面 学习模块配置信息
     */
    public Observable<EleModuleSettings> requestModuleSetting() {
        // A non-null module settings response is saved under the current user id. No scheduler is
        // applied, so the request and the write follow the caller's threading.
        return getClientApi().getProjectSetting()
                .doOnNext(new Action1<EleModuleSettings>() {
                    @Override
                    public void call(EleModuleSettings info) {
                        if (info != null) {
                            info.setUserId(UCManagerUtil.getUserId());
                            DbflowBrite.save(info);
                        }
                    }
                });
    }

    /**
     * Observes the ele_module_setting row through createModuleQuery, using the same user id filter
     * the request writes with.
     */
    public Observable<EleModuleSettings> bindModuleSetting() {
        return DbflowBrite.Query
                .from("MyStudyDatabase", "ele_module_setting", EleModuleSettings.class)
                .sql(createModuleQuery().getQuery())
                .querySingle();
    }


    /**
     * Unlike bindModuleSetting, this reads once when subscribed and then completes. It emits null
     * if no settings row exists for the user.
     */
    public Observable<EleModuleSettings> getDbEleModuleSettingsQueryOb() {
        return Observable.defer(new Func0<Observable<EleModuleSettings>>() {
            @Override
            public Observable<EleModuleSettings> call() {
                EleModuleSettings settings = new Select().from(EleModuleSettings.class).where(EleModuleSettings_Table.user_id.eq(UCManagerUtil.getUserId())).querySingle();
                return Observable.just(settings);
            }
        });
    }

    private BaseModelQueriable<EleModuleSettings> createModuleQuery() {
        return new Select()
                .from(EleModuleSettings.class)
                .where(EleModuleSettings_Table.user_id.eq(UCManagerUtil.getUserId()));
    }

    /**
     * Nothing from the response is stored. This overload also forwards permition and delivers
     * results on the main thread.
     */
    public Observable requestCancleRegister(String objectId, int objectType, int permition) {
        return getClientApi().cancleRegister(objectId, objectType, permition)
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same call without permition, and without observeOn, so threading is left to the caller.
     */
    public Observable requestCancleRegister(String objectId, int objectType) {
        return getClientApi().cancleRegister(objectId, objectType)
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {

                    }
                });
    }

    /**
     * 请求keyStudy频道配置信息
     */
    public Observable<EleChannelSetting> requestChannelSetting(String keyStudy) {
        // Channel settings are saved as returned, without a user id, and read back by their type
        // field. The cached row is therefore per type, not per user.
        return getClientApi().getChannelSetting(keyStudy)
                .doOnNext(new Action1<EleChannelSetting>() {
                    @Override
                    public void call(EleChannelSetting info) {
                        if (info != null) {
                            DbflowBrite.save(info);
                        }
                    }
                });
    }

    /**
     * Uses the String overload of createModuleQuery, which filters EleChannelSetting by type, not
     * the user-id module query.
     */
    public Observable<EleChannelSetting> bindChannelSetting(String keyStudy) {
        return DbflowBrite.Query
                .from("MyStudyDatabase", "ele_channel_setting", EleChannelSetting.class)
                .sql(createModuleQuery(keyStudy).getQuery())
                .querySingle();
    }


    /**
     * One-shot read by type, run at subscription; emits null when no setting of that type is
     * cached.
     */
    public Observable<EleChannelSetting> getDbChannelSettingOb(final String keyStudy) {
        return Observable.defer(new Func0<Observable<EleChannelSetting>>() {
            @Override
            public Observable<EleChannelSetting> call() {
                EleChannelSetting settings = new Select().from(EleChannelSetting.class).where(EleChannelSetting_Table.type.eq(keyStudy)).querySingle();
                return Observable.just(settings);
            }
        });
    }

    private BaseModelQueriable<EleChannelSetting> createModuleQuery(String keyStudy) {
        return new Select()
                .from(EleChannelSetting.class)
                .where(EleChannelSetting_Table.type.eq(keyStudy));
    }

    /**
     * 我的学习页面 必修课程列表信息
     */
    public Observable<PagerResultUserStudyUnitVo> requestRequiredCourse(final int page,int size,String order,String status) {
        // The API takes size before page, the reverse of this method's parameter order. Only the
        // first page is cached, and only when it is non-null with a non-zero total count. An empty
        // first page therefore leaves any earlier cached copy in place.
        return getClientApi().getRequiredCourse(UCManagerUtil.getUserId(), size, page
                , order, status)
                .doOnNext(new Action1<PagerResultUserStudyUnitVo>() {
                    @Override
                    public void call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        if(page == 0 && pagerResultUserStudyUnitVo != null && pagerResultUserStudyUnitVo.getTotalCount() != 0) {
                            saveRequiredCourse(pagerResultUserStudyUnitVo);
                        }
                    }
                });
    }

    /**
     * did holds the current user id, the key that both bindRequiredCourse and
     * bindRequiredCourse_nolife filter on.
     */
    private void saveRequiredCourse(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
        if(pagerResultUserStudyUnitVo != null) {
            pagerResultUserStudyUnitVo.setDid(UCManagerUtil.getUserId());
            DbflowBrite.save(pagerResultUserStudyUnitVo);
        }
    }

    /**
     * Synchronous read on the calling thread, with no observable; returns null when no row is
     * cached for the user.
     */
    public PagerResultUserStudyUnitVo bindRequiredCourse_nolife() {
        return new Select()
                .from(PagerResultUserStudyUnitVo.class)
                .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId()))
                .querySingle();
    }

    /**
     * Observes the cached first page of required courses for the current user.
     */
    public Observable<PagerResultUserStudyUnitVo> bindRequiredCourse() {
        return DbflowBrite.Query
                .from("MyStudyDatabase", "pager_result_user_study_unit_vo_1", PagerResultUserStudyUnitVo.class)
                .sql(createRequiredCourseQuery().getQuery())
                .querySingle();
    }

    private BaseModelQueriable<PagerResultUserStudyUnitVo> createRequiredCourseQuery() {
        return new Select()
                .from(PagerResultUserStudyUnitVo.class)
                .where(PagerResultUserStudyUnitVo_Table.did.eq(UCManagerUtil.getUserId()));
    }

    /** 我的学习页面 学习统计信息 */
    public Observable<StudyStatisticsVo> requestStudyStatistics() {
        // Asks for statistics for PLATFORM_ANDROID. Every emitted item is saved, and no scheduler
        // is applied here.
        return getClientApi().getStudyStatistics(PLATFORM_ANDROID)
                .doOnNext(new Action1<StudyStatisticsVo>() {
                    @Override
                    public void call(StudyStatisticsVo statisticsVo) {
                        saveStudyStatistics(statisticsVo);
                    }
                });
    }

    /**
     * Stamps the user id that createQueryStatistics, getDbStudyStatisticsQueryOb and
     * getDbStudyStatisticsQuery all filter on.
     */
    private void saveStudyStatistics(StudyStatisticsVo statisticsVo) {
        statisticsVo.setUserId(UCManagerUtil.getUserId());
        DbflowBrite.save(statisticsVo);
    }

    public Observable<StudyStatisticsVo> bindStudyStatistics() {
        return DbflowBrite.Query
                .from("MyStudyDatabase", "study_statistics_vos", StudyStatisticsVo.class)
                .sql(createQueryStatistics().getQuery())
                .querySingle();
    }

    /**
     * Deferred one-shot read of the statistics row; emits null if none is cached.
     */
    public Observable<StudyStatisticsVo> getDbStudyStatisticsQueryOb() {
        return Observable.defer(new Func0<Observable<StudyStatisticsVo>>() {
            @Override
            public Observable<StudyStatisticsVo> call() {
                StudyStatisticsVo settings = new Select().from(StudyStatisticsVo.class).where(StudyStatisticsVo_Table.user_id.eq(UCManagerUtil.getUserId())).querySingle();
                return Observable.just(settings);
            }
        });
    }
    /**
     * Same read as getDbStudyStatisticsQueryOb, but done immediately on the calling thread.
     */
    public StudyStatisticsVo getDbStudyStatisticsQuery(){
        return new Select().from(StudyStatisticsVo.class).where(StudyStatisticsVo_Table.user_id.eq(UCManagerUtil.getUserId())).querySingle();
    }

    private BaseModelQueriable<StudyStatisticsVo> createQueryStatistics() {
        return new Select()
                .from(StudyStatisticsVo.class)
                .where(StudyStatisticsVo_Table.user_id.eq(UCManagerUtil.getUserId()));
    }
}
