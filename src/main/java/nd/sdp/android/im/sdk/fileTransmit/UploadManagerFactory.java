/*
 * Process-wide singleton that hands out one CSFileUploadManager per uid, creating it on first
 * request and reusing it afterwards.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.ConcurrentHashMap;

public enum UploadManagerFactory {

    INSTANCE;

    UploadManagerFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    public synchronized CSFileUploadManager getUploadManager(@NonNull String uid) {
        CSFileUploadManager manager = this.uploadManagers.get(uid);
        if (manager == null) {
            manager = new CSFileUploadManager(uid);
            this.uploadManagers.put(uid, manager);
        }
        return manager;
    }

    /**
     * Entries are only ever added here, never removed.
     */
    private ConcurrentHashMap<String, CSFileUploadManager> uploadManagers = new ConcurrentHashMap<>();

}
