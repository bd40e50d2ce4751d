/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/** A model that stores itself through the adapter registered for its class. */
public class BaseModel implements Model {

    private transient ModelAdapter modelAdapter;

    @SuppressWarnings("unchecked")
    @Override
    public void save() {
        getModelAdapter().save(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void delete() {
        getModelAdapter().delete(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void update() {
        getModelAdapter().update(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void insert() {
        getModelAdapter().insert(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean exists() {
        return getModelAdapter().exists(this);
    }

    /** Reloads the fields from the row with the same primary key, when there is one. */
    @SuppressWarnings("unchecked")
    public void load() {
        getModelAdapter().load(this);
    }

    /** The adapter is the model's storage, not its data: JSON of a model leaves it out. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public ModelAdapter getModelAdapter() {
        if (modelAdapter == null) {
            modelAdapter = FlowManager.getModelAdapter(getClass());
        }
        return modelAdapter;
    }
}
