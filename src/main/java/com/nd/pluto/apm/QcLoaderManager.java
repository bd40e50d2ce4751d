/*
 * Keeps one process-wide list of loader wrappers (LoaderImp) around the IQCLoader implementations
 * found through the service loader, and drives them as a group. startAllLoader fills the list when
 * it is empty and starts each loader that is idle. sync uploads from running loaders, and stop
 * stops every loader and then drops the list. The enable and disable methods switch one loader
 * type on or off, and systemCheck starts or stops loaders from a disable list. sync and
 * systemCheck do not fill the list themselves, so they only act after loaders have been collected.
 */
package com.nd.pluto.apm;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.bridge.PlutoApmLoaderBridge;
import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.CommonUtils;
import com.nd.apm.utils.ServiceLoaderUtils;
import com.nd.pluto.apm.loader.LoaderImp;
import com.nd.pluto.apm.loader.Role;
import com.nd.sdp.crashmonitor.CrashLoaderInstance;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum QcLoaderManager {

    /**
     * The single enum constant is the singleton, so every caller shares the same loaderImps and
     * historyDisableList.
     */
    Instance;

    /**
     * Holds at most one wrapper per loader name when filled by collectAllLoaderImps; stop sets it
     * to null, and the collecting and enabling methods create it again when needed.
     */
    private List<LoaderImp> loaderImps = new ArrayList<>();
    /**
     * Holds the last disable list that systemCheck acted on, so it can skip a list it has already
     * applied; it starts empty.
     */
    private List<String> historyDisableList = new ArrayList<>();

    QcLoaderManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    //从SPI中获取所有的加载器，转化成loaderImp
    public void collectAllLoaderImps() {
          // Each call queries the service loader again, so calling this again can add loaders that
          // were not found the first time.
          List<IQCLoader> iqcLoaders = ServiceLoaderUtils.getFromServiceLoader(IQCLoader.class);
          if (loaderImps == null) {
              loaderImps = new ArrayList<>();
          }

          LoaderImp loaderImp;
          for (IQCLoader iqcLoader : iqcLoaders) {
                // For the crash type, an instance already held by CrashLoaderInstance is wrapped
                // in place of the discovered one.
                if(iqcLoader.getType() == QCType.CRASH) {
                    if(CrashLoaderInstance.INSTANCE.getCrashLoader() != null) {
                        MafLog.log("QcLoaderManager CrashLoaderInstance already cache a instance");
                        iqcLoader = CrashLoaderInstance.INSTANCE.getCrashLoader();
                    }
                }
                loaderImp = new LoaderImp(iqcLoader);

                //不添加两个一样的加载器
                boolean sameEntry = false;
                // Names are compared with loaders from earlier calls and with loaders added
                // earlier in this loop, so if two providers report the same name, only the first
                // is kept.
                for(LoaderImp existLoader : loaderImps) {
                    if(existLoader.getLoaderName().equals(loaderImp.getLoaderName())) {
                        sameEntry = true;
                    }
                }

                if(!sameEntry) {
                    loaderImps.add(loaderImp);
                }
          }
    }

    /**
     * Returns a wrapper for the first discovered loader of the given type, or null when none
     * matches; unlike collectAllLoaderImps, it skips the crash-instance substitution and the name
     * check.
     */
    private LoaderImp getLoaderImp(QCType qcType) {
        LoaderImp loaderImp = null;
        List<IQCLoader> iqcLoaders = ServiceLoaderUtils.getFromServiceLoader(IQCLoader.class);
        for (IQCLoader iqcLoader : iqcLoaders) {
            if(iqcLoader.getType() == qcType) {
                loaderImp = new LoaderImp(iqcLoader);
                break;
            }
        }
        return loaderImp;
    }

    //SDK 初始化的时候启动加载器
    protected void startAllLoader(@NonNull Context context, @NonNull ILoaderBridge loaderBridge){

        if (CommonUtils.isEmpty(loaderImps)) {
            collectAllLoaderImps();
        }
        // This second check returns when discovery itself found no loaders.
        if (CommonUtils.isEmpty(loaderImps)) {
            MafLog.log("QcLoaderManager start occur iqcLoaders is null");
            return;
        }

        // With a null bridge or an empty config nothing starts, but the loaders collected above
        // stay in the list.
        if (loaderBridge == null || loaderBridge.getPlutoApmConfig().isEmpty()) {
            return;
        }

        // A loader that throws while starting is logged and the loop goes on, so one failure does
        // not block the others.
        for (LoaderImp lImp : loaderImps) {
            if (!lImp.isRunning()) {
                try {
                    MafLog.log(lImp.getLoaderName() + " start ");
                    lImp.start(context, loaderBridge, Role.USER);
                } catch (Exception e) {
                    MafLog.error(e != null ? e.getMessage() : "");
                }
            } else {
                MafLog.log(lImp.getLoaderName() + " start , but it has already running ");
            }
        }
    }

    @Deprecated
    public void startLoader(Context mContext, PlutoApmLoaderBridge imBridge, QCType qcType) {
        // Only CRASH is handled; it reuses a listed wrapper whose name equals the CRASH value, or
        // else discovers one and adds it. The wrapper is then started without the isRunning or
        // config checks used in startAllLoader.
        if (QCType.CRASH == qcType){
            if (loaderImps == null) {
                loaderImps = new ArrayList<>();
            }
            LoaderImp crashLoader = null;
            for(LoaderImp lImp : loaderImps) {
                if(lImp.getLoaderName().equals(QCType.CRASH.getValue())) {
                    crashLoader = lImp;
                }
            }
            if(crashLoader == null) {
                crashLoader = getLoaderImp(QCType.CRASH);
                if(crashLoader != null) {
                    loaderImps.add(crashLoader);
                }
            }

            if(crashLoader != null) {
                crashLoader.start(mContext, imBridge, Role.USER);
            }
        }
    }

    //SDK 触发同步接口
    protected void sync(Context context,ILoaderBridge loaderBridge, Strategy strategy) {
        // This method does not collect loaders, so nothing uploads until startAllLoader or another
        // method has filled the list; it also runs only in the main process.
        if (CommonUtils.isEmpty(loaderImps)) {
            MafLog.error("QcLoaderManager sync occur iqcLoaders is null");
            return;
        }
        if (!AppUtils.isMainProcess(context)) {
            MafLog.log("sync only in main process......");
            return;
        }
        if (loaderBridge == null || loaderBridge.getPlutoApmConfig().isEmpty()) {
            return;
        }

        for (LoaderImp lImp : loaderImps) {
            if (lImp.isLegal()) {
                if (lImp.isRunning()) {
                    try {
                        // strategy is dereferenced here, so it must not be null whenever some
                        // loader is legal and running.
                        MafLog.log(lImp.getLoaderName() + " prepare sync in " + strategy.getState().name());
                        lImp.upload(context, strategy);
                    } catch (Exception e) {
                        MafLog.error(e != null ? e.getMessage() : "");
                    }
                } else {
                    MafLog.log(lImp.getLoaderName() + " is closed , when load sync");
                }
            } else{
                MafLog.log(lImp.getLoaderName() + " is legal , when load sync ");
            }
        }
    }

    protected void stop(Context applicationContext) {
        // Each loader is stopped with Role.USER, and a failure is logged without skipping the
        // rest. Afterwards the list is cleared and set to null, so a later startAllLoader collects
        // everything again.
        if (!CommonUtils.isEmpty(loaderImps)) {
            for (LoaderImp lImp : loaderImps) {
                try {
                    lImp.stop(applicationContext, Role.USER);
                    MafLog.log(lImp.getLoaderName() + " stop ");
                } catch (Exception e) {
                    MafLog.error(e != null ? e.getMessage() : "");
                }
            }
            loaderImps.clear();
            loaderImps = null;
        }
    }

    /**
     * Each enable or disable pair passes only its QCType and a flag to setLoaderImp, which does
     * the work.
     */
    protected boolean disableBlock(Context context, PlutoApmLoaderBridge loaderBridge, Role role) {
        return setLoaderImp(context, loaderBridge, QCType.BLOCK, false, role);
    }

    protected boolean enableBlock(Context context, PlutoApmLoaderBridge loaderBridge, Role role) {
        return setLoaderImp(context, loaderBridge, QCType.BLOCK, true, role);
    }

    protected boolean disableLoadCost(Context context, PlutoApmLoaderBridge loaderBridge, Role role) {
        return setLoaderImp(context, loaderBridge, QCType.LOADCOST, false, role);
    }

    protected boolean enableLoadCost(Context context, PlutoApmLoaderBridge loaderBridge, Role role) {
        return setLoaderImp(context, loaderBridge, QCType.LOADCOST, true, role);
    }

    protected boolean disableNetwork(Context context, PlutoApmLoaderBridge loaderBridge, Role role) {
        return setLoaderImp(context, loaderBridge, QCType.NETWORK, false, role);
    }

    protected boolean enableNetwork(Context context, PlutoApmLoaderBridge loaderBridge, Role role) {
        return setLoaderImp(context, loaderBridge, QCType.NETWORK, true, role);
    }

    protected boolean disableCrash(Context context, PlutoApmLoaderBridge loaderBridge, Role role) {
        return setLoaderImp(context, loaderBridge, QCType.CRASH, false, role);
    }

    protected boolean enableCrash(Context context, PlutoApmLoaderBridge loaderBridge, Role role) {
        return setLoaderImp(context, loaderBridge, QCType.CRASH, true, role);
    }

    /**
     * Acts only on the first loader whose name equals qcType.getValue(), starting or stopping it
     * with the given role. It returns false only when that call throws, and true when no loader
     * matches; after stop the list is empty, so enabling starts nothing.
     */
    private boolean setLoaderImp(Context context, PlutoApmLoaderBridge loaderBridge, QCType qcType, boolean enable, Role role) {
        if (loaderImps == null) {
            loaderImps = new ArrayList<>();
        }
        if (enable) {
            for (LoaderImp lImp : loaderImps) {
                if (lImp.getLoaderName().equals(qcType.getValue())) {
                    try {
                        lImp.start(context, loaderBridge, role);
                    } catch (Exception e) {
                        MafLog.error(e != null ? e.getMessage() : "");
                        return false;
                    }
                    break;
                }
            }
        } else {
            for (LoaderImp lImp : loaderImps) {
                if (lImp.getLoaderName().equals(qcType.getValue())) {
                    try {
                        lImp.stop(context, role);
                    } catch (Exception e) {
                        MafLog.error(e != null ? e.getMessage() : "");
                        return false;
                    }
                    break;
                }
            }
        }
        return true;

    }

    //SYSTEM 打开关闭加载器
    protected void systemCheck(Context context,ILoaderBridge loaderBridge, List<String> disableList) {
        // An empty list returns before historyDisableList is updated, so no loader is started or
        // stopped.
        if (CommonUtils.isEmpty(disableList)) {
            MafLog.log("disableList is empty");
            return;
        }
        // Both lists are copied before CommonUtils.isEquals compares them; a list equal to the
        // last one applied returns without changes.
        if (CommonUtils.isEquals(new ArrayList<>(historyDisableList), new ArrayList<>(disableList))) {
            return;
        }
        MafLog.log("disableList no match , start systemCheck");
        // This keeps the caller's own list object, and it is recorded before the null check below.
        historyDisableList = disableList;

        if (loaderImps == null) {
            return;
        }

        int size;
        for (LoaderImp lImp : loaderImps) {
            // A name count of zero means the loader is not disabled. For example, with loaders A
            // and B and a disable list holding only B's name, A is started with Role.SYSTEM if it
            // is idle, and B is stopped if it is running.
            size = Collections.frequency(disableList,lImp.getLoaderName());

            if (size <= 0) {
                if (!lImp.isRunning()) {
                    try {
                        MafLog.log("system check -> " + lImp.getLoaderName() + " start ");
                        lImp.start(context, loaderBridge, Role.SYSTEM);
                    } catch (Exception e) {
                        MafLog.error(e != null ? e.getMessage() : "");
                    }
                } else {
                    MafLog.log("system check -> " + lImp.getLoaderName() + " has ready running");
                }
            } else {
                if (lImp.isRunning()) {
                    try {
                        MafLog.log("system check -> " + lImp.getLoaderName() + " stop ");
                        lImp.stop(context, Role.SYSTEM);
                    } catch (Exception e) {
                        MafLog.error(e != null ? e.getMessage() : "");
                    }
                }
            }

        }
    }
}
