/*
 * Opens one SQLite database per process for the ordered-group table and hands out the open handle.
 * getInstance builds the singleton lazily. Its constructor creates the helper with the application
 * context and opens a writable database at once. The handle and the helper sit in static fields
 * shared by every caller. The helper creates the table on first open and drops and recreates it on
 * upgrade.
 */
package com.nd.android.sdp.im.common.emotion.library.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.android.sdp.im.common.emotion.library.utils.ImUtil;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 表情的数据库读写操作类
 *
 */
@Deprecated
public class EmotionDataBase {
	/**
	 * Static final, so the user id is read once when the class initialises and the file name stays
	 * fixed for the process.
	 */
	private final static String DATABASE_NAME =  "database_emotion_"+ImUtil.getCurrentUid();
	
    /**
     * Raising this value runs onUpgrade, which discards all existing rows.
     */
    private final static int DATABASE_VERSION = 3;
    
    private volatile static EmotionDataBase INSTANCE = null;
    
    private volatile static SQLiteDatabase mDataBase;
    private static DatabaseHelper mOpenHelper = null;
    
    private static String mDataBaseName = DATABASE_NAME;

	/**
	 * Because getWritableDatabase runs here, onCreate or onUpgrade runs during the first
	 * getInstance call, on the calling thread.
	 */
	private EmotionDataBase() {
		mOpenHelper = new DatabaseHelper(AppFactory.instance().getApplicationContext());
		mDataBase = mOpenHelper.getWritableDatabase();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * 获取数据库实例
	 */
	public static synchronized EmotionDataBase getInstance() {
		
		// Runs under the class lock, so first calls that race still create only one instance.
		if(INSTANCE == null) {
			INSTANCE = new EmotionDataBase();
		}
		
		return INSTANCE;
	}
	
	/**
	 * 关闭数据库实例
	 */
	public void close() {
		// INSTANCE is not cleared, so getInstance afterwards returns this same object and getDb
		// returns the closed handle.
		mDataBase.close();
		mOpenHelper.close();
	}
	
	/**
	 * 返回数据库
	 */
	public SQLiteDatabase getDb() {
		return mDataBase;
	}
	
	/**
	 * 返回数据库文件名称
	 */
	public String getDbName() {
		return mDataBaseName;
	}
	
	/**
	 * 辅助类数据库打开
	 *
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		   super(context, name, factory, version);
		   if (Boolean.FALSE) {
			   System.out.println(ImAppFix.class);
		   }
		}
		
		public DatabaseHelper(Context context, String name, int version) {
			this(context, name, null, version);
		}
		
		/**
		 * Uses the per-user file name and DATABASE_VERSION, with the default cursor factory.
		 */
		public DatabaseHelper(Context context) {
			this(context, mDataBaseName, DATABASE_VERSION);
		}
		
        @Override
        public void onCreate(SQLiteDatabase db) {
        	 PlutoSqliteInstrumentation.execSQL(db,EmotionTable.CREATE_TABLE_ORDEREDGROUP);
        };
        
        @Override
        public synchronized void close() {
        	 super.close();
        };
		
        @Override
        public void onOpen(SQLiteDatabase db) {
        	 super.onOpen(db);
        };
        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	// Drops the table and recreates it from the current schema, so its old rows are gone.
        	PlutoSqliteInstrumentation.execSQL(db,"drop table " + EmotionTable.TABLE_ORDERED_GROUP);
        	PlutoSqliteInstrumentation.execSQL(db,EmotionTable.CREATE_TABLE_ORDEREDGROUP);
        };
	}
	
}
