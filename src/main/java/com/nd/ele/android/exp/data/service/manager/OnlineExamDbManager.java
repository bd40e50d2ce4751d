/*
 * Stores and reads locally saved Prepare records with DBFlow, keyed by the current user id and an
 * exam session id. savePrepare deletes any earlier record for that user and session before saving
 * the new one. Every method wraps its database work in Observable.defer, so the database is
 * touched only when a subscriber subscribes, on whatever thread the caller subscribes on. Unlike
 * the other managers, this class does not extend BaseManager and uses no remote API.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.Prepare_Table;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import rx.Observable;
import rx.functions.Func0;

public class OnlineExamDbManager implements DataLayer.OnlineExamDbService {
    public OnlineExamDbManager() {
  if (Boolean.FALSE) {
   System.out.println(ImAppFix.class);
  }
 }

    @Override
    public Observable<Prepare> getPrepare(final String periodicExamSessionId) {
        return Observable.defer(new Func0<Observable<Prepare>>() {

            {
      if (Boolean.FALSE) {
       System.out.println(ImAppFix.class);
      }
     }

            @Override
            public Observable<Prepare> call() {
                // querySingle gives null when no row matches, so the Observable can emit null when
                // nothing has been saved for this user and session.
                Prepare prepare = SQLite.select().from(Prepare.class).where(Prepare_Table.user_id.is(UcManagerUtil.getUserId()))
                        .and(Prepare_Table.exam_session_id.is(periodicExamSessionId)).querySingle();
                return Observable.just(prepare);
            }
        });
    }

    @Override
    public Observable<Boolean> savePrepare(final Prepare prepare) {
        return Observable.defer(new Func0<Observable<Boolean>>() {

            {
      if (Boolean.FALSE) {
       System.out.println(ImAppFix.class);
      }
     }

            @Override
            public Observable<Boolean> call() {
                // A null Prepare counts as success and leaves the database untouched.
                if (prepare == null) {
                    return Observable.just(true);
                }
                // The user id and update time are written onto the passed object itself, so the
                // caller's instance is changed as well.
                prepare.setUserId(UcManagerUtil.getUserId());
                prepare.setUpdateTime(System.currentTimeMillis());

                // 先删除该用户该场次的旧记录，再保存新记录
                try {
                    // The delete uses the user id that was just set, so it removes only the
                    // current user's earlier record for this session. A failure here is printed
                    // and ignored, and the save below still runs.
                    SQLite.delete(Prepare.class).where(Prepare_Table.user_id.is(prepare.getUserId()))
                            .and(Prepare_Table.exam_session_id.is(prepare.getExamSessionId()))
                            .query();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                prepare.save();

                // true is emitted once save returns. An exception from save itself is not caught
                // here, so defer delivers it to the subscriber as an error.
                return Observable.just(true);
            }
        });
    }

    @Override
    public Observable<Boolean> deletePrepare(final String periodicExamSessionId) {
        return Observable.defer(new Func0<Observable<Boolean>>() {

            {
      if (Boolean.FALSE) {
       System.out.println(ImAppFix.class);
      }
     }

            @Override
            public Observable<Boolean> call() {
                try {
                    // Deletes by the current user and the given session id. A database error is
                    // printed and swallowed, so the Observable emits true whether or not a row was
                    // removed.
                    SQLite.delete(Prepare.class).where(Prepare_Table.user_id.is(UcManagerUtil.getUserId()))
                            .and(Prepare_Table.exam_session_id.is(periodicExamSessionId))
                            .query();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Observable.just(true);
            }
        });
    }
}
