/*
 * Holds the localized texts for download errors and task statuses as mutable static strings filled
 * from the app's string resources. Every field stays null until initConstants runs with a Context,
 * so it must be called before any code reads these texts. Calling it again overwrites every field
 * with the strings that the new Context resolves.
 */
package com.nd.sdp.ele.android.download.core.base;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 系统常量
 */
public class Constants {

    //Global
    public static String EXCEPTION_FILE_INCOMPLETE;
    public static String EXCEPTION_NETWORK_ERROR;
    public static String EXCEPTION_RESOURCE_CANNOT_REACH;
    public static String EXCEPTION_SERVER_ERROR;
    public static String EXCEPTION_STORAGE_NOT_ENOUGH;
    public static String EXCEPTION_REPOSITORY_ERROR;
    public static String EXCEPTION_NETWORK_STATE_ERROR;
    public static String EXCEPTION_FILE_SIZE_ERROR;
    public static String EXCEPTION_UNKNOWN_ERROR;
    public static String EXCEPTION_PERMISSION_ERROR;

    /**
     * These are the display texts for task statuses, one per state name, and like the error texts
     * above they stay null until initConstants has run.
     */
    public static String STATUS_WAITING;
    public static String STATUS_PREPARING;
    public static String STATUS_DOWNLOADING;
    public static String STATUS_PAUSE;
    public static String STATUS_PAUSE_FOR_NETWORK_CHANGE;
    public static String STATUS_PAUSE_FOR_NETWORK;
    public static String STATUS_PAUSE_FOR_SHUTDOWN;
    public static String STATUS_ERROR;
    public static String STATUS_COMPLETED;
    public static String STATUS_UNDEFINED;



    /**
     * The constructor is private because the class is only used through its static members.
     */
    private Constants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Resolves each field through the given Context's getString, so the texts follow that
     * Context's current resources and locale. A null context throws NullPointerException on the
     * first assignment, which leaves every field unset.
     */
    public static void initConstants(Context context) {
        EXCEPTION_FILE_INCOMPLETE = context.getString(R.string.ele_dl_ex_file_incomplete);
        EXCEPTION_NETWORK_ERROR = context.getString(R.string.ele_dl_ex_network_error);
        EXCEPTION_RESOURCE_CANNOT_REACH = context.getString(R.string.ele_dl_ex_resource_cannot_reach);
        EXCEPTION_SERVER_ERROR = context.getString(R.string.ele_dl_ex_server_error);
        EXCEPTION_STORAGE_NOT_ENOUGH = context.getString(R.string.ele_dl_ex_storage_not_enough);
        EXCEPTION_REPOSITORY_ERROR = context.getString(R.string.ele_dl_ex_repository_error);
        EXCEPTION_NETWORK_STATE_ERROR = context.getString(R.string.ele_dl_ex_network_state_error);
        EXCEPTION_FILE_SIZE_ERROR = context.getString(R.string.ele_dl_ex_file_size_error);
        EXCEPTION_UNKNOWN_ERROR = context.getString(R.string.ele_dl_ex_unknown_error);
        EXCEPTION_PERMISSION_ERROR = context.getString(R.string.ele_dl_ex_permission);

        STATUS_WAITING = context.getString(R.string.ele_dl_status_waiting);
        STATUS_PREPARING = context.getString(R.string.ele_dl_status_preparing);
        STATUS_DOWNLOADING = context.getString(R.string.ele_dl_status_downloading);
        STATUS_PAUSE = context.getString(R.string.ele_dl_status_pause);
        STATUS_PAUSE_FOR_NETWORK_CHANGE = context.getString(R.string.ele_dl_status_pause_for_network_change);
        STATUS_PAUSE_FOR_NETWORK = context.getString(R.string.ele_dl_status_pause_for_network);
        STATUS_PAUSE_FOR_SHUTDOWN = context.getString(R.string.ele_dl_status_pause_for_shutdown);
        STATUS_ERROR = context.getString(R.string.ele_dl_status_error);
        STATUS_COMPLETED = context.getString(R.string.ele_dl_status_completed);
        STATUS_UNDEFINED = context.getString(R.string.ele_dl_status_undefined);

    }
}
