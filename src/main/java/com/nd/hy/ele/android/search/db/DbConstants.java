/*
 * Groups the search database constants: a common id column name, three table names, and the
 * StaticConstant name and version that XSearchDbUtils passes to XSearchSQLiteHelper when it opens
 * the database.
 */
package com.nd.hy.ele.android.search.db;

public interface DbConstants {

    interface Column{
        //常用_ID
        String ID="_id";
    }

    //存储资源表名
    interface Table{
        String ELE_SEARCH_STATIC = "ele_search_static";
        String ELESEARCHKEYWORD = "ele_search_keyword";
        String ELE_SEARCH_STATIC_EXTRA = "ele_search_static_extra";
    }

    //数据库名称与版本号
    interface StaticConstant{
        int VERSION = 1;
        String NAME = "StaticSearchDatabase";
    }
}
