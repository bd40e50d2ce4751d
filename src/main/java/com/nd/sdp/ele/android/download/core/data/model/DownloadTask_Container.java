package com.nd.sdp.ele.android.download.core.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

/**
 * Container adapter of the DownloadTask table.
 */
public final class DownloadTask_Container extends ModelContainerAdapter<DownloadTask> {

    public DownloadTask_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public Class<DownloadTask> getModelClass() {
        return DownloadTask.class;
    }
}
