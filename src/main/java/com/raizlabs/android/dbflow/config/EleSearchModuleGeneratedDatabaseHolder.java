package com.raizlabs.android.dbflow.config;

/**
 * The search module's keyword history database (MySearchDatabase), as FlowManager.initModule
 * loads it.
 */
public final class EleSearchModuleGeneratedDatabaseHolder extends DatabaseHolder {

    public EleSearchModuleGeneratedDatabaseHolder() {
        new EleSearchDatabaseMySearchDatabase_Database(this);
    }
}
