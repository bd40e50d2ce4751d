package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Adapter of a lesson database table that the definition names but no lesson code reads or writes (their answers
 * are used as the network gives them): no column of it is known, so it binds none and its table is not created
 * with the database.
 */
public abstract class UncachedTableAdapter<T> extends ModelAdapter<T> {

    private final Class<T> modelClass;
    private final String tableName;

    protected UncachedTableAdapter(DatabaseDefinition databaseDefinition, Class<T> modelClass, String tableName) {
        super(databaseDefinition);
        this.modelClass = modelClass;
        this.tableName = "`" + tableName + "`";
    }

    @Override
    public final Class<T> getModelClass() {
        return modelClass;
    }

    @Override
    public final String getTableName() {
        return tableName;
    }

    @Override
    public boolean createWithDatabase() {
        return false;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return new IProperty[0];
    }

    @Override
    public final void bindToInsertValues(ContentValues values, T model) {
    }

    @Override
    public final void bindToContentValues(ContentValues values, T model) {
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, T model, int start) {
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, T model) {
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO " + tableName + " DEFAULT VALUES";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return getInsertStatementQuery();
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS " + tableName + "()";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, T model) {
    }

    @Override
    public final boolean exists(T model, DatabaseWrapper wrapper) {
        return false;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(T model) {
        return ConditionGroup.clause();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
}
