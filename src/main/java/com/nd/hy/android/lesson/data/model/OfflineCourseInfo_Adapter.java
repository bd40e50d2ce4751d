/*
 * Maps OfflineCourseInfo objects to and from rows of the SQLite table offline_course_info for
 * DBFlow's ModelAdapter. Writes take one of two paths: bindToInsertValues fills ContentValues by
 * column key, and bindToInsertStatement fills the twelve placeholders of the INSERT text by
 * position. Reads go through loadFromCursor, which finds each column by name. Booleans are stored
 * as INTEGER 0/1 and the two string fields as TEXT. The _id column alone is the primary key, and
 * exists relies on that through getPrimaryConditionClause; the column descriptors all come from
 * OfflineCourseInfo_Table.
 */
package com.nd.hy.android.lesson.data.model;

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
 * Each column needs the same name and order in the creation query, both insert queries, both bind
 * methods and loadFromCursor, so adding or renaming a field means changing all of them together.
 */
public final class OfflineCourseInfo_Adapter extends ModelAdapter<OfflineCourseInfo> {
    /**
     * Passes the database definition to ModelAdapter so the adapter is tied to that database.
     */
    public OfflineCourseInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final Class<OfflineCourseInfo> getModelClass() {
        return OfflineCourseInfo.class;
    }

    @Override
    public final String getTableName() {
        // The name is returned already in backticks, the same quoted form used inside the SQL
        // strings below.
        return "`offline_course_info`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // The array order matches the column order of the insert query and of the statement
        // bindings.
        return OfflineCourseInfo_Table.getAllColumnProperties();
    }

    /**
     * A null id or project id is written as an explicit SQL NULL rather than left out. An update
     * through these values therefore clears an old value instead of keeping it.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, OfflineCourseInfo model) {
        if (model.getId() != null) {
            values.put(OfflineCourseInfo_Table._id.getCursorKey(), model.getId());
        } else {
            values.putNull(OfflineCourseInfo_Table._id.getCursorKey());
        }

        if (model.getProjectId() != null) {
            values.put(OfflineCourseInfo_Table.project_id.getCursorKey(), model.getProjectId());
        } else {
            values.putNull(OfflineCourseInfo_Table.project_id.getCursorKey());
        }

        // Booleans become 1 or 0; for example, getIsTeacher() returning true stores 1 under
        // is_teacher.
        values.put(OfflineCourseInfo_Table.allow_room_multiple_choose.getCursorKey(), Integer.valueOf(model.getAllowRoomMultipleChoose() ? 1 : 0));
        values.put(OfflineCourseInfo_Table.allow_room_notify.getCursorKey(), Integer.valueOf(model.getAllowRoomNotify() ? 1 : 0));
        // The int fields are stored unchanged, with no range check.
        values.put(OfflineCourseInfo_Table.notify_advance_time.getCursorKey(), Integer.valueOf(model.getNotifyAdvanceTime()));
        values.put(OfflineCourseInfo_Table.notify_advance_unit.getCursorKey(), Integer.valueOf(model.getNotifyAdvanceUnit()));
        values.put(OfflineCourseInfo_Table.total_room_count.getCursorKey(), Integer.valueOf(model.getTotalRoomCount()));
        values.put(OfflineCourseInfo_Table.enable_room_count.getCursorKey(), Integer.valueOf(model.getEnableRoomCount()));
        values.put(OfflineCourseInfo_Table.is_any_room_user.getCursorKey(), Integer.valueOf(model.getIsAnyRoomUser() ? 1 : 0));
        values.put(OfflineCourseInfo_Table.is_teacher.getCursorKey(), Integer.valueOf(model.getIsTeacher() ? 1 : 0));
        values.put(OfflineCourseInfo_Table.has_sign_point.getCursorKey(), Integer.valueOf(model.getHasSignPoint() ? 1 : 0));
        values.put(OfflineCourseInfo_Table.allow_room_quit.getCursorKey(), Integer.valueOf(model.getAllowRoomQuit() ? 1 : 0));
    }

    /**
     * Uses exactly the insert values, so the _id key is written on updates as well.
     */
    @Override
    public final void bindToContentValues(ContentValues values, OfflineCourseInfo model) {
        this.bindToInsertValues(values, model);
    }

    /**
     * Statement indexes are 1-based and shifted by start. With start 0, _id binds to 1, project_id
     * to 2 and allow_room_quit to 12. With start 3 they bind to 4 through 15. The positions must
     * follow the column list of getInsertStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, OfflineCourseInfo model, int start) {
        if (model.getId() != null) {
            statement.bindString(1 + start, model.getId());
        } else {
            statement.bindNull(1 + start);
        }

        if (model.getProjectId() != null) {
            statement.bindString(2 + start, model.getProjectId());
        } else {
            statement.bindNull(2 + start);
        }

        // Booleans are bound as 1L or 0L, matching the ContentValues path.
        statement.bindLong(3 + start, model.getAllowRoomMultipleChoose() ? 1L : 0L);
        statement.bindLong(4 + start, model.getAllowRoomNotify() ? 1L : 0L);
        statement.bindLong(5 + start, (long) model.getNotifyAdvanceTime());
        statement.bindLong(6 + start, (long) model.getNotifyAdvanceUnit());
        statement.bindLong(7 + start, (long) model.getTotalRoomCount());
        statement.bindLong(8 + start, (long) model.getEnableRoomCount());
        statement.bindLong(9 + start, model.getIsAnyRoomUser() ? 1L : 0L);
        statement.bindLong(10 + start, model.getIsTeacher() ? 1L : 0L);
        statement.bindLong(11 + start, model.getHasSignPoint() ? 1L : 0L);
        statement.bindLong(12 + start, model.getAllowRoomQuit() ? 1L : 0L);
    }

    /**
     * Binds from position 1, for a statement whose first placeholder is this table's _id.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, OfflineCourseInfo model) {
        this.bindToInsertStatement(statement, model, 0);
    }

    /**
     * Twelve columns and twelve placeholders; the count must stay equal to the positions bound
     * above.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `offline_course_info`(`_id`,`project_id`,`allow_room_multiple_choose`,`allow_room_notify`,`notify_advance_time`,`notify_advance_unit`,`total_room_count`,`enable_room_count`,`is_any_room_user`,`is_teacher`,`has_sign_point`,`allow_room_quit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The text is identical to getInsertStatementQuery, so the same positional binding serves
     * both.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `offline_course_info`(`_id`,`project_id`,`allow_room_multiple_choose`,`allow_room_notify`,`notify_advance_time`,`notify_advance_unit`,`total_room_count`,`enable_room_count`,`is_any_room_user`,`is_teacher`,`has_sign_point`,`allow_room_quit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS lets the query run again without failing on an existing table. _id is the only
     * key column, and the schema adds no NOT NULL constraint on it.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `offline_course_info`(`_id` TEXT,`project_id` TEXT,`allow_room_multiple_choose` INTEGER,`allow_room_notify` INTEGER,`notify_advance_time` INTEGER,`notify_advance_unit` INTEGER,`total_room_count` INTEGER,`enable_room_count` INTEGER,`is_any_room_user` INTEGER,`is_teacher` INTEGER,`has_sign_point` INTEGER,`allow_room_quit` INTEGER, PRIMARY KEY(`_id`));";
    }

    /**
     * Every column is looked up by name, so a cursor holding only some columns still loads. A
     * missing or NULL column resets its field to null, false or 0 rather than keeping the model's
     * earlier value. For example, a cursor holding only _id leaves every flag false and every
     * count 0.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, OfflineCourseInfo model) {
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getString(index_id));
        } else {
            model.setId(null);
        }

        int indexproject_id = cursor.getColumnIndex("project_id");
        if (indexproject_id != -1 && !cursor.isNull(indexproject_id)) {
            model.setProjectId(cursor.getString(indexproject_id));
        } else {
            model.setProjectId(null);
        }

        int indexallow_room_multiple_choose = cursor.getColumnIndex("allow_room_multiple_choose");
        if (indexallow_room_multiple_choose != -1 && !cursor.isNull(indexallow_room_multiple_choose)) {
            // Only a stored 1 reads back as true; any other value, such as 2, gives false.
            model.setAllowRoomMultipleChoose(cursor.getInt(indexallow_room_multiple_choose) == 1);
        } else {
            model.setAllowRoomMultipleChoose(false);
        }

        int indexallow_room_notify = cursor.getColumnIndex("allow_room_notify");
        if (indexallow_room_notify != -1 && !cursor.isNull(indexallow_room_notify)) {
            model.setAllowRoomNotify(cursor.getInt(indexallow_room_notify) == 1);
        } else {
            model.setAllowRoomNotify(false);
        }

        int indexnotify_advance_time = cursor.getColumnIndex("notify_advance_time");
        if (indexnotify_advance_time != -1 && !cursor.isNull(indexnotify_advance_time)) {
            // The stored number is copied back unchanged, with 0 as the fallback for a missing or
            // NULL column.
            model.setNotifyAdvanceTime(cursor.getInt(indexnotify_advance_time));
        } else {
            model.setNotifyAdvanceTime(0);
        }

        int indexnotify_advance_unit = cursor.getColumnIndex("notify_advance_unit");
        if (indexnotify_advance_unit != -1 && !cursor.isNull(indexnotify_advance_unit)) {
            model.setNotifyAdvanceUnit(cursor.getInt(indexnotify_advance_unit));
        } else {
            model.setNotifyAdvanceUnit(0);
        }

        int indextotal_room_count = cursor.getColumnIndex("total_room_count");
        if (indextotal_room_count != -1 && !cursor.isNull(indextotal_room_count)) {
            model.setTotalRoomCount(cursor.getInt(indextotal_room_count));
        } else {
            model.setTotalRoomCount(0);
        }

        int indexenable_room_count = cursor.getColumnIndex("enable_room_count");
        if (indexenable_room_count != -1 && !cursor.isNull(indexenable_room_count)) {
            model.setEnableRoomCount(cursor.getInt(indexenable_room_count));
        } else {
            model.setEnableRoomCount(0);
        }

        int indexis_any_room_user = cursor.getColumnIndex("is_any_room_user");
        if (indexis_any_room_user != -1 && !cursor.isNull(indexis_any_room_user)) {
            model.setIsAnyRoomUser(cursor.getInt(indexis_any_room_user) == 1);
        } else {
            model.setIsAnyRoomUser(false);
        }

        int indexis_teacher = cursor.getColumnIndex("is_teacher");
        if (indexis_teacher != -1 && !cursor.isNull(indexis_teacher)) {
            model.setIsTeacher(cursor.getInt(indexis_teacher) == 1);
        } else {
            model.setIsTeacher(false);
        }

        int indexhas_sign_point = cursor.getColumnIndex("has_sign_point");
        if (indexhas_sign_point != -1 && !cursor.isNull(indexhas_sign_point)) {
            model.setHasSignPoint(cursor.getInt(indexhas_sign_point) == 1);
        } else {
            model.setHasSignPoint(false);
        }

        int indexallow_room_quit = cursor.getColumnIndex("allow_room_quit");
        if (indexallow_room_quit != -1 && !cursor.isNull(indexallow_room_quit)) {
            model.setAllowRoomQuit(cursor.getInt(indexallow_room_quit) == 1);
        } else {
            model.setAllowRoomQuit(false);
        }
    }

    /**
     * Counts the rows that match the primary key clause and reports true when the count is above
     * zero.
     */
    @Override
    public final boolean exists(OfflineCourseInfo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(OfflineCourseInfo.class).where(this.getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    /**
     * The row is identified by _id alone, taken from model.getId().
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(OfflineCourseInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(OfflineCourseInfo_Table._id.eq(model.getId()));
        return clause;
    }

    /**
     * Creates the empty object that loadFromCursor then fills.
     */
    @Override
    public final OfflineCourseInfo newInstance() {
        return new OfflineCourseInfo();
    }

    /**
     * Delegates to the table's lookup, which throws IllegalArgumentException for a name that is
     * not one of the twelve columns.
     */
    @Override
    public final BaseProperty getProperty(String name) {
        return OfflineCourseInfo_Table.getProperty(name);
    }
}
