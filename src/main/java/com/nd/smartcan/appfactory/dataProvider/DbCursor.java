/*
 * Wraps an Android database Cursor behind ICursor, tolerating a null cursor throughout. The move
 * methods change the shared row position, and toMap and the typed getters then read the current
 * row, so a caller must move onto a row before reading. Column lookups go through getIndex, so an
 * unknown column gives null instead of an exception.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.database.Cursor;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于数据库 Cursor 的 ICursor 实现
 *
 */
public class DbCursor implements ICursor {

	private Cursor mCursor;

	public DbCursor(Cursor cs) {
		mCursor = cs;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

    @Override
	public int getCount() {
		int Count = 0;
		if(mCursor != null) {
			Count = mCursor.getCount();
		}
		return Count;
	}
	/**
	 * False for a null or empty cursor; otherwise true unless positioned on the last row, so with
	 * 3 rows it is true at rows 0 and 1 and false at row 2.
	 */
	public boolean hasNext() {
		boolean flag = false;
		if(mCursor != null) {
			if(mCursor.getCount() == 0) {
				return flag;
			}
			flag = !mCursor.isLast();
		}
		return flag;
	}

	@Override
	public boolean moveToNext() {
		boolean flag = false;
		if(mCursor != null) {
			flag = mCursor.moveToNext();
		}
		return flag;
	}

	public boolean moveToPrevious() {
		boolean flag = false;
		if(mCursor != null) {
			flag = mCursor.moveToPrevious();
		}
		return flag;
	}

	public boolean moveToFirst() {
		boolean flag = false;
		if(mCursor != null) {
			flag = mCursor.moveToFirst();
		}
		return flag;
	}

	public boolean moveToLast() {
		boolean flag = false;
		if(mCursor != null) {
			flag = mCursor.moveToLast();
		}
		return flag;
	}

	@Override
	public Map<String, String> toMap() {
		Map<String, String> returnMap = null;
		// Returns null when there is no cursor or it has no rows; otherwise every column of the
		// current row is read as a string, keyed by column name.
		if(mCursor != null && mCursor.getCount() > 0) {
			returnMap = new HashMap<String, String>();
			String[] keys = mCursor.getColumnNames();
			for(String key : keys) {
				int index = mCursor.getColumnIndex(key);
				returnMap.put(key, mCursor.getString(index));
			}
		}
		return returnMap;
	}

	@Override
	public Float getFloat(String key) {
		int index = getIndex(key, mCursor);
		if(index < 0) {
			return null;
		}
		// Reached only when getIndex found the column, which also implies mCursor is non-null.
		return mCursor.getFloat(index);
	}

	@Override
	public String getString(String key) {
		int index = getIndex(key, mCursor);
		if(index < 0) {
			return null;
		}
		return mCursor.getString(index);
	}

	@Override
	public Integer getInt(String key) {
		int index = getIndex(key, mCursor);
		if(index < 0) {
			return null;
		}
		return mCursor.getInt(index);
	}

    @Override
    public Long getLong(String key) {
        int index = getIndex(key, mCursor);
        if(index < 0) {
            return null;
        }
        return mCursor.getLong(index);
    }

    private int getIndex(String key, Cursor cursor) {
		int index = -1;
		if(TextUtils.isEmpty(key)) {
			return index;
		}
		if(cursor == null) {
			return index;
		}		
		// Cursor.getColumnIndex already reports a missing column as -1; the check below keeps any
		// negative result as -1.
		index = cursor.getColumnIndex(key);
		if(index < 0) {
			index = -1;
		}
		return index;		
	}

	@Override
	public void close() {
		// Closes only an open cursor, through PlutoSqliteInstrumentation.
		if(mCursor != null) {
			if(!mCursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(mCursor);
			}
		}
	}
}
