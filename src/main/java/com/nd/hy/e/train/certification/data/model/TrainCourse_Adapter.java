/*
 * Maps TrainCourse objects to and from the `TrainCourse` SQLite table for DBFlow. Values are
 * written either as ContentValues keyed by column name or as 19 positional parameters of a
 * prepared INSERT, and loadFromCursor() reads the same columns back. The column order in the
 * INSERT strings must match the bind positions start+1 through start+19 in
 * bindToInsertStatement(); reordering one side only would shift every later value into the wrong
 * column. trainCourseId is the single primary key, used by exists() and
 * getPrimaryConditionClause().
 */
package com.nd.hy.e.train.certification.data.model;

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
 * This is generated code. Please do not modify
 */

public final class TrainCourse_Adapter extends ModelAdapter<TrainCourse> {

    /**
     * The holder argument is not used. Only the database definition is passed to the ModelAdapter
     * base class.
     */
    public TrainCourse_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public final Class<TrainCourse> getModelClass() {
        return TrainCourse.class;
    }

    public final String getTableName() {
        return "`TrainCourse`";
    }

    /**
     * Column metadata comes from TrainCourse_Table, so column names used here must stay in step
     * with the names it defines.
     */
    public final IProperty[] getAllColumnProperties() {
        return TrainCourse_Table.getAllColumnProperties();
    }

    public final BaseProperty getProperty(String name) {
        return TrainCourse_Table.getProperty(name);
    }

    /**
     * Every column key is always written: reference-typed values that are null go in as an
     * explicit NULL rather than being left out. Primitive fields carry no null check and always
     * store their current value, which is 0 when unset.
     */
    public final void bindToInsertValues(ContentValues values, TrainCourse model) {

        if (model.getTrainCourseId() != null) {
            values.put(TrainCourse_Table.trainCourseId.getCursorKey(), model.getTrainCourseId());
        } else {
            values.putNull(TrainCourse_Table.trainCourseId.getCursorKey());
        }

        if (model.getCmpUrl() != null) {
            values.put(TrainCourse_Table.cmpUrl.getCursorKey(), model.getCmpUrl());
        } else {
            values.putNull(TrainCourse_Table.cmpUrl.getCursorKey());
        }

        if (model.getTrainId() != null) {
            values.put(TrainCourse_Table.trainId.getCursorKey(), model.getTrainId());
        } else {
            values.putNull(TrainCourse_Table.trainId.getCursorKey());
        }

        if (model.getCourseId() != null) {
            values.put(TrainCourse_Table.courseId.getCursorKey(), model.getCourseId());
        } else {
            values.putNull(TrainCourse_Table.courseId.getCursorKey());
        }

        values.put(TrainCourse_Table.courseType.getCursorKey(), model.getCourseType());

        if (model.getTitle() != null) {
            values.put(TrainCourse_Table.title.getCursorKey(), model.getTitle());
        } else {
            values.putNull(TrainCourse_Table.title.getCursorKey());
        }

        if (model.getFrontCoverObjectId() != null) {
            values.put(TrainCourse_Table.frontCoverObjectId.getCursorKey(), model.getFrontCoverObjectId());
        } else {
            values.putNull(TrainCourse_Table.frontCoverObjectId.getCursorKey());
        }

        if (model.getFrontCoverUrl() != null) {
            values.put(TrainCourse_Table.frontCoverUrl.getCursorKey(), model.getFrontCoverUrl());
        } else {
            values.putNull(TrainCourse_Table.frontCoverUrl.getCursorKey());
        }

        if (model.getSummary() != null) {
            values.put(TrainCourse_Table.summary.getCursorKey(), model.getSummary());
        } else {
            values.putNull(TrainCourse_Table.summary.getCursorKey());
        }

        values.put(TrainCourse_Table.hour.getCursorKey(), model.getHour());
        values.put(TrainCourse_Table.finishHour.getCursorKey(), model.getFinishHour());
        values.put(TrainCourse_Table.experienceType.getCursorKey(), model.getExperienceType());
        values.put(TrainCourse_Table.progress.getCursorKey(), model.getProgress());
        values.put(TrainCourse_Table.finishResourceCount.getCursorKey(), model.getFinishResourceCount());
        values.put(TrainCourse_Table.resourceTotalCount.getCursorKey(), model.getResourceTotalCount());
        values.put(TrainCourse_Table.periodDisplayType.getCursorKey(), model.getPeriodDisplayType());

        // source is the only boxed number. A null is stored as NULL rather than 0, so
        // loadFromCursor() can restore it as null.
        if (model.getSource() != null) {
            values.put(TrainCourse_Table.source.getCursorKey(), model.getSource());
        } else {
            values.putNull(TrainCourse_Table.source.getCursorKey());
        }

        if (model.getBusinessType() != null) {
            values.put(TrainCourse_Table.businessType.getCursorKey(), model.getBusinessType());
        } else {
            values.putNull(TrainCourse_Table.businessType.getCursorKey());
        }

        values.put(TrainCourse_Table.passStatus.getCursorKey(), model.getPassStatus());
    }

    /**
     * Updates reuse the insert mapping, so an update also writes the primary key column and sets
     * every column, not only the changed ones.
     */
    public final void bindToContentValues(ContentValues values, TrainCourse model) {
        this.bindToInsertValues(values, model);
    }

    /**
     * Statement parameters are 1-based and shifted by start. With start 0, trainCourseId goes to
     * parameter 1 and passStatus to parameter 19; a larger start lets these 19 values follow
     * parameters the caller has already bound.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, TrainCourse model, int start) {

        if (model.getTrainCourseId() != null) {
            statement.bindString(start + 1, model.getTrainCourseId());
        } else {
            statement.bindNull(start + 1);
        }

        if (model.getCmpUrl() != null) {
            statement.bindString(start + 2, model.getCmpUrl());
        } else {
            statement.bindNull(start + 2);
        }

        if (model.getTrainId() != null) {
            statement.bindString(start + 3, model.getTrainId());
        } else {
            statement.bindNull(start + 3);
        }

        if (model.getCourseId() != null) {
            statement.bindString(start + 4, model.getCourseId());
        } else {
            statement.bindNull(start + 4);
        }

        statement.bindLong(start + 5, model.getCourseType());

        if (model.getTitle() != null) {
            statement.bindString(start + 6, model.getTitle());
        } else {
            statement.bindNull(start + 6);
        }

        if (model.getFrontCoverObjectId() != null) {
            statement.bindString(start + 7, model.getFrontCoverObjectId());
        } else {
            statement.bindNull(start + 7);
        }

        if (model.getFrontCoverUrl() != null) {
            statement.bindString(start + 8, model.getFrontCoverUrl());
        } else {
            statement.bindNull(start + 8);
        }

        if (model.getSummary() != null) {
            statement.bindString(start + 9, model.getSummary());
        } else {
            statement.bindNull(start + 9);
        }

        // Doubles use bindDouble to match the REAL columns. The int fields use bindLong, which
        // widens them to the INTEGER columns without loss.
        statement.bindDouble(start + 10, model.getHour());

        statement.bindDouble(start + 11, model.getFinishHour());

        statement.bindLong(start + 12, model.getExperienceType());

        statement.bindLong(start + 13, model.getProgress());

        statement.bindLong(start + 14, model.getFinishResourceCount());

        statement.bindLong(start + 15, model.getResourceTotalCount());

        statement.bindLong(start + 16, model.getPeriodDisplayType());

        if (model.getSource() != null) {
            // The null check above comes first so that unboxing source for bindLong cannot fail on
            // a missing value.
            statement.bindLong(start + 17, model.getSource());
        } else {
            statement.bindNull(start + 17);
        }

        if (model.getBusinessType() != null) {
            statement.bindString(start + 18, model.getBusinessType());
        } else {
            statement.bindNull(start + 18);
        }

        statement.bindLong(start + 19, model.getPassStatus());
    }

    /**
     * Binds from parameter 1 with no offset, matching the 19 placeholders of the INSERT query.
     */
    public final void bindToStatement(DatabaseStatement statement, TrainCourse model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Column list and the 19 placeholders line up one-to-one with the bind positions used in
     * bindToInsertStatement().
     */
    public final String getInsertStatementQuery() {
        return "INSERT INTO `TrainCourse`(`trainCourseId`,`cmpUrl`,`trainId`,`courseId`,`courseType`,`title`,`frontCoverObjectId`,`frontCoverUrl`,`summary`,`hour`,`finishHour`,`experienceType`,`progress`,`finishResourceCount`,`resourceTotalCount`,`periodDisplayType`,`source`,`businessType`,`passStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Same text as getInsertStatementQuery(), so both insert paths use identical SQL and parameter
     * order.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TrainCourse`(`trainCourseId`,`cmpUrl`,`trainId`,`courseId`,`courseType`,`title`,`frontCoverObjectId`,`frontCoverUrl`,`summary`,`hour`,`finishHour`,`experienceType`,`progress`,`finishResourceCount`,`resourceTotalCount`,`periodDisplayType`,`source`,`businessType`,`passStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS makes repeated creation a no-op. An existing table with a different column set
     * is left as it is, not altered.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `TrainCourse`(`trainCourseId` TEXT,`cmpUrl` TEXT,`trainId` TEXT,`courseId` TEXT,`courseType` INTEGER,`title` TEXT,`frontCoverObjectId` TEXT,`frontCoverUrl` TEXT,`summary` TEXT,`hour` REAL,`finishHour` REAL,`experienceType` INTEGER,`progress` INTEGER,`finishResourceCount` INTEGER,`resourceTotalCount` INTEGER,`periodDisplayType` INTEGER,`source` INTEGER,`businessType` TEXT,`passStatus` INTEGER, PRIMARY KEY(`trainCourseId`));";
    }

    public final boolean exists(TrainCourse model, DatabaseWrapper databaseWrapper) {
        // Counts rows whose trainCourseId equals the model's id; any count above 0 means the row
        // exists, so only the key is compared, not the other fields.
        return new Select(Method.count()).from(TrainCourse.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
    }

    /**
     * Each column is looked up by name. If a column is absent from the cursor (index -1) or holds
     * NULL, reference fields become null and primitive fields become 0. For example, a cursor
     * selecting only trainCourseId and title still loads, but it resets progress, hour and the
     * other fields to 0 or null on the given model.
     */
    public final void loadFromCursor(Cursor cursor, TrainCourse model) {

        int indextrainCourseId = cursor.getColumnIndex("trainCourseId");

        if (indextrainCourseId != -1 && !cursor.isNull(indextrainCourseId)) {
            model.setTrainCourseId(cursor.getString(indextrainCourseId));
        } else {
            model.setTrainCourseId(null);
        }

        int indexcmpUrl = cursor.getColumnIndex("cmpUrl");

        if (indexcmpUrl != -1 && !cursor.isNull(indexcmpUrl)) {
            model.setCmpUrl(cursor.getString(indexcmpUrl));
        } else {
            model.setCmpUrl(null);
        }

        int indextrainId = cursor.getColumnIndex("trainId");

        if (indextrainId != -1 && !cursor.isNull(indextrainId)) {
            model.setTrainId(cursor.getString(indextrainId));
        } else {
            model.setTrainId(null);
        }

        int indexcourseId = cursor.getColumnIndex("courseId");

        if (indexcourseId != -1 && !cursor.isNull(indexcourseId)) {
            model.setCourseId(cursor.getString(indexcourseId));
        } else {
            model.setCourseId(null);
        }

        int indexcourseType = cursor.getColumnIndex("courseType");

        // courseType falls back to 0 here, which TrainCourse.isRequire() reads as true.
        if (indexcourseType != -1 && !cursor.isNull(indexcourseType)) {
            model.setCourseType(cursor.getInt(indexcourseType));
        } else {
            model.setCourseType(0);
        }

        int indextitle = cursor.getColumnIndex("title");

        if (indextitle != -1 && !cursor.isNull(indextitle)) {
            model.setTitle(cursor.getString(indextitle));
        } else {
            model.setTitle(null);
        }

        int indexfrontCoverObjectId = cursor.getColumnIndex("frontCoverObjectId");

        if (indexfrontCoverObjectId != -1 && !cursor.isNull(indexfrontCoverObjectId)) {
            model.setFrontCoverObjectId(cursor.getString(indexfrontCoverObjectId));
        } else {
            model.setFrontCoverObjectId(null);
        }

        int indexfrontCoverUrl = cursor.getColumnIndex("frontCoverUrl");

        if (indexfrontCoverUrl != -1 && !cursor.isNull(indexfrontCoverUrl)) {
            model.setFrontCoverUrl(cursor.getString(indexfrontCoverUrl));
        } else {
            model.setFrontCoverUrl(null);
        }

        int indexsummary = cursor.getColumnIndex("summary");

        if (indexsummary != -1 && !cursor.isNull(indexsummary)) {
            model.setSummary(cursor.getString(indexsummary));
        } else {
            model.setSummary(null);
        }

        int indexhour = cursor.getColumnIndex("hour");

        if (indexhour != -1 && !cursor.isNull(indexhour)) {
            model.setHour(cursor.getDouble(indexhour));
        } else {
            model.setHour(0);
        }

        int indexfinishHour = cursor.getColumnIndex("finishHour");

        if (indexfinishHour != -1 && !cursor.isNull(indexfinishHour)) {
            model.setFinishHour(cursor.getDouble(indexfinishHour));
        } else {
            model.setFinishHour(0);
        }

        int indexexperienceType = cursor.getColumnIndex("experienceType");

        if (indexexperienceType != -1 && !cursor.isNull(indexexperienceType)) {
            model.setExperienceType(cursor.getInt(indexexperienceType));
        } else {
            model.setExperienceType(0);
        }

        int indexprogress = cursor.getColumnIndex("progress");

        if (indexprogress != -1 && !cursor.isNull(indexprogress)) {
            model.setProgress(cursor.getInt(indexprogress));
        } else {
            model.setProgress(0);
        }

        int indexfinishResourceCount = cursor.getColumnIndex("finishResourceCount");

        if (indexfinishResourceCount != -1 && !cursor.isNull(indexfinishResourceCount)) {
            model.setFinishResourceCount(cursor.getInt(indexfinishResourceCount));
        } else {
            model.setFinishResourceCount(0);
        }

        int indexresourceTotalCount = cursor.getColumnIndex("resourceTotalCount");

        if (indexresourceTotalCount != -1 && !cursor.isNull(indexresourceTotalCount)) {
            model.setResourceTotalCount(cursor.getInt(indexresourceTotalCount));
        } else {
            model.setResourceTotalCount(0);
        }

        int indexperiodDisplayType = cursor.getColumnIndex("periodDisplayType");

        if (indexperiodDisplayType != -1 && !cursor.isNull(indexperiodDisplayType)) {
            model.setPeriodDisplayType(cursor.getInt(indexperiodDisplayType));
        } else {
            model.setPeriodDisplayType(0);
        }

        int indexsource = cursor.getColumnIndex("source");

        // getInt yields a primitive that is boxed by setSource. The else branch keeps null, so a
        // NULL stored from a null source round-trips unchanged.
        if (indexsource != -1 && !cursor.isNull(indexsource)) {
            model.setSource(cursor.getInt(indexsource));
        } else {
            model.setSource(null);
        }

        int indexbusinessType = cursor.getColumnIndex("businessType");

        if (indexbusinessType != -1 && !cursor.isNull(indexbusinessType)) {
            model.setBusinessType(cursor.getString(indexbusinessType));
        } else {
            model.setBusinessType(null);
        }

        int indexpassStatus = cursor.getColumnIndex("passStatus");

        if (indexpassStatus != -1 && !cursor.isNull(indexpassStatus)) {
            model.setPassStatus(cursor.getInt(indexpassStatus));
        } else {
            model.setPassStatus(0);
        }
    }

    /**
     * Builds the WHERE condition `trainCourseId = <model's id>`. exists() uses it, so this is the
     * only way a row is matched to a model.
     */
    public final ConditionGroup getPrimaryConditionClause(TrainCourse model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(TrainCourse_Table.trainCourseId.eq(model.getTrainCourseId()));
        return clause;
    }

    /**
     * Gives DBFlow a fresh object through the public no-argument constructor. Its fields are then
     * set by loadFromCursor().
     */
    public final TrainCourse newInstance() {
        return new TrainCourse();
    }
}
