/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.ModelViewAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Entry point: keeps the context and every module's database holder, and finds the database and
 * the adapter of a model class.
 */
public final class FlowManager {

    private static final DatabaseHolder GLOBAL = new DatabaseHolder() {
    };
    private static Context context;
    private static final String DEFAULT_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private FlowManager() {
    }

    /** Keeps the context and loads the holders the config names; may be called by each module. */
    public static synchronized void init(FlowConfig config) {
        if (context != null && context != config.getContext()) {
            // a new application (as in each test): reopen the databases in its files
            for (DatabaseDefinition definition : GLOBAL.getDatabaseDefinitions()) {
                definition.destroy();
            }
        }
        context = config.getContext();
        try {
            // as DBFlow's init: first the default holder (the databases of modules that name no module)
            initModule(Class.forName(DEFAULT_HOLDER).asSubclass(DatabaseHolder.class));
        } catch (ClassNotFoundException e) {
            // no module without a name has a database
        }
        for (Class<? extends DatabaseHolder> holder : config.databaseHolders()) {
            initModule(holder);
        }
    }

    public static synchronized void initModule(Class<? extends DatabaseHolder> holderClass) {
        try {
            GLOBAL.add(holderClass.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot load database holder " + holderClass, e);
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = GLOBAL.getDatabase(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("No database registered for " + databaseClass);
        }
        return definition;
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition definition = GLOBAL.getDatabase(databaseName);
        if (definition == null) {
            throw new IllegalArgumentException("No database named " + databaseName);
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = GLOBAL.getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("Model " + table + " is not in a registered database");
        }
        return definition;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static DatabaseWrapper getWritableDatabase(String databaseName) {
        return getDatabase(databaseName).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = getDatabaseForTable(table).getModelAdapterForTable(table);
        if (adapter == null) {
            throw new IllegalArgumentException("No model adapter for " + table);
        }
        return adapter;
    }

    public static ModelViewAdapter getModelViewAdapter(Class<?> view) {
        return getDatabaseForTable(view).getModelViewAdapterForTable(view);
    }

    public static ModelContainerAdapter getContainerAdapter(Class<?> table) {
        return getDatabaseForTable(table).getModelContainerAdapterForTable(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    /** Closes every database and forgets the holders (tests start over with it). */
    public static synchronized void destroy() {
        for (DatabaseDefinition definition : GLOBAL.getDatabaseDefinitions()) {
            definition.destroy();
        }
        GLOBAL.reset();
        context = null;
    }
}
