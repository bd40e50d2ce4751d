package com.raizlabs.android.dbflow.config;

import com.nd.hy.android.refactor.elearning.carlibrary.db.EleCardTempDatabase;

/**
 * This is used to describe and hold all tables within {@link EleCardTempDatabase}. It declares no
 * tables: the card templates are not kept in tables of their own.
 */
public final class EleCardTempDatabaseeleCardTempDatabase_Database extends DatabaseDefinition {

    public EleCardTempDatabaseeleCardTempDatabase_Database(DatabaseHolder holder) {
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
