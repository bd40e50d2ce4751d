package com.raizlabs.android.dbflow.config;

/**
 * The default holder, which FlowManager.init loads by this name for the modules that name no
 * module of their own: the lesson module's database (LessonDatabase), which no module holder and
 * no initModule call of the lesson names.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        new EleCourseDatabaseLessonDatabase_Database(this);
    }
}
