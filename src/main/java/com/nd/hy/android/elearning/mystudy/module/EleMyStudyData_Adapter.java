package com.nd.hy.android.elearning.mystudy.module;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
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
 * Reads and writes EleMyStudyData rows of the `ele_study_data` table (lists as JSON text).
 */
public final class EleMyStudyData_Adapter extends ModelAdapter<EleMyStudyData> {

    public EleMyStudyData_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<EleMyStudyData> getModelClass() {
        return EleMyStudyData.class;
    }

    @Override
    public final String getTableName() {
        return "`ele_study_data`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return EleMyStudyData_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, EleMyStudyData model) {
        if (model.getUserId() != null) {
            values.put(EleMyStudyData_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(EleMyStudyData_Table.user_id.getCursorKey());
        }
        if (model.getRank() != null) {
            values.put(EleMyStudyData_Table.rank.getCursorKey(), model.getRank());
        } else {
            values.putNull(EleMyStudyData_Table.rank.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, EleMyStudyData model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, EleMyStudyData model, int start) {
        if (model.getUserId() != null) {
            statement.bindString(start + 1, model.getUserId());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getRank() != null) {
            statement.bindLong(start + 2, model.getRank());
        } else {
            statement.bindNull(start + 2);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, EleMyStudyData model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `ele_study_data`(`user_id`,`rank`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `ele_study_data`(`user_id`,`rank`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ele_study_data`(`user_id` TEXT,`rank` INTEGER, PRIMARY KEY(`user_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, EleMyStudyData model) {
        int indexuser_id = cursor.getColumnIndex("user_id");
        if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
            model.setUserId(cursor.getString(indexuser_id));
        } else {
            model.setUserId(null);
        }
        int indexrank = cursor.getColumnIndex("rank");
        if (indexrank != -1 && !cursor.isNull(indexrank)) {
            model.setRank(cursor.getInt(indexrank));
        } else {
            model.setRank(null);
        }
    }

    @Override
    public final boolean exists(EleMyStudyData model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(EleMyStudyData.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(EleMyStudyData model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(EleMyStudyData_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final EleMyStudyData newInstance() {
        return new EleMyStudyData();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return EleMyStudyData_Table.getProperty(columnName);
    }
}
