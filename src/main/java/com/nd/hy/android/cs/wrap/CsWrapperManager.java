/*
 * Static entry point for the upload wrapper. init wires up the app context, the data transfer
 * layer and the database; after that, callers enqueue uploads with putUploadTask and read or watch
 * the UploadTask table. Every query comes from generateUploadTaskQuery and is filtered by session
 * when a non-empty one is given. Each watch call also registers a reference-counted
 * NetStateHandler for its session, so it must be matched by an unwatch call with the same session.
 * The deprecated listener API shares one FlowContentObserver among all callers.
 */
package com.nd.hy.android.cs.wrap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.text.TextUtils;

import com.nd.hy.android.cs.wrap.base.ContextUtil;
import com.nd.hy.android.cs.wrap.db.CsDatabaseHelper;
import com.nd.hy.android.cs.wrap.model.UploadTask;
import com.nd.hy.android.cs.wrap.model.UploadTask_Table;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.DataTransferConfiguration;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.squareup.sqlbrite.SqlBrite;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;

public class CsWrapperManager {

    private static final String TAG = CsWrapperManager.class.getSimpleName();

    /**
     * Set only after every init step has returned, so a step that throws leaves it false and the
     * next init call retries.
     */
    public static boolean hasInit = false;

    public CsWrapperManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 初始化
     * @param context 应用的Application的Context
     */
    public static void init(Context context) {
        // Both checks are needed: if the stored context is null, init runs again even when hasInit
        // is already true.
        if (hasInit && ContextUtil.getContext() != null) {
            return;
        }
        AppContextUtils.init(context);
        ContextUtil.setContext(context);
        initDataLayer(context);
        CsDatabaseHelper.init();
        hasInit = true;
    }

    public static void resetContentBaseUrl(String baseUrl) {
        CsManager.setContentBaseUrl(baseUrl);
    }

    private static void initDataLayer(Context cxt) {
        DataTransferConfiguration configuration = new DataTransferConfiguration.Builder(cxt)
                .handler(new Handler(Looper.getMainLooper()))
                .build();
        DataTransfer.getInstance().init(configuration);
    }

    /**
     * Runs synchronously on the calling thread; a null or empty session returns every task in the
     * table.
     */
    public static List<UploadTask> queryUploadTasks(String session) {
        return generateUploadTaskQuery(session).queryList();
    }

    /**
     * Shared by all callers of the deprecated watch methods; each listener is added to this single
     * observer.
     */
    public static FlowContentObserver sObserver = new FlowContentObserver();

    private static boolean sObserverRegistered = false;

    /**
     * 开始监听上传任务
     * @deprecated 建议使用{@link #watchUploadTasks(String)} 支持RxJava等
     * @param observer 数据变动观察者
     * @param session 如果null则不过监听的Session全部监听
     */
    @Deprecated
    public static void watchUploadTask(FlowContentObserver.OnModelStateChangedListener observer, String session) {
        NetStateHandler.registerHandler(session);
        if (!sObserverRegistered) {
            // Content-change registration happens once; the unwatch methods only remove listeners
            // and leave the observer registered.
            sObserver.registerForContentChanges(ContextUtil.getContext(), UploadTask.class);
            sObserverRegistered = true;
        }
        sObserver.addModelChangeListener(observer);
    }

    /**
     * 停止监听上传任务
     *
     * @param observer 数据变动观察者
     * @deprecated 建议使用{@link #unwatchUploadTasks(String)}
     */
    @Deprecated
    public static void unwatchUploadTask(FlowContentObserver.OnModelStateChangedListener observer) {
        // Unregisters under the all-sessions key, so this overload balances only a watch that was
        // made with a null session.
        sObserver.removeModelChangeListener(observer);
        NetStateHandler.unregisterHandler(null);
    }

    /**
     * 停止监听上传任务
     *
     * @param observer 数据变动观察者
     * @deprecated 建议使用{@link #unwatchUploadTasks(String)}
     */
    @Deprecated
    public static void unwatchUploadTask(FlowContentObserver.OnModelStateChangedListener observer, String session) {
        sObserver.removeModelChangeListener(observer);
        NetStateHandler.unregisterHandler(session);
    }

    /**
     * 监听数据库的上传数据变动<br>
     * @param session 如果null则不过监听的Session全部监听
     * @return 返回一个适合监听上传数据库的Brite Observable
     */
    public static Observable<List<UploadTask>> watchUploadTasks(String session) {
        // Adds a reference to the session's net state handler that the returned Observable never
        // releases, so callers must pair this with unwatchUploadTasks(session).
        NetStateHandler.registerHandler(session);
        BaseModelQueriable<UploadTask> queriable = generateUploadTaskQuery(session);
        String sql = queriable.toString();
        // The DBFlow query is turned into its SQL text and passed to a Brite query bound to the
        // named database and table, which maps the rows to UploadTask models.
        return DbflowBrite.Query.from("CswDatabase", "UploadTask", UploadTask.class).sql(sql).queryModels();
    }

    /**
     * 停止监听上传任务
     * @param session 如果null则不过监听的Session全部监听
     */
    public static void unwatchUploadTasks(String session) {
        NetStateHandler.unregisterHandler(session);
    }

    private static BaseModelQueriable<UploadTask> generateUploadTaskQuery(String session) {
        From<UploadTask> query = SQLite.select().from(UploadTask.class);
        BaseModelQueriable<UploadTask> sysQuery;
        // TextUtils.isEmpty treats null and "" alike, so either one yields an unfiltered select
        // over all sessions.
        if (!TextUtils.isEmpty(session)) {
            sysQuery = query.where(UploadTask_Table.session.eq(session));
        } else {
            sysQuery = query;
        }
        return sysQuery;
    }

    private static Observable<SqlBrite.Query> watchUploadQuery(final String session) {
        BaseModelQueriable<UploadTask> queriable = generateUploadTaskQuery(session);
        String sql = queriable.toString();
        return CsDatabaseHelper.getDatabase().createQuery(UploadTask.class.getSimpleName(), sql);
    }

    public static void cleanTasks() {
        // No where clause: deletes every UploadTask row in every session.
        SQLite.delete(UploadTask.class)
                .execute();
    }

    /**
     * key becomes the task id, so reusing a key picks up the stored row and ignores the crc and
     * localPath passed here. The upload itself runs on UploadAsyncTask's executor.
     */
    @MainThread
    public static void putUploadTask(CsContext crc, String key, String localPath) {
        new UploadAsyncTask(key, crc, localPath).execute();
    }

    public interface OnStateChangedListener {
        void onChanged(List<UploadTask> data);
    }

}
