/*
 * Maps SearchKeywordHistory objects to rows of the ele_search_keyword table for the DBFlow ORM. It
 * binds model fields to ContentValues or prepared-statement parameters, reads them back from a
 * Cursor, and supplies the table's SQL and primary-key condition. Columns are handled in the order
 * userId, keyword, id, which matches the INSERT column list and
 * SearchKeywordHistory_Table.getAllColumnProperties(). Rows are identified by id alone.
 */
package com.nd.hy.ele.android.search.module;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify and instead use the extension mechanism provided by
 * {@link com.raizlabs.android.dbflow.annotation.ModelView ModelViews}.
 */
public final class SearchKeywordHistory_Adapter extends ModelAdapter<SearchKeywordHistory> {


	public SearchKeywordHistory_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public final Class<SearchKeywordHistory> getModelClass() {
		return SearchKeywordHistory.class;
	}

	@Override
	public final String getTableName() {
		return "`ele_search_keyword`";
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
	  return SearchKeywordHistory_Table.getAllColumnProperties();
	}

	/**
	 * Writes each field under its column key and stores an explicit NULL for a null field, so the
	 * ContentValues always holds all three columns.
	 */
	@Override
	public final void bindToInsertValues(ContentValues contentValues, SearchKeywordHistory model) {

		if (model.getUserId() != null) {
			contentValues.put(SearchKeywordHistory_Table.userId.getCursorKey(), model.getUserId());
		} else {
			contentValues.putNull(SearchKeywordHistory_Table.userId.getCursorKey());
		}

		if (model.getKeyword() != null) {
			contentValues.put(SearchKeywordHistory_Table.keyword.getCursorKey(), model.getKeyword());
		} else {
			contentValues.putNull(SearchKeywordHistory_Table.keyword.getCursorKey());
		}

		if (model.id != null) {
			contentValues.put(SearchKeywordHistory_Table.id.getCursorKey(), model.id);
		} else {
			contentValues.putNull(SearchKeywordHistory_Table.id.getCursorKey());
		}
	}

	/**
	 * Updates reuse the insert mapping, so the id column is written as well.
	 */
	@Override
	public final void bindToContentValues(ContentValues contentValues, SearchKeywordHistory model) {
		bindToInsertValues(contentValues, model);
	}

	/**
	 * Parameter indexes are 1-based and offset by start. With start 0, userId binds to ?1, keyword
	 * to ?2 and id to ?3, matching the column list in getInsertStatementQuery().
	 */
	@Override
	public final void bindToInsertStatement(DatabaseStatement databaseStatement, SearchKeywordHistory model, int start) {

		if (model.getUserId() != null) {
			databaseStatement.bindString(start + 1, model.getUserId());
		} else {
			databaseStatement.bindNull(start + 1);
		}

		if (model.getKeyword() != null) {
			databaseStatement.bindString(start + 2, model.getKeyword());
		} else {
			databaseStatement.bindNull(start + 2);
		}

		if (model.id != null) {
			databaseStatement.bindLong(start + 3, model.id);
		} else {
			databaseStatement.bindNull(start + 3);
		}
	}

	/**
	 * Binds from position 1, for a statement that holds only this table's three parameters.
	 */
	@Override
	public final void bindToStatement(DatabaseStatement databaseStatement, SearchKeywordHistory model) {
		bindToInsertStatement(databaseStatement, model, 0);
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `ele_search_keyword`(`userId`,`keyword`,`id`) VALUES (?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `ele_search_keyword`(`userId`,`keyword`,`id`) VALUES (?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so a row inserted
		// with a NULL id is given a fresh id.
		return "CREATE TABLE IF NOT EXISTS `ele_search_keyword`(`userId` TEXT,`keyword` TEXT,`id` INTEGER, PRIMARY KEY(`id`));";
	}

	/**
	 * Looks up each column by name. A column missing from the cursor (index -1) or holding NULL
	 * sets the field to null, overwriting any earlier value in the model.
	 */
	@Override
	public final void loadFromCursor(Cursor cursor, SearchKeywordHistory model) {

		int index_userId = cursor.getColumnIndex("userId");
		if (index_userId != -1 && !cursor.isNull(index_userId)) {
			model.setUserId(cursor.getString(index_userId));
		} else {
			model.setUserId(null);
		}

		int index_keyword = cursor.getColumnIndex("keyword");
		if (index_keyword != -1 && !cursor.isNull(index_keyword)) {
			model.setKeyword(cursor.getString(index_keyword));
		} else {
			model.setKeyword(null);
		}

		int index_id = cursor.getColumnIndex("id");
		if (index_id != -1 && !cursor.isNull(index_id)) {
			model.id = cursor.getLong(index_id);
		} else {
			model.id = null;
		}
	}

	/**
	 * Counts rows whose id equals the model's id and returns true when at least one exists.
	 */
	@Override
	public final boolean exists(SearchKeywordHistory model, DatabaseWrapper wrapper) {
		return new Select(Method.count()).from(SearchKeywordHistory.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
	}

	/**
	 * Only id takes part in the condition, so two rows with the same userId and keyword but
	 * different ids count as distinct.
	 */
	@Override
	public final ConditionGroup getPrimaryConditionClause(SearchKeywordHistory model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(SearchKeywordHistory_Table.id.eq(model.id));
		return clause;
	}

	@Override
	public final SearchKeywordHistory newInstance() {
		return new SearchKeywordHistory();
	}

	/**
	 * Delegates to the table class, which throws IllegalArgumentException for an unknown column
	 * name.
	 */
	@Override
	public final BaseProperty getProperty(String columnName) {
		return SearchKeywordHistory_Table.getProperty(columnName);
	}

}
