package com.nd.sdp.ele.android.download.core.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

/**
 * Container adapter of the ResourceRepository table.
 */
public final class ResourceRepository_Container extends ModelContainerAdapter<ResourceRepository> {

    public ResourceRepository_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public Class<ResourceRepository> getModelClass() {
        return ResourceRepository.class;
    }
}
