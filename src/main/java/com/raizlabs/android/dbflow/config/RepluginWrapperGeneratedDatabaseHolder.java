package com.raizlabs.android.dbflow.config;

/**
 * The plugin wrapper module's databases, as FlowManager.initModule loads them.
 */
public final class RepluginWrapperGeneratedDatabaseHolder extends DatabaseHolder {

    public RepluginWrapperGeneratedDatabaseHolder() {
        new NDRepluginDatabaseNDRepluginDatabase_Database(this);
    }
}
