package com.raizlabs.android.dbflow.config;

import com.nd.sdp.replugin.host.wrapper.internal.repo.NDRepluginDatabase;
import com.nd.sdp.replugin.host.wrapper.internal.repo.bean.PluginExtendInfo;
import com.nd.sdp.replugin.host.wrapper.internal.repo.bean.PluginExtendInfo_Adapter;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;

/**
 * The plugin repository database (NDRepluginDatabase): the PluginExtendInfo table, with the
 * version 2 migration that adds its updateTime and oldPackageName columns.
 */
public final class NDRepluginDatabaseNDRepluginDatabase_Database extends DatabaseDefinition {

    public NDRepluginDatabaseNDRepluginDatabase_Database(DatabaseHolder holder) {
        holder.putDatabaseForTable(PluginExtendInfo.class, this);
        migrationMap.put(2, new ArrayList<Migration>());
        migrationMap.get(2).add(new NDRepluginDatabase.Migration(PluginExtendInfo.class));
        models.add(PluginExtendInfo.class);
        modelTableNames.put("PluginExtendInfo", PluginExtendInfo.class);
        modelAdapters.put(PluginExtendInfo.class, new PluginExtendInfo_Adapter(holder, this));
    }

    @Override
    public final Class getAssociatedDatabaseClassFile() {
        return NDRepluginDatabase.class;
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
        return NDRepluginDatabase.VERSION;
    }

    @Override
    public final String getDatabaseName() {
        return NDRepluginDatabase.NAME;
    }
}
