/*
 * Restarts failed uploads when the network comes back. One handler per session key lives in a
 * static map with a reference count; it is registered with NetStateManager on first use and
 * removed once the count drops to zero. On any state other than NOWAY, a handler queries
 * UploadTask rows in state 5 for its session and starts a new UploadAsyncTask for each one.
 * UploadAsyncTask sets state 5 when it is offline or when an upload fails with an IO or DAO
 * exception.
 */
package com.nd.hy.android.cs.wrap;

import android.text.TextUtils;

import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.commons.util.net.OnNetStateChangedListener;
import com.nd.hy.android.cs.wrap.model.UploadTask;
import com.nd.hy.android.cs.wrap.model.UploadTask_Table;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NetStateHandler implements OnNetStateChangedListener {

    /**
     * Key that stands in for a null session; the handler stored under it queries tasks of every
     * session.
     */
    private static final String EMPTY_SESSION = "__all";

    public static void registerHandler(String session) {
        if (session == null) {
            session = EMPTY_SESSION;
        }
        NetStateHandler handler = sHandlerMap.get(session);
        if (handler == null) {
            handler = new NetStateHandler(session);
            sHandlerMap.put(session, handler);
            NetStateManager.registerNetStateChangedListener(handler);
        } else {
            // For an existing key only the count grows, so the listener is registered with
            // NetStateManager once per key.
            handler.mRefNumber.addAndGet(1);
        }
    }

    public static void unregisterHandler(String session) {
        if (session == null) {
            session = EMPTY_SESSION;
        }
        NetStateHandler handler = sHandlerMap.get(session);
        if (handler != null) {
            // Unknown keys are ignored. When the count reaches zero, the listener is unregistered
            // and the key is dropped, so later calls for that key do nothing until it is
            // registered again.
            if (handler.mRefNumber.addAndGet(-1) <= 0) {
                NetStateManager.unRegisterNetStateChangedListener(handler);
                sHandlerMap.remove(session);
            }
        }
    }

    /**
     * Maps each session key to its live handler; shared by every register and unregister call.
     */
    private static final HashMap<String, NetStateHandler> sHandlerMap = new HashMap<>();

    private BaseModelQueriable<UploadTask> mQueriable;

    private String mSession;

    private AtomicInteger mRefNumber;

    public NetStateHandler(String session) {
        mSession = session;
        mRefNumber = new AtomicInteger(1);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onNetStateChange(NetStateManager.NetState state) {
        if (state != NetStateManager.NetState.NOWAY) {
            prepareQueriable();
            // The query runs on an io scheduler. Each matching row gets its own UploadAsyncTask
            // built from the task id only, which then reads the stored row instead of creating
            // one.
            Observable.defer(() -> Observable.from(mQueriable.queryList()))
                    .subscribeOn(Schedulers.io())
                    .subscribe((data) -> {
                        new UploadAsyncTask(data.getTaskId()).execute();
                    });
        }
    }
    private void prepareQueriable() {
        // Built once and then reused. A handler keyed by "" gets no session filter, the same as
        // the all-sessions key.
        if (mQueriable == null) {
            Where<UploadTask> where = new Select().from(UploadTask.class).where(UploadTask_Table.mState.eq(5));
            if (!EMPTY_SESSION.equals(mSession) && !TextUtils.isEmpty(mSession)) {
                where = where.and(UploadTask_Table.session.eq(mSession));
            }
            mQueriable = where;
        }
    }
}
