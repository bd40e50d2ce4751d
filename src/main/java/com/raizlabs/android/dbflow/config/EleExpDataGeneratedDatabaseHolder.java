package com.raizlabs.android.dbflow.config;

/**
 * The exam player's database, as FlowConfig.addDatabaseHolder loads it.
 */
public final class EleExpDataGeneratedDatabaseHolder extends DatabaseHolder {

    public EleExpDataGeneratedDatabaseHolder() {
        new EleExpDatabaseEleExpDatabase_Database(this);
    }
}
