package com.nd.smartcan.appfactory.script.hotfix.task;

import android.content.Context;

import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightUpdatingComponentList;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightUpdatingComponent;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Puts the waiting version of a light app in use: its downloaded files
 * (&lt;component folder&gt;/&lt;version&gt;.tmp) become the version's folder, and the light app's
 * record points at it.
 */
public class RenameTask implements Runnable {
    private static final String TAG = "RenameTask";

    private final WeakReference<Context> mContext;
    private final String mComponentId;
    private final int mType;

    public RenameTask(WeakReference<Context> context, String componentId, int type) {
        mContext = context;
        mComponentId = componentId;
        mType = type;
    }

    @Override
    public void run() {
        Context context = mContext == null ? null : mContext.get();
        if (context == null) {
            return;
        }
        LightUpdatingComponentList updating = LightAppFactory.getInstance().getLightUpdatingComponentList();
        LightUpdatingComponent waiting = updating.get(mComponentId, mType);
        if (waiting == null) {
            return;
        }
        String folder = Path.getComponentPath(context, mComponentId, mType, LightComponent.Location.DATA);
        File tmp = new File(folder, waiting.getCreateTime() + ".tmp");
        File target = new File(folder, String.valueOf(waiting.getCreateTime()));
        if (tmp.isDirectory() && !target.exists() && !tmp.renameTo(target)) {
            Logger.w(TAG, "cannot put " + tmp + " in use");
            return;
        }
        LightComponent component = new LightComponent(mComponentId, mType, waiting.getCreateTime(),
                LightComponent.Location.DATA, waiting.getHost());
        LightAppFactory.getInstance().getLightComponentList().updateWithItem(component);
        updating.remove(mComponentId, mType);
        Logger.i(TAG, mComponentId + " now runs version " + waiting.getCreateTime());
    }
}
