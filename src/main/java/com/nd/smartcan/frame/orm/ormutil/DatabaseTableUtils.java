package com.nd.smartcan.frame.orm.ormutil;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableInfo;
import com.j256.ormlite.table.TableUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 此类提供数据库表操作的工具类
 */
public final class DatabaseTableUtils {
    /**
     * 当前类 Tag
     */
    private static final String TAG = "DatabaseTableUtils";

    /**
     * 工具类，构造方法设置为private
     */
    private DatabaseTableUtils() {
        // Boolean.FALSE unboxes to false, so the print never runs. The block only names the
        // ImAppFix class.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 在数据库访问之前必须调用此方法让其加载数据库引擎。
     * 
     * @param connectionSource 要触发的数据库
     */
    public static void triggerDatabaseOperation(ConnectionSource connectionSource) {
        try {
            // countOf runs a real count query on sqlite_master, which makes the connection source
            // open the database. A failure is only logged, so callers get no exception.
            Dao<SQLiteMaster, String> masterDao = getSQLiteMasterDao(connectionSource);
            if (masterDao != null) {
                masterDao.countOf();
            }
        } catch (SQLException e) {
            Logger.e(TAG, "APF" + e.getMessage());
        }
    }

    /**
     * 获取数据库 sqlite_master 的 Dao
     * 
     * @return sqlite_master 的 Dao，创建失败时为 null
     */
    private static Dao<SQLiteMaster, String> getSQLiteMasterDao(
            ConnectionSource connectionSource) {
        // Stays null when createDao throws. The exception is logged at info level and not
        // rethrown.
        Dao<SQLiteMaster, String> dao = null;
        try {
            dao = DaoManager.createDao(connectionSource, SQLiteMaster.class);
        } catch (SQLException e) {
            Logger.i(TAG, "APF" + e.getMessage());
        }

        return dao;
    }

    /**
     * 根据表名获取数据库 sqlite_master 中的记录
     * 
     * @param connectionSource 数据库连接
     *            
     * @param tableName 表名
     * @return sqlite_master 中的记录，查询失败时为 null
     */
    private static List<SQLiteMaster> getSQLiteMasterListByTableName(
            ConnectionSource connectionSource, String tableName) {
        Dao<SQLiteMaster, String> masterDao = getSQLiteMasterDao(connectionSource);
        if (masterDao == null) {
            return null;
        }
        QueryBuilder<SQLiteMaster, String> qb = masterDao.queryBuilder();
        qb.reset();
        List<SQLiteMaster> sqliteMasterList;
        try {
            // Filters on tbl_name rather than name, so the result holds the table's own row plus
            // one row for each index defined on that table.
            qb.where().eq(SQLiteMaster.COLUMN_TBL_NAME, tableName);
            sqliteMasterList = new ArrayList<SQLiteMaster>();
            sqliteMasterList = qb.query();
        } catch (SQLException e) {
            Log.i(TAG, "APF" + e.getMessage());
            // null marks a failed query and an empty list marks a table with no rows in
            // sqlite_master. upgradeTablePlanA treats both as a missing table and creates it.
            sqliteMasterList = null;
        }

        return sqliteMasterList;
    }

    /**
     * Create the table associated with a particular class. If the tableName is not provided by
     * either the {@link DatabaseTable} or {@link DatabaseField} annotations then the class name is
     * used.
     * 
     * @throws SQLException If there is a problem creation the database table associated with the
     *             class.
     */
    public static <T> int createTable(SQLiteDatabase sqliteDatabase,
                                      ConnectionSource connectionSource, Class<T> dataClass)
            throws SQLException {
        return TableUtils.createTable(connectionSource, dataClass);
    }


    /**
     * Upgrade the code for incremental table change; add new fields, indexes, foreign keys, and etc.
     * @param sqliteDatabase 当前数据库
     * @param connectionSource 数据库连接
     * @param dataClass bean 类
     * @param <T> 当前 bean
     * @return true:已升级；false：无需升级。
     * @throws SQLException sql 造成的异常
     */
    public static <T, ID> boolean upgradeTable(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        return upgradeTablePlanA(sqliteDatabase, connectionSource, dataClass);
    }

    /**
     * 升级表的 Plan A：为旧表添加缺少的列和索引，旧表不存在时直接建表。
     * @param sqliteDatabase 当前数据库
     * @param connectionSource 数据库连接
     * @param dataClass bean 类
     * @param <T> 当前 bean
     * @param <ID> 当前 bean 的主键类型
     * @return true:已升级；false：无需升级。
     * @throws SQLException sql 造成的异常
     */
    private static <T, ID> boolean upgradeTablePlanA(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource, Class<T> dataClass)
            throws SQLException {
        // Statements are only collected during the field scan and run afterwards. All ALTER TABLE
        // statements run before any CREATE INDEX, so an index can cover a column added in the same
        // pass.
        List<String> exeColumnStatements = new ArrayList<String>();
        List<String> exeIndexStatements = new ArrayList<String>();

        DatabaseType databaseType = connectionSource.getDatabaseType();
        Dao<T, ID> dao = DaoManager.createDao(connectionSource, dataClass);
        // The cast needs the DAO created for dataClass to extend BaseDaoImpl. Any other Dao
        // implementation throws ClassCastException here.
        TableInfo<?, ?> tableInfo = ((BaseDaoImpl) dao).getTableInfo();
        String tableName = tableInfo.getTableName();
        // sqlite_master itself is never upgraded. Apart from a missing table row, this is the only
        // path that returns false.
        if (OrmConstant.SQL_MASTER_TABLE_NAME.equals(tableName)) {
            return false;
        }

        System.currentTimeMillis();

        // 查询该表在 sqlite_master 中的数据
        List<SQLiteMaster> oldSqliteMasters = getSQLiteMasterListByTableName(connectionSource, tableName);
        if (oldSqliteMasters != null && oldSqliteMasters.size() > 0) {
            SQLiteMaster oldTableSQLiteMaster = null;

            // 数据库索引类型集合
            Map<String, List<String>> oldIndexMap = new HashMap<String, List<String>>();
            // 将要添加的索引类型集合
            Map<String, List<String>> newIndexMap = new HashMap<String, List<String>>();
            for (SQLiteMaster sm : oldSqliteMasters) {
                // Rows are split by type: the table row feeds the column check, and index rows
                // that have SQL feed oldIndexMap.
                if ("table".equals(sm.getType())) {
                    oldTableSQLiteMaster = sm;
                } else if ("index".equals(sm.getType())) {
                    // Rows with null SQL, such as indexes SQLite creates for PRIMARY KEY or UNIQUE
                    // constraints, are left out of oldIndexMap.
                    if (TextUtils.isEmpty(sm.getSql())) {
                        continue;
                    }
                    // 获取旧表索引名
                    String oldIndexName = sm.getName();
                    String oldIndexSql = sm.getSql();
                    if (!TextUtils.isEmpty(oldIndexSql)) {
                        // 去除空格和引号；`xx(`modifyRC,messageContent)`
                        oldIndexSql = oldIndexSql.replace(" ", "").replace("`", "");

                        // xx(modifyRC,messageContent)
                        String oldIndexColumns = oldIndexSql.substring(oldIndexSql.indexOf('(') + 1, oldIndexSql.indexOf(')'));

                        // For "CREATE INDEX ix ON t (a, b)" the stripped text is
                        // "CREATEINDEXixONt(a,b)", the slice is "a,b" and the list becomes [a, b].
                        String[] oldIndexColumnArr = oldIndexColumns.split(",");

                        // 旧表索引字段集合
                        List<String> oldIndexColumnList = new ArrayList<String>();
                        for (String oldIndexColumn : oldIndexColumnArr) {
                            oldIndexColumnList.add(oldIndexColumn);
                        }

                        // 旧表索引集
                        oldIndexMap.put(oldIndexName, oldIndexColumnList);
                    }
                }
            }

            if (oldTableSQLiteMaster == null) {
                // 未获取到旧表的 table 记录，无法判断旧表结构
                return false;
            }

            // 获取字段集
            for (FieldType fieldType : tableInfo.getFieldTypes()) {
                // 判断数据库中是否存在此列。不存在则创建此列。
                boolean isExisted = oldTableSQLiteMaster.isColumnExisted(fieldType.getColumnName());
                // Foreign collections have no column of their own in this table, so they never
                // produce an ALTER.
                boolean isForeignCollection = fieldType.isForeignCollection();
                if (!isExisted && !isForeignCollection) {
                    // 添加单列 Column
                    StringBuilder alterSql = new StringBuilder();
                    alterSql.append("ALTER TABLE ");
                    databaseType.appendEscapedEntityName(alterSql, tableName);
                    alterSql.append(" ADD COLUMN ");

                    // Only the text written into alterSql is executed. Statements that
                    // appendColumnArg places in these lists are not run.
                    List<String> queriesAfter = new ArrayList<String>();
                    List<String> additionalArgs = new ArrayList<String>();
                    List<String> statementsBefore = new ArrayList<String>();
                    List<String> statementsAfter = new ArrayList<String>();

                    String columnDefinition = fieldType.getColumnDefinition();
                    if (columnDefinition == null) {
                        //  新加的是普通字段
                        databaseType.appendColumnArg(tableInfo.getTableName(), alterSql, fieldType, additionalArgs, statementsBefore, statementsAfter, queriesAfter);
                    } else {
                        // 使用字段自定义的列定义
                        databaseType.appendEscapedEntityName(alterSql, fieldType.getColumnName());
                        // The custom definition follows the escaped name verbatim, e.g. "ALTER
                        // TABLE t ADD COLUMN `c` INTEGER DEFAULT 0 ".
                        alterSql.append(' ').append(columnDefinition).append(' ');
                    }

                    // 记录单列添加语句，稍后统一执行
                    exeColumnStatements.add(alterSql.toString());
                    alterSql.setLength(0);
                }

                // 检查是否需添加索引
                String newIndexName = fieldType.getIndexName();
                // This check also runs for existing columns, so an index declared later on an old
                // column is still created. Fields that share one index name end up in one
                // composite index.
                if (!TextUtils.isEmpty(newIndexName)) {
                    // 判断数据库索引集中是否存在此索引，存在则不再创建
                    List<String> oldIndexColumnList = oldIndexMap.get(newIndexName);
                    // An index counts as present by name alone. Its stored columns are not
                    // compared with the declared ones.
                    if (oldIndexColumnList == null || oldIndexColumnList.size() == 0) {
                        List<String> columnList = newIndexMap.get(newIndexName);
                        if (columnList == null) {
                            columnList = new ArrayList<String>();
                            newIndexMap.put(newIndexName, columnList);
                        }
                        // 为增加的字段创建索引
                        columnList.add(fieldType.getColumnName());
                    }
                }
            }

            if (exeColumnStatements != null && exeColumnStatements.size() > 0) {
                for (String alterSql : exeColumnStatements) {
                    // If one statement throws, the SQLException propagates and the remaining ALTER
                    // statements and all CREATE INDEX statements are skipped.
                    dao.executeRaw(alterSql);
                }
            }

            // 新加索引语句
            addCreateIndexStatements(databaseType, tableName, newIndexMap, exeIndexStatements);
            // The index statements come from a HashMap, so their creation order is unspecified.
            if (exeIndexStatements != null && exeIndexStatements.size() > 0) {
                for (String indexSql : exeIndexStatements) {
                    dao.executeRaw(indexSql);
                }
            }

        } else {
            // sqlite_master 中没有该表的记录，直接建表
            createTable(sqliteDatabase, connectionSource, dataClass);
        }

        System.currentTimeMillis();
        // Also returned when the table existed and no statement ran, and after a fresh
        // createTable.
        return true;
    }


    /**
     * 为旧表新加的索引产生 Create 语句
     */
    private static <T, ID> void addCreateIndexStatements(DatabaseType databaseType,
                                                         String tableName,
                                                         Map<String, List<String>> indexMap,
                                                         List<String> statements)
            throws SQLException {
        // One builder serves every entry and is cleared after each statement.
        StringBuilder sb = new StringBuilder();

        Set<Map.Entry<String, List<String>>> entrySet = indexMap.entrySet();
        // An empty map adds no statements.
        for (Map.Entry<String, List<String>> indexEntry : entrySet) {
            // 类似：CREATE INDEX IF NOT EXISTS `xx` ON xx (modifyRC, messageContent );
            sb.append("CREATE ");
            sb.append("INDEX ");
            // Without IF NOT EXISTS, an index already present under this name makes its CREATE
            // fail.
            if (databaseType.isCreateIndexIfNotExistsSupported()) {
                sb.append("IF NOT EXISTS ");
            }
            databaseType.appendEscapedEntityName(sb, indexEntry.getKey());
            sb.append(" ON ");
            databaseType.appendEscapedEntityName(sb, tableName);
            sb.append(" ( ");
            boolean first = true;
            // The separator goes before every column but the first, so [a, b] gives `a`, `b` using
            // the database type's escaping.
            for (String columnName : indexEntry.getValue()) {
                if (first) {
                    first = false;
                } else {
                    sb.append(", ");
                }
                databaseType.appendEscapedEntityName(sb, columnName);
            }
            sb.append(" )");
            // Create Index 结束

            statements.add(sb.toString());
            // Without this reset, each statement would also carry the text of all earlier ones.
            sb.setLength(0);
        }
    }

    /**
     * Drop the database table associated with a particular class
     * 
     * @param dataClass
     *            The class associated with the database table we are deleting.
     * @param ignoreErrors
     *            If set to true then try each DROP statement and ignore any exceptions as each is
     *            executed. This is useful it the database has recently changed or multiple
     *            class/tables map to the same database table.
     * @throws SQLException
     *             If there was a problem dropping the table.
     */
    public static <T, ID> int dropTable(ConnectionSource connectionSource,
                                        Class<T> dataClass,
                                        boolean ignoreErrors)
            throws SQLException {
        return TableUtils.dropTable(connectionSource, dataClass, ignoreErrors);
    }
}
