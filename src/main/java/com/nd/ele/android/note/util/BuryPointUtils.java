package com.nd.ele.android.note.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The note pages' actions as the app's analytics event ("appfactory_data_analytics_event").
 */
public final class BuryPointUtils {

    private static final String EVENT = "appfactory_data_analytics_event";

    private BuryPointUtils() {
    }

    private static void point(Context context, String name, MapScriptable values) {
        if (context == null) {
            return;
        }
        MapScriptable param = new MapScriptable();
        param.put("operate_name", "onEvent");
        param.put("operate_param", "ele_note_" + name);
        if (values != null) {
            param.put("operate_extra", values);
        }
        AppFactory.instance().triggerEvent(context, EVENT, param);
    }

    public static void myNote(Context context, String from) {
        MapScriptable values = new MapScriptable();
        values.put("from", from);
        point(context, "my_note", values);
    }

    public static void allNote(Context context) {
        point(context, "all_note", null);
    }

    public static void addNote(Context context) {
        point(context, "add_note", null);
    }

    public static void openAddNote(Context context) {
        point(context, "open_add_note", null);
    }

    public static void openEditNote(Context context) {
        point(context, "open_edit_note", null);
    }

    public static void changeNote(Context context) {
        point(context, "change_note", null);
    }

    public static void saveNote(Context context, String content, String isOpen) {
        MapScriptable values = new MapScriptable();
        values.put("content_length", String.valueOf(content == null ? 0 : content.length()));
        values.put("is_open", isOpen);
        point(context, "save_note", values);
    }

    public static void cancelSaveNote(Context context) {
        point(context, "cancel_save_note", null);
    }

    public static void deleteClick(Context context) {
        point(context, "delete_click", null);
    }

    public static void deleteNoteSuccess(Context context) {
        point(context, "delete_note_success", null);
    }

    public static void cancelDeleteNote(Context context) {
        point(context, "cancel_delete_note", null);
    }

    public static void praiseSuccess(Context context) {
        point(context, "praise_success", null);
    }

    public static void cancelPraiseSuccess(Context context) {
        point(context, "cancel_praise_success", null);
    }

    public static void excerptSuccess(Context context) {
        point(context, "excerpt_success", null);
    }

    public static void goToStudy(Context context) {
        point(context, "go_to_study", null);
    }
}
