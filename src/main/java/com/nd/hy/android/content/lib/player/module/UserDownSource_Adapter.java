/*
 * Tells DBFlow how to store a UserDownSource in a one-column table. It binds the key into
 * ContentValues or prepared statements, reads it back from a Cursor, supplies the CREATE and
 * INSERT SQL, and builds the key-equality clause used by exists. Column metadata and name lookup
 * come from UserDownSource_Table, so the two classes must agree on the column name.
 */
package com.nd.hy.android.content.lib.player.module;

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
 * Table: UserDownSource
 * <p>
 * This is used internally by dbflow. This class represents how to interact
 * with the {@link com.nd.hy.android.content.lib.player.module.UserDownSource}.
 */
public final class UserDownSource_Adapter extends
		ModelAdapter<UserDownSource> {

	/**
	 * Constructor for the ModelAdapter for {@link com.nd.hy.android.content.lib.player.module
	 * .UserDownSource}
	 */
	public UserDownSource_Adapter(DatabaseHolder holder,
			DatabaseDefinition databaseDefinition) {
		// Passing the database definition to the superclass ties this adapter to that database.
		super(databaseDefinition);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public final Class<UserDownSource> getModelClass() {
		return UserDownSource.class;
	}

	@Override
	public final String getTableName() {
		// The backticks match the quoted form that the query strings below use.
		return "`UserDownSource`";
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return UserDownSource_Table.getAllColumnProperties();
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues,
										 UserDownSource model) {

		// A null key is still written, as an explicit NULL, so the ContentValues always contains
		// the column.
		if (model.getPrimaryKey() != null) {
            contentValues.put(UserDownSource_Table.primaryKey.getCursorKey(),
                    model.getPrimaryKey());
        } else {
            contentValues.putNull(UserDownSource_Table.primaryKey
                    .getCursorKey());
        }
	}

	@Override
	public final void bindToContentValues(ContentValues contentValues,
                                          UserDownSource model) {
		// Updates bind the same single column as inserts, so this path reuses the insert binding.
		bindToInsertValues(contentValues, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement,
                                            UserDownSource model, int start) {

		// Statement parameters are 1-based, and start offsets them past earlier arguments. With
		// start 0, the key binds to parameter 1, the single ? in the insert query.
		if (model.getPrimaryKey() != null) {
            statement.bindString(start + 1, model.getPrimaryKey());
        } else {
            statement.bindNull(start + 1);
        }
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement,
                                      UserDownSource model) {
		// Passing 0 places the key at parameter 1, matching the one placeholder in
		// getInsertStatementQuery.
		bindToInsertStatement(statement, model, 0);
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `UserDownSource`(`primaryKey`) VALUES (?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `UserDownSource`(`primaryKey`) VALUES (?)";
	}

	@Override
	public final String getCreationQuery() {
		// IF NOT EXISTS makes this statement harmless to run when the table already exists.
		return "CREATE TABLE IF NOT EXISTS `UserDownSource`(`primaryKey` TEXT, PRIMARY KEY(`primaryKey`));";
	}

	@Override
	public final void loadFromCursor(Cursor cursor, UserDownSource model) {

		// getColumnIndex gives -1 when the cursor lacks the column, for example a projection
		// without it. That case and a SQL NULL both leave the model's key null.
		final int indexprimaryKey = cursor.getColumnIndex("primaryKey");
		if (indexprimaryKey != -1 && !cursor.isNull(indexprimaryKey)) {
            model.setPrimaryKey(cursor.getString(indexprimaryKey));
        } else {
            model.setPrimaryKey(null);
        }
	}

	@Override
	public final boolean exists(UserDownSource model,
                                DatabaseWrapper wrapper) {
		// Counts rows whose key equals the model's key; any count above zero means the row already
		// exists.
		return new Select(Method.count()).from(UserDownSource.class).where(
                getPrimaryConditionClause(model)).count(wrapper) > 0;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(
            UserDownSource model) {
		final ConditionGroup clause = ConditionGroup.clause();
		clause.and(UserDownSource_Table.primaryKey.eq(model.getPrimaryKey()));
		return clause;
	}

	@Override
	public final UserDownSource newInstance() {
		return new UserDownSource();
	}

	@Override
	public final BaseProperty getProperty(String name) {
		// An unknown column name ends in the IllegalArgumentException thrown by
		// UserDownSource_Table.getProperty.
		return UserDownSource_Table.getProperty(name);
	}

}
