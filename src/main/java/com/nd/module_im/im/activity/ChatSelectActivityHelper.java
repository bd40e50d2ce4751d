package com.nd.module_im.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;

import java.util.ArrayList;

/**
 * Opens the organisation tree's user picker for the chat's member pickers ("select from the
 * organisation") and tidies its result. The uids come and go as comma-joined strings; the fixed ones
 * are shown but cannot be changed, the chosen ones start checked. The picker hands the chosen uids
 * back under {@link IOrgTreeAdapter#KEY_SELECT_UIDS}. The callers check the limit before opening it.
 */
public final class ChatSelectActivityHelper {

    private ChatSelectActivityHelper() {
    }

    /** Opens the picker for a filter item of the member picker. */
    public static void launch(Activity activity, int requestCode, String unchangedUids, String selectedUids,
                              int limit, String limitWarning, String title) {
        start(activity, requestCode, unchangedUids, selectedUids, limit, limitWarning, title);
    }

    /** Opens the picker; the result comes back to the activity under requestCode. */
    public static void start(Activity activity, int requestCode, String unchangedUids, String selectedUids,
                             int limit, String limitWarning, String title) {
        IOrgTreeAdapter adapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
        if (activity == null || adapter == null) {
            return;
        }
        adapter.startSelUsersActivity(activity, requestCode, IOrgTreeAdapter.SEL_VORG_MODE_SEL_MULTI_SEL,
                split(selectedUids), split(unchangedUids), title, true, null);
    }

    /** Leaves in the picker's result only the chosen uids that are not fixed, each once. */
    public static void processSelectResult(Activity activity, Intent data, ArrayList<String> unchangedUids) {
        if (data == null) {
            return;
        }
        ArrayList<String> uids = data.getStringArrayListExtra(IOrgTreeAdapter.KEY_SELECT_UIDS);
        if (uids == null) {
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        for (String uid : uids) {
            if (!TextUtils.isEmpty(uid) && !result.contains(uid)
                    && (unchangedUids == null || !unchangedUids.contains(uid))) {
                result.add(uid);
            }
        }
        data.putStringArrayListExtra(IOrgTreeAdapter.KEY_SELECT_UIDS, result);
    }

    private static ArrayList<String> split(String uids) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(uids)) {
            for (String uid : uids.split(",")) {
                if (!uid.trim().isEmpty()) {
                    list.add(uid.trim());
                }
            }
        }
        return list;
    }
}
