package com.raizlabs.android.dbflow.config;

import com.nd.hy.ele.android.search.db.EleSearchDatabase;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory_Adapter;

/**
 * This is used to describe and hold all tables within {@link EleSearchDatabase}
 */
public final class EleSearchDatabaseMySearchDatabase_Database extends DatabaseDefinition {

    public EleSearchDatabaseMySearchDatabase_Database(DatabaseHolder holder) {
        holder.putDatabaseForTable(SearchKeywordHistory.class, this);

        models.add(SearchKeywordHistory.class);
        modelTableNames.put("ele_search_keyword", SearchKeywordHistory.class);
        modelAdapters.put(SearchKeywordHistory.class, new SearchKeywordHistory_Adapter(holder, this));
    }

    @Override
    public final Class getAssociatedDatabaseClassFile() {
        return EleSearchDatabase.class;
    }

    @Override
    public final boolean isForeignKeysSupported() {
        return false;
    }

    @Override
    public final boolean isInMemory() {
        return false;
    }

    @Override
    public final boolean backupEnabled() {
        return false;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        return false;
    }

    @Override
    public final int getDatabaseVersion() {
        return EleSearchDatabase.VERSION;
    }

    @Override
    public final String getDatabaseName() {
        return EleSearchDatabase.NAME;
    }
}
