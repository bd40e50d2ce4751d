/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * Adapter for a model's container form (a map of column values). The code registers containers
 * for some tables but reads rows through the model adapters, so a container keeps only its
 * database.
 */
public abstract class ModelContainerAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    public ModelContainerAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();
}
