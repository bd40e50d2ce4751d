package nd.sdp.android.im.contact.tool;

import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * Upgrades the contact tables (friends, black list) when the contact database version changes.
 * Implementations are found through the service loader.
 */
public interface ContactDbUpgradeListener {

    void onUpgrade(DbUtils db, int oldVersion, int newVersion);
}
