package com.raizlabs.android.dbflow.config;

/**
 * The download module's database (hy_download), as FlowManager.initModule loads it.
 */
public final class HyDlGeneratedDatabaseHolder extends DatabaseHolder {

    public HyDlGeneratedDatabaseHolder() {
        new DownloadDatabasehy_download_Database(this);
    }
}
