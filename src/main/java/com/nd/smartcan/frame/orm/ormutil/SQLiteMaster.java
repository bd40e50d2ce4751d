package com.nd.smartcan.frame.orm.ormutil;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Locale;

/**
 * Android的数据库的结构表
 * 
 */
@DatabaseTable(tableName = OrmConstant.SQL_MASTER_TABLE_NAME)
public final class SQLiteMaster {

    /**
     * Orm sqlite_master表type字段名称
     */
    public static final String COLUMN_TYPE = "type";
    /**
     * Orm sqlite_master表name字段名称
     */
    public static final String COLUMN_NAME = "name";
    /**
     * Orm sqlite_master表tbl_name字段名称
     */
    public static final String COLUMN_TBL_NAME = "tbl_name";
    /**
     * Orm sqlite_master表rootpage字段名称
     */
    public static final String COLUMN_ROOTPAGE = "rootpage";
    /**
     * Orm sqlite_master表sql字段名称
     */
    public static final String COLUMN_SQL = "sql";

    /**
     * sqlite_master 列 type
     */
    @DatabaseField(columnName = SQLiteMaster.COLUMN_TYPE)
    private String type;

    /**
     * sqlite_master 列 name
     */
    @DatabaseField(columnName = SQLiteMaster.COLUMN_NAME)
    private String name;

    /**
     * sqlite_master 列 tbl_name
     */
    @DatabaseField(columnName = SQLiteMaster.COLUMN_TBL_NAME)
    private String tblName;

    @DatabaseField(columnName = SQLiteMaster.COLUMN_ROOTPAGE)
    private int rootpage;

    /**
     * sqlite_master 列 sql
     */
    @DatabaseField(columnName = SQLiteMaster.COLUMN_SQL)
    private String sql;

    /**
     * 临时 sql 变量，此变量在本类中不是 column
     */
    private String tmpSql;

    /**
     * 空的 SQLiteMaster 构造方法
     */
    public SQLiteMaster() {
        // Boolean.FALSE unboxes to false, so the print never runs.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 仅调试使用
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(this.type);
        sb.append(", ").append("name=").append(this.name);
        sb.append(", ").append("tblName=").append(this.tblName);
        sb.append(", ").append("rootpage=").append(this.rootpage);
        sb.append(", ").append("sql=").append(this.sql);
        return sb.toString();
    }

    /**
     * 获取 sqlite_master 表 type 列数据
     * 
     * @return type 列数据
     */
    public String getType() {
        return type;
    }

    /**
     * 为 sqlite_master 表 type 列赋值
     * 
     * @param mType 列数据
     */
    public void setType(final String mType) {
        this.type = mType;
    }

    /**
     * 获取 sqlite_master 表 name 列数据
     * 
     * @return name 列数据
     */
    public String getName() {
        return name;
    }

    /**
     * 为 sqlite_master 表 name 列赋值
     * 
     * @param mName 为 sqlite_master 表 name 列赋值
     */
    public void setName(final String mName) {
        this.name = mName;
    }

    /**
     * 获取 sqlite_master 表 tblName 列数据
     * 
     * @return tblName 列数据
     */
    public String getTblName() {
        return tblName;
    }

    /**
     * 为 sqlite_master 表 tblName 列数据
     * 
     * @param mTblName 列数据
     */
    public void setTblName(final String mTblName) {
        this.tblName = mTblName;
    }

    /**
     * 获取 sqlite_master 表 rootpage 列数据
     * 
     * @return rootpage 列数据
     */
    public int getRootpage() {
        return rootpage;
    }

    public void setRootpage(final int mRootpage) {
        this.rootpage = mRootpage;
    }

    /**
     * 获取 sqlite_master 表 sql 列数据
     * 
     * @return 获取 sqlite_master 表 sql 列数据
     */
    public String getSql() {
        return sql;
    }

    /**
     * 为 sqlite_master 表 sql 列赋值
     * 
     * @param mSql 为 sqlite_master 表 sql 列赋值
     */
    public void setSql(final String mSql) {
        this.sql = mSql;
    }

    /**
     * 根据建表语句判断某字段是否已存在，仅对 type 为 table 的记录有效。
     * 
     * @param columnName
     *            需要验证的字段名
     *            
     * @return true：此字段存在
     */
    public boolean isColumnExisted(String columnName) {
        boolean isExisted = false;

        boolean isContain1 = false;
        boolean isContain2 = false;
        boolean isContain3 = false;
        boolean isContain4 = false;
        boolean isContain5 = false;
        // Returns false for a null or empty type or sql, and for any row whose type is not
        // "table", such as an index row.
        if (!TextUtils.isEmpty(type)) {
            if (!TextUtils.isEmpty(sql)) {
                // tmpSql is built on the first call and then reused, so a later setSql does not
                // change the result. It keeps the text from one character before the first '(' and
                // is upper-cased once.
                if ("table".equals(type)) {
                    // 升级表
                    if (TextUtils.isEmpty(tmpSql)) {
                        // 去除 \t \n \r
                        String stripped = sql.replaceAll("[\\t\\n\\r]", "");
                        tmpSql = stripped.substring(stripped.indexOf('(') - 1)
                                .toUpperCase(Locale.ENGLISH);
                    }
                    // Both sides are upper-cased with Locale.ENGLISH, so the match ignores case
                    // and does not depend on the device locale.
                    columnName = columnName.toUpperCase(Locale.ENGLISH);

                    // These are plain substring tests, not parsing. For "CREATE TABLE t (`id`
                    // INTEGER, name TEXT)", "id" matches the backtick form and "name" matches the
                    // " NAME " form. An unquoted name directly after a comma or '(' is caught by
                    // the last two tests.
                    isContain1 = tmpSql.contains(" " + columnName + " ");
                    isContain2 = tmpSql.contains("`" + columnName + "`");
                    isContain3 = tmpSql.contains("[" + columnName + "]");

                    // 列名紧跟在逗号之后
                    isContain4 = tmpSql.contains("," + columnName + " ");

                    // 列名紧跟在左括号之后
                    isContain5 = tmpSql.contains("(" + columnName + " ");

                    isExisted = isContain1
                            || isContain2
                            || isContain3
                            || isContain4
                            || isContain5;
                }
            }

        }
        return isExisted;
    }
}
