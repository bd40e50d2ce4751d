package com.nd.module_im.group.roles.select;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.extend_group.CreateGroupSubActionFactory;
import com.nd.android.im.extend_group.ICreateGroupSubAction;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelectMemberActivity;
import com.nd.module_im.group.exception.GroupExceptionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleTemplate;
import rx.functions.Action1;

/**
 * "Start a group chat": once the members are chosen, the group's role template is chosen (a list
 * when the group service offers several, the one it offers, or none: the service's default), then
 * the group creation's steps begin with the members and the template (the first, the create group
 * page, reports back under the member page's request code).
 */
public class RoleTemplateSelectAction implements SelectMemberActivity.Action {

    @Override
    public void select(final Activity activity, final ArrayList<String> ids, final int requestCode) {
        GroupRoleManager.INSTANCE.getAllTemplateObservable(activity)
                .subscribe(new Action1<List<RoleTemplate>>() {
                    @Override
                    public void call(final List<RoleTemplate> templates) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (templates == null || templates.size() <= 1) {
                            startCreate(activity, ids, requestCode,
                                    templates == null || templates.isEmpty() ? null : templates.get(0).getId());
                            return;
                        }
                        List<String> names = new ArrayList<>();
                        for (RoleTemplate template : templates) {
                            names.add(template.getName());
                        }
                        new MaterialDialog.Builder(activity)
                                .title(R.string.im_chat_select_role_template)
                                .items(names)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position,
                                                            CharSequence text) {
                                        startCreate(activity, ids, requestCode, templates.get(position).getId());
                                    }
                                })
                                .show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.display(activity, GroupExceptionUtil.getExceptionMessage(throwable,
                                R.string.im_chat_get_role_template_failed));
                    }
                });
    }

    private static void startCreate(Activity activity, ArrayList<String> ids, int requestCode, String templateId) {
        Map<String, Serializable> params = new HashMap<>();
        params.put("next_step", 0);
        params.put("group_tag", GroupTag.GROUP.getValue());
        params.put("role_template_id", templateId);
        ICreateGroupSubAction action = CreateGroupSubActionFactory.getNext(params, GroupTag.GROUP.getValue());
        if (action == null) {
            return;
        }
        try {
            action.onAction(activity, ids, params, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.display(activity, e.getMessage());
        }
    }

    @Override
    public boolean isExcuteOnSubActivityResult() {
        return false;
    }
}
