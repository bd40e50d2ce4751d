/*
 * Persists transfer records in one SQLite table keyed by transmit id, converting each row to and
 * from a TransmitDentry. A lazily created singleton takes its database handle from the shared
 * UDataBase, and every query, insert, update and delete runs inside a block synchronized on that
 * handle. updateOrSave looks a row up by id and then updates or inserts it. initDb uses the
 * type/state query to move download and upload rows from state 0 to state 3. close drops both the
 * singleton and the handle, so the next getInstance builds a fresh operator.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.common.db.UDataBase;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry.TransmitDentryBuilder;
import com.nd.android.sdp.netdisk.sdk.transmit.db.table.TransmitTable;
import com.nd.android.sdp.netdisk.sdk.transmit.db.table.TransmitTable.TransmitInfoColumns;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.LinkedList;
import java.util.List;

public class TransmitDbOperator{


	/**
	 * Shared operator, checked twice in getInstance and cleared by close.
	 */
	private static TransmitDbOperator instance;
	private SQLiteDatabase mDb;
	/**
	 * Fields start null, so the handle is always fetched from UDataBase when an operator is built.
	 */
	private TransmitDbOperator(){
		if (mDb == null) {
			mDb = UDataBase.getInstance().getDb();
		}
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * Builds the operator under the class lock only when none exists; the inner null check stops
	 * two threads that both saw null from each building one.
	 */
	public static TransmitDbOperator getInstance() {
		if (instance == null) {
			synchronized (TransmitDbOperator.class) {
				if (instance == null) {
					instance = new TransmitDbOperator();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Returns the row whose transmit id equals the argument, or null when none matches; the id is
	 * the primary key, so at most one row can match.
	 */
	private TransmitDentry getTransmitDentry(String transmitId) {
		TransmitDentry transmitDentry = null;
		Cursor cursor = null;
		
		String selection = TransmitInfoColumns.TRANSMIT_ID + "=?";
		String[] whereArgs = { transmitId };
		synchronized (mDb) {
			cursor = PlutoSqliteInstrumentation.query(mDb, TransmitTable.TRANSMIT_INFO_TABLE, null, selection, whereArgs, null, null, null);
			// On a fresh cursor moveToNext moves to the first row and returns false for an empty
			// result.
			if (cursor.moveToNext()) {
				transmitDentry = getTransmitInfoFromCursor(cursor);
			}
			PlutoSqliteInstrumentation.cursorClose(cursor);
		}
		return transmitDentry;
	}
	
	/**
	 * Builds a TransmitDentry from the cursor's current row, or returns null for a null cursor or
	 * a type other than 0 or 1. Columns are found by name with getColumnIndexOrThrow, so a missing
	 * column throws IllegalArgumentException instead of reading a wrong index.
	 */
	private TransmitDentry getTransmitInfoFromCursor(Cursor cursor) {
		if (cursor == null) {
			return null;
		}
		
		TransmitDentry transmitDentry = null;
		int type = cursor.getInt(cursor.getColumnIndexOrThrow(TransmitInfoColumns.TYPE));
		// 0 is download, 1 is upload
		if(type != 0 && type != 1) {
			return null;
		}
		
		TransmitDentryBuilder builder = new TransmitDentryBuilder();
		String transmitId = cursor.getString(cursor.getColumnIndexOrThrow(TransmitInfoColumns.TRANSMIT_ID));
		// An empty transmit id is left unset on the builder rather than stored as "".
		if (!TextUtils.isEmpty(transmitId)) {
			builder.setTransmitId(transmitId);
		}
		builder.setType(type);
		// For a download the id column holds the remote id; for an upload the parent id column holds
		// the folder it goes to.
		switch (type) {
			case 0:{
				long id = cursor.getLong(cursor.getColumnIndexOrThrow(TransmitInfoColumns.ID));
				String dentryId = cursor.getString(cursor.getColumnIndexOrThrow(TransmitInfoColumns.DENTRY_ID));
				builder.setId(id);
				builder.setDentryId(dentryId);
				break;
			}
			case 1:{
				long parentId = cursor.getLong(cursor.getColumnIndexOrThrow(TransmitInfoColumns.PARENT_ID));
				builder.setParentId(parentId);
				break;
			}
		}
		String localPath = cursor.getString(cursor.getColumnIndexOrThrow(TransmitInfoColumns.LOCAL_PATH));
		long size = cursor.getLong(cursor.getColumnIndexOrThrow(TransmitInfoColumns.SIZE));
		long transmitSize = cursor.getLong(cursor.getColumnIndexOrThrow(TransmitInfoColumns.TRANSMIT_SIZE));
		int state = cursor.getInt(cursor.getColumnIndexOrThrow(TransmitInfoColumns.STATE));
		long create_time = cursor.getLong(cursor.getColumnIndexOrThrow(TransmitInfoColumns.CREATE_TIME));
		builder.setLocalPath(localPath);
		builder.setSize(size);
		builder.setTransmitSize(transmitSize);
		builder.setState(state);
		builder.setCreateTime(create_time);
		transmitDentry = builder.builder();
		
		return transmitDentry;
	}
	
	/**
	 * Optional fields are written only when set: transmit id when non-null, id and parent id when
	 * at least 0, dentry id when non-empty. For example, a parent id of -1 leaves that column out,
	 * so an insert gets the column default and an update keeps the stored value.
	 */
	private ContentValues getValuesFromTransmitInfo(TransmitDentry transmitDentry) {
		ContentValues values = new ContentValues();
		if(transmitDentry.getTransmitId()!= null) {
			values.put(TransmitInfoColumns.TRANSMIT_ID, transmitDentry.getTransmitId());
		}
		if(transmitDentry.getId() >= 0)
		{
			values.put(TransmitInfoColumns.ID, transmitDentry.getId());
		}
		if(transmitDentry.getParentId() >= 0)
		{
			values.put(TransmitInfoColumns.PARENT_ID,transmitDentry.getParentId());
		}
		if(!TextUtils.isEmpty(transmitDentry.getDentryId())) {
			values.put(TransmitInfoColumns.DENTRY_ID, transmitDentry.getDentryId().toString());
		}
		// These columns are always written, so a null local path overwrites any stored path with
		// NULL.
		values.put(TransmitInfoColumns.LOCAL_PATH, transmitDentry.getLocalPath());
		values.put(TransmitInfoColumns.SIZE, transmitDentry.getSize());
		values.put(TransmitInfoColumns.TRANSMIT_SIZE, transmitDentry.getTransmitSize());
		values.put(TransmitInfoColumns.TYPE, transmitDentry.getType());
		values.put(TransmitInfoColumns.STATE, transmitDentry.getState());
		values.put(TransmitInfoColumns.CREATE_TIME, transmitDentry.getCreateTime());
		return values;
	}

	/**
	 * Returns whatever the insert wrapper returns for the new row.
	 */
	public long add(TransmitDentry transmitDentry) {
		ContentValues values = getValuesFromTransmitInfo(transmitDentry);
		synchronized (mDb) {
			return PlutoSqliteInstrumentation.insert(mDb, TransmitTable.TRANSMIT_INFO_TABLE, null, values);
		}
	}
	
	
	/**
	 * Only the references are cleared, not the database itself; the next getInstance takes the
	 * handle from UDataBase again.
	 */
	public void close() {
		instance = null;
		mDb = null;
	}
	
	/**
	 * Returns true once the delete has run for a non-null id, whether or not a row matched; a null
	 * id returns false without touching the database.
	 */
	public boolean delete(String transmitId) {
		boolean result = false;
		if(transmitId != null) {
			String whereClause = TransmitInfoColumns.TRANSMIT_ID + "=?";
			String[] whereArgs = new String[]{transmitId};
			synchronized (mDb) {
				PlutoSqliteInstrumentation.delete(mDb, TransmitTable.TRANSMIT_INFO_TABLE, whereClause, whereArgs);
				result = true;
			}
		}
		return result;
	}
	
	
	/**
	 * Type and state are bound as strings to the two placeholders. Rows come back in query order,
	 * because no ORDER BY is given. The result is an empty list, never null, when nothing matches.
	 */
	public List<TransmitDentry> getTransmitingList(int type,int state) {
		String selection = TransmitInfoColumns.TYPE + "=? AND " 
							+ TransmitInfoColumns.STATE + "=?";
		String[] selectionArgs = { String.valueOf(type),
				String.valueOf(state) };

		List<TransmitDentry> transmitDentrys = new LinkedList<TransmitDentry>();
		Cursor cursor = null;
		synchronized (mDb) {
			cursor = PlutoSqliteInstrumentation.query(mDb, TransmitTable.TRANSMIT_INFO_TABLE, null, selection, selectionArgs, null, null, null);
			while (cursor.moveToNext()) {
				transmitDentrys.add(getTransmitInfoFromCursor(cursor));
			}
			PlutoSqliteInstrumentation.cursorClose(cursor);
		}
		return transmitDentrys;
		
	}
	
	/**
	 * Each row is written back through updateOrSave, which finds the existing row and so updates
	 * it in place rather than inserting a copy.
	 */
	public void initDb(){
		// Entries still in state 0 for download (type 0) and upload (type 1) are moved to state 3
		List<TransmitDentry> transmitDentrys = getTransmitingList(0,0);
		if(transmitDentrys != null){
			for (TransmitDentry transmitDentry : transmitDentrys) {
				transmitDentry.setState(3);
				updateOrSave(transmitDentry);
			}
		}
		
		transmitDentrys = getTransmitingList(1,0);
		if(transmitDentrys != null){
			for (TransmitDentry transmitDentry : transmitDentrys) {
				transmitDentry.setState(3);
				updateOrSave(transmitDentry);
			}
		}
	}
	
	/**
	 * Matches the row by transmit id and returns the wrapper's count of changed rows; the dentry
	 * must carry a non-null transmit id, or toString throws NullPointerException.
	 */
	public int update(TransmitDentry transmitDentry) {
		ContentValues values = getValuesFromTransmitInfo(transmitDentry);
		String whereClause = TransmitInfoColumns.TRANSMIT_ID + "=?";
		String[] whereArgs = new String[]{transmitDentry.getTransmitId().toString()};
		synchronized (mDb) {
			return PlutoSqliteInstrumentation.update(mDb, TransmitTable.TRANSMIT_INFO_TABLE, values, whereClause, whereArgs);
		}
	}
	
	/**
	 * Returns false only for a null dentry; any other input returns true after the chosen write,
	 * whatever that write returned.
	 */
	public boolean updateOrSave(TransmitDentry transmitDentry) {
		if (transmitDentry == null) {
			return false;
		}
		TransmitDentry dentry = getTransmitDentry(transmitDentry.getTransmitId());
		if (dentry != null) {
			update(transmitDentry);
		} else {
			add(transmitDentry);
		}
		return true;
	}
	
}
