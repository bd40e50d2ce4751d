/*
 * Maps OfflineCourseScreens objects to and from rows of offline_course_screens, a four-column
 * table. offlineCourseId goes to _id and userId to user_id, and the two form a composite primary
 * key, so the same course is kept once per user. The items list is not a column type of its own:
 * ScreenItemListConverter turns it into one TEXT value on both write paths (getDBValue) and back
 * into a list in loadFromCursor (getModelValue). Inserts can go through ContentValues or through
 * the positional statement, whose order follows the column list of the insert query.
 */
package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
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

public final class OfflineCourseScreens_Adapter extends ModelAdapter<OfflineCourseScreens> {
    /**
     * One converter instance is created with the adapter and used for every write and read.
     */
    private final OfflineCourseScreenItem.ScreenItemListConverter typeConverterScreenItemListConverter = new OfflineCourseScreenItem.ScreenItemListConverter();

    public OfflineCourseScreens_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final Class<OfflineCourseScreens> getModelClass() {
        return OfflineCourseScreens.class;
    }

    @Override
    public final String getTableName() {
        return "`offline_course_screens`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return OfflineCourseScreens_Table.getAllColumnProperties();
    }

    /**
     * A null list is never handed to the converter: it and any null converter result both become
     * SQL NULL in items. The null ids are likewise written as explicit NULLs.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, OfflineCourseScreens model) {
        if (model.getOfflineCourseId() != null) {
            values.put(OfflineCourseScreens_Table._id.getCursorKey(), model.getOfflineCourseId());
        } else {
            values.putNull(OfflineCourseScreens_Table._id.getCursorKey());
        }

        if (model.getUserId() != null) {
            values.put(OfflineCourseScreens_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(OfflineCourseScreens_Table.user_id.getCursorKey());
        }

        values.put(OfflineCourseScreens_Table.total.getCursorKey(), Integer.valueOf(model.getTotal()));
        String items = null;
        if (model.getItems() != null) {
            items = this.typeConverterScreenItemListConverter.getDBValue(model.getItems());
        }

        if (items != null) {
            values.put(OfflineCourseScreens_Table.items.getCursorKey(), items);
        } else {
            values.putNull(OfflineCourseScreens_Table.items.getCursorKey());
        }

    }

    /**
     * Reuses the insert values, so both key columns are written on updates too.
     */
    @Override
    public final void bindToContentValues(ContentValues values, OfflineCourseScreens model) {
        this.bindToInsertValues(values, model);
    }

    /**
     * Positions follow the insert column list, shifted by start: with start 0, _id is 1, user_id
     * 2, total 3 and items 4.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, OfflineCourseScreens model, int start) {
        if (model.getOfflineCourseId() != null) {
            statement.bindString(1 + start, model.getOfflineCourseId());
        } else {
            statement.bindNull(1 + start);
        }

        if (model.getUserId() != null) {
            statement.bindString(2 + start, model.getUserId());
        } else {
            statement.bindNull(2 + start);
        }

        statement.bindLong(3 + start, (long)model.getTotal());
        // Converted the same way as in bindToInsertValues, so both write paths store identical
        // text.
        String items = null;
        if (model.getItems() != null) {
            items = this.typeConverterScreenItemListConverter.getDBValue(model.getItems());
        }

        if (items != null) {
            statement.bindString(4 + start, items);
        } else {
            statement.bindNull(4 + start);
        }

    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, OfflineCourseScreens model) {
        this.bindToInsertStatement(statement, model, 0);
    }

    /**
     * Four columns and four placeholders, matching the positions bound above.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `offline_course_screens`(`_id`,`user_id`,`total`,`items`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `offline_course_screens`(`_id`,`user_id`,`total`,`items`) VALUES (?,?,?,?)";
    }

    /**
     * The key spans _id and user_id, so two rows may share a course id as long as their user ids
     * differ.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `offline_course_screens`(`_id` TEXT,`user_id` TEXT,`total` INTEGER,`items` TEXT, PRIMARY KEY(`_id`,`user_id`));";
    }

    /**
     * Columns are found by name. A missing or NULL column gives null ids, total 0 and a null items
     * list.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, OfflineCourseScreens model) {
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setOfflineCourseId(cursor.getString(index_id));
        } else {
            model.setOfflineCourseId((String)null);
        }

        int indexuser_id = cursor.getColumnIndex("user_id");
        if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
            model.setUserId(cursor.getString(indexuser_id));
        } else {
            model.setUserId((String)null);
        }

        int indextotal = cursor.getColumnIndex("total");
        if (indextotal != -1 && !cursor.isNull(indextotal)) {
            model.setTotal(cursor.getInt(indextotal));
        } else {
            model.setTotal(0);
        }

        // The stored text goes back through the same converter that produced it on write.
        int indexitems = cursor.getColumnIndex("items");
        if (indexitems != -1 && !cursor.isNull(indexitems)) {
            model.setItems(this.typeConverterScreenItemListConverter.getModelValue(cursor.getString(indexitems)));
        } else {
            model.setItems(null);
        }

    }

    /**
     * True when at least one row matches both key columns of the model.
     */
    @Override
    public final boolean exists(OfflineCourseScreens model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(OfflineCourseScreens.class).where(this.getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    /**
     * Both conditions are joined with AND, so only a row with the same course id and the same user
     * id counts as this model's row.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(OfflineCourseScreens model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(OfflineCourseScreens_Table._id.eq(model.getOfflineCourseId()));
        clause.and(OfflineCourseScreens_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final OfflineCourseScreens newInstance() {
        return new OfflineCourseScreens();
    }

    /**
     * Unknown column names are passed on to OfflineCourseScreens_Table.getProperty unchanged.
     */
    @Override
    public final BaseProperty getProperty(String name) {
        return OfflineCourseScreens_Table.getProperty(name);
    }
}
