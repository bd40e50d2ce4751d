/*
 * Manages this data layer's SQLite databases: one default database, plus named custom databases
 * that are opened on demand and cached per name. It also applies JSON "data dictionaries"
 * describing tables and indexes. Table dictionaries flow from updateTableDict through
 * updateTableDictEach into createTable, alterTable or alterTablePrimaryKey. Each table's applied
 * version is recorded in table_dict, and each index's version in index_dict; a dictionary is
 * applied only when its version is new or higher. Opening custom databases and filling their cache
 * happen under the DbManager.class lock. The cached names are also written to shared preferences
 * as a JSON array.
 */
package com.nd.smartcan.datalayer.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.database.DbDict;
import com.nd.smartcan.commons.util.database.ExtendSQLiteDb;
import com.nd.smartcan.commons.util.database.ISQLiteDb;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.BootStorageUtil;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.datalayer.manager.DbJsonConstant;
import com.nd.smartcan.datalayer.manager.SdkManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 数据库操作工具管理类，用于操作数据字典。
 *
 */
@SuppressLint("DefaultLocale")
public class DbManager {

	private static final String TAG = DbManager.class.getSimpleName();
    /**
     * 数据库名称
     */
	private static final String DBNAME = "datalayer.db";

    /**
     * Shared-preferences key whose value is the JSON array of custom database names opened through
     * saveCustomDbInfo.
     */
    private static final String KEY_MAF_CUSTOM_DB = "key_maf_custom_db";

    /**
	 * 单例实例
	 */
	private static volatile DbManager mInstance;

	/**
	 * 默认数据库
	 */
	private SQLiteDatabaseWrapper mDb = null;
	/**
	 * Cache of opened custom databases keyed by the validated name, without the ".db" suffix. It
	 * is filled only from getCustomDb, while the DbManager.class lock is held.
	 */
	private Map<String, ExtendSQLiteDb> mCustomDbMap = new HashMap<>();
	/**
	 * Created lazily by whichever of saveCustomDbInfo or getCustomDbInfo runs first, then reused.
	 */
	private static ObjectMapper objectMapper;
	
	/**
	 * 懒加载单例实例方法
	 * @return DbManager
	 */
	public static DbManager instance(){
		// Double-checked locking: the volatile field lets callers skip the lock once the instance
		// exists, and the second null check stops two threads from both constructing it.
		if (mInstance == null) {
			synchronized (DbManager.class) {
				if (mInstance == null) {
					mInstance = new DbManager();
				}
			}
		}
		return mInstance;
	}

	private DbManager() {
		String model = Build.MODEL;
        Context context = SdkManager.sharedManager().getApp().getApplicationContext();
        DBOpenHelper mDbhelper = getDbOpenHelper(context, DBNAME);
		try {
            // If opening for writing throws, a readable handle is tried next. If that also fails,
            // mDb stays null, and getDb() and getExtendDb() then return null.
            mDb = new SQLiteDatabaseWrapper(mDbhelper.getWritableDatabase());
        } catch (SQLiteException ex) {
            try {
                mDb = new SQLiteDatabaseWrapper(mDbhelper.getReadableDatabase());
            } catch (SQLiteException ex2) {
                Logger.w(TAG, " 打开非加密数据库异常" + ex2.getMessage());
            }
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
	}

    private DBOpenHelper getDbOpenHelper(Context context, String dbName) {
        Logger.d("BootStorageUtil", "DbManager getDbOpenHelper");
        // BootStorageUtil.moveDatabaseFrom runs before the context is swapped for
        // BootStorageUtil.getStorageContext, and the helper is built on that storage context.
        // Because onCreate and onUpgrade do nothing, the schema comes only from the dictionary
        // methods.
        BootStorageUtil.moveDatabaseFrom(context, dbName);
        context = BootStorageUtil.getStorageContext(context);
        return new DBOpenHelper(context, dbName, null, Integer.MAX_VALUE);
    }

	/**
	 * 获取非加密的数据库对象
	 * @return ISQLiteDb
	 */
	public ISQLiteDb getDb() {
		return mDb;
	}

    public ExtendSQLiteDb getExtendDb() {
        // Returns the same default handle as getDb(). SQLiteDatabaseWrapper serves as both
        // ISQLiteDb and ExtendSQLiteDb.
        return mDb;
    }

    public ExtendSQLiteDb getExtendDb(String dbName) {
        // This overload and the ones below all funnel into getCustomDb. A null context means the
        // SDK application context is used, and a null dbJson is passed to DbJsonConstant.getDbJson
        // unchanged.
        return getExtendDb(null, dbName);
    }

    public ExtendSQLiteDb getExtendDb(Context context, String dbName) {
        return getExtendDb(context, dbName, null);
    }

    public ExtendSQLiteDb getExtendDb(Context context, String dbName, final Map<String, Object> dbJson) {
        return getCustomDb(context, dbName, dbJson);
    }

    /**
     * 根据名称获取数据库对象，名称不合法或打开失败时返回默认数据库
     */
    public ISQLiteDb getDb(String dbName) {
        return getCustomDb(null, dbName, null);
    }

    private ExtendSQLiteDb getCustomDb(Context context, String dbName,  final Map<String, Object> dbJson) {
        // Locks on the same class object as instance(), so checking the cache, opening the file
        // and caching the result happen as one step. Two callers asking for one name therefore get
        // the same instance.
        synchronized (DbManager.class) {
            ExtendSQLiteDb db;
            // Example: "chat_msg" opens "chat_msg.db", while "chat2", "" or null fail the pattern
            // and fall through to the default database.
            if (isDbInfoValid(dbName)) {
                if (mCustomDbMap.containsKey(dbName)) {
                    // A cached database is returned without running initCustomDb again, so a
                    // dbJson passed on later calls is ignored.
                    return mCustomDbMap.get(dbName);
                }
                Context mContext;
                if (context != null) {
                    // Only the application context is kept, even when the caller passes an
                    // activity or other context.
                    mContext = context.getApplicationContext();
                } else {
                    mContext = SdkManager.sharedManager().getApp().getApplicationContext();
                }
                DBOpenHelper dbOpenHelper = getDbOpenHelper(mContext, dbName + ".db");
                try {
                    db = new SQLiteDatabaseWrapper(dbOpenHelper.getWritableDatabase());
                    // initCustomDb catches its own exceptions, so a database whose initialisation
                    // failed is still cached and returned.
                    initCustomDb(db, dbJson);
                    saveCustomDbInfo(dbName, db);
                    return db;
                } catch (SQLiteException ex) {
                    try {
                        db = new SQLiteDatabaseWrapper(dbOpenHelper.getReadableDatabase());
                        initCustomDb(db, dbJson);
                        saveCustomDbInfo(dbName, db);
                        return db;
                    } catch (SQLiteException ex2) {
                        Logger.w(TAG, " 打开非加密数据库异常" + ex2.getMessage());
                    }
                }
            } else {
                Logger.w(TAG, "moduleName 或 dbName 不合法，只能是英文和\"_\"组成");
            }
            // Reached on an invalid name or when both opens fail. These outcomes are not cached,
            // so the next call retries, and the default handle returned may itself be null.
            Logger.i(TAG, "未找到自定义数据库，返回默认数据库");
            return mDb;
        }
    }

    private boolean isDbInfoValid(String dbName) {
        if (dbName != null) {
            // The pattern is compiled on every call. The "+" needs at least one character, so an
            // empty string is rejected.
            String regex = "^[A-Za-z_]+$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(dbName);
            return matcher.matches();
        } else {
            return false;
        }
    }

    private void initCustomDb(ExtendSQLiteDb db, final Map<String, Object> dbJson) {
        if (db != null) {
            Cursor cursor = null;
            try {
                // The count is of rows in sqlite_master with type 'table'. Two or more tables
                // means the database is treated as initialised; zero or one means the dictionary
                // from DbJsonConstant.getDbJson is applied through DbDict. Example: count 1 →
                // init, count 3 → skip.
                String sql = " select count(*) as c from sqlite_master where type = 'table' ";
                cursor = db.rawQuery(sql, null);
                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 1) {
                        Logger.i(TAG, "don't need to init this custom db.");
                    } else {
                        DbDict.getInstance(db).updateTableDict(DbJsonConstant.getDbJson(dbJson));
                        Logger.i(TAG, "init this custom db.");
                    }
                }
            } catch (Exception e) {
                // Any failure, including one thrown by the dictionary update, is only logged, and
                // the cursor is still closed in finally.
                Logger.e(TAG, "自定义数据库初始化失败 异常原因是 " + e.getMessage());
            } finally {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        }
    }

    private void saveCustomDbInfo(String name, ExtendSQLiteDb db) {
        mCustomDbMap.put(name, db);
        SharedPreferencesUtil spUtil = new SharedPreferencesUtil(SdkManager.sharedManager().getApp().getApplicationContext());
        if (objectMapper == null) {
            objectMapper = new ObjectMapper();
        }
        try {
            // The whole key set of mCustomDbMap replaces the stored value. The stored list
            // therefore holds only names opened since this DbManager was created, not a union with
            // earlier runs.
            spUtil.applyPutString(KEY_MAF_CUSTOM_DB, objectMapper.writeValueAsString(mCustomDbMap.keySet()));
        } catch (IOException e) {
            Logger.w(TAG, "catch IOException : " + e.getMessage());
        }
    }

    public Set<String> getCustomDbInfo(String filterPre, boolean contain) {
        SharedPreferencesUtil spUtil = new SharedPreferencesUtil(SdkManager.sharedManager().getApp().getApplicationContext());
        String jsonStr = spUtil.getString(KEY_MAF_CUSTOM_DB);
        if (jsonStr != null && !jsonStr.trim().isEmpty()) {
            if (objectMapper == null) {
                objectMapper = new ObjectMapper();
            }
            try {
                Set<String> data = objectMapper.readValue(jsonStr, Set.class);
                Set<String> returnData;
                // With a non-blank prefix, contain=true keeps names starting with it and
                // contain=false keeps the rest. Example: stored ["im_a","im_b","news"] with prefix
                // "im_" gives {im_a, im_b} for true and {news} for false. A null or blank prefix
                // returns the full set whatever contain is.
                if (filterPre != null && filterPre.trim().length() != 0){
                    returnData = new LinkedHashSet<>();
                    for (String str : data) {
                        boolean filterData = str.startsWith(filterPre);
                        if (contain) {
                            if (filterData) {
                                returnData.add(str);
                            }
                        } else {
                            if (!filterData) {
                                returnData.add(str);
                            }
                        }
                    }
                } else {
                    returnData = data;
                }
                return returnData;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns null when nothing is stored, the value is blank, or it fails to parse.
        return null;
    }

    /**
     * Both callbacks are empty, so this helper only opens files. Tables and indexes are created by
     * the dictionary methods.
     */
    private static class DBOpenHelper extends SQLiteOpenHelper {
        public DBOpenHelper(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

	public static boolean existColumn(ISQLiteDb db, String table, String column) {
		Cursor cursor = db.rawQuery("PRAGMA table_info('" + table + "')", null);
		if (cursor != null) {
			try {
				int nameIndex = cursor.getColumnIndex("name");
				while (cursor.moveToNext()) {
					String name = cursor.getString(nameIndex);
					if (StringUtils.equalsIgnoreCase(name, column)) {
						return true;
					}
				}
			} finally {
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
		}

		return false;
	}

	private List<List<String>> dictForTable(ISQLiteDb db,String table) {
		List<List<String>> list=new ArrayList<List<String>>();
		StringBuffer sql=new StringBuffer();
		// Reads the dictionary JSON last stored for this table. Each entry is a list such as
		// [name, type, default] or ["primary key", columns].
		sql.append("select data from table_dict where tableName='").append(table).append("'");
		try {
			Cursor cursor=db.rawQuery(sql.toString(), null);
			if(cursor !=null && cursor.moveToFirst()){
				Json2Std jsonData=new Json2Std(cursor.getString(0));
				for (int i = 0; i < jsonData.getResultArray().size(); i++) {
					list.add((List<String>) jsonData.getResultArray().get(i));
				}
			}
			if(cursor!=null)
				PlutoSqliteInstrumentation.cursorClose(cursor);
		} catch (Exception e) {
			Logger.w(getClass(), "APF"+e.getMessage());
		}
		// Empty when the table has no table_dict row or when reading fails. alterTable then treats
		// every current entry as a new column.
		return list;
	}

	/**
	 * 更新表结构，数据字典
	 * @param dict String,表结构json
	 */
	public void updateTableDict(String dict) {
		// Applies the dictionary to the default database.
		updateTableDict(mDb, dict);
	}

	/**
	 * 更新表结构，数据字典
	 * @param db ISQLiteDb
	 * @param dict String
	 */
	public void updateTableDict(ISQLiteDb db, String dict) {
		doUpdateTableDict(db, dict);
	}

	private void doUpdateTableDict(ISQLiteDb db,String dict) {
		try {
			if(!StringUtils.isEmpty(dict)){
				// dict must be a JSON array with one object per table. A null or empty dict does
				// nothing. On a parse error, tables already handled stay applied and the stack
				// trace is printed.
				JSONArray jsonArray = new JSONArray(dict);
				for(int i = 0; i < jsonArray.length(); i++){
					updateTableDictEach(db,jsonArray.get(i).toString());
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 更新单个数据表的表结构，数据字典
	 * @param db ISQLiteDb
	 * @param dict String,单个数据表的表结构json
	 */
	private void updateTableDictEach(ISQLiteDb db, String dict) {
		try {
			Json2Std firstData=new Json2Std(dict);
			Json2Std jsonData=new Json2Std(dict);
			String tablename= MapHelper.getStringValueByKey(jsonData.getResultMap(), "tableName", null);
			String version= MapHelper.getStringValueByKey(jsonData.getResultMap(), "version", null);
			// columns is read twice: as a list to drive the schema change, and as a string that is
			// stored verbatim in table_dict.data.
			List list=MapHelper.getListByKey(jsonData.getResultMap(), "columns");
			String columns= MapHelper.getStringValueByKey(firstData.getResultMap(),"columns",null);

			List<List<String>> columnslist=new ArrayList<List<String>>();
			for (int i = 0; i < list.size(); i++) {
				columnslist.add((List<String>) list.get(i));
			}

			StringBuffer sql=new StringBuffer();
			sql.append("select version from table_dict where tableName='").append(tablename).append("'");
			Cursor cursor=null;
			try {
				cursor=db.rawQuery(sql.toString(), null);
				if(cursor !=null && cursor.getCount()==0){
					// The schema is changed before table_dict is written because alterTable reads
					// the previous dictionary from table_dict to diff against. If the schema
					// change throws, the row is not written, so the next call retries.
					modifyTableSchema(db,tablename, columnslist);
					sql.setLength(0);
					sql.append("insert into table_dict(tableName,data,version) values(?,?,?)");
					Object[] paras={tablename, columns, version};
					db.execSQL(sql.toString(), paras);
				}else if(cursor !=null && cursor.moveToFirst()){
					int oldVer=cursor.getInt(0);
					// The version is compared numerically. Example: stored 2 with dict "3" →
					// schema change and update; dict "2" → nothing. A null or non-numeric version
					// throws NumberFormatException, which the catch below logs, and nothing
					// changes.
					if(oldVer < Integer.valueOf(version)){
						modifyTableSchema(db,tablename, columnslist);
						sql.setLength(0);
						sql.append("update table_dict set data=?,version=? where tableName=?");
						Object[] paras={columns, version, tablename};
						db.execSQL(sql.toString(), paras);
					}
				}
			} catch (Exception e) {
				Logger.w(getClass(), "APF"+e.getMessage());
			} finally {
				if(cursor!=null)
					PlutoSqliteInstrumentation.cursorClose(cursor);
			}

		} catch (Exception e) {
			Logger.w(getClass(), "APF"+e.getMessage());
		}
	}

	/**
	 * 修改表结构
	 * @param db ISQLiteDb
	 * @param table String
	 * @param columnslist List<List<String>>
	 */
	private void modifyTableSchema(ISQLiteDb db,String table, List<List<String>> columnslist) {
		//如果表不存在
		if(!existTable(db, table)){
			// existTable checks the same db passed in, not the default one.
			createTable(db,table, columnslist);
		}else{
			alterTable(db,table, columnslist);
		}
	}

	/**
	 * 创建表
	 * @param db ISQLiteDb
	 * @param table String
	 * @param columnslist List<List<String>>
	 */
	private void createTable(ISQLiteDb db,String table, List<List<String>> columnslist) {
		// An empty column list returns without creating anything.
		if(columnslist.size()==0){
			return;
		}
		StringBuffer sql=new StringBuffer();
		sql.append("CREATE TABLE " + table + " (");
		for (int i = 0; i < columnslist.size(); i++) {
			//主键
			if (columnslist.get(i).get(0).trim().equals("primary key")) {
				// The three entry forms are: ["primary key","a,b"] → " primary key(a,b)";
				// ["id","autoincrement"] (case-insensitive) → "id  integer PRIMARY KEY "; and
				// ["name","text","''"] → "name text not null default ''".
				sql.append(" primary key("+ columnslist.get(i).get(1).toString() +")");
			}else{
				//自增
				if (columnslist.get(i).get(1).toUpperCase().equals("AUTOINCREMENT")){
					sql.append(columnslist.get(i).get(0).toString()).append(" ").append(" integer PRIMARY KEY ");
				}else{
					sql.append(columnslist.get(i).get(0).toString()).append(" ")
							.append(columnslist.get(i).get(1).toString())
							.append(" not null default ")
							.append(columnslist.get(i).get(2).toString());
				}
				//最后一个字段没有逗号
				if (i != columnslist.size()-1) {
					sql.append(",");
				}
			}
		}
		sql.append(");");
		db.execSQL(sql.toString());
	}

	/**
	 * 修改表结构
	 * @param db ISQLiteDb
	 * @param table String
	 * @param columnslist List<List<String>>
	 */
	private void alterTable(ISQLiteDb db,String table, List<List<String>> columnslist) {
		//旧的表结构
		List<List<String>> oldlist= dictForTable(db,table);

		//==========比较表结构的变化
		// 新的字段
		List<List<String>> newlist = new ArrayList<List<String>>();
		// 类型改变的字段
		List<List<String>> alterlist = new ArrayList<List<String>>();
		// 删除的字段
		List<List<String>> droplist =new ArrayList<List<String>>();
		boolean isnew = true;
		boolean isdrop = true;
		for (int i = 0; i < columnslist.size(); i++) {
			// Entries are matched by element 0, the column name. The primary-key entry's element 0
			// is "primary key", so a changed key column list shows up as a type change on that
			// entry.
			for (int j = 0; j < oldlist.size(); j++) {
				// 原来的表已经有该字段
				if (columnslist.get(i).get(0).equals(oldlist.get(j).get(0))) {
					// 字段类型有变化
					if (!columnslist.get(i).get(1).equals(oldlist.get(j).get(1))) {
						alterlist.add(columnslist.get(i));
					}
					isnew = false;
					break;
				}
			}
			if (isnew) {
				newlist.add(columnslist.get(i));
			}

			isnew = true;
		}

		// 原来的字段中，新版本表里没有的
		for (int i = 0; i < oldlist.size(); i++) {
			for (int j = 0; j < columnslist.size(); j++) {
				if (oldlist.get(i).get(0).equals(columnslist.get(j).get(0))) {
					isdrop = false;
					break;
				}
			}
			if (isdrop) {
				droplist.add(oldlist.get(i));
			}
			isdrop = true;
		}

		// 需要修改的字段中含有主键
		if (alterlist.size() > 0) {
			for (int i = 0; i < alterlist.size(); i++) {
				if (alterlist.get(i).get(0).trim().equals("primary key")) {
					alterTablePrimaryKey(db,table, columnslist);
					return;
				}
			}
		}

		if (newlist.size() > 0) {
			for (int i = 0; i < newlist.size(); i++) {
				StringBuffer sql=new StringBuffer();
				// A newly added primary-key entry also triggers a rebuild. Columns already added
				// earlier in this loop stay and are carried over, because existColumn sees them.
				if (newlist.get(i).get(0).trim().equals("primary key")) {
					alterTablePrimaryKey(db,table, columnslist);
					return;
				} else{
					// Example: ["age","integer","0"] gives "alter table t add age  integer  not
					// null default 0". The default is required because SQLite refuses to add a NOT
					// NULL column without one.
					sql.append("alter table " + table + " add ").append(newlist.get(i).get(0)+" ")
							.append(newlist.get(i).get(1)+" ")
							.append(" not null default " + newlist.get(i).get(2));
					db.execSQL(sql.toString());
				}
			}
		}//删除的字段不做处理
	}

	/**
	 * 修改表的主键
	 * @param db ISQLiteDb
	 */
	private void alterTablePrimaryKey(ISQLiteDb db,String table, List<List<String>> columnslist) {
		List<List<String>> lists= columnslist;

		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < lists.size(); i++) {
			//主键
			if (!lists.get(i).get(0).equalsIgnoreCase("primary key") && existColumn(db, table, lists.get(i).get(0))) {
				stringBuffer.append(",").append(lists.get(i).get(0));
			}
		}

		// With no carried-over column the buffer is empty, and deleteCharAt(0) throws
		// StringIndexOutOfBoundsException. That happens before the rename, and updateTableDictEach
		// logs it.
		stringBuffer.deleteCharAt(0);//去掉逗号

		// Random suffix from 0 to 999998.
		String tempTable="DbDictTemp"+new Random().nextInt(999999);

		StringBuffer sql=new StringBuffer();
		//把表名更换
		sql.append("alter table " + table + " rename to "+tempTable);
		// Steps run in order: rename, recreate under the original name, copy, drop. An exception
		// from any step reaches updateTableDictEach, which logs it and leaves table_dict
		// unchanged.
		db.execSQL(sql.toString());

		//重建表
		createTable(db,table, columnslist);

		//复制旧的数据
		sql.setLength(0);
		// The columns that already existed are listed by name from the temporary table, in the new
		// dictionary's column order.
		sql.append("insert into "+table+"(" + stringBuffer.toString() + ") select " + stringBuffer.toString() + " from "+tempTable);
		db.execSQL(sql.toString());

		sql.setLength(0);
		//删除临时表
		sql.append("drop table " + tempTable);
		db.execSQL(sql.toString());
	}

	/**
	 * 更新索引结构，数据字典
	 * @param dict String
	 */
	public void updateIndexDict(String dict) {
		// Applies the index dictionary to the default database.
		updateIndexDict(mDb, dict);
	}

	/**
	 * 更新索引结构，数据字典
	 * @param db ISQLiteDb
	 * @param dict String
	 */
	public void updateIndexDict(ISQLiteDb db, String dict) {
		doUpdateIndexDict(db, dict);
	}

	private void doUpdateIndexDict(ISQLiteDb db,String dict) {
		//json => std
		Json2Std jsonData = new Json2Std(dict);

		// Unlike table dictionaries, dict here is a single JSON object. columns is a plain string
		// such as "a,b" that is placed verbatim inside the CREATE INDEX parentheses.
		String indexName= MapHelper.getStringValueByKey(jsonData.getResultMap(), "indexName", null);
		String tableName= MapHelper.getStringValueByKey(jsonData.getResultMap(), "tableName", null);
		String version= MapHelper.getStringValueByKey(jsonData.getResultMap(), "version", null);
		String columns= MapHelper.getStringValueByKey(jsonData.getResultMap(),"columns",null);

		StringBuffer sql=new StringBuffer();
		sql.append("select version from index_dict where indexName='").append(indexName).append("'");
		try {
			Cursor cursor=db.rawQuery(sql.toString(),null);
			if(cursor !=null && cursor.getCount()==0){
				// As with tables, the index is rebuilt before index_dict is written. A new
				// indexName inserts a row; an existing one is rebuilt only when the stored version
				// is numerically lower.
				modifyIndex(db, indexName, tableName, columns);
				sql.setLength(0);
				sql.append("insert into index_dict(indexName,tableName,columns,version) values(")
						.append("'" + indexName + "',")
						.append("'" + tableName + "',")
						.append("'" + columns + "',")
						.append("'" + version + "')");
				db.execSQL(sql.toString());
			}else if(cursor !=null && cursor.moveToFirst()){
				int oldVer=cursor.getInt(0);
				// A null or non-numeric version throws here and is logged by the catch below,
				// leaving the index and index_dict unchanged.
				if(oldVer < Integer.valueOf(version)){
					modifyIndex(db, indexName, tableName, columns);
					sql.setLength(0);
					sql.append("update index_dict set columns=")
							.append("'" + columns + "'")
							.append(",version='" + version + "'")
							.append(",tableName='" + tableName + "'")
							.append(" where indexName='" + indexName + "'");
					db.execSQL(sql.toString());
				}
			}
			if(cursor!=null)
				PlutoSqliteInstrumentation.cursorClose(cursor);
		} catch (Exception e) {
			Logger.w(getClass(), "APF" + e.getMessage());
		}
	}

	/**
	 * 修改索引
	 * @param db ISQLiteDb
	 * @param indexname String
	 * @param tablename String
	 * @param columns String
	 */
	private void modifyIndex(ISQLiteDb db,String indexname, String tablename, String columns) {
		// 删除存在的同名的索引
		try{
			StringBuffer sql=new StringBuffer();
			sql.append("drop index " + indexname);
			// Dropping first lets a changed column list replace an index of the same name. A
			// failed drop, such as when the index does not exist yet, is logged and the create
			// still runs.
			db.execSQL(sql.toString());
		}catch (Exception e){
			Logger.w(getClass(), "APF" + e.getMessage());
		}
		try{
			//创建索引
			StringBuffer sql=new StringBuffer();
			// Example: indexName "idx_ab", table "t", columns "a,b" → "create index idx_ab on t
			// (a,b)". A failure is logged, and the caller still records the version.
			sql.append("create index " + indexname).append(" on " + tablename)
					.append(" (" + columns + ")");
			db.execSQL(sql.toString());
		}catch (Exception e){
			Logger.w(getClass(), "APF" + e.getMessage());
		}
	}

	/**
	 * 判断该表是否存在
	 * @param tableName 表名
	 * @return boolean true存在，false不存在
	 */
	public boolean existTable(String tableName) {
		// Checks the default database.
		return existTable(mDb, tableName);
	}

	/**
	 * 判断该表是否存在
	 * @param db
	 * 		数据库
	 * @param tableName
	 * 		表名
	 * @return
	 * 		true存在，false不存在
	 */
	public boolean existTable(ISQLiteDb db,String tableName) {
		return doExistTable(db, tableName);
	}

	private boolean doExistTable(ISQLiteDb db,String tableName) {
		// A null db or an empty name returns false without querying.
		if(db==null ||TextUtils.isEmpty(tableName)){
			return false;
		}
		Cursor res = db.rawQuery("SELECT COUNT(*) FROM sqlite_master where type='table' and name=?", new String[]{tableName});
		// false is returned only when the count is read as 0. A null cursor or a cursor with no
		// first row leads to the else branch and true.
		if(res!=null && res.moveToFirst() &&res.getInt(0)==0) {
			PlutoSqliteInstrumentation.cursorClose(res);
			return false;
		}else{
			if(res!=null)
				PlutoSqliteInstrumentation.cursorClose(res);
			return true;
		}
	}

	/**
	 *
	 * 判断该索引是否存在
	 * @param indexName
	 * 		索引名
	 * @return
	 * 		true存在，false不存在
	 */
	public boolean existIndex(String indexName) {
		return existIndex(mDb, indexName);
	}
	/**
	 *
	 * 判断该索引是否存在
	 * @param db
	 * 		数据库
	 * @param indexName
	 * 		索引名
	 * @return
	 * 		true存在，false不存在
	 */
	public boolean existIndex(ISQLiteDb db,String indexName) {
		return doExistIndex(db, indexName);
	}

	private boolean doExistIndex(ISQLiteDb db,String indexName) {
		if(db==null ||TextUtils.isEmpty(indexName)){
			return false;
		}
		// Same rule as doExistTable, applied to sqlite_master rows of type 'index'.
		Cursor res = db.rawQuery("SELECT COUNT(*) FROM sqlite_master where type='index' and name=?", new String[]{indexName});

		if(res!=null && res.moveToFirst() &&res.getInt(0)==0) {
			PlutoSqliteInstrumentation.cursorClose(res);
			return false;
		}else{
			if(res!=null)
				PlutoSqliteInstrumentation.cursorClose(res);
			return true;
		}
	}

}
