package com.raizlabs.android.dbflow.config;

import com.nd.hy.android.refactor.elearning.carlibrary.db.EleCardTempDatabase;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempDataVo;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempDataVo_Adapter;

/**
 * This is used to describe and hold all tables within {@link EleCardTempDatabase}: the card
 * templates of each language (TempDataVo).
 */
public final class EleCardTempDatabaseeleCardTempDatabase_Database extends DatabaseDefinition {

    public EleCardTempDatabaseeleCardTempDatabase_Database(DatabaseHolder holder) {
        holder.putDatabaseForTable(TempDataVo.class, this);
        models.add(TempDataVo.class);
        modelTableNames.put("temp_data_vo", TempDataVo.class);
        modelAdapters.put(TempDataVo.class, new TempDataVo_Adapter(this));
    }

    @Override
    public final Class getAssociatedDatabaseClassFile() {
        return EleCardTempDatabase.class;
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
        return EleCardTempDatabase.VERSION;
    }

    @Override
    public final String getDatabaseName() {
        return EleCardTempDatabase.NAME;
    }
}
