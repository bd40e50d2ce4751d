/*
 * A navigation tab opens the group list once the group permission check passes. Clicking runs that
 * check through the base classes. When it grants or fails, a navigation event is logged and the
 * groups screen starts. The tab is registered under key "2" and name "group".
 */
package com.nd.module_im.viewInterface.b.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.activity.GroupsActivityStyle2;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GroupItem extends GroupPermissionCheckedItem {
    public GroupItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void showLabel(TextView view, boolean fullName) {
        view.setText(R.string.im_chat_groups);
    }

    @Override
    public int getViewId() {
        return R.id.chat_id_group;
    }

    /**
     * Called by PermissionCheckedItem on the main thread after the check grants permission or
     * fails with an error.
     */
    @Override
    public void onPermissionGranted(Activity context) {
        EventAspect.triggerEvent("IM_home_nav", "群组");

        Intent intent = new Intent(context, GroupsActivityStyle2.class);

        // Copies the host activity's intent extras into the new intent, so the parameters that
        // launched the host screen reach the groups screen too. This is skipped when the host
        // intent has no extras.
        Bundle bundle1 = context.getIntent().getExtras();
        if (bundle1 != null) {
            intent.putExtras(bundle1);
        }

        context.startActivity(intent);
    }

    @Override
    public int getIconRes() {
        return R.drawable.chat_4in1_icon_group;
    }

    @Override
    public String getSortKey() {
        return "2";
    }

    @Override
    public String getSortName() {
        return "group";
    }

    /**
     * Equality goes by type alone, with a hash built from the class name so that equal instances
     * hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof GroupItem;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }
}
