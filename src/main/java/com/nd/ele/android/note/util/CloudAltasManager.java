package com.nd.ele.android.note.util;

import com.nd.cloudatlas.CloudAtlas;

import java.util.HashMap;
import java.util.Map;

/**
 * The note pages' clicks and loads as cloud atlas (analytics) events, each with the time it
 * happened.
 */
public final class CloudAltasManager {

    private static final String PREFIX = "e101_note_";

    private CloudAltasManager() {
    }

    private static void event(String name, String key, String value) {
        Map<String, String> m = new HashMap<>();
        m.put("op_time", CommonUtil.getCurrentDateTimeStr());
        if (key != null) {
            m.put(key, value == null ? "" : value);
        }
        CloudAtlas.onEvent(PREFIX + name, m);
    }

    public static void homepageEnteringLoad(String from) {
        event("homepage_entering_load", "from", from);
    }

    public static void homepageAddNoteClick() {
        event("homepage_addnote_click", null, null);
    }

    public static void homepageAllAotesClickandload() {
        event("homepage_allnotes_clickandload", null, null);
    }

    public static void homepageLikeClick() {
        event("homepage_like_click", null, null);
    }

    public static void homepageCancellikeClick() {
        event("homepage_cancellike_click", null, null);
    }

    public static void homepageEditNoteClick() {
        event("homepage_editnote_click", null, null);
    }

    public static void homepageGoElearningClickAndLoad() {
        event("homepage_goelearning_clickandload", null, null);
    }

    public static void homepageGotocourseClickandload() {
        event("homepage_gotocourse_clickandload", null, null);
    }

    public static void allNotesExcerptClick() {
        event("allnotes_excerpt_click", null, null);
    }

    public static void noteEditEnteringLoad(String type) {
        event("noteedit_entering_load", "type", type);
    }

    public static void noteEditReturnClick() {
        event("noteedit_return_click", null, null);
    }

    public static void noteEditSaveClick(String content, String isOpen) {
        Map<String, String> m = new HashMap<>();
        m.put("op_time", CommonUtil.getCurrentDateTimeStr());
        m.put("content_length", String.valueOf(content == null ? 0 : content.length()));
        m.put("is_open", isOpen);
        CloudAtlas.onEvent(PREFIX + "noteedit_save_click", m);
    }

    public static void noteEditTryDeleteNoteClick() {
        event("noteedit_trydeletenote_click", null, null);
    }

    public static void deleteNoteConfirmClick() {
        event("deletenote_confirm_click", null, null);
    }

    public static void deleteNoteCancelClick() {
        event("deletenote_cancel_click", null, null);
    }
}
