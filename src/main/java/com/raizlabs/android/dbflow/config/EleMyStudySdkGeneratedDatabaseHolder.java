package com.raizlabs.android.dbflow.config;

/**
 * The my-study module's database (MyStudyDatabase), as FlowManager.initModule loads it.
 */
public final class EleMyStudySdkGeneratedDatabaseHolder extends DatabaseHolder {

    public EleMyStudySdkGeneratedDatabaseHolder() {
        new EleMyStudyDatabaseMyStudyDatabase_Database(this);
    }
}
