package com.raizlabs.android.dbflow.config;

/**
 * The card library's template database (eleCardTempDatabase), as the card component's
 * FlowConfig adds it.
 */
public final class EelCarTempComponentGeneratedDatabaseHolder extends DatabaseHolder {

    public EelCarTempComponentGeneratedDatabaseHolder() {
        new EleCardTempDatabaseeleCardTempDatabase_Database(this);
    }
}
