/*
 * Wraps one ORMLite RuntimeExceptionDao for the entity type that a subclass fixes as its first
 * type argument. A constructor, or initOrmDao, resolves that class by reflection, gets an
 * OrmDatabaseHelper from OrmHandler and registers the class to obtain the table handle. Every
 * other method goes through that handle. The single-record and query methods catch
 * RuntimeException, log it, and return false, 0 or null instead of throwing, and they also do
 * nothing when the handle was never obtained. The list insert runs inside one thread connection
 * and commits through savepoints.
 */
package com.nd.smartcan.frame.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.DatabaseConnection;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.ReflectHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.orm.OrmDatabaseHelper;
import com.nd.smartcan.frame.orm.OrmHandler;
import com.nd.smartcan.frame.orm.outInterface.ICustomObject;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <p>Title: DAO 父类</p>
 * @param <T> bean对象类型
 * @param <ID> bean中ID的类型
 */
public abstract class OrmDao<T, ID>{
    /**Debug TAG */
    private final static String TAG = "OrmDao";

    /**当前实体对应的表操作句柄 */
    private RuntimeExceptionDao<T, ID> dbTableHandler;
    /**
     * Rows between commits when the two-argument list insert is used.
     */
    private static final int DEFAULT_COMMIT_LINES = 1000;

    /**
     * 父类的构造方法
     */
    public OrmDao()    {
        //获取泛型的数据类型
        Class<T> wantClass = getEntityClass(0);

        OrmDatabaseHelper orm = OrmHandler.getOrmDatabaseHelper();

        // When no helper is available, dbTableHandler stays null and every later call returns its
        // empty result.
        if(orm != null) {
            //注册元素Bean对象进入数据库
        dbTableHandler = orm.registerOrmClass(wantClass);
        }
        else {
            Logger.e(TAG,"获取数据库句柄为null，可能是没有发现相应的注解类");
        }
    }

    /**
     * 使用指定文件和路径名称，创建对象
     * @param context Context
     * @param dbName 数据库文件
     *
     */
    public OrmDao(Context context, String dbName){
        // Unlike the no-argument constructor, this one initializes OrmHandler with the given
        // database before looking up its helper.
        initOrmDao(context, dbName);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 使用指定文件和路径名称，创建对象
     * @param context Context
     * @param dbName 数据库文件
     * @deprecated 参数第三个参数已经废弃了
     */
    @Deprecated
    public OrmDao(Context context, String dbName, boolean canNotCreateDatabase){
        // canNotCreateDatabase is ignored; behaviour matches the two-argument constructor.
        initOrmDao(context, dbName);
    }

    /**
     * 使用指定文件和路径名称，创建对象
     * @param context Context
     * @param dbName 数据库文件
     */
    public void initOrmDao(Context context, String dbName){
        // Throws only when context is null and dbName is also null or blank; either one alone
        // passes this check.
        if(context == null && (dbName == null || dbName.trim().length() == 0)){
            throw new IllegalStateException("path必须不为null,不为空串,并且context不能为空");
        }

        //获取泛型的数据类型
        Class<T> wantClass = getEntityClass(0);

        // initialize must run before the named lookup below, which reads the helper for this
        // dbName.
        OrmHandler.initialize(context, dbName);

        OrmDatabaseHelper orm;

        orm = OrmHandler.getOrmDatabaseHelper(dbName);

        if (orm != null)
        {
            //注册元素Bean对象进入数据库
            dbTableHandler = orm.registerOrmClass(wantClass);
        }
        else
        {
            Logger.e(TAG,"获取数据库句柄为null，可能是没有发现相应的注解类");
        }
    }

    /**
     * 新增记录
     * @param wantAddBean 想要增加的数据
     * @return true 成功 false 失败
     */
    public boolean insert(T wantAddBean)
    {
        boolean result = false;

        try
        {
            if (wantAddBean != null)
            {
                // Success means create reported exactly one inserted row.
                if ((dbTableHandler != null) && (dbTableHandler.create(wantAddBean)== 1) )
                {
                    result = true;
                }
            }
            else
            {
                // Thrown and then caught by the catch below, so a null bean gives false plus a log
                // line, not an exception for the caller.
                throw new IllegalArgumentException("OrmDao insert 的参数是null");
            }
        }
        catch (RuntimeException e)
        {
            Logger.e(TAG,"APF" + e.getMessage());
        }

        return result;
    }

    /**
     * 删除记录
     * @param id 想要删除记录的id
     * @return true 成功 false 失败
     */
    public boolean delete(ID id)
    {
        boolean result = false;
        try
        {
            if (id != null)
            {
                // True when at least one row was removed; an id that matches no row gives false.
                if ((dbTableHandler != null) && dbTableHandler.deleteById(id) > 0)
                {
                    result = true;
                }
            }
            else
            {
                throw new IllegalArgumentException("OrmDao delete 的参数是null");
            }
        }
        catch (RuntimeException e)
        {
            Logger.e(TAG,"APF" + e.getMessage());
        }

        return result;
    }
    /**
     * 删除记录
     * @param ids 想要删除记录的id
     * @return true 成功 false 失败
     */
    public boolean deletes(List<ID> ids)
    {
        boolean result = false;
        try
        {
            if (ids != null)
            {
                // True only if the deleted count equals ids.size(); if any id matches no row, the
                // count falls short and the result is false.
                if ((dbTableHandler != null) && dbTableHandler.deleteIds(ids) == ids.size())
                {
                    result = true;
                }
            }
            else
            {
                // Caught below like the other argument checks, so a null list yields false.
                throw new IllegalArgumentException("OrmDao delete 的参数是null");
            }
        }
        catch (RuntimeException e)
        {
            Logger.e(TAG,"APF" + e.getMessage());
        }

        return result;
    }

    /**
     * 修改记录
     * @param wantModefyBean 修改记录数据
     * @return 包含本修改记录的总数
     */
    public int update(T wantModefyBean)
    {
        int result = 0;
        try
        {
            if (wantModefyBean != null)
            {
                if (dbTableHandler != null)
                {
                    // Returns ORMLite's count of changed rows, which is 0 when no row has the
                    // bean's id.
                    result = dbTableHandler.update(wantModefyBean);
                }
            }
            else
            {
                throw new IllegalArgumentException("OrmDao wantModefyBean 的参数是null");
            }
        }
        catch (RuntimeException e)
        {
            Logger.e(TAG,"APF" + e.getMessage());
        }

        return result;
    }

    /**
     * 执行ORMlite修改语句
     * @param statement   Sql语句
     * @param arguments   Sql中的占位符替换的参数
     *
     * @return 包含本修改记录的总数
     */
    public int update(String statement, String... arguments)
    {
        int result = 0;
        try
        {
            // The statement must begin with "update" after trimming, in any letter case; anything
            // else, or null or empty, is rejected and the method returns 0.
            if ((null != statement) && (!TextUtils.isEmpty(statement)) &&
                    (statement.trim().toLowerCase(Locale.ENGLISH)).startsWith("update"))
            {
                if (dbTableHandler != null)
                {
                    result = dbTableHandler.updateRaw(statement, arguments);
                }
            }
            else
            {
                throw new IllegalArgumentException("OrmDao update(String statement, String... arguments) statement 的参数是空，或者不是以update 开始");
            }
        }
        catch (RuntimeException e)
        {
            Logger.e(TAG,"APF" + e.getMessage());
        }

        return result;
    }

    /**
     * 查询一些记录
     * @param fieldName 查询的字段名称
     * @param value 字段值
     * @return 返回匹配的对象
     */
    public List<T> query(String fieldName, Object value)
    {
        List<T> result = null;
        try
        {
            if (fieldName != null)
            {
                if (dbTableHandler != null)
                {
                    // A null value is passed straight to queryForEq.
                    result = dbTableHandler.queryForEq(fieldName, value);
                }
            }
            else
            {
                throw new IllegalArgumentException("OrmDao query(String fieldName, Object value) 的参数是null");
            }
        }
        catch (RuntimeException e)
        {
            Logger.e(TAG,"APF" + e.getMessage());
        }

        // null means either a failed query or a missing table handle, which is different from an
        // empty list of matches.
        return result;
    }

    /**
     * 查询一条记录
     * @param id 记录的id
     * @return 匹配的对象，失败时为null
     */
    public T queryForId(ID id)
    {
        T result = null;
        try
        {
            if (id != null)
            {
                if (dbTableHandler != null)
                {
                    // null if no row has this id, and also if the id was null or the call failed.
                    result = dbTableHandler.queryForId(id);
                }
            }
            else
            {
                throw new IllegalArgumentException("OrmDao queryForId(ID id) 的参数是null");
            }
        }
        catch (RuntimeException e)
        {
            Logger.e(TAG,"APF" + e.getMessage());
        }

        return result;
    }

    /**
     * 按多个字段值查询记录
     * @param fieldValues 字段名称和字段值
     * @return 返回匹配的对象，失败时为null
     */
    public List<T> query(Map<String, Object> fieldValues)
    {
        List<T> result = null;
        try
        {
            if (fieldValues != null)
            {
                if (dbTableHandler != null)
                {
                    // Every name/value pair must match, because the map goes to
                    // queryForFieldValues.
                    result = dbTableHandler.queryForFieldValues(fieldValues);
                }
            }
            else
            {
                throw new IllegalArgumentException("OrmDao query(String fieldName, Object value) 的参数是null");
            }
        }
        catch (RuntimeException e)
        {
            Logger.e(TAG,"APF" + e.getMessage());
        }

        return result;
    }

    /**
     * 获取对应实体的所有记录数据
     * @return 返回匹配的实体List
     */
    public List<T> queryForAll()
    {
        List<T> result = null;
        try
        {
            if (dbTableHandler != null)
            {
                result = dbTableHandler.queryForAll();
            }
        }
        catch (RuntimeException e)
        {
            Logger.e(TAG,"APF" + e.getMessage());
        }

        return result;
    }

    /**
     * 对应实体的执行查询语句
     * @param querySql   Sql语句
     * @param arguments  Sql中的占位符替换的参数
     * @return 返回匹配的实体List
     */
    public List<T> query(String querySql, String... arguments)
    {
        List<T> result = null;
        try
        {
                // Only "select * from …" is accepted, after trimming and in any letter case,
                // because rows are mapped back to whole entities with the table's own raw row
                // mapper.
                if ((null != querySql) && (!TextUtils.isEmpty(querySql)) && querySql.trim().toLowerCase(Locale.ENGLISH).startsWith("select * from"))
                {
                    if (dbTableHandler != null)
                    {
                        GenericRawResults<T> resultData = dbTableHandler.queryRaw(querySql,
                                dbTableHandler.getRawRowMapper(), arguments);
                        if (null != resultData)
                        {
                            try
                            {
                                // On an SQLException, result stays null, but the raw results are
                                // still closed in the finally block below.
                                result = resultData.getResults();
                            }
                            catch (SQLException e)
                            {
                                Logger.w(TAG, "query:"+e.getMessage());
                            }
                            finally{
                                try {
                                    resultData.close();
                                } catch (IOException e) {
                                    Logger.e(TAG, "query:"+e.getMessage());
                                }
                            }
                        }
                    }
                }
                else
                {
                    throw new IllegalArgumentException("OrmDao query(String query, String... arguments) 中 querySql 必须以 select * from  开始 ");
                }
        }
        catch (RuntimeException e)
        {
            Logger.e(TAG,e.getMessage());
        }
        return result;
    }

    public List<Object> query(String querySql, ICustomObject customObject, String... arguments)
    {
        List<Object> result = null;
        try
        {
                // Any statement starting with "select" is allowed here because customObject serves
                // as the row mapper; a null or empty querySql fails TextUtils.isEmpty and is
                // rejected.
                if ((null != customObject) && (!TextUtils.isEmpty(querySql)) && querySql.trim().toLowerCase(Locale.ENGLISH).startsWith("select"))
                {
                    if (dbTableHandler != null)
                    {
                        GenericRawResults<Object> resultData = dbTableHandler.queryRaw(querySql, customObject, arguments);
                        if (null != resultData)
                        {
                            try
                            {
                                result = resultData.getResults();
                            }
                            catch (SQLException e)
                            {
                                Logger.w(TAG, "query:"+e.getMessage());
                            }
                            finally{
                                try {
                                    resultData.close();
                                } catch (IOException e) {
                                    Logger.e(TAG, "query:"+e.getMessage());
                                }
                            }
                        }
                    }
                }
                else
                {
                    throw new IllegalArgumentException("OrmDao query(String querySql, ICustomObject customObject, String... arguments) 中，" +
                        " querySql和customObject不能为空 querySql 必须以 select  开始 ");
                }

        }
        catch (RuntimeException e)
        {
            Logger.e(TAG,e.getMessage());
        }

        return result;
    }

    /**
     * 更新一些表 根据Sql
     * @param statement 修改指令
     * @param arguments 参数
     * @return 更新的记录条数
     */
    public int executeRaw(String statement, String... arguments)
    {
        int result = 0;

        // Runs any statement with no prefix check and no catch, so an ORMLite RuntimeException
        // reaches the caller.
        if (dbTableHandler != null)
        {
            result = dbTableHandler.executeRaw(statement, arguments);
        }

        return result;
    }

    /**
     * 通过泛型参数的index, 返回超类的泛型参数实际类型. 如BaseDao<User>，通过BaseDao<User>的子类调用时，index为0返回User.
     * @param index 泛型参数的index
     * @return 超类泛型参数实际类型
     */
   private Class<T> getEntityClass(int index)
    {
        // getClass() is the runtime subclass, so its superclass's generic arguments give the
        // entity type.
        return ReflectHelper.getSuperClassGenericType(getClass(), index);
    }

        /**
         * 带主键批量新增数据，如果数据已经存在则可以使用updateForExists控制
         * @param dataList 需要添加的数据
         * @param dao 访问的dao
         * @param isUpdateForExists  是否使用更新表中存在的数据
         * @param maxCommitLines 多少行提交一次数据
         * @throws SQLException
         */
        protected void insert(List<T> dataList, RuntimeExceptionDao<T, ID> dao, boolean isUpdateForExists, int maxCommitLines) throws SQLException {

            Logger.d(TAG, "starting batch run using transactions directly");
            long before = System.currentTimeMillis();

            // All writes below share this one connection so the savepoints work inside a single
            // transaction.
            DatabaseConnection conn = dao.startThreadConnection();

            Savepoint savepoint = null;
            try
            {
                // Starts the first savepoint before any row is written.
                savepoint = conn.setSavePoint(null);

                int i = 0;
                for (T foo : dataList)
                {
                    if (isUpdateForExists)
                    {
                        // With isUpdateForExists, an existing row is overwritten; otherwise
                        // createIfNotExists leaves that row unchanged.
                        dao.createOrUpdate(foo);
                    }
                    else
                    {
                        dao.createIfNotExists(foo);
                    }

                    // i starts at 0, so the first commit comes right after the first row; with
                    // maxCommitLines 1000, commits follow rows 1, 1001, 2001, and so on. A value
                    // of 0 makes the modulo throw ArithmeticException.
                    if ((i % maxCommitLines) == 0)
                    {
                        conn.commit(savepoint);
                        // Opens a fresh savepoint so the next group of rows is committed on its
                        // own.
                        savepoint = conn.setSavePoint(null);
                    }
                    i++;
                }
            }
            finally
            {
                // Runs even when a row throws, so rows written before the failure are committed
                // and the connection is always released.
                conn.commit(savepoint);
                dao.endThreadConnection(conn);
            }

            // Time taken for the whole batch, used only for the debug log.
            long noBatchTimeMs = System.currentTimeMillis() - before;
            Logger.d(TAG, "bulk transaction run finished after " + noBatchTimeMs + "ms");

        }

        /**
         * 带主键批量新增数据，如果数据已经存在则可以使用updateForExists控制
         * @param dataList 需要添加的数据
         * @param isUpdateForExists  是否使用更新表中存在的数据
         * @param maxCommitLines 多少行提交一次数据
         * @throws SQLException
         */
        public void insert(List<T> dataList, boolean isUpdateForExists, int maxCommitLines) throws SQLException {
            // Uses this DAO's own table handle, so the handle must exist; with a null handle the
            // call throws NullPointerException.
            insert(dataList, dbTableHandler, isUpdateForExists, maxCommitLines);
        }

        public void insert(List<T> dataList, boolean isUpdateForExists) throws SQLException {
             insert(dataList, isUpdateForExists, DEFAULT_COMMIT_LINES);
        }
}
