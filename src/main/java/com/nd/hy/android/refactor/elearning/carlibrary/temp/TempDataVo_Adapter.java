package com.nd.hy.android.refactor.elearning.carlibrary.temp;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.IOException;
import java.util.List;

/**
 * Reads and writes TempDataVo rows of the card database's `temp_data_vo` table: the templates of a
 * language (the key), kept as JSON text.
 */
public final class TempDataVo_Adapter extends ModelAdapter<TempDataVo> {

    static final Property<String> LANGUAGE = new Property<String>(TempDataVo.class, "language");
    static final Property<String> ITEMS = new Property<String>(TempDataVo.class, "items");
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final String INSERT = "INSERT OR REPLACE INTO `temp_data_vo`(`language`,`items`) VALUES (?,?)";

    public TempDataVo_Adapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public Class<TempDataVo> getModelClass() {
        return TempDataVo.class;
    }

    @Override
    public String getTableName() {
        return "`temp_data_vo`";
    }

    @Override
    public IProperty[] getAllColumnProperties() {
        return new IProperty[]{LANGUAGE, ITEMS};
    }

    @Override
    public void bindToInsertValues(ContentValues values, TempDataVo model) {
        values.put(LANGUAGE.getCursorKey(), model.getLanguage());
        values.put(ITEMS.getCursorKey(), items(model));
    }

    @Override
    public void bindToContentValues(ContentValues values, TempDataVo model) {
        bindToInsertValues(values, model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, TempDataVo model, int start) {
        if (model.getLanguage() != null) {
            statement.bindString(start + 1, model.getLanguage());
        } else {
            statement.bindNull(start + 1);
        }
        statement.bindString(start + 2, items(model));
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, TempDataVo model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public String getInsertStatementQuery() {
        return INSERT;
    }

    @Override
    public String getCompiledStatementQuery() {
        return INSERT;
    }

    @Override
    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `temp_data_vo`(`language` TEXT,`items` TEXT, PRIMARY KEY(`language`));";
    }

    @Override
    public void loadFromCursor(Cursor cursor, TempDataVo model) {
        model.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        try {
            model.setItems(MAPPER.<List<TempData>>readValue(cursor.getString(cursor.getColumnIndex("items")),
                    new TypeReference<List<TempData>>() {
                    }));
        } catch (IOException e) {
            model.setItems(null);
        }
    }

    @Override
    public boolean exists(TempDataVo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(TempDataVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public ConditionGroup getPrimaryConditionClause(TempDataVo model) {
        return ConditionGroup.clause().and(LANGUAGE.eq(model.getLanguage()));
    }

    @Override
    public TempDataVo newInstance() {
        return new TempDataVo();
    }

    @Override
    public BaseProperty getProperty(String columnName) {
        return columnName.replace("`", "").equals("language") ? LANGUAGE : ITEMS;
    }

    private static String items(TempDataVo model) {
        try {
            return MAPPER.writeValueAsString(model.getItems());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
