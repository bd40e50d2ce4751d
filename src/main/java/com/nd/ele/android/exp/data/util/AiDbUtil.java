/*
 * Reads and stores the per-user ExamFirstWrongTipInfo record in the local DBFlow database. Each
 * operation is wrapped in Observable.defer, so the database work runs only on subscription and on
 * the subscriber's thread. Saving first deletes any existing rows for the record's user id, and
 * the getter returns a single row matching that id.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.ele.android.exp.data.model.ExamFirstWrongTipInfo;
import com.nd.ele.android.exp.data.model.ExamFirstWrongTipInfo_Table;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import rx.Observable;
import rx.functions.Func0;

public class AiDbUtil {

    public AiDbUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Observable<ExamFirstWrongTipInfo> getExamFirstWrongTipInfo(final String userId) {

        return Observable.defer(new Func0<Observable<ExamFirstWrongTipInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<ExamFirstWrongTipInfo> call() {
                // querySingle gives null when no row matches. Observable.just then emits that null
                // as an item, so subscribers must handle a null value rather than an empty stream.
                ExamFirstWrongTipInfo tipInfo = SQLite.select().from(ExamFirstWrongTipInfo.class).where(ExamFirstWrongTipInfo_Table.user_id.is(userId)).querySingle();
                return Observable.just(tipInfo);
            }
        });
    }

    public static Observable<Boolean> saveExamFirstWrongTipInfo(final ExamFirstWrongTipInfo info) {

        return Observable.defer(new Func0<Observable<Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Boolean> call() {
                // A null record counts as nothing to save and still reports true, so callers
                // cannot tell it apart from a real save.
                if (info == null) {
                    return Observable.just(true);
                }
                // Deleting by the record's user id removes that user's earlier rows before the new
                // one is written. If the delete fails, the error is only printed and the save
                // still runs.
                try {
                    //先删除，再保存
                    SQLite.delete(ExamFirstWrongTipInfo.class)
                            .where(ExamFirstWrongTipInfo_Table.user_id.is(info.getUserId()))
                            .query();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Exceptions thrown by save are not caught here, so defer routes them to the
                // subscriber's onError instead of emitting true.
                info.save();
                return Observable.just(true);
            }
        });
    }

}
