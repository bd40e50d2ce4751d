/*
 * Opens the person selector through ChatSelectActivityHelper, passing fixed URIs and preselected
 * URIs as comma-joined strings, along with a limit and a warning text. A boolean extra on the
 * calling activity's intent picks one of two modes. In the first, the current selection is left
 * out and the limit is reduced by its size. In the second, the selection is passed as editable
 * picks and the fixed list is dropped.
 */
package com.nd.module_im.group.bean.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.bean.FilterSelectItem;
import com.nd.module_im.im.activity.ChatSelectActivityHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

public class OrgSelectLauncher implements FilterSelectItem {

    public OrgSelectLauncher() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.im_chat_select_from_org);
    }

    @Override
    public void startSelect(Activity activity, int requestCode, ArrayList<String> unchangedUris, ArrayList<String> selectUris, int limit, String limitWarning) {
        // Joins the URIs with commas and no trailing comma: ["a","b"] gives "a,b", and null or
        // empty gives "".
        StringBuilder sb = new StringBuilder();
        // 已选用户始终不变
        if (unchangedUris!= null && !unchangedUris.isEmpty()) {
            int size = unchangedUris.size();
            for (int i = 0; i < size; i++) {
                sb.append(unchangedUris.get(i));
                if (i != size - 1) sb.append(",");
            }
        }

        Intent intent = activity.getIntent();
        boolean unchangeUriToOrgSelector;
        unchangeUriToOrgSelector = intent!=null && intent.getBooleanExtra("unchangeUriToOrgSelector",false);

        StringBuilder uris = new StringBuilder();
        if (selectUris != null && !selectUris.isEmpty()) {
            int size;
            // A limit of 0 means no cap. If the selection already fills the cap, a toast is shown
            // and the selector is never opened. For example, a limit of 5 with 5 selected stops
            // here.
            if (limit!=0&&selectUris.size() >= limit) {
                if (TextUtils.isEmpty(limitWarning)) {
                    ToastUtils.display(activity, activity.getString(R.string.im_chat_select_user_reach_limit, limit + ""));
                } else {
                    ToastUtils.display(activity, limitWarning);
                }
                return;
            }
            // With the flag set, a limit of 10 and 3 selections passes 7 on. The selected URIs
            // themselves are not sent in this branch, so the URI string stays "".
            if (unchangeUriToOrgSelector) {
                // 可选人数需扣除已选用户数
                if (limit!=0)
                    limit -= selectUris.size();
            } else {
                // 已选用户作为选中项传入，并清空不可更改列表
                size = selectUris.size();
                for (int i = 0; i < size; i++) {
                    uris.append(selectUris.get(i));
                    if (i != size - 1) uris.append(",");
                }
                sb = new StringBuilder();
            }
        }
        ChatSelectActivityHelper.launch(activity, requestCode, sb.toString(),
                uris.toString(), limit, limitWarning,
                activity.getString(R.string.im_chat_select_person));
    }
}
