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
 * Reads and writes StudyStatisticsVo rows of the `study_statistics_vos` table (lists as JSON text).
 */
public final class StudyStatisticsVo_Adapter extends ModelAdapter<StudyStatisticsVo> {

    public StudyStatisticsVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<StudyStatisticsVo> getModelClass() {
        return StudyStatisticsVo.class;
    }

    @Override
    public final String getTableName() {
        return "`study_statistics_vos`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return StudyStatisticsVo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, StudyStatisticsVo model) {
        if (model.getUserId() != null) {
            values.put(StudyStatisticsVo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(StudyStatisticsVo_Table.user_id.getCursorKey());
        }
        if (ConvertUtils.getDBValue(model.getStudyStatisticsConfigVosList()) != null) {
            values.put(StudyStatisticsVo_Table.study_statistics_config_vos.getCursorKey(), ConvertUtils.getDBValue(model.getStudyStatisticsConfigVosList()));
        } else {
            values.putNull(StudyStatisticsVo_Table.study_statistics_config_vos.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, StudyStatisticsVo model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, StudyStatisticsVo model, int start) {
        if (model.getUserId() != null) {
            statement.bindString(start + 1, model.getUserId());
        } else {
            statement.bindNull(start + 1);
        }
        if (ConvertUtils.getDBValue(model.getStudyStatisticsConfigVosList()) != null) {
            statement.bindString(start + 2, ConvertUtils.getDBValue(model.getStudyStatisticsConfigVosList()));
        } else {
            statement.bindNull(start + 2);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, StudyStatisticsVo model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `study_statistics_vos`(`user_id`,`study_statistics_config_vos`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `study_statistics_vos`(`user_id`,`study_statistics_config_vos`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `study_statistics_vos`(`user_id` TEXT,`study_statistics_config_vos` TEXT, PRIMARY KEY(`user_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, StudyStatisticsVo model) {
        int indexuser_id = cursor.getColumnIndex("user_id");
        if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
            model.setUserId(cursor.getString(indexuser_id));
        } else {
            model.setUserId(null);
        }
        int indexstudy_statistics_config_vos = cursor.getColumnIndex("study_statistics_config_vos");
        if (indexstudy_statistics_config_vos != -1 && !cursor.isNull(indexstudy_statistics_config_vos)) {
            model.setStudyStatisticsConfigVosList(ConvertUtils.getModelListValue(cursor.getString(indexstudy_statistics_config_vos), StudyStatisticsConfigVos.class));
        } else {
            model.setStudyStatisticsConfigVosList(null);
        }
    }

    @Override
    public final boolean exists(StudyStatisticsVo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(StudyStatisticsVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(StudyStatisticsVo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(StudyStatisticsVo_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final StudyStatisticsVo newInstance() {
        return new StudyStatisticsVo();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return StudyStatisticsVo_Table.getProperty(columnName);
    }
}
