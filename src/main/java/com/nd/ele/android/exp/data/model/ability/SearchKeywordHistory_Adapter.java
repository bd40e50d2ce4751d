package com.nd.ele.android.exp.data.model.ability;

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
 * Maps SearchKeywordHistory to `SearchKeywordHistory`, keyed by its row id.
 */
public final class SearchKeywordHistory_Adapter extends ModelAdapter<SearchKeywordHistory> {

    public SearchKeywordHistory_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<SearchKeywordHistory> getModelClass() {
        return SearchKeywordHistory.class;
    }

    @Override
    public final String getTableName() {
        return "`SearchKeywordHistory`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return SearchKeywordHistory_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, SearchKeywordHistory model) {
        if (model.getUserId() != null) {
            values.put(SearchKeywordHistory_Table.userId.getCursorKey(), model.getUserId());
        } else {
            values.putNull(SearchKeywordHistory_Table.userId.getCursorKey());
        }
        if (model.getKeyword() != null) {
            values.put(SearchKeywordHistory_Table.keyword.getCursorKey(), model.getKeyword());
        } else {
            values.putNull(SearchKeywordHistory_Table.keyword.getCursorKey());
        }
        if (model.id != null) {
            values.put(SearchKeywordHistory_Table.id.getCursorKey(), model.id);
        } else {
            values.putNull(SearchKeywordHistory_Table.id.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, SearchKeywordHistory model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, SearchKeywordHistory model, int start) {
        if (model.getUserId() != null) {
            statement.bindString(start + 1, model.getUserId());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getKeyword() != null) {
            statement.bindString(start + 2, model.getKeyword());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.id != null) {
            statement.bindLong(start + 3, model.id);
        } else {
            statement.bindNull(start + 3);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, SearchKeywordHistory model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `SearchKeywordHistory`(`userId`,`keyword`,`id`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `SearchKeywordHistory`(`userId`,`keyword`,`id`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `SearchKeywordHistory`(`userId` TEXT,`keyword` TEXT,`id` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, SearchKeywordHistory model) {
        int index_userId = cursor.getColumnIndex("userId");
        model.setUserId(index_userId != -1 && !cursor.isNull(index_userId) ? cursor.getString(index_userId) : null);
        int index_keyword = cursor.getColumnIndex("keyword");
        model.setKeyword(index_keyword != -1 && !cursor.isNull(index_keyword) ? cursor.getString(index_keyword) : null);
        int index_id = cursor.getColumnIndex("id");
        model.id = index_id != -1 && !cursor.isNull(index_id) ? cursor.getLong(index_id) : null;
    }

    @Override
    public final boolean exists(SearchKeywordHistory model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(SearchKeywordHistory.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(SearchKeywordHistory model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(SearchKeywordHistory_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final SearchKeywordHistory newInstance() {
        return new SearchKeywordHistory();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return SearchKeywordHistory_Table.getProperty(name);
    }
}
