package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightUpdatingComponent;
import com.nd.smartcan.appfactory.script.hotfix.task.RenameTask;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Updates a light app: a version that was downloaded earlier and is waiting is put in use. This
 * app is built with no light app version service, so no new version is looked for on a server.
 */
public class LightUpdateProcedure {
    private static final String TAG = "LightUpdateProcedure";
    private static final String DOWNLOAD_CACHE = "LightDownload";

    /**
     * @param uid      the signed-in user the update is for
     * @param isSubApp true for a sub app, whose versions are handled the same way
     */
    public void update(Context context, String componentId, long uid, boolean isSubApp)
            throws ResourceException, JSONException, PackageManager.NameNotFoundException {
        if (context == null || componentId == null) {
            return;
        }
        WeakReference<Context> ref = new WeakReference<>(context.getApplicationContext());
        for (LightUpdatingComponent waiting
                : LightAppFactory.getInstance().getLightUpdatingComponentList().getItems(componentId)) {
            new RenameTask(ref, waiting.getComponentId(), waiting.getType()).run();
        }
        Logger.i(TAG, "no light app version service configured; " + componentId + " keeps its version");
    }

    /**
     * Deletes the download cache of light app packages.
     */
    public void clean(Context context) {
        if (context != null) {
            delete(new File(context.getCacheDir(), DOWNLOAD_CACHE));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (file.exists() && !file.delete()) {
            Logger.w(TAG, "cannot delete " + file);
        }
    }
}
