package com.nd.ele.android.exp.data.model;

import android.content.ContentValues;
import android.database.Cursor;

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
 * Maps AnswerMarkInfo to `AnswerMarkInfo`: one mark for each session, user and question.
 */
public final class AnswerMarkInfo_Adapter extends ModelAdapter<AnswerMarkInfo> {

    public AnswerMarkInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<AnswerMarkInfo> getModelClass() {
        return AnswerMarkInfo.class;
    }

    @Override
    public final String getTableName() {
        return "`AnswerMarkInfo`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return AnswerMarkInfo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, AnswerMarkInfo model) {
        if (model.getSessionId() != null) {
            values.put(AnswerMarkInfo_Table.session_id.getCursorKey(), model.getSessionId());
        } else {
            values.putNull(AnswerMarkInfo_Table.session_id.getCursorKey());
        }
        if (model.getUserId() != null) {
            values.put(AnswerMarkInfo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(AnswerMarkInfo_Table.user_id.getCursorKey());
        }
        if (model.getQuestionId() != null) {
            values.put(AnswerMarkInfo_Table.question_id.getCursorKey(), model.getQuestionId());
        } else {
            values.putNull(AnswerMarkInfo_Table.question_id.getCursorKey());
        }
        values.put(AnswerMarkInfo_Table.mark.getCursorKey(), model.isMark() ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, AnswerMarkInfo model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, AnswerMarkInfo model, int start) {
        if (model.getSessionId() != null) {
            statement.bindString(start + 1, model.getSessionId());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getUserId() != null) {
            statement.bindString(start + 2, model.getUserId());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getQuestionId() != null) {
            statement.bindString(start + 3, model.getQuestionId());
        } else {
            statement.bindNull(start + 3);
        }
        statement.bindLong(start + 4, model.isMark() ? 1 : 0);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, AnswerMarkInfo model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `AnswerMarkInfo`(`session_id`,`user_id`,`question_id`,`mark`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `AnswerMarkInfo`(`session_id`,`user_id`,`question_id`,`mark`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `AnswerMarkInfo`(`session_id` TEXT,`user_id` TEXT,`question_id` TEXT,`mark` INTEGER, PRIMARY KEY(`session_id`,`user_id`,`question_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, AnswerMarkInfo model) {
        int index_session_id = cursor.getColumnIndex("session_id");
        model.setSessionId(index_session_id != -1 && !cursor.isNull(index_session_id) ? cursor.getString(index_session_id) : null);
        int index_user_id = cursor.getColumnIndex("user_id");
        model.setUserId(index_user_id != -1 && !cursor.isNull(index_user_id) ? cursor.getString(index_user_id) : null);
        int index_question_id = cursor.getColumnIndex("question_id");
        model.setQuestionId(index_question_id != -1 && !cursor.isNull(index_question_id) ? cursor.getString(index_question_id) : null);
        int index_mark = cursor.getColumnIndex("mark");
        model.setMark(index_mark != -1 && !cursor.isNull(index_mark) && cursor.getInt(index_mark) == 1);
    }

    @Override
    public final boolean exists(AnswerMarkInfo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(AnswerMarkInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(AnswerMarkInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(AnswerMarkInfo_Table.session_id.eq(model.getSessionId()));
        clause.and(AnswerMarkInfo_Table.user_id.eq(model.getUserId()));
        clause.and(AnswerMarkInfo_Table.question_id.eq(model.getQuestionId()));
        return clause;
    }

    @Override
    public final AnswerMarkInfo newInstance() {
        return new AnswerMarkInfo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return AnswerMarkInfo_Table.getProperty(name);
    }
}
