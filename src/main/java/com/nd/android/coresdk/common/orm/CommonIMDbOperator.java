/*
 * Generic table access for one entity type, built on DbUtils. Each subclass gets a DbUtils from
 * createDb, an entity class resolved by ReflectUtils from its concrete type, and a table name from
 * that class's @Table annotation, which the operations pass to DbUtils. saveOrUpdate and the
 * delete methods run asynchronously on the shared IO scheduler and return at once. Reads,
 * saveOrUpdateWithoutTransaction, dropTable and execNonQuery run on the caller's thread. Every
 * DbException is logged under the subclass's simple name and never reaches the caller.
 */
package com.nd.android.coresdk.common.orm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class CommonIMDbOperator<T> {
    /**
     * Set by createDb during construction; a subclass may override createDb to supply another
     * database.
     */
    protected DbUtils mDbUtils;
    protected String mTableName = "";

    private final Class<T> entityClass;

    protected CommonIMDbOperator() {
        // createDb runs before entityClass is resolved, and a subclass override runs before the
        // subclass's own field initializers, so it must not depend on them.
        createDb();
        entityClass = ReflectUtils.getTypicalClass(getClass());

        // Without @Table on the entity class, mTableName keeps its initial empty value.
        if (entityClass.isAnnotationPresent(Table.class)) {
            mTableName = entityClass.getAnnotation(Table.class).name();
        }

        if(false){
            System.out.println(ImAppFix.class);
        }
    }

    protected void createDb() {
        mDbUtils = IMDbUtils.createDefaultIM();
    }

    /**
     * 保存或更新实体
     */
    public void saveOrUpdate(final T entity) {
        if (entity == null) {
            return;
        }
        // The write is queued on the IO scheduler and this method returns before it happens, so a
        // read issued right after may not see the entity yet. A DbException is logged, and the
        // subscriber still completes.
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    mDbUtils.saveOrUpdate(entity, mTableName);
                } catch (DbException e) {
                    logError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));
    }

    /**
     * 不使用事务直接保存或更新实体
     */
    public void saveOrUpdateWithoutTransaction(final T entity) {
        if (entity == null) {
            return;
        }
        try {
            // Runs on the caller's thread, so the write has finished when this returns.
            mDbUtils.saveOrUpdateWithNoTransaction(entity, mTableName);
        } catch (DbException e) {
            logError(e);
        }
    }

    /**
     * 根据一个 Selector来查询数据
     *
     * @param selector
     * @return
     */
    @NonNull
    public List<T> findBySelector(Selector selector) {
        // The result is a fresh list and never null: a null selector or a DbException yields an
        // empty list.
        List<T> tList = new ArrayList<T>();
        if (selector == null) {
            return tList;
        }

        try {
            List<T> findResultList = mDbUtils.findAll(selector, mTableName);
            if (findResultList != null) {
                tList.addAll(findResultList);
            }
        } catch (DbException e) {
            logError(e);
        }
        return tList;
    }

    /**
     * 根据一个 Selector来查询第一个数据
     *
     * @param selector
     * @return
     */
    @Nullable
    public T findFirstBySelector(Selector selector) {
        T result = null;
        if (selector == null) {
            return result;
        }
        try {
            // A null return covers both a null selector and a DbException, so the return value
            // alone cannot tell those cases apart.
            result = mDbUtils.findFirst(selector, mTableName);
        } catch (DbException e) {
            logError(e);
        }
        return result;
    }

    /**
     * 查询所有
     */
    @NonNull
    public List<T> findAll(Selector selector) {
        List<T> findAllList = new ArrayList<T>();
        List<T> findResultList = null;
        try {
            if (selector == null) {
                // Unlike findBySelector, a null selector reads every row of the entity's table
                // instead of returning an empty list.
                findResultList = mDbUtils.findAll(entityClass, mTableName);
            } else {
                findResultList = mDbUtils.findAll(selector, mTableName);
            }

        } catch (DbException e) {
            logError(e);
        }

        if (findResultList != null) {
            findAllList.addAll(findResultList);
        }
        return findAllList;
    }

    /**
     * 删除一条记录
     */
    public void delete(final T entity) {
        if (entity == null) {
            return;
        }
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    mDbUtils.delete(entity, mTableName);
                } catch (DbException e) {
                    logError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));
    }

    /**
     * 删除列表记录
     */
    public void deleteAll(final List<T> entities) {
        // A null or empty list returns at once without scheduling any work.
        if (ArrayUtils.isEmpty(entities)) {
            return;
        }
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    mDbUtils.deleteAll(entities);
                } catch (DbException e) {
                    logError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));
    }

    /**
     * 删除Where语句的 对象的记录
     */
    protected void deleteByBuilder(final WhereBuilder whereBuilder) {
        if (whereBuilder == null) {
            return;
        }
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // Deletes the rows of entityClass in mTableName that match the builder, on the
                    // IO scheduler.
                    mDbUtils.delete(entityClass, whereBuilder, mTableName);
                } catch (DbException e) {
                    logError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));
    }


    /**
     * 删除表
     *
     * @return
     */
    public boolean dropTable() {
        boolean ret = false;
        try {
            // Table.remove runs first; if the table still exists afterwards, its rows are deleted
            // with a null condition, so the table ends up empty either way. Returns true unless a
            // DbException is thrown.
            com.nd.android.coresdk.common.orm.frame.table.Table.remove(mDbUtils, entityClass, mTableName);

            if (mDbUtils.tableIsExist(entityClass, mTableName)) {
                mDbUtils.delete(entityClass, null, mTableName);
            }
            ret = true;
        } catch (DbException e) {
            logError(e);
        }
        return ret;
    }

    public void execNonQuery(String sql) {
        try {
            mDbUtils.execNonQuery(sql);
        } catch (DbException e) {
            logError(e);
        }
    }


    private void logError(Exception e) {
        if (e != null) {
            // The tag is the runtime subclass's simple name, so log lines show which operator
            // failed.
            ErrorUtils.logger(this.getClass().getSimpleName(), e);
        }
    }
}
