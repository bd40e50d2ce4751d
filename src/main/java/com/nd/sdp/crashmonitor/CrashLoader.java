/*
 * Crash-type loader registered as an IQCLoader service. On the first onCreate, unless the config
 * says crash handling is already initialized, it makes this run's issue folder, saves static data,
 * and builds the Java and JNI crash plugins, dropping any plugin whose onCreate throws. Every
 * onCreate then syncs the surviving plugins with the bridge and tells listeners about a recent
 * crash found by an earlier onUpload. onUpload with IMMEDIATELY checks for a recent crash; if one
 * is found, it starts an upload and waits on a volatile flag until the upload's onFinish clears
 * it. With FOREGROUND, onUpload uploads through a reused CrashUploader. onRecycle and onDestroy
 * pass through to each plugin.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.apm.ApmContext;
import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.utils.CommonUtils;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.breakjni.JniCrashPlugin;
import com.nd.sdp.crashmonitor.filebean.CrashFileManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Service(IQCLoader.class)
@Keep
public class CrashLoader implements IQCLoader {
    private ILoaderBridge bridge;
    /**
     * This is null until the first onCreate. The emptiness check means plugins are built only
     * while the list is empty.
     */
    private List<ICrashPlugin> crashPlugins;
    /**
     * This is the issue folder for this run. Its name, or "" when it is unset, is passed to
     * hasRecentCrash and to the uploaders.
     */
    private File currentFolder;
    /**
     * Set by an IMMEDIATELY onUpload, then read and reset by the next onCreate, so each detection
     * notifies listeners once.
     */
    private boolean hasRecent;
    /**
     * volatile so that a write from whatever thread runs onFinish is seen by the wait loop in
     * onUpload.
     */
    private volatile boolean block = false;// 为true时onUpload阻塞, 直到崩溃上传完成

    private List<CrashListener> listeners = new ArrayList<>();
    private CrashUploader crashUploader;

    public CrashLoader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Context context, ILoaderBridge iLoaderBridge) {
        bridge = iLoaderBridge;
        if (!bridge.getPlutoApmConfig().isCrashAlreadyInit()) {
            if (CommonUtils.isEmpty(crashPlugins)) {
                this.initSaveEnv(context);
                crashPlugins = new ArrayList<>();
                crashPlugins.add(new JavaCrashPlugin());
                crashPlugins.add(new JniCrashPlugin());
                // An explicit iterator lets a failing plugin be removed during the loop without a
                // ConcurrentModificationException.
                for (java.util.Iterator<ICrashPlugin> it = crashPlugins.iterator(); it.hasNext(); ) {
                    ICrashPlugin plugin = it.next();
                    try {
                        plugin.onCreate(context, bridge, currentFolder);
                    } catch (Throwable t) {
                        // A plugin whose native library is not in the package cannot run; the
                        // others go on.
                        MafLog.error(t);
                        it.remove();
                    }
                }
            }
        }
        // Sync runs on every onCreate call, repeats included, not only on the first.
        if (!CommonUtils.isEmpty(crashPlugins)) {
            for (ICrashPlugin plugin : crashPlugins) {
                plugin.sync(bridge);
            }
        }

        if (hasRecent) {
            if (null != listeners && listeners.size() > 0) {
                for (CrashListener listener : listeners) {
                    listener.onRecentCrash(CrashListener.Type.CRASH_IN_FLASH);
                }
            }
            hasRecent = false;// 重置
        }
    }

    public void initSaveEnv(Context context) {
        if (this.currentFolder == null) {
            // Guarded by the null check, so the folder is made and static data saved only once per
            // instance.
            currentFolder = CrashFileManager.getInstance().mkIssue(ApmContext.adapter(context));
            MafLog.log(getClass().getSimpleName() + " onCreate  " + currentFolder.getAbsolutePath());
            CrashFileManager.getInstance().saveStaticData(context, currentFolder);
        }

    }

    @Override
    public void onUpload(Context context, Strategy strategy) {
        if (strategy.getState() == Strategy.Opportunity.IMMEDIATELY) {
            hasRecent = CrashFileManager.getInstance().hasRecentCrash(context, currentFolder != null ? currentFolder.getName() : "");
            MafLog.log("has recent crash" + hasRecent);
            if (hasRecent) {
                // The flag is set before the upload starts, so if onFinish runs during start, its
                // reset is not overwritten afterwards.
                block = true;

                CrashFileManager.getInstance().createShortCrashLockFile(context);
                MafLog.log(getClass().getSimpleName() + "has crash need to immediately to upload ");
                ApmCrashUploaderService.start(context, currentFolder != null ? currentFolder.getName() : "", new CrashUploader.IWork() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        releaseBlock();
                    }
                });
            } else {
                // With no recent crash, the flag is cleared so the wait below ends at once.
                releaseBlock();
            }

            // 阻塞线程, 前台上传
            while (block) {
                try {
                    MafLog.log(getClass().getSimpleName() + "hold on");
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else if (strategy != null && strategy.getState() == Strategy.Opportunity.FOREGROUND
                && bridge != null && bridge.getPlutoApmConfig() != null) {
            MafLog.log(getClass().getSimpleName() + " onUpload FOREGROUND");
            // The uploader is built once from the bridge and reused by later foreground uploads.
            if (crashUploader == null) {
                crashUploader = new CrashUploader(bridge);
            }
            // The callback is null, so nothing is told when this upload finishes.
            crashUploader.onUpload(context, currentFolder != null ? currentFolder.getName() : "", null);
        }
    }

    @Override
    public void onRecycle(Context context) {
        if (!CommonUtils.isEmpty(crashPlugins)) {
            for (ICrashPlugin plugin : crashPlugins) {
                plugin.onRecycle(context);
            }
        }
    }

    @Override
    public void onDestroy(Context context) {
        if (!CommonUtils.isEmpty(crashPlugins)) {
            for (ICrashPlugin plugin : crashPlugins) {
                plugin.onDestroy(context);
            }
        }
    }

    @Override
    public QCType getType() {
        return QCType.CRASH;
    }


    /**
     * Null is ignored. Duplicates are kept, so a listener added twice is notified twice.
     */
    public void addCrashListener(CrashListener crashListener) {
        if (null != crashListener) {
            listeners.add(crashListener);
        }
    }

    /**
     * Removes only the first matching entry.
     */
    public void removeCrashListener(CrashListener crashListener) {
        if (null != crashListener) {
            listeners.remove(crashListener);
        }
    }

    /**
     * Called from the IMMEDIATELY upload's onFinish, and directly when no recent crash is found,
     * to end the wait in onUpload.
     */
    public void releaseBlock() {
        MafLog.log("CrashLoader releaseBlock");
        block = false;
    }
}
