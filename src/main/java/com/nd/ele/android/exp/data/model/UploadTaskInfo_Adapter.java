/*
 * Maps UploadTaskInfo objects to and from rows of the attachment_upload_task_info SQLite table for
 * DBFlow's ModelAdapter. Writes use one of two paths. One is ContentValues through
 * bindToInsertValues, where bindToContentValues first adds primary_id. The other is prepared
 * statements whose placeholder positions follow getInsertStatementQuery or
 * getCompiledStatementQuery. Reads go through loadFromCursor, looking up columns by name. Column
 * keys and properties come from UploadTaskInfo_Table, and the two converter fields turn
 * CsUploadParam and UploadReportState into TEXT and back. The auto-incremented primary_id
 * identifies a row: updateAutoIncrement writes it back into the model, and exists and
 * getPrimaryConditionClause match on it.
 */
package com.nd.ele.android.exp.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.ele.android.exp.data.db.converter.CsUploadParamConverter;
import com.nd.ele.android.exp.data.db.converter.UploadReportStateConverter;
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

public final class UploadTaskInfo_Adapter extends ModelAdapter<UploadTaskInfo> {
    /**
     * Each converter works in both directions: getDBValue when binding and getModelValue when
     * loading. No null model value is ever passed to getDBValue; that column is bound as NULL
     * instead.
     */
    private final UploadReportStateConverter typeConverterUploadReportStateConverter = new UploadReportStateConverter();
    private final CsUploadParamConverter typeConverterCsUploadParamConverter = new CsUploadParamConverter();

    /**
     * Only databaseDefinition reaches the ModelAdapter superclass; holder is not used by this
     * constructor.
     */
    public UploadTaskInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final Class<UploadTaskInfo> getModelClass() {
        return UploadTaskInfo.class;
    }

    @Override
    public final String getTableName() {
        // The name is quoted with backticks as in the SQL strings below, and it must stay
        // identical to the table named in the CREATE and INSERT queries.
        return "`attachment_upload_task_info`";
    }

    @Override
    public final void updateAutoIncrement(UploadTaskInfo model, Number id) {
        // id.longValue() narrows whatever Number type arrives to the long key, so an id of 7 sets
        // primaryId to 7L.
        model.setPrimaryId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(UploadTaskInfo model) {
        // This must refer to the same column that getAutoIncrementingColumnName names, so the key
        // is read and written consistently.
        return model.getPrimaryId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "primary_id";
    }

    /**
     * The order comes from UploadTaskInfo_Table with primary_id first, which matches the column
     * order of the creation query.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return UploadTaskInfo_Table.getAllColumnProperties();
    }

    /**
     * Fills the fifteen non-key columns and leaves primary_id out, so SQLite's AUTOINCREMENT can
     * assign it. Reference fields that are null are written with putNull, so the column becomes
     * NULL instead of being skipped. status, percent, create_time and the interval are put without
     * any null check.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, UploadTaskInfo model) {
        if (model.getTaskId() != null) {
            values.put(UploadTaskInfo_Table.task_id.getCursorKey(), model.getTaskId());
        } else {
            values.putNull(UploadTaskInfo_Table.task_id.getCursorKey());
        }

        if (model.getUploadToken() != null) {
            values.put(UploadTaskInfo_Table.uploadToken.getCursorKey(), model.getUploadToken());
        } else {
            values.putNull(UploadTaskInfo_Table.uploadToken.getCursorKey());
        }

        if (model.getDentryId() != null) {
            values.put(UploadTaskInfo_Table.dentry_id.getCursorKey(), model.getDentryId());
        } else {
            values.putNull(UploadTaskInfo_Table.dentry_id.getCursorKey());
        }

        // The stored value is the converter's text, not the object. The column is NULL both when
        // the model value is null and when getDBValue returns null.
        String refCsUploadParam = null;

        if (model.getCsUploadParam() != null) {
            refCsUploadParam = typeConverterCsUploadParamConverter.getDBValue(model.getCsUploadParam());
        }
        if (refCsUploadParam != null) {
            values.put(UploadTaskInfo_Table.cs_upload_param.getCursorKey(), refCsUploadParam);
        } else {
            values.putNull(UploadTaskInfo_Table.cs_upload_param.getCursorKey());
        }

        if (model.getLocalPath() != null) {
            values.put(UploadTaskInfo_Table.local_path.getCursorKey(), model.getLocalPath());
        } else {
            values.putNull(UploadTaskInfo_Table.local_path.getCursorKey());
        }

        if (model.getRemoteDstPath() != null) {
            values.put(UploadTaskInfo_Table.remote_path.getCursorKey(), model.getRemoteDstPath());
        } else {
            values.putNull(UploadTaskInfo_Table.remote_path.getCursorKey());
        }

        if (model.getUserId() != null) {
            values.put(UploadTaskInfo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(UploadTaskInfo_Table.user_id.getCursorKey());
        }

        if (model.getUserPaperAnswerId() != null) {
            values.put(UploadTaskInfo_Table.user_paper_answer_id.getCursorKey(), model.getUserPaperAnswerId());
        } else {
            values.putNull(UploadTaskInfo_Table.user_paper_answer_id.getCursorKey());
        }

        if (model.getQuestionId() != null) {
            values.put(UploadTaskInfo_Table.question_id.getCursorKey(), model.getQuestionId());
        } else {
            values.putNull(UploadTaskInfo_Table.question_id.getCursorKey());
        }

        // status has no null branch, unlike the string columns around it.
        values.put(UploadTaskInfo_Table.status.getCursorKey(), model.getStatus());

        if (model.getSessionId() != null) {
            values.put(UploadTaskInfo_Table.session_id.getCursorKey(), model.getSessionId());
        } else {
            values.putNull(UploadTaskInfo_Table.session_id.getCursorKey());
        }

        // percent is put directly; loadFromCursor maps a NULL back to 0.
        values.put(UploadTaskInfo_Table.percent.getCursorKey(), model.getPercent());

        String refUploadReportState = null;

        if (model.getUploadReportState() != null) {
            refUploadReportState = typeConverterUploadReportStateConverter.getDBValue(model.getUploadReportState());
        }
        if (refUploadReportState != null) {
            values.put(UploadTaskInfo_Table.report_state.getCursorKey(), refUploadReportState);
        } else {
            values.putNull(UploadTaskInfo_Table.report_state.getCursorKey());
        }

        values.put(UploadTaskInfo_Table.create_time.getCursorKey(), model.getCreateTime());

        values.put(UploadTaskInfo_Table.attachment_upload_progress_report_interval.getCursorKey(), model.getAttachmentUploadProgressReportInterval());
    }

    /**
     * Adds primary_id before the other fifteen columns, so the values cover all sixteen columns. A
     * model whose primaryId is 0 puts 0 in the key column.
     */
    @Override
    public final void bindToContentValues(ContentValues values, UploadTaskInfo model) {
        values.put(UploadTaskInfo_Table.primary_id.getCursorKey(), model.getPrimaryId());
        bindToInsertValues(values, model);
    }

    /**
     * Binds the non-key columns at positions start+1 to start+15, in the column order of
     * getInsertStatementQuery. With start 0 this fills placeholders 1 to 15 of that query. With
     * start 1, from bindToStatement, it fills 2 to 16 of the compiled query after the key.
     * Reordering a column means changing both query strings and these offsets together.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UploadTaskInfo model, int start) {
        if (model.getTaskId() != null) {
            statement.bindString(start + 1, model.getTaskId());
        } else {
            statement.bindNull(start + 1);
        }

        if (model.getUploadToken() != null) {
            statement.bindString(start + 2, model.getUploadToken());
        } else {
            statement.bindNull(start + 2);
        }

        if (model.getDentryId() != null) {
            statement.bindString(start + 3, model.getDentryId());
        } else {
            statement.bindNull(start + 3);
        }

        // Same null rule as in bindToInsertValues: position start+4 gets the converted text, or
        // NULL when there is none.
        String refCsUploadParam = null;

        if (model.getCsUploadParam() != null) {
            refCsUploadParam = typeConverterCsUploadParamConverter.getDBValue(model.getCsUploadParam());
        }
        if (refCsUploadParam != null) {
            statement.bindString(start + 4, refCsUploadParam);
        } else {
            statement.bindNull(start + 4);
        }

        if (model.getLocalPath() != null) {
            statement.bindString(start + 5, model.getLocalPath());
        } else {
            statement.bindNull(start + 5);
        }

        if (model.getRemoteDstPath() != null) {
            statement.bindString(start + 6, model.getRemoteDstPath());
        } else {
            statement.bindNull(start + 6);
        }

        if (model.getUserId() != null) {
            statement.bindString(start + 7, model.getUserId());
        } else {
            statement.bindNull(start + 7);
        }

        if (model.getUserPaperAnswerId() != null) {
            statement.bindString(start + 8, model.getUserPaperAnswerId());
        } else {
            statement.bindNull(start + 8);
        }

        if (model.getQuestionId() != null) {
            statement.bindString(start + 9, model.getQuestionId());
        } else {
            statement.bindNull(start + 9);
        }

        // status is bound with bindLong at start+10 and has no null check.
        statement.bindLong(start + 10, model.getStatus());

        if (model.getSessionId() != null) {
            statement.bindString(start + 11, model.getSessionId());
        } else {
            statement.bindNull(start + 11);
        }

        statement.bindLong(start + 12, model.getPercent());

        String refUploadReportState = null;

        // The report state uses the same converter-then-NULL rule at position start+13.
        if (model.getUploadReportState() != null) {
            refUploadReportState = typeConverterUploadReportStateConverter.getDBValue(model.getUploadReportState());
        }
        if (refUploadReportState != null) {
            statement.bindString(start + 13, refUploadReportState);
        } else {
            statement.bindNull(start + 13);
        }

        statement.bindLong(start + 14, model.getCreateTime());

        statement.bindLong(start + 15, model.getAttachmentUploadProgressReportInterval());
    }

    /**
     * The key takes placeholder 1 and the other columns shift up by one. This matches
     * getCompiledStatementQuery, which lists primary_id first and has sixteen placeholders.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, UploadTaskInfo model) {
        statement.bindLong(1, model.getPrimaryId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Fifteen columns and fifteen placeholders; the key is left out so the database assigns
        // it.
        return "INSERT INTO `attachment_upload_task_info`(`task_id`,`uploadToken`,`dentry_id`,`cs_upload_param`,`local_path`,`remote_path`,`user_id`,`user_paper_answer_id`,`question_id`,`status`,`session_id`,`percent`,`report_state`,`create_time`,`attachment_upload_progress_report_interval`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `attachment_upload_task_info`(`primary_id`,`task_id`,`uploadToken`,`dentry_id`,`cs_upload_param`,`local_path`,`remote_path`,`user_id`,`user_paper_answer_id`,`question_id`,`status`,`session_id`,`percent`,`report_state`,`create_time`,`attachment_upload_progress_report_interval`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Converted fields are TEXT and numeric fields are INTEGER. IF NOT EXISTS leaves an existing
     * table unchanged, so running this again does not fail.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `attachment_upload_task_info`(`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT,`task_id` TEXT,`uploadToken` TEXT,`dentry_id` TEXT,`cs_upload_param` TEXT,`local_path` TEXT,`remote_path` TEXT,`user_id` TEXT,`user_paper_answer_id` TEXT,`question_id` TEXT,`status` INTEGER,`session_id` TEXT,`percent` INTEGER,`report_state` TEXT,`create_time` INTEGER,`attachment_upload_progress_report_interval` INTEGER);";
    }

    /**
     * Each column is found by name, so the cursor may hold columns in any order or only some of
     * them. A column missing from the cursor (index -1) or holding NULL sets the field to null for
     * references and 0 for numbers, overwriting what the model held. For example, a cursor with
     * only task_id leaves primaryId at 0 and every other reference field null.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, UploadTaskInfo model) {
        int indexprimary_id = cursor.getColumnIndex("primary_id");
        if (indexprimary_id != -1 && !cursor.isNull(indexprimary_id)) {
            model.setPrimaryId(cursor.getLong(indexprimary_id));
        } else {
            model.setPrimaryId(0);
        }

        int indextask_id = cursor.getColumnIndex("task_id");
        if (indextask_id != -1 && !cursor.isNull(indextask_id)) {
            model.setTaskId(cursor.getString(indextask_id));
        } else {
            model.setTaskId(null);
        }

        int indexuploadToken = cursor.getColumnIndex("uploadToken");
        if (indexuploadToken != -1 && !cursor.isNull(indexuploadToken)) {
            model.setUploadToken(cursor.getString(indexuploadToken));
        } else {
            model.setUploadToken(null);
        }

        int indexdentry_id = cursor.getColumnIndex("dentry_id");
        if (indexdentry_id != -1 && !cursor.isNull(indexdentry_id)) {
            model.setDentryId(cursor.getString(indexdentry_id));
        } else {
            model.setDentryId(null);
        }

        // Stored text becomes a CsUploadParam only when the column is non-NULL, so getModelValue
        // never receives null here.
        int indexcs_upload_param = cursor.getColumnIndex("cs_upload_param");
        if (indexcs_upload_param != -1 && !cursor.isNull(indexcs_upload_param)) {
            model.setCsUploadParam(typeConverterCsUploadParamConverter.getModelValue(cursor.getString(indexcs_upload_param)));
        } else {
            model.setCsUploadParam(null);
        }

        int indexlocal_path = cursor.getColumnIndex("local_path");
        if (indexlocal_path != -1 && !cursor.isNull(indexlocal_path)) {
            model.setLocalPath(cursor.getString(indexlocal_path));
        } else {
            model.setLocalPath(null);
        }

        int indexremote_path = cursor.getColumnIndex("remote_path");
        if (indexremote_path != -1 && !cursor.isNull(indexremote_path)) {
            model.setRemoteDstPath(cursor.getString(indexremote_path));
        } else {
            model.setRemoteDstPath(null);
        }

        int indexuser_id = cursor.getColumnIndex("user_id");
        if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
            model.setUserId(cursor.getString(indexuser_id));
        } else {
            model.setUserId(null);
        }

        int indexuser_paper_answer_id = cursor.getColumnIndex("user_paper_answer_id");
        if (indexuser_paper_answer_id != -1 && !cursor.isNull(indexuser_paper_answer_id)) {
            model.setUserPaperAnswerId(cursor.getString(indexuser_paper_answer_id));
        } else {
            model.setUserPaperAnswerId(null);
        }

        int indexquestion_id = cursor.getColumnIndex("question_id");
        if (indexquestion_id != -1 && !cursor.isNull(indexquestion_id)) {
            model.setQuestionId(cursor.getString(indexquestion_id));
        } else {
            model.setQuestionId(null);
        }

        // The numeric fields status, percent, create_time and the interval fall back to 0, never
        // null.
        int indexstatus = cursor.getColumnIndex("status");
        if (indexstatus != -1 && !cursor.isNull(indexstatus)) {
            model.setStatus(cursor.getInt(indexstatus));
        } else {
            model.setStatus(0);
        }

        int indexsession_id = cursor.getColumnIndex("session_id");
        if (indexsession_id != -1 && !cursor.isNull(indexsession_id)) {
            model.setSessionId(cursor.getString(indexsession_id));
        } else {
            model.setSessionId(null);
        }

        int indexpercent = cursor.getColumnIndex("percent");
        if (indexpercent != -1 && !cursor.isNull(indexpercent)) {
            model.setPercent(cursor.getInt(indexpercent));
        } else {
            model.setPercent(0);
        }

        // Converted back only when non-NULL, like cs_upload_param above.
        int indexreport_state = cursor.getColumnIndex("report_state");
        if (indexreport_state != -1 && !cursor.isNull(indexreport_state)) {
            model.setUploadReportState(typeConverterUploadReportStateConverter.getModelValue(cursor.getString(indexreport_state)));
        } else {
            model.setUploadReportState(null);
        }

        int indexcreate_time = cursor.getColumnIndex("create_time");
        if (indexcreate_time != -1 && !cursor.isNull(indexcreate_time)) {
            model.setCreateTime(cursor.getLong(indexcreate_time));
        } else {
            model.setCreateTime(0);
        }

        int indexattachment_upload_progress_report_interval = cursor.getColumnIndex("attachment_upload_progress_report_interval");
        if (indexattachment_upload_progress_report_interval != -1 && !cursor.isNull(indexattachment_upload_progress_report_interval)) {
            model.setAttachmentUploadProgressReportInterval(cursor.getInt(indexattachment_upload_progress_report_interval));
        } else {
            model.setAttachmentUploadProgressReportInterval(0);
        }
    }

    /**
     * A primaryId of 0 or below counts as not stored, and no query runs. Otherwise a COUNT on the
     * key decides: primaryId 5 exists only if a row with primary_id 5 is found.
     */
    @Override
    public final boolean exists(UploadTaskInfo model, DatabaseWrapper wrapper) {
        return model.getPrimaryId() > 0 && new Select(Method.count()).from(UploadTaskInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Matches on primary_id alone, and exists uses this clause for its COUNT.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(UploadTaskInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UploadTaskInfo_Table.primary_id.eq(model.getPrimaryId()));
        return clause;
    }



    /**
     * Returns an empty model. loadFromCursor then sets every mapped field, whatever the model held
     * before.
     */
    @Override
    public final UploadTaskInfo newInstance() {
        return new UploadTaskInfo();
    }


    /**
     * Delegates to UploadTaskInfo_Table.getProperty, which throws IllegalArgumentException for
     * names it does not know.
     */
    @Override
    public final BaseProperty getProperty(String name) {
        return UploadTaskInfo_Table.getProperty(name);
    }

}
