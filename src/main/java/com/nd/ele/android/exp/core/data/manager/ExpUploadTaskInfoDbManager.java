/*
 * Stores resumable-upload state as UploadTaskInfo rows through DBFlow, keyed by user id and dentry
 * id. Each operation is wrapped in Observable.defer, so the database work runs when the Observable
 * is subscribed, not when the method is called. Save removes any row with the same user and dentry
 * before writing, and update changes only a row that already exists, so a new task must be saved
 * before it can be updated. Write methods catch database errors and still emit true; the list
 * queries have no catch, so their errors reach the subscriber through onError.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.ele.android.exp.data.model.UploadTaskInfo_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

/**
 * 断点续传中间信息存储管理类
 */
public class ExpUploadTaskInfoDbManager {

    /**
     * Only static methods are offered, so no instances are created.
     */
    private ExpUploadTaskInfoDbManager() {
    }

    /**
     * 保存断点续传信息
     *
     * @param uploadTaskInfo 断点续传中间信息
     */
    public static Observable<Boolean> saveUploadTaskInfo(final UploadTaskInfo uploadTaskInfo) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // A null task is treated as nothing to store and still reports true.
                if (uploadTaskInfo == null) {
                    return Observable.just(true);
                }

                // Deleting the old row first keeps one row per user and dentry pair. If the delete
                // fails, the exception is printed and the save still runs.
                try {
                    SQLite.delete(UploadTaskInfo.class)
                            .where(UploadTaskInfo_Table.user_id.is(uploadTaskInfo.getUserId()))
                            .and(UploadTaskInfo_Table.dentry_id.is(uploadTaskInfo.getDentryId()))
                            .execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Exceptions thrown here are not caught, so inside defer they arrive at the
                // subscriber as onError.
                uploadTaskInfo.save();
                return Observable.just(true);
            }
        });
    }

    public static Observable<Boolean> updateUploadTaskInfo(final UploadTaskInfo uploadTaskInfo) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                if (uploadTaskInfo == null) {
                    return Observable.just(true);
                }

                try {
                    UploadTaskInfo oldUploadTaskInfo = SQLite.select()
                            .from(UploadTaskInfo.class)
                            .where(UploadTaskInfo_Table.dentry_id.is(uploadTaskInfo.getDentryId()))
                            .and(UploadTaskInfo_Table.user_id.is(uploadTaskInfo.getUserId()))
                            .querySingle();
                    // When no row matches the pair, nothing is written and true is still emitted,
                    // so a result of true does not show that a row was updated.
                    if (oldUploadTaskInfo != null) {

                        cloneData(oldUploadTaskInfo, uploadTaskInfo);
                        oldUploadTaskInfo.update();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Observable.just(true);
            }
        });
    }

    /**
     * Copies fifteen fields from the new task onto the stored row so that update() writes them
     * through the stored instance. This includes the user id and dentry id, which are equal to the
     * values the row was matched on.
     */
    private static void cloneData(UploadTaskInfo oldUploadTaskInfo, UploadTaskInfo uploadTaskInfo) {
        oldUploadTaskInfo.setTaskId(uploadTaskInfo.getTaskId());
        oldUploadTaskInfo.setCreateTime(uploadTaskInfo.getCreateTime());
        oldUploadTaskInfo.setUploadToken(uploadTaskInfo.getUploadToken());
        oldUploadTaskInfo.setDentryId(uploadTaskInfo.getDentryId());
        oldUploadTaskInfo.setCsUploadParam(uploadTaskInfo.getCsUploadParam());
        oldUploadTaskInfo.setLocalPath(uploadTaskInfo.getLocalPath());
        oldUploadTaskInfo.setAttachmentUploadProgressReportInterval(uploadTaskInfo.getAttachmentUploadProgressReportInterval());
        oldUploadTaskInfo.setRemoteDstPath(uploadTaskInfo.getRemoteDstPath());
        oldUploadTaskInfo.setUserId(uploadTaskInfo.getUserId());
        oldUploadTaskInfo.setUserPaperAnswerId(uploadTaskInfo.getUserPaperAnswerId());
        oldUploadTaskInfo.setQuestionId(uploadTaskInfo.getQuestionId());
        oldUploadTaskInfo.setStatus(uploadTaskInfo.getStatus());
        oldUploadTaskInfo.setSessionId(uploadTaskInfo.getSessionId());
        oldUploadTaskInfo.setPercent(uploadTaskInfo.getPercent());
        oldUploadTaskInfo.setUploadReportState(uploadTaskInfo.getUploadReportState());

    }

    /**
     * Removes every row matching both ids. A failure is only printed, and true is still emitted.
     */
    public static Observable<Boolean> deleteTaskInfo(final String userId, final String dentryId) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                try {
                    SQLite.delete(UploadTaskInfo.class).where(UploadTaskInfo_Table.user_id.is(userId))
                            .and(UploadTaskInfo_Table.dentry_id.is(dentryId))
                            .execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Observable.just(true);
            }
        });
    }

    /**
     * Returns all of the user's rows across every session; the overload below also filters by
     * session id.
     */
    public static Observable<List<UploadTaskInfo>> getTaskInfoList(final String userId) {
        return Observable.defer(new Func0<Observable<List<UploadTaskInfo>>>() {
            @Override
            public Observable<List<UploadTaskInfo>> call() {
                List<UploadTaskInfo> uploadTaskInfoList = SQLite.select()
                        .from(UploadTaskInfo.class)
                        .where(UploadTaskInfo_Table.user_id.is(userId))
                        .queryList();
                return Observable.just(uploadTaskInfoList);
            }
        });
    }

    public static Observable<List<UploadTaskInfo>> getTaskInfoList(final String userId, final String sessionId) {
        return Observable.defer(new Func0<Observable<List<UploadTaskInfo>>>() {
            @Override
            public Observable<List<UploadTaskInfo>> call() {
                List<UploadTaskInfo> uploadTaskInfoList = SQLite.select()
                        .from(UploadTaskInfo.class)
                        .where(UploadTaskInfo_Table.user_id.is(userId))
                        .and(UploadTaskInfo_Table.session_id.is(sessionId))
                        .queryList();
                return Observable.just(uploadTaskInfoList);
            }
        });
    }

}
