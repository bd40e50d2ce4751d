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
 * Reads and writes EleContinueStudyInfo rows of the `ele_continue_study_info` table (lists as JSON text).
 */
public final class EleContinueStudyInfo_Adapter extends ModelAdapter<EleContinueStudyInfo> {

    public EleContinueStudyInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<EleContinueStudyInfo> getModelClass() {
        return EleContinueStudyInfo.class;
    }

    @Override
    public final String getTableName() {
        return "`ele_continue_study_info`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return EleContinueStudyInfo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, EleContinueStudyInfo model) {
        if (model.getUserId() != null) {
            values.put(EleContinueStudyInfo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(EleContinueStudyInfo_Table.user_id.getCursorKey());
        }
        if (model.getDisplayName() != null) {
            values.put(EleContinueStudyInfo_Table.display_name.getCursorKey(), model.getDisplayName());
        } else {
            values.putNull(EleContinueStudyInfo_Table.display_name.getCursorKey());
        }
        values.put(EleContinueStudyInfo_Table.total_receive_star.getCursorKey(), model.getTotalReceiveStar());
    }

    @Override
    public final void bindToContentValues(ContentValues values, EleContinueStudyInfo model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, EleContinueStudyInfo model, int start) {
        if (model.getUserId() != null) {
            statement.bindString(start + 1, model.getUserId());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getDisplayName() != null) {
            statement.bindString(start + 2, model.getDisplayName());
        } else {
            statement.bindNull(start + 2);
        }
        statement.bindLong(start + 3, model.getTotalReceiveStar());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, EleContinueStudyInfo model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `ele_continue_study_info`(`user_id`,`display_name`,`total_receive_star`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `ele_continue_study_info`(`user_id`,`display_name`,`total_receive_star`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ele_continue_study_info`(`user_id` TEXT,`display_name` TEXT,`total_receive_star` INTEGER, PRIMARY KEY(`user_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, EleContinueStudyInfo model) {
        int indexuser_id = cursor.getColumnIndex("user_id");
        if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
            model.setUserId(cursor.getString(indexuser_id));
        } else {
            model.setUserId(null);
        }
        int indexdisplay_name = cursor.getColumnIndex("display_name");
        if (indexdisplay_name != -1 && !cursor.isNull(indexdisplay_name)) {
            model.setDisplayName(cursor.getString(indexdisplay_name));
        } else {
            model.setDisplayName(null);
        }
        int indextotal_receive_star = cursor.getColumnIndex("total_receive_star");
        if (indextotal_receive_star != -1 && !cursor.isNull(indextotal_receive_star)) {
            model.setTotalReceiveStar(cursor.getInt(indextotal_receive_star));
        } else {
            model.setTotalReceiveStar(0);
        }
    }

    @Override
    public final boolean exists(EleContinueStudyInfo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(EleContinueStudyInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(EleContinueStudyInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(EleContinueStudyInfo_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final EleContinueStudyInfo newInstance() {
        return new EleContinueStudyInfo();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return EleContinueStudyInfo_Table.getProperty(columnName);
    }
}
