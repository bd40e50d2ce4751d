/*
 * Wraps one IQCLoader and tracks whether it runs and which Role holds it. start calls onCreate
 * only when the loader is not running and keeps the higher of the current and the calling role.
 * stop calls onDestroy only when the caller's role is at least the held role, so a USER stop
 * cannot end a loader that a SYSTEM start claimed. upload forwards to onUpload only while the
 * loader is running.
 */
package com.nd.pluto.apm.loader;

import android.content.Context;

import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LoaderImp {
    public static final int NORM_PRIORITY = 5;

    public static final int MAX_PRIORITY = 10;

    private IQCLoader loader;
    private Role operatorRole;
    private boolean isRunning;

    public LoaderImp(IQCLoader loader) {
        this(loader, Role.NONE);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public LoaderImp(IQCLoader loader, Role role) {
        this(loader, role, false);
    }

    /**
     * Passing true here makes the next start skip onCreate, because start only creates a loader
     * that is not marked running.
     */
    public LoaderImp(IQCLoader loader, Role role, boolean isRunning) {
        this.loader = loader;
        operatorRole = role;
        this.isRunning = isRunning;
    }

    public boolean isRunning() {
        return isRunning;
    }

     public void start(Context context, ILoaderBridge callbacker, Role role) {


        MafLog.log("LoaderImp : " + role.name() + " start " + getLoaderName());

        // A repeated start does not call onCreate again; it can still raise the held role.
        if ( !isRunning() ) {
            isRunning = true;
            loader.onCreate(context, callbacker);
        }

        // keep the role with the higher value
        operatorRole = (role.getValue() - operatorRole.getValue()) > 0 ? role : operatorRole;
    }

    public void stop(Context context, Role role) {
        // Example: with SYSTEM (2) held, a USER (1) stop fails 1 >= 2 and does nothing, while a
        // SYSTEM stop passes.
        if ( role.getValue() >= operatorRole.getValue() ) {

            MafLog.log("LoaderImp : role = " + role.name() + " stop " + getLoaderName());

            if ( loader != null && isRunning() ) {
                loader.onDestroy(context);
                isRunning = false;
                // The check above guarantees role >= operatorRole, so this leaves the caller's
                // role in place; the role is never lowered back to NONE, so later stops face the
                // same bar.
                operatorRole = (role.getValue() - operatorRole.getValue()) <= 0 ? operatorRole : role;
            }
        }
    }

    public void upload(Context context, Strategy strategy) {
        if ( loader != null && isRunning() ) {
            loader.onUpload(context, strategy);
        }
    }

    public String getLoaderName(){
        if (loader != null) {
            // The name is the QCType value of the wrapped loader.
            return loader.getType().getValue();
        }
        return "unknown";
    }

    public boolean isLegal() {
        if ( loader.getType() == QCType.NONE )
            return false;
        else
            return true;
    }
}
