/*
 * Saves and reads ExamAttachmentLocalInfo rows through DBFlow, and a save first deletes any row
 * with the same key so the new row replaces it. Both operations are wrapped in Observable.defer,
 * so the database work runs only when subscribed, on the subscribing thread.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.data.model.ExamAttachmentLocalInfo;
import com.nd.ele.android.exp.data.model.ExamAttachmentLocalInfo_Table;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import rx.Observable;
import rx.functions.Func0;

public class ExpAttachmentLocalInfoDbManager {
    private ExpAttachmentLocalInfoDbManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Observable<Boolean> saveAttachmentLocalInfo(final ExamAttachmentLocalInfo examAttachmentLocalInfo) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Boolean> call() {
                // A null info emits true without touching the database, so callers see the same
                // result as for a real save.
                if (examAttachmentLocalInfo == null) {
                    return Observable.just(true);
                }
                // A failed delete is printed and ignored, and the save below still runs.
                try {
                    SQLite.delete(ExamAttachmentLocalInfo.class)
                            .where(ExamAttachmentLocalInfo_Table.key.is(examAttachmentLocalInfo.getKey()))
                            .execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                examAttachmentLocalInfo.save();
                return Observable.just(true);
            }
        });
    }

    public static Observable<ExamAttachmentLocalInfo> getAttachmentLocalInfo(final String key) {
        return Observable.defer(new Func0<Observable<ExamAttachmentLocalInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<ExamAttachmentLocalInfo> call() {
                // querySingle yields null when no row has this key, so subscribers may receive a
                // null item.
                ExamAttachmentLocalInfo examAttachmentLocalInfo = SQLite.select()
                        .from(ExamAttachmentLocalInfo.class)
                        .where(ExamAttachmentLocalInfo_Table.key.is(key))
                        .querySingle();
                return Observable.just(examAttachmentLocalInfo);
            }
        });
    }
}
