/*
 * Serves list data from one SQLite table through DbCursor wrappers, either the whole table or the
 * rows filtered by column equality, with optional ordering and paging. The constructor checks the
 * name, filter list, database and table name once, and each query checks the table name again
 * before it reads. Both query methods first call DataProviderUtils.checkIsNotMianLoop, and the
 * filtered query falls back to the unfiltered one when it gets no conditions. Observer
 * registration and change notification come from ListDataProviderBase. onDestroy closes the
 * database that was passed in, so the caller must not use that database afterwards.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.security.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 列表数据提供者实现类，适用于通过数据库查询获取列表
 *  应用可自定义
 *
 */
public class DefaultDbListDataProvider extends ListDataProviderBase {
	
	/**
	 * 数据提供者的名字
	 */
	private String mName = null;
	

	/**
	 * 数据过滤器，一般是key 值的信息
	 */
	private ArrayList<String> mFilterList = null;

	/**
	 * 数据库对象
	 */
	private SQLiteDatabase mDb = null;

	/**
	 * 表名字
	 */
	private String mTableName = null;
	/**
	 * 构造函数
	 * 
	 * @param name
	 *            数据提供者的名字
	 * @param filterList
	 *            数据过滤器，一般是key 值的信息
	 * @param db SQLiteDatabase 数据库对象， 必须保证db 是可用的，否则数据查询不正常
	 * @param tableName db 中的表名
	 */
	public DefaultDbListDataProvider(String name,List<String> filterList,SQLiteDatabase db,String tableName) {

		DataProviderUtils.checkParamValid(name, filterList);
		
		// 确保db 和 tableName 都有值
		if(db == null) {
			throw new IllegalStateException("db 是null");
		} else if(tableName == null || tableName.trim().isEmpty()){
			throw new IllegalStateException("tableName 是null");
		} else if(Tools.containsSqlInjection(tableName)) {
			// 防止sql 注入攻击
			throw new IllegalStateException("tableName 存在 SQL 注入攻击隐患");
		}
		
		mName = name;
		
		if (filterList != null) {
		   // The filter list is copied, so later changes to the caller's list do not reach this
		   // provider.
		   mFilterList = new ArrayList<String>(filterList);
		}
		 this.mDb = db;
		 this.mTableName = tableName;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	
	/**
	 * 获得数据过滤器名字列表
	 */
	@Override
	public List<String> getProviderFilter() {
		// Returns a clone, so callers cannot change the stored filters; returns null when no
		// filter list was given.
		return (mFilterList != null)?(ArrayList<String>)mFilterList.clone():null;
	}
	
    /**
     * 获得数据管理者名字
     */
	@Override
	public String getProviderName() {
		return mName;
	}


	@Override
	public ICursor query() {
		ICursor returnCursor = null;
		DataProviderUtils.checkIsNotMianLoop();
		// With no database this returns null instead of a cursor.
		if(mDb != null) {
			if(mTableName == null || mTableName.trim().isEmpty()) {
				throw new IllegalStateException("mTableName is null");
			}
			// Reads all columns and all rows, with no selection, grouping or ordering.
			Cursor tmpCursor = PlutoSqliteInstrumentation.query(mDb, mTableName, null, null, null, null, null, null);
			returnCursor = new DbCursor(tmpCursor);
		}
		return returnCursor;
	}

	@Override
	public ICursor query(Map<String, String> whereCon, int page, int pageSize) {
		DataProviderUtils.checkIsNotMianLoop();
		ICursor returnCursor = null;
		// A null or empty condition map falls through to query() and returns the whole table.
		if(whereCon != null && !whereCon.isEmpty()) {
			if(mDb != null) {
				if(mTableName == null || mTableName.trim().isEmpty()) {
					throw new IllegalStateException("mTableName is null");
				}
				StringBuilder sb = new StringBuilder();
				sb.append("select * from "+mTableName+" where ");
				// The order key is taken out of the map before the keys are read, so it never
				// becomes a column condition; this changes the map the caller passed in.
				String orderby = whereCon.remove("__order_by");
				if(orderby != null && Tools.containsSqlInjection(orderby)) {
					throw new IllegalArgumentException("order by 存在非法字符");
				}
				Set<String> keys = whereCon.keySet();
				String[] selectArgs = new String[keys.size()];
				int index = 0;
				// Keys whose value is null add no condition and no argument, so index ends as the
				// number of bound values. Example: {a=1, b=null} builds `a`=? and 1=1 with the
				// arguments [1].
				for(String temp : keys ) {
					String condi = whereCon.get(temp);
					if(condi != null) {
						sb.append(quoteIdentifier(temp)+"=? and ");
						
						selectArgs[index] = condi;
						index++;
					}
				}
				// The trailing 1=1 closes the last "and", and it keeps the clause valid when every
				// value was null.
				sb.append("1=1 ");
				if(orderby != null && !orderby.trim().isEmpty()) {
					sb.append(" ORDER BY "+StringUtils.escape(orderby) +" ");
				}
				// Paging applies only when page is 0 or more and pageSize is positive; page 2 with
				// pageSize 10 gives limit 10 offset 20.
				if(page > -1 && pageSize > 0) {
					sb.append(" limit '" + pageSize + "' offset '" + (pageSize * page) + "' ");
				}
				// 只传入实际绑定的参数个数
				Cursor tmpCursor = PlutoSqliteInstrumentation.rawQuery(mDb, sb.toString(), Arrays.copyOf(selectArgs, index));
				returnCursor = new DbCursor(tmpCursor);
			}
		}
		else {
			returnCursor = query();
		}
		return returnCursor;
	}

	/**
	 * Wraps a column name in backticks and doubles any backtick inside it, so a`b becomes `a``b`.
	 */
	private static String quoteIdentifier(String name) {
		return "`" + name.replace("`", "``") + "`";
	}


	@Override
	public void onDestroy() {
		if(mFilterList != null) {
			mFilterList.clear();
		}
		if(mDb != null) {
			// The database given to the constructor is closed here, so the provider owns it from
			// construction on.
			mDb.close();
		}
		super.onDestroy();
	}
}
