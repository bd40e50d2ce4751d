/*
 * Registers the hy_download database with DBFlow. The constructor maps its three model classes to
 * this definition in the shared holder and records their table names and row adapters. It adds
 * container adapters for two of them and queues one migration under version 2. The overrides
 * declare a disk-backed database named hy_download at version 2, with foreign keys, backups and
 * consistency checks off.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.sdp.ele.android.download.core.data.model.DownloadDatabase;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource_Adapter;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Adapter;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Container;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository_Adapter;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository_Container;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;

/**
 * This is used to describe and hold all tables within {@link com.nd.sdp.ele.android.download.core.data.model.DownloadDatabase}
 */
public final class DownloadDatabasehy_download_Database extends DatabaseDefinition {

    /**
     * Each putDatabaseForTable call lets the holder find this definition from a model class; every
     * class mapped there also needs its models, table-name and adapter entries below.
     */
    public DownloadDatabasehy_download_Database(DatabaseHolder holder) {
        // Begin Adapter assignments
        holder.putDatabaseForTable(DownloadResource.class, this);
        holder.putDatabaseForTable(ResourceRepository.class, this);
        holder.putDatabaseForTable(DownloadTask.class, this);


        // The list must exist under key 2 before the get call below, which would otherwise return
        // null.
        migrationMap.put(2, new ArrayList<Migration>());

        migrationMap.get(2)
                .add(new DownloadDatabase.Migration2(DownloadResource.class));
        models.add(DownloadResource.class);

        modelTableNames.put("DownloadResource", DownloadResource.class);
        // DownloadResource gets a row adapter only, unlike the two tables below, which also get
        // container adapters.
        modelAdapters.put(DownloadResource.class, new DownloadResource_Adapter(holder, this)) ;


        models.add(ResourceRepository.class);

        modelTableNames.put("ResourceRepository", ResourceRepository.class);
        modelAdapters.put(ResourceRepository.class, new ResourceRepository_Adapter(holder, this)) ;
        // ResourceRepository and DownloadTask can also be handled through model containers.
        modelContainerAdapters.put(ResourceRepository.class, new ResourceRepository_Container(holder, this));


        models.add(DownloadTask.class);

        modelTableNames.put("DownloadTask", DownloadTask.class);
        modelAdapters.put(DownloadTask.class, new DownloadTask_Adapter(holder, this)) ;
        modelContainerAdapters.put(DownloadTask.class, new DownloadTask_Container(holder, this));

        // End Adapter assignments

        if (false) System.out.println(ImAppFix.class);;
    }
    
    @Override
    public final Class getAssociatedDatabaseClassFile() {

        // Returns the annotated DownloadDatabase class this definition describes.
        return DownloadDatabase.class;
    }

    @Override
    public final boolean isForeignKeysSupported() {
        return false;
    }

    @Override
    public final boolean isInMemory() {
        return false;
    }

    @Override
    public final boolean backupEnabled() {
        return false;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        return false;
    }

    @Override
    public final int getDatabaseVersion() {
        // Equals the key under which the DownloadResource migration is registered in the
        // constructor.
        return 2;
    }

    @Override
    public final String getDatabaseName() {
        // DBFlow opens the database under this name.
        return "hy_download";
    }
}
