/*
 * Saves and looks up AttachmentUploadSessionInfo rows in DBFlow, where the user id, online exam id
 * and periodic exam id together identify a row. Saving deletes any row with the same three ids
 * before writing, so a save replaces the earlier session instead of adding another. The three
 * lookup overloads narrow the same filter step by step: by user, by user and online exam (both
 * returning lists), and by all three ids (returning one row or null). Each operation is deferred,
 * so the queries run at subscription time on the subscribing thread.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.data.model.AttachmentUploadSessionInfo;
import com.nd.ele.android.exp.data.model.AttachmentUploadSessionInfo_Table;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class ExpAttachmentUploadSessionInfoDbManager {
    private ExpAttachmentUploadSessionInfoDbManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Observable<Boolean> saveAttachmentUploadSessionInfo(final AttachmentUploadSessionInfo attachmentUploadSessionInfo) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Boolean> call() {
                // A null info emits true without touching the database.
                if (attachmentUploadSessionInfo == null) {
                    return Observable.just(true);
                }
                // The delete matches on all three ids, so sessions of the same user for other
                // exams are kept. A failure here is printed and ignored, and the save still runs.
                try {
                    SQLite.delete(AttachmentUploadSessionInfo.class)
                            .where(AttachmentUploadSessionInfo_Table.user_id.is(attachmentUploadSessionInfo.getUserId()))
                            .and(AttachmentUploadSessionInfo_Table.online_exam_id.is(attachmentUploadSessionInfo.getOnlineExamId()))
                            .and(AttachmentUploadSessionInfo_Table.periodic_exam_id.is(attachmentUploadSessionInfo.getPeriodicExamId()))
                            .execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                attachmentUploadSessionInfo.save();
                return Observable.just(true);
            }
        });
    }

    public static Observable<List<AttachmentUploadSessionInfo>> getAttachmentUploadSessionInfo(final String userId) {
        return Observable.defer(new Func0<Observable<List<AttachmentUploadSessionInfo>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<List<AttachmentUploadSessionInfo>> call() {
                // Returns every session of the user across all exams. The list can hold several
                // rows because the row identity also includes both exam ids.
                List<AttachmentUploadSessionInfo> attachmentUploadSessionInfoList = SQLite.select()
                        .from(AttachmentUploadSessionInfo.class)
                        .where(AttachmentUploadSessionInfo_Table.user_id.is(userId))
                        .queryList();
                return Observable.just(attachmentUploadSessionInfoList);
            }
        });
    }

    public static Observable<List<AttachmentUploadSessionInfo>> getAttachmentUploadSessionInfo(final String userId, final String onlineExamId) {
        return Observable.defer(new Func0<Observable<List<AttachmentUploadSessionInfo>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<List<AttachmentUploadSessionInfo>> call() {
                // Several rows can match, one for each periodic exam id under this online exam. No
                // match gives an empty list.
                List<AttachmentUploadSessionInfo> attachmentUploadSessionInfoList = SQLite.select()
                        .from(AttachmentUploadSessionInfo.class)
                        .where(AttachmentUploadSessionInfo_Table.user_id.is(userId))
                        .and(AttachmentUploadSessionInfo_Table.online_exam_id.is(onlineExamId))
                        .queryList();
                return Observable.just(attachmentUploadSessionInfoList);
            }
        });
    }

    public static Observable<AttachmentUploadSessionInfo> getAttachmentUploadSessionInfo(final String userId, final String onlineExamId, final String periodicExamId) {
        return Observable.defer(new Func0<Observable<AttachmentUploadSessionInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<AttachmentUploadSessionInfo> call() {
                // After saves through saveAttachmentUploadSessionInfo, at most one row carries
                // this exact combination of ids. No match emits a null item.
                AttachmentUploadSessionInfo attachmentUploadSessionInfoList = SQLite.select()
                        .from(AttachmentUploadSessionInfo.class)
                        .where(AttachmentUploadSessionInfo_Table.user_id.is(userId))
                        .and(AttachmentUploadSessionInfo_Table.online_exam_id.is(onlineExamId))
                        .and(AttachmentUploadSessionInfo_Table.periodic_exam_id.is(periodicExamId))
                        .querySingle();
                return Observable.just(attachmentUploadSessionInfoList);
            }
        });
    }
}
