/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.runtime;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells listeners when rows of the tables it was registered for are inserted, updated or deleted
 * through the model adapters.
 */
public class FlowContentObserver {

    /** What happened to a row. */
    public enum Action { INSERT, UPDATE, DELETE, SAVE, CHANGE }

    /** Receives row changes of the registered tables. */
    public interface OnModelStateChangedListener {
        void onModelStateChanged(Class<?> table, Action action, com.raizlabs.android.dbflow.sql.language.SQLCondition[] primaryKeyValues);
    }

    private static final Set<FlowContentObserver> OBSERVERS = new CopyOnWriteArraySet<>();

    private final Set<Class<?>> tables = new CopyOnWriteArraySet<>();
    private final Set<OnModelStateChangedListener> listeners = new CopyOnWriteArraySet<>();

    public void registerForContentChanges(Context context, Class<?> table) {
        tables.add(table);
        OBSERVERS.add(this);
    }

    public void unregisterForContentChanges(Context context) {
        tables.clear();
        OBSERVERS.remove(this);
    }

    public void addModelChangeListener(OnModelStateChangedListener listener) {
        listeners.add(listener);
    }

    public void removeModelChangeListener(OnModelStateChangedListener listener) {
        listeners.remove(listener);
    }

    /** Called by the model adapters after a row of the table changed. */
    public static void notifyModelChanged(Class<?> table, Action action,
                                          com.raizlabs.android.dbflow.sql.language.SQLCondition[] primaryKeyValues) {
        for (FlowContentObserver observer : OBSERVERS) {
            if (observer.tables.contains(table)) {
                for (OnModelStateChangedListener listener : observer.listeners) {
                    listener.onModelStateChanged(table, action, primaryKeyValues);
                }
            }
        }
    }
}
